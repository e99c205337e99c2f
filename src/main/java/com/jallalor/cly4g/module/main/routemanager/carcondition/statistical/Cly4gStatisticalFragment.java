/*
 * Displays driving and fuel statistics (mileage, fuel used, cost, average consumption, and
 * speed-up and speed-down counts with their per-100 km rates) for the vehicle read from
 * SharedFileUtils, over a date range that defaults to the last seven days. When the view is
 * created it first shows the presenter's cached response, then requests fresh data;
 * pull-to-refresh and the date picker request again. The presenter calls back startAnim, stopAnim,
 * refreshFinish and updateView. updateView stores each response in mStatistical, which decides
 * whether the share menu item is visible and what share sends. It relies on onCreateView running
 * first, so the vehicle is loaded before any request.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.statistical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly4g.bean.Cly4gStatistical;
import com.jallalor.cly4g.bean.RspCly4gStatistical;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;
import com.jallalor.ui.widget.LoadingView;

public class Cly4gStatisticalFragment extends SpinnerFragment<ICly4gStatisticalContract.IPresenter> implements ICly4gStatisticalContract.IView {
    @BindView(R.id.textView_statistical_money)
    TextView mTextViewMoney;//金额
    @BindView(R.id.textView_statistical_oil)
    TextView mTextViewOil;//油耗
    @BindView(R.id.textView_statistical_fastup)
    TextView mTextViewSpeedUp;//起步
    @BindView(R.id.textView_statistical_fastdown)
    TextView mTextViewSpeedDown;//急停
    @BindView(R.id.textView_statistical_hundred_fastup)
    TextView mTextViewHundredSpeedUp;//百公里起步
    @BindView(R.id.textView_statistical_hundred_fastdown)
    TextView mTextViewHundredSpeedDown;//百公里急停
    @BindView(R.id.tvStaOilAverage)
    TextView mTextViewAvgOil;//平均油耗
    @BindView(R.id.tvStaNull)
    TextView mTextViewLoading;
    @BindView(R.id.tv_record_allmiles)
    TextView mTextViewAllMileage;//总里程
    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.ivStaMoney)
    LoadingView mImageViewMoney;
    @BindView(R.id.ivStaMiles)
    LoadingView mImageViewAllMileage;
    @BindView(R.id.ivStaOils)
    LoadingView mImageViewOil;
    @BindView(R.id.linearSta)
    LinearLayout mLayoutSta;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;
    /**
     * Null until onCreateOptionsMenu runs, so updateView checks it before changing visibility.
     */
    private MenuItem mItemShare;
    /**
     * Loaded once in onCreateView; when it is null, every request path returns without fetching.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * Last response handed to updateView, cached or fresh, possibly null or unsuccessful; share
     * and the menu item both read it.
     */
    private RspCly4gStatistical mStatistical;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cly_4g_mvpfragment_statistical, null, false);
        // Read here, ahead of onViewCreated, which uses it for the first request.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();

        return view;
    }

    @Override
    public ICly4gStatisticalContract.IPresenter providerPresenter() {
        return new Cly4gStatisticalPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String today = DateUtils.getDate();
        String weekAgo = DateUtils.getPastDate(7);
        mTextViewStartDate.setText(weekAgo);
        mTextViewEndDate.setText(today);
        // Shows the last saved response before the network result arrives; because updateView
        // writes the response's start and end times to the labels, a cached range can replace the
        // default one set just above.
        getIPresenter().getCache();
        mPrl.setRefreshResultDelay(0L);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 0: refresh succeeded
                pullToRefreshLayout.refreshFinish(0);
                // The pull indicator is closed before this check, so with no vehicle the gesture
                // ends without a request.
                if (null == mVehicleListBean) {
                    return;
                }
                // Re-queries with the range currently in the labels, which the defaults, the cache
                // or the last successful response put there.
                String startTime = mTextViewStartDate.getText().toString();
                String endTime = mTextViewEndDate.getText().toString();
                refresh(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startTime, endTime, getViewLifecycleOwner());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        if (mVehicleListBean != null) {
            // The first request uses the local seven-day values, not the label text, so it ignores
            // any range the cache wrote into the labels.
            refresh(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), weekAgo, today, getViewLifecycleOwner());
        }
    }

    @Override
    public void refresh(String sn, String carSequence, String start, String end, LifecycleOwner owner) {
        // Fetches from the first load, the refresh gesture and the date picker all go through here
        // to the presenter.
        getIPresenter().getStatistical(sn, carSequence, start, end, owner);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
        mItemShare = menu.findItem(R.id.share);
        // The menu can be built before or after data arrives; here visibility follows the response
        // held so far, and updateView adjusts it later once the item exists.
        mItemShare.setVisible(mStatistical != null && mStatistical.isSuccess());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                // Passes the held response; share does nothing if it is null or unsuccessful.
                share(mStatistical);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_statistical);
    }

    @OnClick({R.id.linear_sta_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_sta_date:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDatePicker() {
        // The picker opens on the range currently shown in the labels.
        DialogUtils.showDateLastPickerTime2(activity, mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString()
                , 0, new DateLastPicker2.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String s, String e, long l, long l1) {
                        final long maxQueryTime = 90L;
                        // The difference l1 - l is divided by 1000 and compared with 90 * 24 *
                        // 3600 = 7,776,000; for example a difference of 7,862,400,000 gives
                        // 7,862,400, which is larger, so a dialog asks for data within 90 days and
                        // no request is sent.
                        if ((l1 - l) / 1000 > maxQueryTime * 24 * 3600) {
                            DialogUtils.showReminderDialog(getContext(), "请查询" + maxQueryTime + "天内的数据");
                        } else {
                            if (null == mVehicleListBean) {
                                return;
                            }
                            // The labels are not set here; they change only when updateView
                            // receives a successful response carrying these dates from the
                            // presenter.
                            refresh(mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), s, e, getViewLifecycleOwner());
                        }
                    }
                });

    }

    @Override
    public void updateView(RspCly4gStatistical statistical) {
        // Stored even when null or unsuccessful, which hides the share item and makes share do
        // nothing.
        this.mStatistical = statistical;
        if (statistical != null && statistical.isSuccess()) {
            Cly4gStatistical cly4gStatistical = statistical.getData();
            // Without mileage the average also shows "--", since the average is only read in the
            // mileage branch.
            if (cly4gStatistical.getMileage() == null) {
                mTextViewAllMileage.setText("--");
                mTextViewAvgOil.setText("--");
            } else {
                mTextViewAllMileage.setText(cly4gStatistical.getMileage().toString());
                // A null per-100 km value becomes 0, and 0 shows "......" instead of a number; a
                // value of 7.5 would show as "7.5".
                double avg = cly4gStatistical.getFuelConsume100() == null ? 0 : cly4gStatistical.getFuelConsume100().doubleValue();
                if (avg != 0) {
                    mTextViewAvgOil.setText(avg + "");
                } else {
                    mTextViewAvgOil.setText("......");
                }
            }
            if (cly4gStatistical.getTotalFuelConsume() == null) {
                mTextViewOil.setText("--");
            } else {
                mTextViewOil.setText(cly4gStatistical.getTotalFuelConsume().toString());
            }
            if (cly4gStatistical.getFuelCostCash() == null) {
                mTextViewMoney.setText("--");
            } else {
                mTextViewMoney.setText(cly4gStatistical.getFuelCostCash().toString());
            }
            // The per-100 km values divide by mileage; a null mileage shows "--".
            try {
                // Any exception in these four labels is printed and skipped, so the date labels
                // and share item below are still updated.
                if (cly4gStatistical.getSpeedUp() == null) {
                    mTextViewSpeedUp.setText("--");
                } else {
                    mTextViewSpeedUp.setText(cly4gStatistical.getSpeedUp().toString());
                }
                if (cly4gStatistical.getSpeedDown() == null) {
                    mTextViewSpeedDown.setText("--");
                } else {
                    mTextViewSpeedDown.setText(cly4gStatistical.getSpeedDown().toString());
                }
                if (cly4gStatistical.getSpeedUp() == null) {
                    mTextViewHundredSpeedUp.setText("--");
                } else if (cly4gStatistical.getMileage() == null) {
                    mTextViewHundredSpeedUp.setText("--");
                } else if (cly4gStatistical.getMileage().doubleValue() == 0) {
                    mTextViewHundredSpeedUp.setText("0");
                } else {
                    // Rounded up to a whole count per 100 km: 3 speed-ups over 250 km gives 100 *
                    // (3 / 250.0) = 1.2, shown as 2.
                    mTextViewHundredSpeedUp.setText((int) Math.ceil(100 * (cly4gStatistical.getSpeedUp().intValue() / cly4gStatistical.getMileage().doubleValue())) + "");
                }
                if (cly4gStatistical.getSpeedDown() == null) {
                    mTextViewHundredSpeedDown.setText("--");
                } else if (cly4gStatistical.getMileage() == null) {
                    mTextViewHundredSpeedDown.setText("--");
                } else if (cly4gStatistical.getMileage().doubleValue() == 0) {
                    mTextViewHundredSpeedDown.setText("0");
                } else {
                    // Same rule for speed-downs: 5 over 120 km gives about 4.17, shown as 5.
                    mTextViewHundredSpeedDown.setText((int) Math.ceil(100 * (cly4gStatistical.getSpeedDown().intValue() / cly4gStatistical.getMileage().doubleValue())) + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The range shown is the one stored on the response, set by the presenter for fresh
            // data or restored with the cache.
            mTextViewStartDate.setText(statistical.getStartTime());
            mTextViewEndDate.setText(statistical.getEndTime());
            if (mItemShare != null) {
                mItemShare.setVisible(true);
            }
        } else {
            // Null or unsuccessful: the range is kept if a response exists, amounts show "......",
            // counts show "--" and sharing is hidden.
            if (statistical != null) {
                mTextViewStartDate.setText(statistical.getStartTime());
                mTextViewEndDate.setText(statistical.getEndTime());
            }
            mTextViewMoney.setText("......");
            mTextViewAllMileage.setText("......");
            mTextViewOil.setText("......");
            mTextViewAvgOil.setText("......");
            mTextViewSpeedUp.setText("--");
            mTextViewHundredSpeedUp.setText("--");
            mTextViewSpeedDown.setText("--");
            mTextViewHundredSpeedDown.setText("--");
            if (mItemShare != null) {
                mItemShare.setVisible(false);
            }
        }
    }

    @Override
    public void refreshFinish(int code) {
        // The presenter passes 0 for any delivered response and 1 on error.
        mPrl.refreshFinish(code);
    }

    @Override
    public void startAnim() {
        // Hides the figures and shows the loading text, swapping in the in-progress images before
        // starting their animation.
        mTextViewLoading.setVisibility(View.VISIBLE);
        mLayoutSta.setVisibility(View.GONE);

        mImageViewMoney.setImageResource(R.drawable.sta_doing);
        mImageViewAllMileage.setImageResource(R.drawable.sta_doing_little);
        mImageViewOil.setImageResource(R.drawable.sta_doing_little);
        mImageViewMoney.start();
        mImageViewAllMileage.start();
        mImageViewOil.start();
    }

    @Override
    public void stopAnim() {
        // Reverses startAnim: stops the animation before swapping in the finished images; the
        // presenter calls this on both completion and error.
        mTextViewLoading.setVisibility(View.GONE);
        mLayoutSta.setVisibility(View.VISIBLE);

        mImageViewMoney.stop();
        mImageViewAllMileage.stop();
        mImageViewOil.stop();

        mImageViewMoney.setImageResource(R.drawable.sta_finish);
        mImageViewAllMileage.setImageResource(R.drawable.sta_finish_little);
        mImageViewOil.setImageResource(R.drawable.sta_finish_little);

    }

    @Override
    public void share(RspCly4gStatistical statistical) {
        // Only a successful response is shared, and only the current user and the response's date
        // range are passed on.
        if (statistical != null && statistical.isSuccess()) {
            ShareUtils.shareStatistical(getActivity(), ClySDK.getInstance().getUser(), statistical.getStartTime(), statistical.getEndTime());
        }
    }
}
