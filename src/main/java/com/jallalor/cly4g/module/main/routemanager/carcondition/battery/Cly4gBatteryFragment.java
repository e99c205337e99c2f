/*
 * Shows a battery chart over a date range of at most seven days for the vehicle read from
 * SharedFileUtils. When the view is created it fills the date labels with the last seven days,
 * draws any cached response, and then requests fresh data. Pull-to-refresh and the date picker
 * send the same request through refresh, and the presenter answers through drawChart and
 * refreshFinish. mVehicleListBean is read on each onCreateView; while it is null no request is
 * made, but the cached chart is still drawn.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.Cly4gBatteryView;
import com.jallalor.cly4g.bean.Cly4gBattery;
import com.jallalor.cly4g.bean.RspCly4gBattery;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;

import java.util.List;

public class Cly4gBatteryFragment extends SpinnerFragment<ICly4gBatteryContract.IPresenter> implements ICly4gBatteryContract.IView {

    @BindView(com.jallalor.bid.activity.R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(com.jallalor.bid.activity.R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(com.jallalor.bid.activity.R.id.linear_record_battery_datechoose)
    LinearLayout mLinearRecordBatteryDatechoose;
    @BindView(R.id.surfaceView)
    Cly4gBatteryView mBatteryView;
    @BindView(com.jallalor.bid.activity.R.id.prl)
    PullToRefreshLayout mPrl;

    /**
     * Supplies the sn and car sequence sent with every request; the car sequence goes in as the
     * auth argument.
     */
    private VehicleListBean mVehicleListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params on the layout's root are not resolved against any
        // container.
        View view = inflater.inflate(com.jallalor.bid.activity.R.layout.cly_4g_mvpfragment_battery, null, false);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        return view;
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(com.jallalor.bid.activity.R.string.carbrand_record_battery);
    }

    @Override
    public ICly4gBatteryContract.IPresenter providerPresenter() {
        return new Cly4gBatteryPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The default range is the last seven days ending today; these label texts later feed
        // pull-to-refresh and the picker's initial values.
        String endDate = DateUtils.getDate();
        String startDate  = DateUtils.getPastDate(7);
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);

        mPrl.setRefreshResultDelay(0L);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override

            public void onRefresh(PullToRefreshLayout prl) {
                // The header is finished at once, before the request is sent; the presenter calls
                // refreshFinish again with 0 or 1 when the response or error arrives.
                prl.refreshFinish(0);
                if (mVehicleListBean != null) {
                    // Reads the label text, so it repeats whatever range is shown now, including
                    // one restored from the cache or returned after a picker choice.
                    refresh(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), mTextViewStartDate.getText().toString(),
                            mTextViewEndDate.getText().toString(), getViewLifecycleOwner());
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // The cache is drawn first, and drawChart overwrites the labels with the cached range; the
        // request below still uses the local seven-day values, not the labels.
        getIPresenter().getCache();

        if (mVehicleListBean != null) {
            refresh(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startDate, endDate, getViewLifecycleOwner());
        }
    }

    @Override
    public void showDatePicker() {
        DialogUtils.showDateLastPickerTime2(activity,mTextViewStartDate.getText().toString(),mTextViewEndDate.getText().toString(), 0,
                new DateLastPicker2.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String startStr, String endStr,long startTimeStamp,long endTimeStamp) {
                        // The difference is divided by 1000 and compared with 604800, which is 7 ×
                        // 24 × 3600, so with millisecond stamps a span of 8 days gives 691200 and
                        // shows the reminder, while exactly 7 days passes.
                        long days = (endTimeStamp - startTimeStamp) / 1000;
                        if (days > 604800L) {
                            DialogUtils.showReminderDialog(getContext(), "请查询" + 7L + "天内的数据");
                        } else {
                            //刷新请求,更新已选日期
                            if (mVehicleListBean != null) {
                                // The labels are not set here; they change only when a successful
                                // response reaches drawChart, which copies back these start and
                                // end strings.
                                refresh(mVehicleListBean.getSn(),mVehicleListBean.getCarSequence(), startStr, endStr, getViewLifecycleOwner());
                            }
                        }
                    }
                });

    }

    @Override
    public void refresh(String sn, String auth, String startTime, String endTime, LifecycleOwner lifecycleOwner) {
        getIPresenter().getBattery(sn, auth, startTime, endTime, lifecycleOwner);
    }

    @Override
    public void drawChart(RspCly4gBattery cly4gBattery) {
        // A null argument, such as a missing cache entry, leaves the chart and labels unchanged.
        if (cly4gBattery != null) {
            List<Cly4gBattery> list = cly4gBattery.getData();
            mBatteryView.setData(list);
            mTextViewStartDate.setText(cly4gBattery.getStartTime());
            mTextViewEndDate.setText(cly4gBattery.getEndTime());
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
        // Lets the chart view free what it holds once the fragment's view is torn down.
        mBatteryView.release();
    }
}
