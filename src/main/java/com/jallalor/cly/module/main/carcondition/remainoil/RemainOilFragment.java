/*
 * Shows a remaining-fuel chart for a chosen date range inside a pull-to-refresh screen, as the
 * view side of IRemainOilContract. When the view is created, both date labels are set to today,
 * the presenter is asked for its cache, and then today's data is requested. A pull or a confirmed
 * date pick requests again through refresh, using the label texts or the picked dates. drawChart
 * fills the chart and rewrites the labels with the range carried in the result, and refreshFinish
 * ends the pull gesture. The two labels therefore also serve as the stored query range.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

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
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.OilRemainView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;

public class RemainOilFragment extends SpinnerFragment<IRemainOilContract.IPresenter>
        implements IRemainOilContract.IView {


    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.linear_record_remainfuel_datechoose)
    LinearLayout mLayoutDatePicker;

    @BindView(R.id.oilRemainView)
    OilRemainView mOilRemainView;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the root's layout parameters are not
        // resolved against container; the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.mvpfragment_remainoil, null, false);
    }

    @Override
    public IRemainOilContract.IPresenter providerPresenter() {

        // Each call builds a new presenter backed by the shared OkttpModel instance.
        return new RemainOilPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_remainfuel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both labels start as today's date from DateUtils, a one-day range that stays until a
        // result or a pick replaces it.
        String now = DateUtils.getDate();
        mTextViewStartDate.setText(now);
        mTextViewEndDate.setText(now);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is closed at once with status 0, and with the zero result
                // delay set above, before the request goes out, so the gesture never waits on the
                // query; the query reuses whatever range the labels show.
                pullToRefreshLayout.refreshFinish(0);
                refresh(mTextViewStartDate.getText().toString(),
                        mTextViewEndDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // The cache request comes before the live query for today's date.
        getIPresenter().getCache();
        refresh(now,now);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind sets this field to null, so it is checked before release is called
        // on the chart.
        if (mOilRemainView != null) {
            mOilRemainView.release();
        }
    }

    @OnClick({R.id.linear_record_remainfuel_datechoose})
    public void onViewClicked() {

        showDatePicker();

    }

    @Override
    public void showDatePicker() {

        DialogUtils.showDateLastPickerTime2(activity, mTextViewStartDate.getText().toString(),
                mTextViewEndDate.getText().toString(), 0, new DateLastPicker2.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String startTime, String endTime, long startTimeValue, long endTimeValue) {

                        // The picker values are divided by 1000, so they are treated as
                        // milliseconds and turned into seconds; the limit is 30 days, which is
                        // 2,592,000 seconds. A span of exactly 30 days passes, because only a
                        // strictly larger interval is refused. A 31-day span (2,678,400) shows the
                        // reminder with the day count 30, and no request is sent.
                        long interval = (endTimeValue - startTimeValue) / 1000;
                        long limit = 60*60*24*30;
                        if(interval > limit){
                            DialogUtils.showReminderDialog(getContext(), "请查询"+ (limit/60/60/24)+"天内的数据");
                        }else{
                            refresh(startTime,endTime);
                        }

                    }
                });

    }

    @Override
    public void drawChart(RemainFuel remainFuel) {
        // A null result leaves the chart and labels unchanged; otherwise the labels take the
        // result's range, and later pulls query that range.
        if (remainFuel != null) {
            mOilRemainView.setData(remainFuel.getOILDATA());
            mTextViewStartDate.setText(remainFuel.getStartTime());
            mTextViewEndDate.setText(remainFuel.getEndTime());
        }
    }

    @Override
    public void refreshFinish(int status) {
        mPrl.refreshFinish(status);
    }

    @Override
    public void refresh(String startDate, String endDate){
        // Every request, whether from creation, a pull or a pick, reaches the presenter through
        // this method.
        getIPresenter().getRemainOil(startDate, endDate);

    }
}
