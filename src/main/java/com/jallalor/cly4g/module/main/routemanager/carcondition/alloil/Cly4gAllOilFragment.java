/*
 * Shows a bar chart of fuel use for the stored vehicle over a chosen date range, grouped by day,
 * month or year. onViewCreated sets a default range from seven days ago to today with day
 * grouping, draws any cached response, then starts a query. Pull-to-refresh, the date picker and
 * the three grouping buttons all query again through refresh, using the fields that hold the
 * current method name and date parts. The presenter answers through drawChart, which sorts and
 * draws the data and keeps the response for the share menu. The enabled states of the three
 * buttons also record the chosen grouping, and getType reads it back from them.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.alloil;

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
import com.jallalor.bid.utils.TimeUtils;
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
import com.jallalor.cly4g.module.main.routemanager.carcondition.statistical.Cly4gStatisticalFragment;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class Cly4gAllOilFragment extends SpinnerFragment<ICyl4gAllOilContract.IPresenter> implements ICyl4gAllOilContract.IView {

    @BindView(R.id.imageView_record_allfuel_day)
    ImageView mImageViewDay;
    @BindView(R.id.imageView_record_allfuel_month)
    ImageView mImageViewMonth;
    @BindView(R.id.imageView_record_allfuel_year)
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
     * Stays null until the options menu is created, so drawChart checks it before toggling
     * visibility.
     */
    private MenuItem mItemShare;
    /**
     * When this is null, every query path is skipped and only cached data can appear.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * The last response given to drawChart, which may be null or empty; share and menu visibility
     * depend on it.
     */
    private RspCly4gAllMileage mAllmiles;
    /**
     * The method name sent with each query; its "day", "month" or "year" part drives the button
     * states and how chart labels are cut.
     */
    private String mCurrentMethod;
    /**
     * The six date parts come from splitting date text on hyphens and are read as year, month and
     * day; they persist so every refresh reuses the last chosen range.
     */
    private String startYear;
    private String startMonth;
    private String startDay;
    private String endYear;
    private String endMonth;
    private String endDay;
    /**
     * The chart has one series, so the colour array has one slot.
     */
    final int SERIERS_NUM = 1;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cly_4g_mvpfragment_alloil, null, false);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        return v;
    }

    @Override
    public ICyl4gAllOilContract.IPresenter providerPresenter() {
        return new Cly4gAllOilPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String current_date = DateUtils.getDate();
        String last_week = DateUtils.getPastDate(7);
        mCurrentMethod = "car.fuelConsumption.day.period.query";
        mTextViewStartDate.setText(last_week);
        mTextViewEndDate.setText(current_date);
        // Splitting assumes at least three hyphen-separated parts; fewer would throw when
        // indexing.
        String[] last_time = last_week.split("-");
        startYear = last_time[0];
        startMonth = last_time[1];
        startDay = last_time[2];
        String[] current_time = current_date.split("-");
        endYear = current_time[0];
        endMonth = current_time[1];
        endDay = current_time[2];
        // Disables the day button to mark day grouping as the default.
        updateButton(mCurrentMethod);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The indicator is closed at once, before the query starts, rather than waiting
                // for the response.
                mPrl.refreshFinish(0);
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // The cached response is drawn first, so earlier data is visible while the new query runs.
        getIPresenter().getCache();
        if (mVehicleListBean != null) {
            refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(), startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
        }
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_allfuel);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.shareandstatistics, menu);
        mItemShare = menu.findItem(R.id.share);
        // Menu visibility follows the response held now; drawChart changes it later once the menu
        // exists.
        if (isVaild(mAllmiles)) {
            mItemShare.setVisible(true);
        } else {
            mItemShare.setVisible(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share://分享
                share(mAllmiles);
                return true;
            case R.id.statistics://历史
                gotoStatistical();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showDatePicker() {
        // The picker opens with the dates currently shown as its starting range.
        DialogUtils.showDateLastPickerTime2(activity, mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString(), 0, new DateLastPicker2.OnDatePickerBack() {
            @Override
            public void datePickerSure(String start_date, String end_date, long startTime, long endTime) {
                // The millisecond difference is divided as a long and so becomes whole seconds.
                // For example, a 31-day range gives 2,678,400 s, which exceeds the 2,592,000 s
                // limit, while exactly 30 days passes.
                float f = (endTime - startTime) / 1000;
                float f1 = (30 * (24 * 60 * 60));
                if (f > f1) {
                    DialogUtils.showReminderDialog(getContext(), "请查询" + 30 + "天内的数据");
                } else {
                    // With no vehicle, the picked range is dropped and the stored date fields stay
                    // unchanged.
                    if (null == mVehicleListBean) {
                        return;
                    }
                    String[] start_time = start_date.split("-");
                    startYear = start_time[0];
                    startMonth = start_time[1];
                    startDay = start_time[2];
                    String[] end_time = end_date.split("-");
                    endYear = end_time[0];
                    endMonth = end_time[1];
                    endDay = end_time[2];
                    // The new range is queried with the grouping already selected.
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                }
            }
        });
    }

    @Override
    public void drawChart(RspCly4gAllMileage allmile) {
        // The response is stored even when it is empty, so share and the menu always reflect the
        // latest answer.
        mAllmiles = allmile;
        if (isVaild(allmile)) {
            List<Cly4gAllMileage> dayFuels = allmile.getData();
            // Sorts the response's own list in place, oldest date first, comparing the parsed
            // times by the sign of their difference.
            Collections.sort(dayFuels, new Comparator<Cly4gAllMileage>() {

                @Override
                public int compare(Cly4gAllMileage lhs, Cly4gAllMileage rhs) {
                    long time1 = TimeUtils.date2LongTime(lhs.getDate(), "yyyy-MM-dd");
                    long time2 = TimeUtils.date2LongTime(rhs.getDate(), "yyyy-MM-dd");
                    if (time1 - time2 > 0) {//前者大于后者
                        return 1;
                    } else if (time1 - time2 < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            String[] dates = new String[dayFuels.size()];
            double[] fuelvalues = new double[dayFuels.size()];
            float[] fuelny = new float[dayFuels.size()];
            for (int i = 0; i < dayFuels.size(); i++) {
                Cly4gAllMileage mileage = dayFuels.get(i);
                // In day grouping the first five characters are dropped, so a label shaped
                // yyyy-MM-dd becomes MM-dd; month and year labels are kept whole.
                if (mCurrentMethod.contains("day")) {
                    dates[i] = mileage.getDate().substring(5);
                } else {
                    dates[i] = mileage.getDate();
                }

                // Doubles feed the dataset, while floats feed the renderer and the maximum
                // calculation.
                fuelvalues[i] = mileage.getValue();
                fuelny[i] = mileage.getValue().floatValue();
            }
            try {
                // The response can arrive after the fragment is detached; getResources and
                // getActivity need it attached.
                if (isAdded()) {
                    int[] colors = new int[SERIERS_NUM];
                    colors[0] = getResources().getColor(R.color.fuel);
                    // The fourth argument is the largest value times 1.1, rounded; for example, a
                    // largest value of 12.4 L gives 13.64 and then 14.
                    BarChart mBarChartHandler = new BarChart("", "", dayFuels.size(), Math.round(AlgorithmUtils.getMaxValue(fuelny) * 1.1f),
                            getActivity(), dayFuels.size());
                    XYMultipleSeriesDataset SalesDataset = mBarChartHandler
                            .GetDataset(1, "油耗(L)", fuelvalues);
                    XYMultipleSeriesRenderer renderer = mBarChartHandler
                            .getRenderer(1, colors, dates, fuelny);
                    GraphicalView view = ChartFactory.getBarChartView(getActivity(),
                            SalesDataset, renderer,
                            org.achartengine.chart.BarChart.Type.STACKED);
                    // Clearing first makes each draw replace the old chart instead of adding a
                    // second one.
                    mLayoutChart.removeAllViews();
                    mLayoutChart.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mItemShare != null) {
                mItemShare.setVisible(true);
            }
            updateButton(mCurrentMethod);
            // The shown range comes from the dates stored on the response, so a cached response
            // restores its own range text.
            mTextViewStartDate.setText(allmile.getStartDate());
            mTextViewEndDate.setText(allmile.getEndDate());
        } else {
            // A null response, for example when no cache exists, leaves the default date texts in
            // place.
            if (allmile != null) {
                mTextViewStartDate.setText(allmile.getStartDate());
                mTextViewEndDate.setText(allmile.getEndDate());
                updateButton(mCurrentMethod);
            }
            if (mItemShare != null) {
                mItemShare.setVisible(false);
            }
            // With no data, any old chart is removed.
            mLayoutChart.removeAllViews();
        }
    }

    @Override
    public void refreshFinish(int code) {
        mPrl.refreshFinish(code);
    }

    @Override
    public void refresh(String method, String sn, String carSequence,
                        String start_year, String start_month, String start_day, String end_year,
                        String end_month, String end_day, LifecycleOwner lifecycleOwner) {
        // Every query in this fragment goes through this call to the presenter.
        getIPresenter().getAllOil(method, sn, carSequence, start_year,
                start_month, start_day, end_year, end_month, end_day, lifecycleOwner);
    }

    @Override
    public void share(RspCly4gAllMileage allmiles) {
        // Nothing is shared without data; getType supplies the grouping code.
        if (isVaild(allmiles)) {
            ShareUtils.shareAllOil(activity, ClySDK.getInstance().getUser(),
                    allmiles.getStartDate(), getType());
        }
    }

    @Override
    public void gotoStatistical() {
        pushView(new Cly4gStatisticalFragment(), null);
    }

    @OnClick({R.id.imageView_record_allfuel_day, R.id.imageView_record_allfuel_month,
            R.id.imageView_record_allfuel_year, R.id.linear_allfuel_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_record_allfuel_day:
                mCurrentMethod = "car.fuelConsumption.day.period.query";
                updateButton("car.fuelConsumption.day.period.query");
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.imageView_record_allfuel_month:
                mCurrentMethod = "car.fuelConsumption.month.period.query";
                updateButton("car.fuelConsumption.month.period.query");
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.imageView_record_allfuel_year:
                mCurrentMethod = "car.fuelConsumption.year.period.query";
                updateButton("car.fuelConsumption.year.period.query");
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.linear_allfuel_date:
                showDatePicker();
                break;
        }
    }

    /**
     * Disables the button for the chosen grouping and enables the other two. "day" is checked
     * first, and a string containing none of the three words leaves all states unchanged.
     */
    private void updateButton(String str) {
        if (str.contains("day")) {
            mImageViewDay.setEnabled(false);
            mImageViewMonth.setEnabled(true);
            mImageViewYear.setEnabled(true);
        } else if (str.contains("month")) {
            mImageViewDay.setEnabled(true);
            mImageViewMonth.setEnabled(false);
            mImageViewYear.setEnabled(true);
        } else if (str.contains("year")) {
            mImageViewDay.setEnabled(true);
            mImageViewMonth.setEnabled(true);
            mImageViewYear.setEnabled(false);
        }
    }

    public boolean isVaild(RspCly4gAllMileage allmiles) {
        // True only for a non-null response whose list exists and has at least one entry.
        return allmiles != null && allmiles.getData() != null
                && allmiles.getData().size() > 0;
    }

    /**
     * 获取当前按钮状态
     */
    public String getType() {
        // Returns "0" for day and "1" for month; "2" covers year and also the case where no button
        // is disabled.
        if (!mImageViewDay.isEnabled()) {
            return "0";
        } else {
            if (!mImageViewMonth.isEnabled()) {
                return "1";
            } else {
                return "2";
            }
        }
    }
}
