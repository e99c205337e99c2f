/*
 * Shows the current vehicle's trip records for a chosen date range as a paged list, with a header
 * of totals for the same range, and lets the user select trips to delete, share or replay together
 * as tracks. initUI builds the adapter, header, empty and error views and the listeners, and
 * initData then sets a default range and starts a refresh or opens the date picker. A refresh asks
 * the presenter for the first list page and for the totals, and the results come back through the
 * RouteRecordView callbacks below. The refresh flag and pager decide whether a returned page
 * replaces or extends the list. The text of tv_right doubles as the edit-mode state that onClick
 * reads.
 */
package com.jallalor.cly4g.module.main.routemanager.record;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.adapter.RouteRecordAdapter;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelTrackRecord;
import com.jallalor.cly4g.module.main.routemanager.record.presenter.RouteRecordPresenter;
import com.jallalor.cly4g.module.main.routemanager.record.track.Cly4gTrackNewActivity;
import com.jallalor.cly4g.module.main.routemanager.record.view.RouteRecordView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.ruffian.library.widget.RConstraintLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public class Cly4GRouteRecordActivity extends Cly4gBaseMVPActivity<RouteRecordPresenter> implements RouteRecordView {

    /**
     * The list the adapter displays. It is rebuilt from lisResultPart through
     * CommonUtils.getTravelTrackRecord after every successful page, so it must not be treated as
     * the raw server rows.
     */
    private List<TravelTrackRecord> lisResult;
    /**
     * Raw rows from every page loaded since the last refresh. Load-more appends here, and
     * lisResult is then recomputed from the whole list.
     */
    private List<TravelTrackRecord> lisResultPart;
    private RouteRecordAdapter mAdapter;//行程列表适配器

    private SmartLayout layoutSmartC;
    private RecyclerView recyclerView;

    /**
     * Value fields inside the statistics header view, filled by initTraStatic.
     */
    private TextView tvItemRouteTimeValue
            , tvItemRouteOilUseValue
            , tvItemRouteHundredOilValue
            , tvItemRouteOilMoneyValue
            , tvItemUpSpeedValue
            , tvItemDownSpeedValue
            , textView_manager_record_drive_miles_total;

    private ImageView ivMaintainBack;
    private TextView tv_title, tv_right, tvRouteTime;
    private VehicleListBean mVehicleListBean;//当前车辆

    private TextView tvRouteDelete;
    private TextView tvRouteShare;
    private TextView tvRouteTrack;

    private JbtRefreshLayout refreshLayout;
    /**
     * True for a first-page load (pull or auto refresh, SmartLayout retry) and false for
     * load-more. The success and error callbacks read it to choose between replacing and
     * appending.
     */
    private boolean refresh;//判断刷新
    /**
     * pageIndex of the next request. It is reset to 1 on refresh and advanced only by the success
     * callback, so load-more reuses whatever value the last success left.
     */
    private int pageSize = 10;
    private int pager = 1;

    private RConstraintLayout layoutHeadRouteRecord;
    private RelativeLayout layoutRouteMenu;
    /**
     * Current query range as date strings. It is set by initData and by the date picker, and both
     * requests read it.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Shown by the adapter when the list is empty; errorView replaces it after a failed refresh.
     */
    private View emptyView;
    private View errorView;

    public static void launch(Activity mActivity) {
        Intent intent = new Intent(mActivity, Cly4GRouteRecordActivity.class);
        AppActivityManager.getInstance().goTo(mActivity, intent);
    }


    @Override
    protected RouteRecordPresenter createPresenter() {
        return new RouteRecordPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run before initData, because initData uses tvRouteTime and refreshLayout,
        // which initUI looks up.
        setContentView(R.layout.activity_cly4_g_route_record);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // The vehicle comes from shared storage and may be null. The request methods dereference
        // it without a check, and only the date picker and track replay test it.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();

        lisResult = new ArrayList<>();
        lisResultPart = new ArrayList<>();

        tvRouteTime = (TextView) findViewById(R.id.tvRouteTime);
        tv_title = (TextView) findViewById(com.jallalor.ui.R.id.tv_title);
        tv_title.setText("行程管理");
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The label "操作" is the not-editing state that onClick compares against.
        tv_right.setText("操作");
        tv_right.setOnClickListener(this);
        refreshLayout = findViewById(com.jallalor.ui.R.id.refreshLayout);

        ivMaintainBack = (ImageView) findViewById(R.id.ivMaintainBack);
        layoutSmartC = (SmartLayout) findViewById(R.id.layoutSmartC);
        recyclerView = (RecyclerView) findViewById(R.id.pullRefreshMainTain);
        tvRouteDelete = findViewById(R.id.tvRouteDelete);
        tvRouteShare = findViewById(R.id.tvRouteShare);
        tvRouteTrack = findViewById(R.id.tvRouteTrack);
        tvRouteDelete.setOnClickListener(this);
        tvRouteShare.setOnClickListener(this);
        tvRouteTrack.setOnClickListener(this);

        ivMaintainBack.setOnClickListener(this);

        layoutRouteMenu = findViewById(R.id.layoutRouteMenu);

        // Load-more events and refresh events both go to mSimpleMultiPurposeListener.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter = new RouteRecordAdapter(lisResult);
        // Keeps the statistics header visible even when the empty or error view is shown.
        mAdapter.setHeaderWithEmptyEnable(true);
        View vHead = LayoutInflater.from(activity).inflate(R.layout.include_routemanager_record_new, null);
        tvItemRouteTimeValue = vHead.findViewById(R.id.tvItemRouteTimeValue);
        layoutHeadRouteRecord = vHead.findViewById(R.id.layoutHeadRouteRecord);
        tvItemRouteOilUseValue = vHead.findViewById(R.id.tvItemRouteOilUseValue);
        tvItemRouteHundredOilValue = vHead.findViewById(R.id.tvItemRouteHundredOilValue);
        tvItemRouteOilMoneyValue = vHead.findViewById(R.id.tvItemRouteOilMoneyValue);
        tvItemUpSpeedValue = vHead.findViewById(R.id.tvItemUpSpeedValue);
        tvItemDownSpeedValue = vHead.findViewById(R.id.tvItemDownSpeedValue);
        textView_manager_record_drive_miles_total = vHead.findViewById(R.id.textView_manager_record_drive_miles_total);

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty2, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        // Tapping the error tip starts an auto refresh, which runs through onRefresh and reloads
        // page one and the totals.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(v -> refreshLayout.autoRefresh());
        mAdapter.addHeaderView(vHead);
        // On entering or leaving edit mode, the header, date label and bottom menu are swapped,
        // and the title switches between the selected count and the default title.
        mAdapter.setOnEditModeChangeListener((adapter, isEdit) -> {
            showEditorNormal(isEdit);
            if (isEdit) {
                tv_title.setText("已选中" + mAdapter.getCheckedDatas().size() + "项");
            } else {
                tv_title.setText("行程管理");
            }
        });
        mAdapter.setOnCheckedChangeListener(new RouteRecordAdapter.OnCheckedChangeListener<TravelTrackRecord>() {
            @Override
            public void onCheckChange(BaseQuickAdapter adapter, int pos, List<TravelTrackRecord> result) {
                if (mAdapter.isEdit()) {
                    // In edit mode the title shows the pos value passed by the adapter as the
                    // selected count.
                    tv_title.setText("已选中" + pos + "项");
                }
            }

            @Override
            public void onCheckChangeNotify() {
                mAdapter.notifyDataSetChanged();
            }
        });
        // In edit mode a tap toggles the record's selection and sets the checkbox in the tapped
        // row directly. Outside edit mode it opens the track page for that single travel id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TravelTrackRecord travelTrackRecord = (TravelTrackRecord) adapter.getItem(position);
            if (mAdapter.isEdit()) {
                if (mAdapter.isChecked(travelTrackRecord)) {
                    mAdapter.unCheck(travelTrackRecord);
                    CheckBox checkBoxRecord = view.findViewById(R.id.checkBoxRecord);
                    checkBoxRecord.setChecked(false);
                } else {
                    mAdapter.check(travelTrackRecord);
                    CheckBox checkBoxRecord = view.findViewById(R.id.checkBoxRecord);
                    checkBoxRecord.setChecked(true);
                }
            } else {
                String clyTravelId = travelTrackRecord.getTravelId();
                Cly4gTrackNewActivity.launch(activity, clyTravelId);
            }
        });
        // Does the same as onRefresh in the refresh listener: it resets to page one and requests
        // both the list and the totals.
        layoutSmartC.setOnRefreshListener(() -> {
            refresh = true;
            pager = 1;
            requestRouteRecord(mStartTime, mEndTime);
            requestRouteTotalRecord(mStartTime, mEndTime);
        });
        GuiHelper.getInstance().initRecycleView(activity, recyclerView, mAdapter);
    }


    @Override
    protected void initData() {
        // The default range runs from seven days back (DateUtils.getPastDate(7)) to today.
        String todayDate = DateUtils.getDate();
        mStartTime = DateUtils.getPastDate(7);
        mEndTime = todayDate;
        tvRouteTime.setText(mStartTime + " 至 " + todayDate);
        tvRouteTime.setOnClickListener(this);
        mvpPresenter.getCache();
        // The stored today-trip flag decides whether data loads at once or the user picks a range
        // first.
        if (SharedFileUtils.getTodayTrip()) {
            refreshLayout.autoRefresh();
        } else {
            showDatePicker();
        }
    }

    /**
     * 获取行程列表
     */
    @Override
    public void requestRouteRecord(String startTime, String endTime) {
        // pageIndex is sent as an int and pageSize as a String. The presenter receives this view
        // as the callback target.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "travel.record.list");
        params.put("carSequence", mVehicleListBean.getCarSequence());
        params.put("beginTime", startTime);//起始时间
        params.put("endTime", endTime);//结束时间
        params.put("pageIndex", pager);
        params.put("pageSize", String.valueOf(pageSize));
        mvpPresenter.getRouteRecord4GList(params, this);
    }

    @Override
    public void getRouteRecordListResultSuccess(boolean bResult, List<TravelTrackRecord> lisResultO) {
        // Both loading indicators are closed because the callback cannot tell whether a refresh or
        // a load-more made the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Refresh branch: a non-null result, even an empty one, replaces all data and advances
        // pager. Example: 10 rows on page 1 give pager 2, ready for the first load-more. Old
        // selections are cleared because those items are gone.
        if (refresh) {
            if (lisResultO != null) {
                pager = pager + 1;
                lisResultPart.clear();
                lisResult.clear();
                lisResultPart.addAll(lisResultO);
                if (mAdapter.isEdit()) {
                    mAdapter.unCheckAll();
                }
                lisResult.addAll(CommonUtils.getTravelTrackRecord(lisResultPart));
            } else {
                lisResultPart.clear();
                lisResult.clear();
            }
        } else {
            // Append branch: a null or empty page leaves pager unchanged, so the next load-more
            // asks for the same page again. Example: pager 3 with an empty page stays at 3.
            if (lisResultO != null && lisResultO.size() > 0) {
                pager = pager + 1;
                lisResultPart.addAll(lisResultO);
                lisResult.clear();
                lisResult.addAll(CommonUtils.getTravelTrackRecord(lisResultPart));
            }
        }
        // The empty view is attached only when nothing is left to show.
        if (lisResult.size() == 0) {
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRouteRecordListResultError(String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (refresh) {
            lisResult.clear();
            lisResultPart.clear();
            mAdapter.setEmptyView(errorView);
            mAdapter.notifyDataSetChanged();
        }
        showToast(message);
    }

    /**
     * 获取行程统计数据
     */
    @Override
    public void requestRouteTotalRecord(String startTime, String endTime) {
        // The totals request has no paging and uses the same range and vehicle as the list
        // request.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "travel.statistics.get");
        params.put("carSequence", mVehicleListBean.getCarSequence());
        params.put("beginTime", startTime);//起始时间
        params.put("endTime", endTime);//结束时间
        mvpPresenter.getRouteRecord4G(params, this);
    }

    @Override
    public void getRouteTotalRecordSuccess(boolean bResult, TravelCycleStatistics travelCycleStatistics) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Switches the SmartLayout to its normal state, so that the totals arriving is what ends
        // the SmartLayout loading state.
        layoutSmartC.showNormal();
        initTraStatic(travelCycleStatistics);
    }

    /**
     * A null value writes "--" into every header field. Otherwise it formats duration via
     * secondToTimeSpan and mileage, fuel and cost to two decimals with units. Speed-up and
     * speed-down counts are truncated to int, and negatives show "0": 3.7 shows "3", -1 shows "0".
     */
    private void initTraStatic(TravelCycleStatistics travelCycleStatistics){
        if(travelCycleStatistics == null){
            tvItemRouteTimeValue.setText("--");
            textView_manager_record_drive_miles_total.setText("--");
            tvItemRouteOilUseValue.setText("--");
            tvItemRouteHundredOilValue.setText("--");
            tvItemRouteOilMoneyValue.setText("--");
            tvItemUpSpeedValue.setText("--");
            tvItemDownSpeedValue.setText("--");
        } else {
            //用时
            tvItemRouteTimeValue.setText(ConvertUtils.secondToTimeSpan(activity, (int) travelCycleStatistics.getTravelTime()));
            //里程
            textView_manager_record_drive_miles_total.setText(String.format("%s", ConvertUtils.doubleScale(travelCycleStatistics.getMileage(), 2)));
            //耗油量
            tvItemRouteOilUseValue.setText(String.format("%s", ConvertUtils.doubleScale(travelCycleStatistics.getFuelConsume(), 2)) + "L");
            //百公里油耗
            tvItemRouteHundredOilValue.setText(String.format("%s", ConvertUtils.doubleScale(travelCycleStatistics.getFuelConsume100(), 2)) + "L");
            //消耗油钱
            tvItemRouteOilMoneyValue.setText(String.format("%s", ConvertUtils.doubleScale(travelCycleStatistics.getFuelCost(), 2)) + "元");
            //加速
            if (travelCycleStatistics.getSpeedUp() < 0) {
                tvItemUpSpeedValue.setText("0");
            } else {
                tvItemUpSpeedValue.setText(String.format("%s", (int) travelCycleStatistics.getSpeedUp()));
            }
            //减速
            if (travelCycleStatistics.getSpeedDown() < 0) {
                tvItemDownSpeedValue.setText("0");
            } else {
                tvItemDownSpeedValue.setText(String.format("%s", (int) travelCycleStatistics.getSpeedDown()));
            }
        }
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always restarts from page one for the current range.
            refresh = true;
            pager = 1;
            requestRouteRecord(mStartTime, mEndTime);
            requestRouteTotalRecord(mStartTime, mEndTime);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more does not touch pager and uses the value the last success advanced it to.
            refresh = false;
            requestRouteRecord(mStartTime, mEndTime);
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRouteTime:
                showDatePicker();
                break;
            case R.id.ivMaintainBack:
                onBackPressed();
                break;

            case R.id.tv_right:
                // tv_right cycles through three labels. "操作" enters edit mode with nothing
                // selected and shows "全选". "全选" selects every item and shows "反选". "反选" clears the
                // selection and shows "全选" again. Leaving edit mode happens only through back.
                if (tv_right.getText().toString().equals("操作")) {
                    mAdapter.unCheckAll();
                    tv_right.setText("全选");
                    mAdapter.setEdit(true);
                } else if (tv_right.getText().toString().equals("全选")) {
                    //全选
                    tv_right.setText("反选");
                    mAdapter.checkAll();
                } else if (tv_right.getText().toString().equals("反选")) {
                    //全反选
                    tv_right.setText("全选");
                    mAdapter.unCheckAll();
                }
                break;
            case R.id.tvRouteDelete:
                // Deleting needs at least one selected trip before the confirmation dialog is
                // shown.
                if (mAdapter.getCheckedDatas() == null || mAdapter.getCheckedDatas().size() == 0) {
                    showToast("请先选择要删除的行程");
                    return;
                }
                DialogUtils.showDeleteRoutePromptDialog(activity, (dialog, i) -> {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                        // 选中行程
                        StringBuilder sb = new StringBuilder();
                        TravelTrackRecord mRecord = null;
                        for (int j = 0; j < mAdapter.getCheckedDatas().size(); j++) {
                            mRecord = mAdapter.getCheckedDatas().get(j);
                            if (mRecord != null && !TextUtils.isEmpty(mRecord.getTravelId())) {
                                if (sb.length() > 0) {
                                    sb.append(",");
                                }
                                sb.append(mRecord.getTravelId());
                            }
                        }
                        request4GTracksDelete(sb.toString());
                    } else {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tvRouteShare:
                // Sharing passes the current selection, even if it is empty, along with the
                // vehicle, to the presenter.
                mvpPresenter.share(mAdapter.getCheckedDatas(), mVehicleListBean, activity);
                break;

            case R.id.tvRouteTrack:
                if (mVehicleListBean == null) {
                    showToast("未获取到车辆信息");
                    return;
                }
                if (mAdapter.getCheckedDatas() == null || mAdapter.getCheckedDatas().size() == 0) {
                    showToast("请先选择要回放的轨迹");
                    return;
                }
                // Replay accepts one to six selected trips.
                if (mAdapter.getCheckedDatas().size() > 6) {
                    ToastUtils.show(activity, "轨迹最多选择6项");
                    return;
                }
                StringBuilder strTravels = new StringBuilder();
                TravelTrackRecord travelTrackRecord;
                List<TravelTrackRecord> mCheckedDatas = mAdapter.getCheckedDatas();
                // Collections.sort sorts the list returned by getCheckedDatas in place, so the ids
                // below go out in start order.
                mCheckedDatas = sortTrackList(mCheckedDatas);
                for (int i = 0; i < mCheckedDatas.size(); i++) {
                    travelTrackRecord = mCheckedDatas.get(i);
                    if (travelTrackRecord != null && !TextUtils.isEmpty(travelTrackRecord.getTravelId())) {
                        // Unlike the delete string, each id here is followed by a comma, so ids a
                        // and b give "a,b,".
                        strTravels.append(travelTrackRecord.getTravelId());
                        strTravels.append(",");
                    }
                }
                Cly4gTrackNewActivity.launch(activity, strTravels.toString());
                break;
            default:
                break;


        }
    }

    /**
     * 选中的轨迹列表根据时间排序
     */
    private List<TravelTrackRecord> sortTrackList(List<TravelTrackRecord> travelTrackRecordList) {
        // Orders records by comparing the start date strings, then, on equal dates, the start time
        // strings, so order follows the string order of those values. If either date is null the
        // pair counts as equal. A null list is returned unchanged.
        if (travelTrackRecordList != null) {
            Collections.sort(travelTrackRecordList, (t1, t2) -> {
                String time1 = t1.getTravelStartDate();
                String time2 = t2.getTravelStartDate();
                if (time1 != null && time2 != null) {
                    if (time1.compareTo(time2) > 0) {
                        return 1;
                    } else if (time1.compareTo(time2) < 0) {
                        return -1;
                    } else {
                        String dTime1 = t1.getTravelStartTime();
                        String dTime2 = t2.getTravelStartTime();
                        if (dTime1.compareTo(dTime2) > 0) {
                            return 1;
                        } else if (dTime1.compareTo(dTime2) < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                } else {
                    return 0;
                }
            });
        }
        return travelTrackRecordList;
    }

    @Override
    public void getRouteTotalRecordError(String message) {
        // Failed totals reset the header to "--" placeholders.
        initTraStatic(null);
        showToast(message);
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode, restores the "操作" label and the normal
        // layout, and the activity is finished only on a later press.
        if (mAdapter != null && mAdapter.isEdit()) {
            mAdapter.setEdit(false);
            tv_right.setText("操作");
            showEditorNormal(false);
        } else {
            finish();
        }
    }

    /**
     * 删除轨迹的回调结果
     */
    @Override
    public void get4GTracksDeleteResultSuccess(boolean bResult, String message, BaseBean baseImpResp) {
        // Closes the loading dialog opened by request4GTracksDelete.
        hideLoading();
        if (bResult) {
            showToast("删除行程成功");
            // Deleted rows are removed locally and the selection is cleared so the screen updates
            // at once. The auto refresh then reloads page one from the server, which also rebuilds
            // lisResultPart.
            lisResult.removeAll(mAdapter.getCheckedDatas());
            mAdapter.getCheckedDatas().clear();
            mAdapter.notifyDataSetChanged();
            refreshLayout.autoRefresh();
        } else {
            showToast(message);
        }
    }


    /**
     * 删除行程时展示和隐藏view
     */
    public void showEditorNormal(boolean isEditor) {
        // Edit mode hides the date label and statistics header and shows the action menu, and
        // normal mode reverses this. Null checks allow calls before the views are found.
        if (tvRouteTime != null) {
            tvRouteTime.setVisibility(isEditor ? View.GONE : View.VISIBLE);
        }
        if (layoutHeadRouteRecord != null) {
            layoutHeadRouteRecord.setVisibility(isEditor ? View.GONE : View.VISIBLE);
        }
        if (layoutRouteMenu != null) {
            layoutRouteMenu.setVisibility(isEditor ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void request4GTracksDelete(String travels) {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "travel.record.remove");
        params.put("carSequence", mVehicleListBean.getCarSequence());
        // The check code is computed by PinUtil.parsePin from the vehicle serial number.
        params.put("checkCode", PinUtil.parsePin(mVehicleListBean.getSn()));
        params.put("travels", travels);
        mvpPresenter.deleteCly4gRouteRecord(params, this);
    }

    public void showDatePicker() {
        DialogUtils.showDateLastPickerTime2(activity, mStartTime, mEndTime, 0, (startDate, endDate, startDateLong, endDateLong) -> {
            // Span between the picked dates in seconds, derived from the millisecond values.
            long l = (endDateLong - startDateLong) / 1000;
            // The limit is 30 days (2,592,000 s), and the reminder text computes the 30 from the
            // same constants. A 31-day span of 2,678,400 s is refused, and the previous range
            // stays in place.
            if (l > 60 * 60 * 24 * 30) {
                DialogUtils.showReminderDialog(activity, "请查询" + (60 * 60 * 24 * 30) / (60 * 60 * 24) + "天内的数据");
            } else if (mVehicleListBean != null) {
                tvRouteTime.setText(startDate + " 至 " + endDate);
                mStartTime = startDate;
                mEndTime = endDate;
                refreshLayout.autoRefresh();
            } else {
                showToast("未加载到设备信息");
            }
        });
    }

}
