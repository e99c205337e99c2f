/*
 * Shows driving statistics for a date range, as the view side of IStatisticalContract: mileage,
 * fuel used, fuel cost, average fuel per 100 of mileage, and hard acceleration and rapid
 * deceleration counts with their rates per 100. Creation sets both date labels to today, asks the
 * presenter for its cache and requests today's figures. Pulls and confirmed date picks request
 * again through refresh. updateView stores the latest Statistical, which drives both the text
 * fields and the share menu item. startAnim and stopAnim swap a loading state with the figures,
 * and the date labels hold the current query range.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;
import com.jallalor.ui.widget.LoadingView;

public class StatisticalFragment extends SpinnerFragment<IStatisticalContract.IPresenter>
        implements IStatisticalContract.IView {

    @BindView(R.id.textView_statistical_money)
    TextView mTextViewMoney;
    @BindView(R.id.textView_statistical_oil)
    TextView mTextViewOil;
    @BindView(R.id.textView_statistical_fastup)
    TextView mTextViewSpeedUp;
    @BindView(R.id.textView_statistical_fastdown)
    TextView mTextViewSpeedDown;
    @BindView(R.id.textView_statistical_hundred_fastup)
    TextView mTextViewHundredSpeedUp;
    @BindView(R.id.textView_statistical_hundred_fastdown)
    TextView mTextViewHundredSpeedDown;
    @BindView(R.id.tvStaOilAverage)
    TextView mTextViewAvgOil;
    @BindView(R.id.tvStaNull)
    TextView mTextViewLoading;
    @BindView(R.id.tv_record_allmiles)
    TextView mTextViewAllMileage;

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
     * Set only once the options menu is built; updateView may run before that, so both places set
     * the item's visibility.
     */
    private MenuItem mItemShare;

    /**
     * The latest result passed to updateView, which may be null or not ok; it decides whether
     * sharing is visible and is what the share action uses.
     */
    private Statistical mStatistical;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.mvpfragment_statistical, null, false);
    }

    @Override
    public IStatisticalContract.IPresenter providerPresenter() {

        return new StatisticalPresenter(OkttpModel.getInstance());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        String now = DateUtils.getDate();
        mTextViewStartDate.setText(now);
        mTextViewEndDate.setText(now);

        // The cache request precedes the live query for today at the end of this method.
        getIPresenter().getCache();

        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Closes the pull indicator at once with status 0, then queries again for the
                // range shown in the labels.
                pullToRefreshLayout.refreshFinish(0);
                refresh(mTextViewStartDate.getText().toString(),
                        mTextViewEndDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        getIPresenter().getStatiscal(now, now);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
        mItemShare = menu.findItem(R.id.share);
        // If data arrived before the menu was built, the item shows at once; otherwise updateView
        // turns it on later.
        mItemShare.setVisible(mStatistical != null && mStatistical.isOk());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item is reported as handled even when share does nothing because the stored
        // result is missing or not ok.
        if (item.getItemId() == R.id.share) {
            share(mStatistical);
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_statistical);
    }

    @OnClick({R.id.linear_sta_date})
    public void onClick(View view) {
        // Only the date row is bound to this handler, but its id is still checked.
        if (view.getId() == R.id.linear_sta_date) {
            showDatePicker();
        }
    }

    @Override
    public void showDatePicker() {

        DialogUtils.showDateLastPickerTime2(activity, mTextViewStartDate.getText().toString(),
                mTextViewEndDate.getText().toString(), 0, new DateLastPicker2.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String startTime, String endTime, long startTimeValue, long endTimeValue) {

                        // As in the remaining-fuel screen, the millisecond values become seconds.
                        // Here the limit is 90 days, which is 7,776,000 seconds. Exactly 90 days
                        // passes, while a 91-day span shows the reminder with 90 and sends no
                        // request.
                        long interval = (endTimeValue - startTimeValue) / 1000;
                        long limit = 60 * 60 * 24 * 90;
                        if (interval > limit) {
                            DialogUtils.showReminderDialog(getContext(), "请查询" + limit / 60 / 60 / 24 + "天内的数据");
                        } else {
                            refresh(startTime, endTime);
                        }

                    }
                });
    }

    @Override
    public void updateView(Statistical statistical) {
        // Stored before any check, so a null or failed result also hides sharing when the menu is
        // built later.
        mStatistical = statistical;
        if (statistical != null && statistical.isOk()) {


            // An empty mileage blanks both the mileage and the average, since the average divides
            // by mileage.
            if (TextUtils.isEmpty(statistical.getTOTALMILEAGE())) {
                mTextViewAllMileage.setText("--");
                mTextViewAvgOil.setText("--");
            } else {
                mTextViewAllMileage.setText(statistical.getTOTALMILEAGE());
                // A non-numeric mileage, or an empty or non-numeric fuel value with non-zero
                // mileage, is caught here and the average shows "--".
                try {
                // The average is fuel / mileage * 100, scaled to two decimals and kept within 0 to
                // 30. For example, fuel 7.5 over mileage 120 gives 6.25; fuel 40 over mileage 100
                // gives 40, which is shown as 30; a negative result is shown as 0.
                double totalMIleage = Double.parseDouble(statistical.getTOTALMILEAGE());
                if (totalMIleage != 0) {
                    double avg = Double.parseDouble(statistical.getTOTALFUELCONSUMPTION()) / totalMIleage * 100;
                    avg = ConvertUtils.doubleScale(avg, 2);
                    if (avg <= 0) {
                        mTextViewAvgOil.setText("0");
                    } else if (avg >= 30) {
                        mTextViewAvgOil.setText("30");
                    } else {

                        mTextViewAvgOil.setText(avg + "");
                    }
                } else {

                    // Zero mileage gives no average, so placeholder dots are shown instead.
                    mTextViewAvgOil.setText("......");
                }
                } catch (Exception e) {
                    mTextViewAvgOil.setText("--");
                }

            }


            // Fuel and cost are shown exactly as received, or "--" when empty.
            if (TextUtils.isEmpty(statistical.getTOTALFUELCONSUMPTION())) {
                mTextViewOil.setText("--");
            } else {
                mTextViewOil.setText(statistical.getTOTALFUELCONSUMPTION());
            }
            if (TextUtils.isEmpty(statistical.getTOTALFUELCOSTS())) {
                mTextViewMoney.setText("--");
            } else {
                mTextViewMoney.setText(statistical.getTOTALFUELCOSTS());
            }
            // Failures in this block are only printed; any field not yet reached keeps its
            // previous text.
            try {


                if (TextUtils.isEmpty(statistical.getHARDACCELERATIONTIMES())) {
                    mTextViewSpeedUp.setText("--");
                } else {
                    mTextViewSpeedUp.setText(statistical.getHARDACCELERATIONTIMES());
                }
                if (TextUtils.isEmpty(statistical.getRAPIDDECELERATIONTIMES())) {
                    mTextViewSpeedDown.setText("--");
                } else {
                    mTextViewSpeedDown.setText(statistical.getRAPIDDECELERATIONTIMES());

                }
                if (TextUtils.isEmpty(statistical.getHARDACCELERATIONTIMES())) {
                    mTextViewHundredSpeedUp.setText("--");
                } else {

                    // The per-100 rates parse the mileage again. An empty mileage makes
                    // parseDouble throw into the catch below, and a mileage of 0 shows 0 instead
                    // of dividing.
                    if (Double.parseDouble(statistical.getTOTALMILEAGE()) == 0) {
                        mTextViewHundredSpeedUp.setText("0");
                    } else {

                        // The rate is ceil(count / mileage * 100): 3 hard accelerations over
                        // mileage 250 gives 1.2, which is shown as 2. The count goes through
                        // Integer.parseInt, so a decimal count such as "3.0" throws into the
                        // catch.
                        mTextViewHundredSpeedUp.setText(((int) Math.ceil(Integer.parseInt(statistical.getHARDACCELERATIONTIMES())
                                / Double.parseDouble(statistical.getTOTALMILEAGE()) * 100d)) + "");
                    }


                }
                if (TextUtils.isEmpty(statistical.getRAPIDDECELERATIONTIMES())) {
                    mTextViewHundredSpeedDown.setText("--");
                } else {


                    if (Double.parseDouble(statistical.getTOTALMILEAGE()) == 0) {
                        mTextViewHundredSpeedDown.setText("0");
                    } else {
                        // Rounds up in the same way as the acceleration rate, using the
                        // deceleration count.
                        mTextViewHundredSpeedDown.setText(((int) Math.ceil(Integer.parseInt(statistical.getRAPIDDECELERATIONTIMES())
                                / Double.parseDouble(statistical.getTOTALMILEAGE()) * 100d)) + "");
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The labels take the result's range, so later pulls query that range.
            mTextViewStartDate.setText(statistical.getStartTime());
            mTextViewEndDate.setText(statistical.getEndTime());

            // mItemShare stays null until the menu exists; in that case onCreateOptionsMenu reads
            // mStatistical instead.
            if (mItemShare != null) {
                mItemShare.setVisible(true);
            }
        } else {
            // A result that is present but not ok still updates the date labels; a null result
            // leaves them as they were.
            if (statistical != null) {
                mTextViewStartDate.setText(statistical.getStartTime());
                mTextViewEndDate.setText(statistical.getEndTime());
            }
            // Totals show dots, counts show dashes, and sharing is hidden.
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
    public void refreshFinish(int status) {

        mPrl.refreshFinish(status);
    }

    @Override
    public void startAnim() {
        // Hides the figures behind the loading text and runs the three LoadingViews with the
        // in-progress images.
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
        // Reverses startAnim: the animations stop, then the finish images replace the in-progress
        // ones.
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
    public void share(Statistical statistical) {
        // Only an ok result is shared, passing the current SDK user and the result's date range.
        if (statistical != null && statistical.isOk()) {
            ShareUtils.shareStatistical(getActivity(), ClySDK.getInstance().getUser(),statistical.getStartTime(), statistical.getEndTime());
        }
    }

    @Override
    public void refresh(String startDate, String endDate) {
        // Both refresh and the initial query go to the presenter's getStatiscal with the same
        // start and end strings.
        getIPresenter().getStatiscal(startDate, endDate);
    }
}
