/*
 * Shows a remaining-fuel chart for the stored vehicle over a date range, which defaults to the
 * seven days before today up to today. When the view is created it first asks the presenter for
 * cached data and then requests fresh data. Pull-to-refresh and the date picker send the same
 * request, using the dates currently shown or the dates just picked. The presenter answers through
 * drawChart, which sets the chart and the shown dates, and through refreshFinish, which ends the
 * pull gesture. The vehicle is read once per view creation; when it is null, no request is ever
 * sent.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.remainoil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.Cly4gOilRemainView;
import com.jallalor.cly4g.bean.RspCly4gRemainOil;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;

public class Cly4gRemainOilFragment extends SpinnerFragment<ICly4gRemainOilContract.IPresenter>
        implements ICly4gRemainOilContract.IView {

    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.linear_record_remainfuel_datechoose)
    LinearLayout mLayoutDatePicker;
    @BindView(R.id.oilRemainView)
    Cly4gOilRemainView mOilRemainView;

    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    /**
     * If this is null, every refresh path below does nothing.
     */
    private VehicleListBean mVehicleListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cly_4g_mvpfragment_remainoil, null, false);
        // Read here, before onViewCreated, which needs it for the first request.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        return root;
    }

    @Override
    public ICly4gRemainOilContract.IPresenter providerPresenter() {
        // The presenter works against the model returned by OkttpModel.getInstance().
        return new Cly4gRemainOilPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_remainfuel);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both strings are shown on screen and also passed directly to the first request below.
        String endTime = DateUtils.getDate();
        String startTime = DateUtils.getPastDate(7);
        mTextViewStartDate.setText(startTime);
        mTextViewEndDate.setText(endTime);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                // Ends the pull gesture at once with code 0, before the request is sent; the
                // presenter then calls refreshFinish again when the response arrives.
                layout.refreshFinish(0);
                // Uses the dates shown on screen, which drawChart may have replaced with the dates
                // of the last drawn response.
                if (mVehicleListBean != null){
                    refresh(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString(),
                            getViewLifecycleOwner());
                }
            }

            // Loading more is not supported; this callback does nothing.
            @Override
            public void onLoadMore(PullToRefreshLayout layout) {

            }
        });

        // Runs before the network request so the cached chart shows first. A cached response also
        // replaces the shown dates with its own, but the request below still uses the local
        // startTime and endTime. An empty cache is ignored by drawChart.
        getIPresenter().getCache();
        if (mVehicleListBean != null){
            refresh(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                    startTime, endTime, getViewLifecycleOwner());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a field that may already be null when the view is torn down.
        if (null != mOilRemainView) {
            mOilRemainView.release();
        }
    }

    @OnClick(R.id.linear_record_remainfuel_datechoose)
    public void onViewClicked() {
        showDatePicker();
    }

    @Override
    public void showDatePicker() {
        // The picker opens with the dates currently shown.
        DialogUtils.showDateLastPickerTime2(activity, mTextViewStartDate.getText().toString(),
                mTextViewEndDate.getText().toString(), 0,
                new DateLastPicker2.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String startTime, String endTime, long startTimestamp, long endTimestamp) {
                        // The timestamps are in milliseconds and are turned into seconds here. The
                        // limit is 2,592,000 seconds (30 days): a 31-day span (2,678,400 s) shows
                        // a reminder and sends nothing, while exactly 30 days is accepted.
                        long dt = (endTimestamp - startTimestamp) / 1000;
                        if (dt > 30 * 24 * 60 * 60) {
                            DialogUtils.showReminderDialog(getContext(),
                                    "请查询" + 30 + "天内的数据");
                        } else {
                            // The picked dates are not written to the text views here; they appear
                            // only once drawChart runs with a successful response.
                            if (mVehicleListBean != null){
                                refresh(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                                        startTime, endTime, getViewLifecycleOwner());
                            }
                        }
                    }
                });
    }


    @Override
    public void drawChart(RspCly4gRemainOil rsp) {
        // A null response, such as an empty cache, leaves the chart and the dates as they are.
        if (rsp != null){
            mOilRemainView.setData(rsp.getData());
            mTextViewStartDate.setText(rsp.getStartTime());
            mTextViewEndDate.setText(rsp.getEndTime());
        }
    }

    @Override
    public void refreshFinish(int code) {
        // The code is 0 after a success and 1 after an error, as sent by the presenter.
        mPrl.refreshFinish(code);
    }

    @Override
    public void refresh(final String sn, final String carSequence, final String startTime, final String endTime,
                        LifecycleOwner lifecycleOwner) {
        // Delegates straight to the presenter, which later calls drawChart and refreshFinish.
        getIPresenter().getRemainOil(sn, carSequence, startTime,  endTime, lifecycleOwner);
    }
}
