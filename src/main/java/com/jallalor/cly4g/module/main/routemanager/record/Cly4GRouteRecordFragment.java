/*
 * Shows one vehicle's trip records for a chosen date range: a summary panel of totals and a paged,
 * pull-to-refresh list of trips. Widgets are bound in initView, the default seven-day range is set
 * in onViewCreated, and showData builds the adapter and asks the presenter for the first load.
 * Results come back through the view-contract callbacks (updateView4G, updateTravelLog4G,
 * getOilPriceResult, removeRecord, gotoTracksReplay), which fill the widgets. The page index,
 * hasNext flag and the two date text views are shared state read by every request. The options
 * menu and the adapter's edit mode switch the screen between browse, select and hidden-list
 * layouts.
 */
package com.jallalor.cly4g.module.main.routemanager.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.route.ManagerRecordTotalInfo;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelTrackRecord;
import com.jallalor.cly4g.bean.TravelTrackRecordPage;
import com.jallalor.cly4g.config.Cly4GConfig;
import com.jallalor.cly4g.module.main.routemanager.record.track.Cly4gTrackActivity;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the contract's view for the presenter it creates in providerPresenter and as the
 * click handler for the date row, the acceleration row and the three edit-mode action icons.
 */
public class Cly4GRouteRecordFragment extends SpinnerFragment<ICly4GRouteRecordContract.IPresenter> implements ICly4GRouteRecordContract.IView,View.OnClickListener {
    private TextView mTextViewDriveTime;
    private PullableListView mListView;
    private TextView textview_starttime, textView_endtime, textView_manager_record_hundred_total, textView_manager_record_oil_total;
    private TextView textView_manager_record_totaloilprice, textView_manager_record_drive_miles_total, textView_record_passup, textView_record_passdown;
    private LinearLayout linear_route_updown, mLayoutDate, mLayoutInfo, mLayoutMenu;
    private ImageView mImageViewDelete, mImageViewShare, mImageViewTrack;
    private Cly4GRouteRecordAdapter mAdapter;
    /**
     * Values passed to the route dialog; they stay "--" unless updateView4G sees a negative speed
     * count, which sets the matching one to "0".
     */
    private String upHundred = "--", downHundred = "--";

    private MenuItem mItemEdit, mItemSelect, mItemUnSelect;

    private VehicleListBean mVehicleListBean;
    private PullToRefreshLayout prl;
    /**
     * Pages hold 10 trips and numbering starts at 1; mCurrentPageIndex holds the index of the last
     * page received, taken from the response rather than from the request.
     */
    private static final int PAGE_SIZE = 10;
    private static final int DEFAULT_PAGE_INDEX = 1;
    private int mCurrentPageIndex = DEFAULT_PAGE_INDEX;

    /**
     * Set from each page response and checked by load-more, so no further page is requested once
     * the server reports there is none.
     */
    private boolean hasNext;

    /**
     * Copies of the selected range; the requests themselves read the two date text views.
     */
    private String mStartTime;
    private String mEndTime;
    private ManagerRecordTotalInfo info = new ManagerRecordTotalInfo();
    /**
     * Latest statistics, kept so the oil-price callback can multiply their total fuel consumption
     * by a price.
     */
    private TravelCycleStatistics mTravelCycleStatistics;

