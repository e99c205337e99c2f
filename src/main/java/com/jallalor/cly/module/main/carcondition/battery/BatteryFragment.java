/*
 * Shows a battery-voltage chart over a start and end date, reloaded on pull-to-refresh or after a
 * range is picked. Every path calls refresh(start, end), which passes both dates to the
 * presenter's getBattery. Results come back through drawChart, which fills the chart and writes
 * the range the data reports into the two date text views. Those text views carry the range
 * between calls, since pulls and the picker read them. The chart view is released when the
 * fragment's view is destroyed.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.BatteryView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;

import java.util.List;

public class BatteryFragment extends SpinnerFragment<IBatteryContract.IPresenter> implements IBatteryContract.IView {
    @BindView(com.jallalor.bid.activity.R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(com.jallalor.bid.activity.R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(com.jallalor.bid.activity.R.id.linear_record_battery_datechoose)
    LinearLayout mLinearRecordBatteryDatechoose;
    /**
     * This id comes from com.jallalor.ui.R, unlike the others. The binding looks it up in the same
     * class, so both must change together.
     */
    @BindView(R.id.surfaceView)
    BatteryView mBatteryView;
    @BindView(com.jallalor.bid.activity.R.id.prl)
    PullToRefreshLayout mPrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.jallalor.bid.activity.R.layout.mvpfragment_battery, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(com.jallalor.bid.activity.R.string.carbrand_record_battery);
    }

    @Override
    public IBatteryContract.IPresenter providerPresenter() {
        return new BatteryPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Start and end both begin at today, so the first load covers a single day.
        String today = DateUtils.getDate();
        mTextViewStartDate.setText(today);
        mTextViewEndDate.setText(today);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout ptrl) {
                // Finishes the pull through the ptrl argument with result 0, then reloads the
                // range the two text views currently show.
                ptrl.refreshFinish(0);
                refresh(mTextViewStartDate.getText().toString(),mTextViewEndDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout ptrl) {

            }
        });
        // getCache is asked for before the request for today's one-day range.
        getIPresenter().getCache();
        refresh(today,today);
    }

    @Override
    public void showDatePicker() {
        // The picker opens on the shown range; on confirmation it returns both dates as strings
        // for the request, plus startTime and endTime as numbers used only for the length check.
        DialogUtils.showDateLastPickerTime2(activity, mTextViewStartDate.getText().toString(),
                mTextViewEndDate.getText().toString()
                , 0, new DateLastPicker2.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String start, String end, long startTime, long endTime) {
                        // ranges longer than seven days are rejected
                        long l = (endTime - startTime) / 1000L;
                        if (l > (86400 * 7)) {
                            DialogUtils.showReminderDialog(getContext(), "请查询" + 7 + "天内的数据");
                        } else {
                            refresh(start, end);
                        }
                    }

                });
    }

    @Override
    public void refresh(String start, String end) {
        getIPresenter().getBattery(start, end);
    }

    @Override
    public void drawChart(Battery battery) {
        // A null result leaves the chart and both date texts unchanged.
        if (null != battery) {
            List<Voltage> voltage = battery.getVOLTAGEDATA();
            mBatteryView.setData(voltage);
            // The range reported by the data replaces the shown one, so the next pull reloads that
            // range.
            mTextViewStartDate.setText(battery.getStartTime());
            mTextViewEndDate.setText(battery.getEndTime());
        }
    }

    @OnClick(com.jallalor.bid.activity.R.id.linear_record_battery_datechoose)
    public void onViewClicked() {
        showDatePicker();
    }

    @Override
    public void refreshFinish(int result) {
        mPrl.refreshFinish(result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release runs on each view destruction; the next onCreateView inflates a new BatteryView
        // for the binding to find.
        mBatteryView.release();
    }
}
