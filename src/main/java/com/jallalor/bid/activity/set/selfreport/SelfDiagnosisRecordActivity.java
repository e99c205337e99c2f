/*
 * Shows a paged, pull-to-refresh list of self-diagnosis records for the frame serial held in
 * mSharedFileUtils. On start, a non-empty cached page is shown first, then a refresh requests page
 * 1. Load-more requests page status, which moves forward only after a page that has data is
 * applied. Results are handled on the main thread: a first page replaces the list and is saved to
 * cache, and later pages are added to the end. A network error shows a full-screen retry view when
 * no rows are listed, or a banner above the rows otherwise. Tapping a row opens the detail screen
 * for that record.
 */
package com.jallalor.bid.activity.set.selfreport;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.record.SelfDiagonosisRecordAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.ViewColor;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.SelfDiagnosises;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.utils.NetWorkUtils;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.io.Serializable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自诊断页面
 */
public class SelfDiagnosisRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private PullToRefreshLayout prl;
    private SelfDiagonosisRecordAdapter mAdapter;
    private TextView tcNoData;
    private ListView pullRefreshSeftRecord;
    private Button bnLoadNetWork;
    /**
     * The page set on screen. Its data list is the one handed to the adapter, and row positions
     * index into it.
     */
    private SelfDiagnosises selfDialogsises;
    /**
     * Next page number to request. A refresh resets it to 1, and it goes up by one only after a
     * page with data is applied. Example: a refresh loads page 1 and leaves status at 2, so the
     * next load-more asks for "2".
     */
    private int status = 1;

    private LinearLayout lienarNoData;
    private ViewGroup lienarNetWork;
    private LinearLayout lienatTitleNoNetwork;


    /**
     * Order matters here. The layout must be set before initView() looks up the views, and the
     * list view must exist before initDataCurrent() attaches an adapter. Refresh comes last, after
     * the listener is in place and any cached rows are already on screen.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_diagnosis_record);
        ViewColor.setColor(this, getResources().getColor(R.color.bn_company_color));
        initView();
        initDataCurrent();
        prl.refresh();
    }


    private void initView() {
        setBack(R.drawable.back_white);
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setBAMainTitle(getString(R.string.title_self_diagnosis));
        setBARightButtonColor(context.getResources().getColor(R.color.white_1));
        setBARightButton(getString(R.string.tv_check_realtime_title_right));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setTitleLeftListener();
        setTitleRightListener();

        pullRefreshSeftRecord = (ListView) findViewById(R.id.pullRefreshSeftRecord);
        pullRefreshSeftRecord.setOnItemClickListener(this);
        prl = (PullToRefreshLayout) findViewById(R.id.prl);
        prl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Reset before the request, so a refresh always asks for page "1", even after
                // several load-mores.
                status = 1;
                getMatainCareRecord(mSharedFileUtils.getFrameSn(), status + "", true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Sends the current status unchanged. It only advances in onNext when the page
                // carries data, so a failed or empty load-more asks for the same page again next
                // time.
                getMatainCareRecord(mSharedFileUtils.getFrameSn(), status + "", false);
            }
        });
    }


    /***
     * 缓存获取数据，装载第一页数据，无论有没有网络
     */
    private void initDataCurrent() {
        // Reads the cache under the class name as key. A missing or empty cached page returns
        // early, so the offline banner appears only when there are cached rows to show beneath it.
        SelfDiagnosises selfDiagnosises = CacheUtils.getInstance().readGson(getContext(), SelfDiagnosisRecordActivity.class.getName(), SelfDiagnosises.class);
        if (selfDiagnosises == null || selfDiagnosises.getData() == null || selfDiagnosises.getData().size() == 0) {
            return;
        }
        if (!NetWorkUtils.isHasNetWork(context)) {
            setNetWorkTitle(View.VISIBLE);
        }
        updateRecord(selfDiagnosises, true);
    }


    /***
     * @param mFaultRecord  数据更新适配器
     * @param isRefresh  刷新或者加载更多数据
     */
    private void updateRecord(SelfDiagnosises mFaultRecord, boolean isRefresh) {
        // A null page is ignored and the shown list stays as it is.
        if (mFaultRecord == null) {
            return;
        }
        // Refresh replaces the list and the adapter. Load-more appends into the same list the
        // adapter holds, so notifyDataSetChanged is enough; with no earlier list, the page is
        // set up as a refresh.
        if (isRefresh || selfDialogsises == null || selfDialogsises.getData() == null) {
            selfDialogsises = mFaultRecord;
            mAdapter = new SelfDiagonosisRecordAdapter(context, selfDialogsises.getData());
            pullRefreshSeftRecord.setAdapter(mAdapter);
        } else {
            selfDialogsises.getData().addAll(mFaultRecord.getData());
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 设置网络顶部标题
     */
    private void setNetWorkTitle(int visibility) {
        // The banner view is looked up on first use and kept. The click listener is set again on
        // each call, which replaces the previous one.
        if (lienatTitleNoNetwork != null) {
            lienatTitleNoNetwork.setVisibility(visibility);

        } else {
            lienatTitleNoNetwork = (LinearLayout) findViewById(R.id.lienatTitleNoNetwork);
            lienatTitleNoNetwork.setVisibility(visibility);
        }
        lienatTitleNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tapping the banner opens the system Wi-Fi settings screen through this intent
                // action.
                intent.setAction("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void setListener() {

    }

    /**
     * 获取自诊断记录数据
     */
    public void getMatainCareRecord(String frameNo, String page, final boolean isRefresh) {
        // The request runs on Schedulers.io() and its results arrive on the Android main thread,
        // so both handlers below can change views directly.
        getModel().getSelfDiagnosisRecord(frameNo, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<SelfDiagnosises>(this) {

                    @Override
                    public void onError(Throwable e) {
                        // A load-more error only ends the footer. A refresh that fails with a
                        // NetworkErrorException swaps the whole list area for the retry view when
                        // no rows are listed, or shows only the banner and keeps the old rows.
                        // Other error types change no views.
                        if (isRefresh) {
                            if (selfDialogsises == null || selfDialogsises.getData() == null || selfDialogsises.getData().size() == 0) {
                                if (e instanceof NetworkErrorException) {
                                    setNoNetEorkEmptyView(View.VISIBLE);
                                    setPullView(View.GONE);
                                }

                            } else {
                                if (e instanceof NetworkErrorException) {
                                    setNetWorkTitle(View.VISIBLE);
                                }
                            }

                        }
                        // 1: 刷新失败
                        prl.refreshFinish(1);
                    }

                    @Override
                    public void onNext(SelfDiagnosises selfDiagnosises) {
                        super.onNext(selfDiagnosises);
                        // 0: 刷新成功
                        prl.refreshFinish(0);
                        // Only results "10000" and "24016" are applied. Any other result has
                        // already ended the refresh and leaves the list untouched.
                        if ("10000".equals(selfDiagnosises.getResult()) || "24016".equals(selfDiagnosises.getResult())) {
                            if (isRefresh) {
                                // An empty first page is still saved to cache. Rows already on
                                // screen are then cleared in place and the adapter is notified,
                                // before the no-data view replaces the pull layout.
                                if (selfDiagnosises.getData() == null || selfDiagnosises.getData().size() == 0) {
                                    CacheUtils.getInstance().saveGson(getContext(), TAG, selfDiagnosises);
                                    if (selfDialogsises != null && selfDialogsises.getData() != null && selfDialogsises.getData().size() != 0) {
                                        selfDialogsises.getData().clear();
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // Nothing is listed, but an existing adapter is still
                                        // notified before the list is hidden.
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    setNoDataEmptyView(View.VISIBLE);
                                    setPullView(View.GONE);
                                } else {
                                    CacheUtils.getInstance().saveGson(getContext(), TAG, selfDiagnosises);
                                    // A good first page hides the offline banner that
                                    // initDataCurrent or an earlier failed refresh may have shown.
                                    setNetWorkTitle(View.GONE);
                                    updateRecord(selfDiagnosises, true);
                                    status++;
                                }
                            } else {
                                // On load-more, a page with data is appended and status advances.
                                // An empty page only shows a toast and leaves status where it is.
                                if (selfDiagnosises.getData() != null && selfDiagnosises.getData().size() != 0) {
                                    updateRecord(selfDiagnosises, false);
                                    status++;
                                } else {
                                    ToastView.setToast(context, getString(R.string.nothing_more));
                                }
                            }
                        }
                    }

                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearRight:
                gotoBiddingRecord();
                break;
            case R.id.linearBack:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    private void gotoBiddingRecord() {

    }

    /***
     *
     * 进入SelfReport
     */
    private void gotoSelfReport(int position) {
        // position indexes the list the adapter was given, so it matches the tapped row. The
        // record must be Serializable, or the cast throws ClassCastException. The detail screen
        // reads the record under "selfreport", and "selfreportEnter" is always 40011 from here.
        Intent intent = new Intent();
        intent.setClass(context, SelfDiagnosisReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selfreport", (Serializable) selfDialogsises.getData().get(position));
        bundle.putInt("selfreportEnter", 40011);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * The views are looked up on first use and kept. The drawable gets explicit bounds because
     * setCompoundDrawables draws it at the bounds it already has.
     */
    private void setNoDataEmptyView(int visibility) {
        if (lienarNoData == null) {
            lienarNoData = (LinearLayout) findViewById(R.id.lienarNoData);
        }
        if (tcNoData == null) {
            tcNoData = (TextView) findViewById(R.id.tcNoData);
        }
        tcNoData.setText(getString(R.string.data_no_info));
        Drawable drawable = context.getResources().getDrawable(R.drawable.no_data);
        drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.nodata_icon_width_size), context.getResources().getDimensionPixelSize(R.dimen.nodata_icon_height_size));
        tcNoData.setCompoundDrawables(null, drawable, null, null);
        lienarNoData.setBackgroundColor(context.getResources().getColor(R.color.white_1));
        lienarNoData.setVisibility(visibility);
    }

    private void setPullView(int visibility) {
        prl.setVisibility(visibility);

    }

    /**
     * 创建网络连接失败的view.和操作方法
     */
    private void setNoNetEorkEmptyView(int visibility) {
        // The retry button hides this view, shows the pull layout again and starts a fresh
        // refresh. Its listener is set again on each call.
        if (lienarNetWork == null) {
            lienarNetWork = (ViewGroup) findViewById(R.id.lienarNetWork);
        }
        if (bnLoadNetWork == null) {
            bnLoadNetWork = (Button) findViewById(R.id.bnLoadNetWork);
        }
        lienarNetWork.setVisibility(visibility);
        bnLoadNetWork.setOnClickListener(view -> {
            lienarNetWork.setVisibility(View.GONE);
            prl.setVisibility(View.VISIBLE);
            prl.refresh();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gotoSelfReport(position);
    }
}