    /**
     * Called from onCreateView, so every widget field is set before onViewCreated and showData
     * run.
     */
    public void initView(View view) {
        mListView = view.findViewById(R.id.pull_refresh_list);
        textview_starttime = view.findViewById(R.id.textview_starttime);
        textView_endtime = view.findViewById(R.id.textView_endtime);
        mLayoutInfo = view.findViewById(R.id.layout_info);
        mLayoutDate = view.findViewById(R.id.linear_querydate);
        mLayoutDate.setOnClickListener(this);
        linear_route_updown = view.findViewById(R.id.linear_route_updown);
        linear_route_updown.setOnClickListener(this);
        linear_route_updown.setVisibility(View.GONE);
        mTextViewDriveTime = view.findViewById(R.id.textView_driveTime);
        textView_manager_record_oil_total = view.findViewById(R.id.textView_manager_record_oil_total);
        textView_manager_record_totaloilprice = view.findViewById(R.id.textView_manager_record_totaloilprice);
        textView_manager_record_hundred_total = view.findViewById(R.id.textView_manager_record_hundred_total);
        textView_manager_record_drive_miles_total = view.findViewById(R.id.textView_manager_record_drive_miles_total);
        textView_record_passup = view.findViewById(R.id.textView_record_passup);
        textView_record_passdown = view.findViewById(R.id.textView_record_passdown);

        mLayoutMenu = (LinearLayout) view.findViewById(R.id.layout_menu);
        mImageViewDelete = (ImageView) view.findViewById(R.id.imageView_delete);
        mImageViewShare = (ImageView) view.findViewById(R.id.imageView_share);
        mImageViewTrack = (ImageView) view.findViewById(R.id.imageView_track);

        mImageViewDelete.setOnClickListener(this);
        mImageViewShare.setOnClickListener(this);
        mImageViewTrack.setOnClickListener(this);

        // May be null; each request below is guarded on it, and without it a toast is shown
        // instead.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();

        prl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        prl.setRefreshResultDelay(500);
        prl.setLoadMoreResultDelay(1000);
        prl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullLayout) {
                // Asks for the page after the last one received; the index itself only advances
                // when updateTravelLog4G stores the page index of the response.
                if (hasNext && mVehicleListBean != null) {
                    getIPresenter().getTravelLog4G(mVehicleListBean.getSn(),
                            textview_starttime.getText().toString(), textView_endtime.getText().toString(), mCurrentPageIndex + 1, PAGE_SIZE,getViewLifecycleOwner());
                } else {
                    // Nothing left to load, so the footer is closed at once with result code 6,
                    // the same code used for an empty later page.
                    pullLayout.loadmoreFinish(6);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullLayout) {
                if (mVehicleListBean != null) {
                    // A refresh starts again at page 1 and reloads both the summary statistics and
                    // the first page of trips for the dates now shown.
                    mCurrentPageIndex = 1;
                    getIPresenter().getRouteRecord4G(mVehicleListBean.getSn(),
                            textview_starttime.getText().toString(), textView_endtime.getText().toString(),getViewLifecycleOwner());
                    getIPresenter().getTravelLog4G(mVehicleListBean.getSn(),
                            textview_starttime.getText().toString(), textView_endtime.getText().toString(), mCurrentPageIndex, PAGE_SIZE,getViewLifecycleOwner());
                } else {
                    showToast("未加载到设备信息");
                }
            }
        });
        mListView.setPullUpAable(true);
        mListView.setPullDownAble(true);
        prl.setPullUpMore(true);
    }

    @Override
    public ICly4GRouteRecordContract.IPresenter providerPresenter() {
        return new Cly4GRouteRecordPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String currentDate = DateUtils.getDate();
        String pastDate = DateUtils.getPastDate(7);
        textview_starttime.setText(pastDate);
        textView_endtime.setText(currentDate);


        mStartTime = pastDate;
        mEndTime = currentDate;
        showData();
    }

    /**
     * Builds a new adapter on each call, including every time the fragment is shown again, so list
     * contents and edit state are reset and loading starts again from page 1.
     */
    private void showData() {
        mAdapter = new Cly4GRouteRecordAdapter(getContext());
        // In edit mode the title shows the checked count and pull-down is turned off so a refresh
        // cannot start while rows are being selected; leaving edit mode restores the normal title.
        mAdapter.setOnEditModeChangeListener((adapter, editMode) -> {
            getIPresenter().onEditModeChange(editMode);
            if (editMode) {
                setTitle("已选中" + mAdapter.getCheckedDatas().size() + "项");
                mListView.setPullDownAble(false);
            } else {
                setTitle(getTitle());
                mListView.setPullDownAble(true);
            }
        });
        mAdapter.setOnCheckedChangeListener((adapter, checkedSize, checkedDatas) -> {
            if (mAdapter.isEdit()) {
                setTitle("已选中" + checkedSize + "项");
            }
        });
        // In edit mode a tap toggles the row's check; otherwise the single trip is wrapped in a
        // one-element list and its track is requested.
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            TravelTrackRecord travelTrackRecord = (TravelTrackRecord) parent.getItemAtPosition(position);
            if (mAdapter.isEdit()) {
                if (mAdapter.isChecked(travelTrackRecord)) {
                    mAdapter.unCheck(travelTrackRecord);
                } else {
                    mAdapter.check(travelTrackRecord);
                }
            } else {
                ArrayList<TravelTrackRecord> travelTrackRecords = new ArrayList<>();
                travelTrackRecords.add(travelTrackRecord);
                if (mVehicleListBean != null) {
                    getIPresenter().get4GTracks(travelTrackRecords,mVehicleListBean.getSn(),getViewLifecycleOwner());
                } else {
                    showToast("未加载到设备信息");
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mCurrentPageIndex = DEFAULT_PAGE_INDEX;
        if (mVehicleListBean != null) {
            getIPresenter().initData(mVehicleListBean.getSn(),
                    textview_starttime.getText().toString(), textView_endtime.getText().toString(), mCurrentPageIndex, PAGE_SIZE, this);
        }
    }

    @Override
    public void showDatePicker() {
        // The picker returns formatted start and end strings plus their times in milliseconds;
        // 2592000 seconds is 30 days, so a 31-day span (2678400 s) shows the reminder and keeps
        // the old range.
        DialogUtils.showDateLastPickerTime2(activity, textview_starttime.getText().toString(), textView_endtime.getText().toString(), 0, (start_time, end_time, mStartTime1, mEndTime1) -> {
            if ((mEndTime1 - mStartTime1) / 1000 > Long.parseLong("2592000")) {
                DialogUtils.showReminderDialog(getContext(), "请查询" + 30 + "天内的数据");
            } else {
                if (mVehicleListBean != null) {
                    textview_starttime.setText(start_time);
                    textView_endtime.setText(end_time);
                    mStartTime = start_time;
                    mEndTime = end_time;
                    // Triggers onRefresh, which reads the new dates from the text views and
                    // reloads from page 1.
                    prl.autoRefresh();
                } else {
                    showToast("未加载到设备信息");
                }
            }
        });
    }

    @Override
    public void requestGetOilPrice() {
        getIPresenter().getOilPrice();
    }

    @Override
    public void getOilPriceResult(boolean isOk, String msg, OilPrice oilPrice) {
        if (isOk) {
            if (oilPrice.getPRICES() != null && oilPrice.getPRICES().size() != 0) {
                double PriceLast = oilPrice.getPRICES().get(oilPrice.getPRICES().size() - 1).getPRICE();
                if (mTravelCycleStatistics != null) {
                    double fuelConsume = mTravelCycleStatistics.getTotalFuelConsume();
                    textView_manager_record_totaloilprice.setText(String.format("%s", ConvertUtils.doubleScale(fuelConsume * PriceLast, 2)));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_querydate:
                showDatePicker();
                break;
            case R.id.linear_route_updown:
                DialogUtils.showRouteDialog(getActivity(),textView_record_passup.getText().toString(),textView_record_passdown.getText().toString(), upHundred, downHundred);
                break;
            case R.id.imageView_delete:
                // Delete needs at least one checked trip; otherwise only a toast is shown.
                if (mAdapter.getCheckedDatas() == null || mAdapter.getCheckedDatas().size() == 0) {
                    showToast("请先选择要删除的行程");
                    return;
                }
                DialogUtils.showDeleteRoutePromptDialog(getContext(), (dialog, which) -> {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button deletes;
                    // the rows leave the list when removeRecord is called back.
                    if (which == -1) {
                        dialog.dismiss();
                        getIPresenter().deleteCly4gRouteRecord(mAdapter.getCheckedDatas());
                    } else {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.imageView_share:
                getIPresenter().share(mAdapter.getCheckedDatas(),mVehicleListBean);
                break;
            case R.id.imageView_track:
                if(mVehicleListBean != null){
                    // Track replay for several trips uses every checked row together with the
                    // device serial and the car sequence.
                    getIPresenter().multi4GTracks(mAdapter.getCheckedDatas(),mVehicleListBean.getSn(),mVehicleListBean.getCarSequence(),getViewLifecycleOwner());
                }else{
                    showToast("未获取到车辆信息！");
                }
                break;
        }
    }

    @Override
    public void getDataFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        prl.refreshFinish(1);
        prl.loadmoreFinish(1);
    }

    @Override
    public void updateView4G(TravelCycleStatistics bean) {
        if(bean != null){
            mTravelCycleStatistics = bean;
            mTextViewDriveTime.setText(ConvertUtils.secondToTimeSpan(getContext(), (int) bean.getDrivingSecondTime()));
            textView_manager_record_drive_miles_total.setText(String.format("%s", ConvertUtils.doubleScale(bean.getMileage(), 2)));
            textView_manager_record_oil_total.setText(String.format("%s", ConvertUtils.doubleScale(bean.getTotalFuelConsume(), 2)));
            textView_manager_record_hundred_total.setText(String.format("%s", ConvertUtils.doubleScale(bean.getFuelConsume100(), 2)));
            if (bean.getSpeedUp() < 0) {
                textView_record_passup.setText("0");
                upHundred = "0";
            } else {
                textView_record_passup.setText(String.format("%s", bean.getSpeedUp()));
            }
            if (bean.getSpeedDown() < 0) {
                textView_record_passdown.setText("0");
                downHundred = "0";
            } else {
                textView_record_passdown.setText(String.format("%s", bean.getSpeedDown()));
            }
        }
    }

    @Override
    public void updateTravelLog4G(TravelTrackRecordPage travelTrackRecordPage) {
        mCurrentPageIndex = travelTrackRecordPage.getPageIndex();
        hasNext = travelTrackRecordPage.isHasNext();
        if (travelTrackRecordPage.getList() == null || travelTrackRecordPage.getList().size() <= 0) {
            // An empty first page clears the list; an empty later page keeps the rows already
            // shown and closes with code 6.
            if (mCurrentPageIndex == DEFAULT_PAGE_INDEX) {
                mAdapter.clearData();
                prl.refreshFinish(0);
            } else {
                prl.refreshFinish(6);
            }
            prl.loadmoreFinish(6);
        } else {
            if (mCurrentPageIndex == DEFAULT_PAGE_INDEX) {
                mAdapter.setDatas(travelTrackRecordPage.getList());
            } else {
                mAdapter.addData(travelTrackRecordPage.getList());
            }
            mAdapter.notifyDataSetChanged();
            // The first non-empty page switches from the hidden-list state set by showNone to
            // browse mode, making the list and the edit menu item visible.
            showEdit();
            prl.refreshFinish(0);
            prl.loadmoreFinish(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters of the root come only from the layout
        // itself.
        View view = inflater.inflate(R.layout.mvpfragment_routerecord
                , null, false);
        initView(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showData();
        }
    }

    @Override
    public CharSequence getTitle() {
        return "行程管理";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit, menu);
        mItemEdit = menu.findItem(R.id.edit);
        mItemSelect = menu.findItem(R.id.selectall);
        mItemUnSelect = menu.findItem(R.id.unselect);
        showNone();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                // Turning on edit mode fires the adapter listener that updates the title and pull
                // state; the menu then offers select-all and the bottom action bar appears.
                mAdapter.setEdit(true);
                showSelect();
                return true;
            case R.id.selectall:
                mAdapter.checkAll();
                showUnselect();
                return true;
            case R.id.unselect:
                // Clears the selection through unInvertCheck and switches the menu back to
                // offering select-all.
                mAdapter.unInvertCheck();
                showSelect();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Browse state: edit item, list, summary and date row visible, action bar hidden; null checks
     * cover calls made before the menu or views exist.
     */
    private void showEdit() {
        if (mItemEdit != null) {
            mItemEdit.setVisible(true);
        }
        if (mItemSelect != null) {
            mItemSelect.setVisible(false);
        }
        if (mItemUnSelect != null) {
            mItemUnSelect.setVisible(false);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (mLayoutInfo != null) {
            mLayoutInfo.setVisibility(View.VISIBLE);
        }
        if (mLayoutDate != null) {
            mLayoutDate.setVisibility(View.VISIBLE);
        }
        if (mLayoutMenu != null) {
            mLayoutMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Edit state before everything is checked: only select-all is offered and the summary and date
     * row make room for the action bar.
     */
    private void showSelect() {
        if (mItemEdit != null) {
            mItemEdit.setVisible(false);
        }
        if (mItemSelect != null) {
            mItemSelect.setVisible(true);
        }
        if (mItemUnSelect != null) {
            mItemUnSelect.setVisible(false);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (mLayoutInfo != null) {
            mLayoutInfo.setVisibility(View.GONE);
        }
        if (mLayoutDate != null) {
            mLayoutDate.setVisibility(View.GONE);
        }
        if (mLayoutMenu != null) {
            mLayoutMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edit state after select-all: same layout as showSelect but only the unselect item is
     * visible.
     */
    private void showUnselect() {
        if (mItemEdit != null) {
            mItemEdit.setVisible(false);
        }
        if (mItemSelect != null) {
            mItemSelect.setVisible(false);
        }
        if (mItemUnSelect != null) {
            mItemUnSelect.setVisible(true);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (mLayoutInfo != null) {
            mLayoutInfo.setVisibility(View.GONE);
        }
        if (mLayoutDate != null) {
            mLayoutDate.setVisibility(View.GONE);
        }
        if (mLayoutMenu != null) {
            mLayoutMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initial state after the menu is built: no menu item, list invisible but still taking space,
     * summary and date row visible.
     */
    private void showNone() {
        if (mItemEdit != null) {
            mItemEdit.setVisible(false);
        }
        if (mItemSelect != null) {
            mItemSelect.setVisible(false);
        }
        if (mItemUnSelect != null) {
            mItemUnSelect.setVisible(false);
        }
        if (mListView != null) {
            mListView.setVisibility(View.INVISIBLE);
        }
        if (mLayoutInfo != null) {
            mLayoutInfo.setVisibility(View.VISIBLE);
        }
        if (mLayoutDate != null) {
            mLayoutDate.setVisibility(View.VISIBLE);
        }
        if (mLayoutMenu != null) {
            mLayoutMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mAdapter != null && mAdapter.isEdit()) {
            mAdapter.setEdit(false);
            showEdit();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * True only when the logs are present, marked ok and hold at least one entry.
     */
    private boolean isVaild(DrivelLogs logs) {
        return logs != null && logs.isOk() && logs.getDRIVELLOGS() != null && logs.getDRIVELLOGS().size() > 0;
    }

    @Override
    public void removeRecord(List<TravelTrackRecord> jbtRecord) {
        // Removes the given trips from the adapter and redraws; does nothing if no adapter has
        // been built yet.
        if (mAdapter != null) {
            mAdapter.removeAll(jbtRecord);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoTracksReplay(Cly4gJBTTrack track) {
        Intent intent = new Intent();
        intent.setAction(Cly4gTrackActivity.ACTION_TRACKREPLAY);
        // The track goes to the replay screen through the static Cly4GConfig.track field, not the
        // intent, so it must be set before startActivity.
        Cly4GConfig.track = track;
        intent.setClass(activity, Cly4gTrackActivity.class);
        startActivity(intent);
    }
}
