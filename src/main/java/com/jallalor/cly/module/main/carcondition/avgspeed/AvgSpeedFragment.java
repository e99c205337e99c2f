/*
 * Shows one day's average-speed chart, with the date chosen from a dialog and reloaded on
 * pull-to-refresh. First display, a pull and a picker confirmation all end in refresh(date), which
 * passes the date to the presenter's getSpeeds. The presenter answers through drawChart and
 * refreshFinish. The date text view carries the current date between calls: pulls and the picker
 * read it back, and drawChart overwrites it with the date the data reports.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.AverageSpeedView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

public class AvgSpeedFragment extends SpinnerFragment<IAvgSpeedContract.IPresenter> implements IAvgSpeedContract.IView {


    @BindView(R.id.avgSpeedView)
    AverageSpeedView mAvgSpeedView;
    @BindView(R.id.linear_record_speed)
    LinearLayout mLayoutDate;
    @BindView(R.id.textView_routemanager_record_date)
    TextView mTextViewDate;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_avgspeed, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return "平均车速";
    }

    @Override
    public IAvgSpeedContract.IPresenter providerPresenter() {
        return new AvgSpeedPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Today's date is shown at once so the picker and the pull handler have a date to read
        // before any data arrives.
        String today = DateUtils.getDate();
        mTextViewDate.setText(today);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout ptrl) {
                // Ends the pull state with result 0 straight away, then reloads whatever date the
                // text view currently shows.
                mPrl.refreshFinish(0);
                refresh(mTextViewDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout ptrl) {

            }
        });
        // getCache is asked for before the request for today, so both answers reach the view
        // through the presenter in that call order.
        getIPresenter().getCache();
        refresh(today);
    }

    @Override
    public void showDatePicker() {
        // The picker opens on the date now shown, and confirming loads the chosen date; the text
        // view is not changed here, only when drawChart later receives data for it.
        DialogUtils.showDateLastPickerTime(activity, mTextViewDate.getText().toString(),
                0, new DateLastPicker.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String date) {
                        refresh(date);
                    }
                });

    }

    @Override
    public void drawChart(Speeds speeds) {
        // A null result leaves both the chart and the date text as they were, so the screen keeps
        // the last data shown.
        if (null != speeds) {
            mAvgSpeedView.setData(speeds.getSPEEDDATA());
            // The date the data reports replaces the shown one, so later pulls and the picker
            // start from that date.
            mTextViewDate.setText(speeds.getDate());
        }
    }

    @Override
    public void refreshFinish(int result) {
        mPrl.refreshFinish(result);
    }

    @Override
    public void refresh(String date) {
        getIPresenter().getSpeeds(date);
    }

    @OnClick(R.id.linear_record_speed)
    void onViewClicked(View view) {
        showDatePicker();

    }
}
