/*
 * Shows a bar chart of fuel use per 100 km for the stored vehicle over a chosen date range,
 * grouped by day, month or year. onViewCreated sets a default range and the day query, asks the
 * presenter to draw its cached result, then asks for fresh data. Pull-to-refresh, the three period
 * buttons and the date picker all go through refresh, which sends the current method string, the
 * vehicle's sn and car sequence and six date parts to the presenter. The presenter answers through
 * drawChart and refreshFinish. The date parts, mCurrentMethod and mAllmiles are shared state that
 * later requests, the chart and the share menu all read.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.hundredoil;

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

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.chart.BarChart;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly4g.bean.Cly4gAllMileage;
import com.jallalor.cly4g.bean.RspCly4gAllMileage;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

/**
 * 百公里油耗界面
 */
public class Cly4gHundredOilFragment extends SpinnerFragment<ICly4gHundredOilContract.IPresenter> implements ICly4gHundredOilContract.IView {

    /**
     * Number of bar series. It sizes the color array and is passed to both the dataset and the
     * renderer, so color[0] is the only slot filled.
     */
    final int SERIERS_NUM = 1;

    @BindView(R.id.imageView_record_hundred_day)
    ImageView mImageViewDay;
    @BindView(R.id.imageView_record_hundred_mouth)
    ImageView mImageViewMonth;
    @BindView(R.id.imageView_record_hundred_year)
    ImageView mImageViewYear;
    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.linear_allfuel_date)
    LinearLayout mLayoutDate;
    @BindView(R.id.chart_show)
    LinearLayout mLayoutChart;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    /**
     * Vehicle read from SharedFileUtils in onCreateView. While it is null no request is ever sent,
     * though cached data can still be drawn.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * Query method string. Its "day", "month" or "year" substring decides which button is
     * disabled, how drawChart formats labels, and which period is requested.
     */
    private String mCurrentMethod;
    /**
     * Last response passed to drawChart, whether cached or fresh, and even when it holds no data.
     * The share menu and share() read it.
     */
    private RspCly4gAllMileage mAllmiles;
    /**
     * Stays null until the options menu is created, so every use checks it first.
     */
    private MenuItem mItemShare;
    /**
     * Date parts come from splitting "-"-separated dates and are kept as strings. Every refresh
     * sends all six, so switching the period keeps the current range.
     */
    private String startYear;
    private String startMonth;
    private String startDay;
    private String endYear;
    private String endMonth;
    private String endDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cly_4g_mvpfragment_hundredoil, null, false);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        return root;
    }

    @Override
    public ICly4gHundredOilContract.IPresenter providerPresenter() {
        return new Cly4gHundredOilPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_hundred);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default range comes from DateUtils.getPastDate(7) and DateUtils.getDate(). Both must
        // split on "-" into at least three parts, or the indexing below throws.
        String endDate = DateUtils.getDate();
        String startDate = DateUtils.getPastDate(7);
        mCurrentMethod = "car.fcOf100KM.day.period.query";
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
        String[] s = startDate.split("-");
        startYear = s[0];
        startMonth = s[1];
        startDay = s[2];
        String[] e = endDate.split("-");
        endYear = e[0];
        endMonth = e[1];
        endDay = e[2];
        // Disables the day button to mark it as the current period.
        updateButton(mCurrentMethod);
        mPrl.setRefreshResultDelay(0);
        // The indicator is finished at once with 0 and then the request is sent. The presenter
        // calls refreshFinish again when it replies. Load-more does nothing.
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshFinish(0);
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startYear, startMonth, startDay
                            , endYear, endMonth, endDay, getViewLifecycleOwner());
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Draws whatever the presenter has cached, possibly null, before any network reply.
        // drawChart clears the chart when given null.
        getIPresenter().getCache();

        //初始化加载 没缓存也要有数据
        if (mVehicleListBean != null) {
            // Sent even after a cached chart was drawn; the reply replaces it.
            refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startYear, startMonth, startDay
                    , endYear, endMonth, endDay, getViewLifecycleOwner());
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
        mItemShare = menu.findItem(R.id.share);
        // Share is visible only when mAllmiles holds at least one data point. drawChart toggles
        // the same item later.
        if (isVaild(mAllmiles)) {
            mItemShare.setVisible(true);
        } else {
            mItemShare.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                // Returns true after sharing; any other item goes to the superclass.
                share(mAllmiles);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void showDatePicker() {
        // Limit in days. The picker's end time minus start time is divided by 1000 and compared
        // with 30*3600*24 = 2,592,000 seconds. A 31-day span gives 2,678,400 and only shows the
        // reminder. Exactly 30 days passes, because the test is strictly greater.
        long maxShowTime = 30;
        DialogUtils.showDateLastPickerTime2(activity, mTextViewStartDate.getText().toString(),
                mTextViewEndDate.getText().toString(), 0,
                new DateLastPicker2.OnDatePickerBack() {
                    @Override
                    public void datePickerSure(String s1, String s2, long startTime, long endTime) {
                        if (((endTime - startTime) / 1000) > maxShowTime * 3600 * 24) {
                            DialogUtils.showReminderDialog(getContext(),"请查询"+maxShowTime+"天内的数据");
                        } else {
                            // Without a vehicle the chosen dates are dropped and nothing is
                            // stored.
                            if (mVehicleListBean == null) {
                                return;
                            }
                            // s1 and s2 are split on "-" into year, month and day. The fields are
                            // overwritten only after both the range check and the vehicle check
                            // pass.
                            String[] s = s1.split("-");
                            startYear = s[0];
                            startMonth = s[1];
                            startDay = s[2];
                            String[] e = s2.split("-");
                            endYear = e[0];
                            endMonth = e[1];
                            endDay = e[2];
                            refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startYear, startMonth, startDay
                                    , endYear, endMonth, endDay, getViewLifecycleOwner());
                        }
                    }
                });
    }


    @Override
    public void drawChart(RspCly4gAllMileage allMiles) {
        // Stored even when invalid, so share and the menu always reflect the latest response.
        mAllmiles = allMiles;
        if (isVaild(allMiles)) {
            List<Cly4gAllMileage> chartDatas = allMiles.getData();
            // Sorts the response's own list in place by comparing the date strings as text. This
            // gives chronological order only while every date uses one zero-padded format.
            Collections.sort(chartDatas, new Comparator<Cly4gAllMileage>() {
                @Override
                public int compare(Cly4gAllMileage o1, Cly4gAllMileage o2) {
                    return o1.getDate().compareTo(o2.getDate());
                }
            });
            String[] str = new String[chartDatas.size()];
            double[] values = new double[chartDatas.size()];
            float[] y = new float[chartDatas.size()];
            Cly4gAllMileage allMileage;

            for (int i = 0; i < chartDatas.size(); i++) {
                allMileage = chartDatas.get(i);
                // For day queries, substring(5) drops the first five characters, so a "yyyy-MM-dd"
                // value is labelled "MM-dd". Month and year labels keep the full string.
                if (mCurrentMethod.contains("day")) {
                    str[i] = allMileage.getDate().substring(5);
                } else {
                    str[i] = allMileage.getDate();
                }
                // Values above 30 are capped at 30 both in the plotted values and in the y array,
                // which sizes the axis. A reading of 42.5 is drawn as 30.
                if (allMileage.getValue() > 30) {
                    values[i] = 30;
                    y[i] = 30;
                } else {
                    values[i] = allMileage.getValue();
                    y[i] = allMileage.getValue().floatValue();
                }
            }

            try {
                // getActivity is null while the fragment is detached, so the chart is built only
                // when added. Any exception during building is printed, and the menu and date
                // updates below still run.
                if (isAdded()) {
                    int[] color = new int[SERIERS_NUM];
                    color[0] = getActivity().getResources().getColor(R.color.hundred_fuel);
                    // The y-axis top is Math.round of AlgorithmUtils.getMaxValue(y), plus 10. If
                    // that maximum is 12.6, the top is 13 + 10 = 23.
                    BarChart chart = new BarChart("", "", chartDatas.size(), Math.round(AlgorithmUtils.getMaxValue(y)) + 10, getActivity(), chartDatas.size());
                    GraphicalView chartView = ChartFactory.getBarChartView(getActivity(), chart.GetDataset(SERIERS_NUM, "油耗(L/100Km)", values),
                            chart.getRenderer(SERIERS_NUM, color, str, y), org.achartengine.chart.BarChart.Type.STACKED);
                    // The old chart is removed first so the layout holds only one chart.
                    mLayoutChart.removeAllViews();
                    mLayoutChart.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mItemShare != null) {
                mItemShare.setVisible(true);
            }
            updateButton(mCurrentMethod);
            // Shows the dates stored on the response. For fresh data the presenter sets these from
            // the request.
            mTextViewStartDate.setText(allMiles.getStartDate());
            mTextViewEndDate.setText(allMiles.getEndDate());
        } else {
            // Covers a null or empty response. Dates and buttons update only when a response
            // object exists; the chart is cleared in either case.
            if (allMiles != null) {
                mTextViewStartDate.setText(allMiles.getStartDate());
                mTextViewEndDate.setText(allMiles.getEndDate());
                updateButton(mCurrentMethod);
            }
            if (mItemShare != null) {
                mItemShare.setVisible(false);
            }
            mLayoutChart.removeAllViews();
        }
    }

    @Override
    public void refreshFinish(int result) {
        // The presenter passes 0 after a reply and 1 after an error.
        mPrl.refreshFinish(result);
    }

    @Override
    public void refresh(String method, String sn, String carSeries, String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay, LifecycleOwner owner) {
        // Only forwards the request. Results come back through drawChart and refreshFinish.
        getIPresenter().getHundredOil(method, sn, carSeries, startYear, startMonth, startDay
                , endYear, endMonth, endDay, owner);
    }

    @Override
    public void share(RspCly4gAllMileage allMiles) {
        // Shares the start date and the period type from getType. A null or failed response shares
        // nothing.
        if (allMiles != null && allMiles.isSuccess()) {
            ShareUtils.shareOil100KM(getActivity(), ClySDK.getInstance().getUser(), allMiles.getStartDate(), getType());
        }
    }

    @OnClick({R.id.imageView_record_hundred_day, R.id.imageView_record_hundred_mouth, R.id.imageView_record_hundred_year, R.id.linear_allfuel_date})
    public void onViewClicked(View view) {
        // Each period button sets the method, marks itself current and requests again with the
        // stored range. The date layout opens the picker instead.
        switch (view.getId()) {
            case R.id.imageView_record_hundred_day:
                mCurrentMethod = "car.fcOf100KM.day.period.query";
                updateButton(mCurrentMethod);
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startYear, startMonth, startDay
                            , endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.imageView_record_hundred_mouth:
                mCurrentMethod = "car.fcOf100KM.month.period.query";
                updateButton(mCurrentMethod);
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startYear, startMonth, startDay
                            , endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.imageView_record_hundred_year:
                mCurrentMethod = "car.fcOf100KM.year.period.query";
                updateButton(mCurrentMethod);
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startYear, startMonth, startDay
                            , endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.linear_allfuel_date:
                showDatePicker();
                break;
        }
    }

    /**
     * 改变按钮样式
     */
    private void updateButton(String method) {
        // Disables the current period's button and enables the others. The words are checked in
        // order, so "day" wins if more than one appears. A method containing none of the three
        // leaves the buttons unchanged.
        if (method.contains("day")) {
            mImageViewDay.setEnabled(false);
            mImageViewMonth.setEnabled(true);
            mImageViewYear.setEnabled(true);
        } else if (method.contains("month")) {
            mImageViewDay.setEnabled(true);
            mImageViewMonth.setEnabled(false);
            mImageViewYear.setEnabled(true);
        } else if (method.contains("year")) {
            mImageViewDay.setEnabled(true);
            mImageViewMonth.setEnabled(true);
            mImageViewYear.setEnabled(false);
        }
    }

    /**
     * 获取当前分享数据的类型
     */
    public String getType() {
        // Reads the period back from whichever button updateButton disabled: "0" for day, "1" for
        // month, otherwise "2". All buttons enabled also gives "2".
        if (!mImageViewDay.isEnabled()) {
            return "0";
        } else if (!mImageViewMonth.isEnabled()) {
            return "1";
        } else {
            return "2";
        }
    }

    public boolean isVaild(RspCly4gAllMileage allMiles) {
        // Valid means non-null with a non-empty data list; isSuccess is not checked here.
        if (allMiles != null && allMiles.getData() != null && allMiles.getData().size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
