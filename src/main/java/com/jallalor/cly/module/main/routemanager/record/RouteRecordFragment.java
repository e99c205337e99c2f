/*
 * Shows a date-ranged list of driving logs with summary totals, and lets the user pick dates,
 * enter a multi-select edit mode, delete, share or replay the selected logs. Views are bound in
 * initView, which runs from onCreateView, before onViewCreated sets today's date and builds the
 * adapter. Queries go to the presenter, which is a plain or a 4G variant depending on whether the
 * stored vehicle's device type is 2. Results come back through updateView or updateView4G. The
 * drivelLogs field and the adapter's edit flag decide which of the four show* layouts and menu
 * states is used, both after data arrives and when the options menu is rebuilt.
 */
package com.jallalor.cly.module.main.routemanager.record;

import android.content.DialogInterface;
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
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.adapter.RouteRecordAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.trackactivity.TrackActivity;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.route.ManagerRecordTotalInfo;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelTrackRecordPage;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;

import java.util.ArrayList;
import java.util.List;

public class RouteRecordFragment extends SpinnerFragment<IRouteRecordContract.IPresenter> implements
        IRouteRecordContract.IView, View.OnClickListener {



    private PullableListView mListView;
    private TextView textview_starttime, textView_endtime, mTextViewDriveTime;
    private LinearLayout mLayoutInfo;
    private LinearLayout mLayoutDate;
    private ImageView mImageViewDelete, mImageViewShare, mImageViewTrack;
    private PullToRefreshLayout prl;

    private LinearLayout mLayoutMenu;
    private RouteRecordAdapter mAdapter;
    private VehicleListBean mVehicleListBean;
    private DrivelLogs drivelLogs;
    private MenuItem mItemEdit, mItemSelect, mItemUnSelect;
    private TextView textView_manager_record_drive_miles_total,
            textView_manager_record_oil_total,
            textView_manager_record_hundred_total,
            textView_manager_record_totaloilprice;
    private TextView textView_record_passup, textView_record_passdown;
    private LinearLayout linear_route_updown;

    /**
     * Per-100-km rates of hard acceleration and hard braking, passed to the route dialog; they
     * stay "--" until valid data arrives and again after an invalid result.
     */
    private String upHundred = "--", downHundred = "--";
    /**
     * One instance is kept and refilled by cacl on each updateView, and the totals shown are read
     * back from it.
     */
    private ManagerRecordTotalInfo info = new ManagerRecordTotalInfo();

    /**
     * Binds every widget and click listener and reads the stored vehicle once. It then wires
     * pull-to-refresh to re-query with whatever dates the two text fields currently show.
     */
    public void initView(View view) {
        mListView = (PullableListView) view.findViewById(R.id.pull_refresh_list);
        textview_starttime = (TextView) view
                .findViewById(R.id.textview_starttime);
        textView_endtime = (TextView) view
                .findViewById(R.id.textView_endtime);
        mLayoutInfo = (LinearLayout) view
                .findViewById(R.id.layout_info);
        mLayoutDate = (LinearLayout) view
                .findViewById(R.id.linear_querydate);
        mLayoutDate.setOnClickListener(this);
        linear_route_updown = (LinearLayout)view.findViewById(R.id.linear_route_updown);
        linear_route_updown.setOnClickListener(this);
        mTextViewDriveTime = (TextView) view
                .findViewById(R.id.textView_driveTime);
        textView_manager_record_oil_total = (TextView)view.findViewById(R.id.textView_manager_record_oil_total);
        textView_manager_record_totaloilprice = (TextView)view.findViewById(R.id.textView_manager_record_totaloilprice);
        textView_manager_record_hundred_total = (TextView)view.findViewById(R.id.textView_manager_record_hundred_total);
        textView_manager_record_drive_miles_total = (TextView)view.findViewById(R.id.textView_manager_record_drive_miles_total);
        textView_record_passup = (TextView)view.findViewById(R.id.textView_record_passup);
        textView_record_passdown = (TextView)view.findViewById(R.id.textView_record_passdown);

        mLayoutMenu = (LinearLayout) view.findViewById(R.id.layout_menu);
        mImageViewDelete = (ImageView) view.findViewById(R.id.imageView_delete);
        mImageViewShare = (ImageView) view.findViewById(R.id.imageView_share);
        mImageViewTrack = (ImageView) view.findViewById(R.id.imageView_track);

        mImageViewDelete.setOnClickListener(this);
        mImageViewShare.setOnClickListener(this);
        mImageViewTrack.setOnClickListener(this);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        prl = (PullToRefreshLayout) view.findViewById(R.id.prl);
        // Zero delay, so the refresh result is not held on screen before the layout settles.
        prl.setRefreshResultDelay(0);
        prl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed at once instead of waiting for the query result,
                // which arrives later through updateView or updateView4G.
                pullToRefreshLayout.refreshFinish(0);
                // A device type of 2 selects the 4G query, keyed by the vehicle serial and tied to
                // the view lifecycle; a null vehicle or any other type uses the plain date query.
                if (mVehicleListBean != null && mVehicleListBean.getDeviceType() == 2) {
                    getIPresenter().getRouteRecord4G(mVehicleListBean.getSn()
                            , textview_starttime.getText().toString()
                            , textView_endtime.getText().toString(),getViewLifecycleOwner());
                } else {
                    getIPresenter().getRouteRecord(textview_starttime.getText().toString()
                            , textView_endtime.getText().toString());
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        prl.autoRefresh();
    }

    @Override
    public IRouteRecordContract.IPresenter providerPresenter() {
        return new RouteRecordPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String date = DateUtils.getDate();
        textview_starttime.setText(date);
        textView_endtime.setText(date);
        mAdapter = new RouteRecordAdapter(getContext());
        // Entering edit mode shows the selected count as the title and disables pull-down, so a
        // refresh cannot reload the list while items are being picked. Leaving edit mode restores
        // the normal title and pull-down.
        mAdapter.setOnEditModeChangeListener((EditAbleAdapter adapter, boolean isEdit) -> {
            getIPresenter().onEditModeChange(isEdit);
            if (isEdit) {
                setTitle("已选中" + mAdapter.getCheckedDatas().size() + "项");
                mListView.setPullDownAble(false);
            } else {
                setTitle(getTitle());
                mListView.setPullDownAble(true);
            }
        });
        // The count only replaces the title while in edit mode, so check changes made outside it
        // leave the title alone.
        mAdapter.setOnCheckedChangeListener((itemAdapter, size,checkList) -> {
            if (mAdapter.isEdit()) {
                setTitle("已选中" + size + "项");
            }
        });

        // In edit mode a tap toggles the row's checked state. Otherwise the single tapped log is
        // wrapped in a one-item list and sent for track loading, which ends in gotoTracksReplay.
        mListView.setOnItemClickListener((parent, v, position, id) -> {
            DrivelLog log = (DrivelLog) parent.getItemAtPosition(position);
            if (mAdapter.isEdit()) {
                if (mAdapter.isChecked(log)) {
                    mAdapter.unCheck(log);
                }else {
                    mAdapter.check(log);
                }

            } else {


                List<DrivelLog> list = new ArrayList<>();
                list.add(log);
                getIPresenter().getTracks(list);

            }
        });

        mListView.setAdapter(mAdapter);
        // This dereferences mVehicleListBean directly, unlike the null-checked branches elsewhere
        // in the class.
        getIPresenter().initData(mVehicleListBean.getDeviceType(), date);
    }


    @Override
    public void showDatePicker() {
        // Maximum allowed span of a query, in days.
        long period =30;//查询行程的间隔日期
        DialogUtils.showDateLastPickerTime2(activity,
                textview_starttime.getText().toString(),
                textView_endtime.getText().toString(),
                0,
                new DateLastPicker2.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String startTime,
                                               String endTime,
                                               long startTimeStamp,
                                               long endTimeStamp) {
                        // The timestamps are divided by 1000 so the span is compared in seconds.
                        // For example, 31 days is 2,678,400 s, which is above 30 × 86,400 =
                        // 2,592,000 and shows the reminder. A span of exactly 30 days passes,
                        // because the test is strictly greater.
                        long differ = (endTimeStamp - startTimeStamp)/1000;
                        if (differ>60*60*24*period){
                            DialogUtils.showReminderDialog(getContext(),"请查询"+period+"天内的数据");
                        } else {
                            // A valid range is sent to the same plain or 4G query that
                            // pull-to-refresh uses, chosen the same way by device type.
                            if (mVehicleListBean != null && mVehicleListBean.getDeviceType() == 2) {
                                getIPresenter().getRouteRecord4G(mVehicleListBean.getSn()
                                        ,startTime
                                        ,endTime
                                        ,getViewLifecycleOwner());
                            } else {
                                getIPresenter().getRouteRecord(startTime, endTime);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_querydate://查询时间

                showDatePicker();
                break;
            case R.id.imageView_delete://删除

                // The confirmation dialog only opens when at least one log is checked; otherwise a
                // toast asks the user to select first.
                if (mAdapter.getCheckedDatas() != null
                        && mAdapter.getCheckedDatas().size() != 0) {

                    DialogUtils.showDeleteRoutePromptDialog(getContext(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // -1 is DialogInterface.BUTTON_POSITIVE. Any other button only
                            // dismisses, and the confirm button also deletes the checked logs
                            // through the presenter.
                            if (which != -1) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                getIPresenter().deleteRouteRecord(mAdapter
                                        .getCheckedDatas());
                            }
                        }
                    });
                } else {
                    showToast("请先选择要删除的行程");
                }
                break;
            case R.id.imageView_share://分享

                // Share and replay send the checked list as it is, without the emptiness check
                // that delete has.
                getIPresenter().share( mAdapter.getCheckedDatas(),mVehicleListBean);
                break;
            case R.id.imageView_track://回放

                getIPresenter().getTracks( mAdapter.getCheckedDatas());
                break;
            case R.id.linear_route_updown://急加减速

                // The dialog gets the two event counts from the text fields and the per-100-km
                // rates last computed by updateView.
                DialogUtils.showRouteDialog(getActivity(),textView_record_passup.getText().toString()
                ,textView_record_passdown.getText().toString(),upHundred,downHundred);
                break;
            default:
                break;
        }
    }


    @Override
    public void updateView(DrivelLogs d) {
        drivelLogs = d;
        if (isVaild(d)) {
            // This local list shadows the field of the same name inside this block; the field
            // still holds the whole DrivelLogs.
            List<DrivelLog> drivelLogs = d.getDRIVELLOGS();
            info.cacl(drivelLogs);
            mTextViewDriveTime.setText(ConvertUtils.secondToTimeSpan(getContext(), (int)info.getTotalTravelTime()));
            textView_manager_record_drive_miles_total.setText(""+ConvertUtils.doubleScale(info.getTotalMileage(),2));
            textView_manager_record_oil_total.setText("" +  ConvertUtils.doubleScale(info.getTotalFuelconsumption(),2));
            // With zero total mileage the fuel-per-100-km value and both per-100-km event rates
            // are forced to 0 instead of being divided by the mileage. The event counts themselves
            // are still shown, with negatives shown as 0.
            if(info.getTotalMileage() == 0){
                textView_manager_record_hundred_total.setText("0");
                textView_manager_record_totaloilprice.setText(""+  ConvertUtils.doubleScale(info.getTotalFuelcost(), 2));
                if(info.getTotalHardAcc() < 0){
                    textView_record_passup.setText("0");
                    upHundred = "0";
                }else {
                    textView_record_passup.setText(""+(int)info.getTotalHardAcc());
                    upHundred = "0";
                }
                if(info.getTotalRap() < 0){
                    textView_record_passdown.setText("0");
                    downHundred = "0";
                }else {
                    textView_record_passdown.setText(""+info.getTotalRap());
                    downHundred = "0";
                }
            }else{
                // Fuel per 100 km is consumption × 100 ÷ mileage, rounded to 2 places. For
                // example, 6.5 fuel over 50 km gives 13.0. Any value above 30 is displayed as 30.
                double d3 = ConvertUtils.doubleScale(info.getTotalFuelconsumption()*100/info.getTotalMileage(),2);
                if(d3 > 30){
                    textView_manager_record_hundred_total.setText("30");
                }else{
                    // For a single log, that log's own hundred-kilometre string is shown instead
                    // of the computed figure.
                    if(drivelLogs.size()==1){
                        textView_manager_record_hundred_total.setText(drivelLogs.get(0).getHUNDREDKILOMETERS());
                    }else{
                        textView_manager_record_hundred_total.setText(""+d3);
                    }
                }
                textView_manager_record_totaloilprice.setText(""+  ConvertUtils.doubleScale(info.getTotalFuelcost(), 2));
                if(info.getTotalHardAcc() < 0){
                    textView_record_passup.setText("0");
                    upHundred = "0";
                }else {
                    textView_record_passup.setText(""+(int)info.getTotalHardAcc());
                    // The per-100-km rate is rounded up. For example, 3 hard accelerations over
                    // 120 km gives 2.5, which is displayed as 3.
                    upHundred = ""+(int)Math.ceil((info.getTotalHardAcc()/info.getTotalMileage())*100);
                }

                if(info.getTotalRap() < 0){
                    textView_record_passdown.setText("0");
                    downHundred = "0";
                }else {
                    textView_record_passdown.setText(""+info.getTotalRap());
                    downHundred = ""+(int)Math.ceil((info.getTotalRap()/info.getTotalMileage())*100);
                }
            }
            // The adapter gets the unwrapped list, and showEdit switches to the normal browsing
            // layout with the edit menu item visible.
            mAdapter.setDatas(drivelLogs);
            mAdapter.notifyDataSetChanged();
            showEdit();
        } else {
            // An invalid or empty result resets every total and both rates to "--" and hides the
            // list through showNone.
            mTextViewDriveTime.setText("--");
            textView_manager_record_drive_miles_total.setText("--");
            textView_manager_record_oil_total.setText("--");
            textView_manager_record_hundred_total.setText("--");
            textView_manager_record_totaloilprice.setText("--");
            textView_record_passup.setText("--");
            textView_record_passdown.setText("--");
            upHundred = "--";
            downHundred = "--";
            showNone();
        }
        // The date fields are taken from the response even when it holds no logs, so they reflect
        // the range the presenter actually used.
        if (d != null) {
            textview_starttime.setText(d.getStartTime());
            textView_endtime.setText(d.getEndTime());
        }
    }

    @Override
    public void updateView4G(TravelCycleStatistics mRouteCycleStatistics) {
        mTextViewDriveTime.setText(ConvertUtils.
                secondToTimeSpan(getContext(),(int) mRouteCycleStatistics.getDrivingSecondTime()));
        textView_manager_record_hundred_total.setText(
                ""+ConvertUtils.doubleScale(mRouteCycleStatistics.getFuelConsume100(),2));
        textView_manager_record_totaloilprice.setText(
                ""+ConvertUtils.doubleScale(mRouteCycleStatistics.getFuelCostCash(),2));
        if(mRouteCycleStatistics.getSpeedUp() < 0){
            textView_record_passup.setText("0");
            upHundred = "0";
        }else {
            textView_record_passup.setText(""+(int)mRouteCycleStatistics.getSpeedUp());
        }

        if(mRouteCycleStatistics.getSpeedDown() < 0){
            textView_record_passdown.setText("0");
            downHundred = "0";
        }else {
            textView_record_passdown.setText(""+mRouteCycleStatistics.getSpeedDown());
        }
        if (mRouteCycleStatistics != null) {
            textview_starttime.setText(mRouteCycleStatistics.getBeginTime());
            textView_endtime.setText(mRouteCycleStatistics.getEndTime());
        }
    }

    @Override
    public void updateTravelLog4G(TravelTrackRecordPage resource) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root layout parameters are not applied
        // against a parent. initView runs here, which means the views exist before onViewCreated
        // uses them.
        View view = inflater.inflate(R.layout.mvpfragment_routerecord,
                null, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit, menu);
        mItemEdit = menu.findItem(R.id.edit);
        mItemSelect = menu.findItem(R.id.selectall);
        mItemUnSelect = menu.findItem(R.id.unselect);
        if (isVaild(drivelLogs)) {
            if (mAdapter != null && mAdapter.isEdit()) {
                showSelect();
                setTitle("已选中" + mAdapter.getCheckedDatas().size() + "项");
            } else {
                showEdit();
                setTitle(getTitle());
            }
        } else {
            showNone();
        }
    }


    @Override
    public CharSequence getTitle() {
        return "行程管理";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                mAdapter.setEdit(true);
                showSelect();
                return true;
            case R.id.selectall:

                mAdapter.checkAll();
                showUnselect();
                return true;
            case R.id.unselect:
                mAdapter.unInvertCheck();
                showSelect();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Browsing layout: only the edit item is visible. The list, summary panel and date bar are
     * shown and the bottom action bar is hidden. Every view and menu item is null-checked because
     * this can run before the menu or views exist.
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

        if(mLayoutMenu!= null ){
            mLayoutMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Edit-mode layout offering select-all: the summary and date bar are hidden and the
     * delete/share/replay bar is shown.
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

        if(mLayoutMenu!= null ){
            mLayoutMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edit-mode layout after select-all: the same as showSelect except that the unselect item
     * replaces the select-all item.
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
        if(mLayoutMenu!= null ){
            mLayoutMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No-data layout: all menu items are hidden and the list is INVISIBLE, so it keeps its space.
     * The summary and date bar stay visible so the user can pick another range.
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
        if(mLayoutMenu!= null ){
            mLayoutMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mAdapter != null && mAdapter.isEdit()) {
            mAdapter.setEdit(false);
            showEdit();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Data counts as valid only when the response object exists, reports ok, and carries a
     * non-null, non-empty log list.
     */
    private boolean isVaild(DrivelLogs d) {
        return d != null && d.isOk()
                && d.getDRIVELLOGS() != null
                && d.getDRIVELLOGS().size() > 0;
    }

    @Override
    public void removeRecord(List<DrivelLog> mCheckList) {
        if (mAdapter != null) {
            mAdapter.removeAll(mCheckList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoTracksReplay(JBTTrack jbtTrack) {
        Intent intent = new Intent();
        intent.setAction("com.jallalor.action.trackreplay");
        intent.putExtra("tracks", jbtTrack);
        intent.setClass(getContext(), TrackActivity.class);
        startActivity(intent);
    }


}
