/*
 * Shows accumulated mileage as a bar chart over a date range, grouped by day, month or year. The
 * grouping is held as a query-method string and mirrored by which of three icons is disabled, and
 * getType reads it back as "0", "1" or "2" for sharing. Every load, whether on view creation,
 * pull-to-refresh, a grouping tap or an accepted date pick, goes through refresh to the
 * presenter's getAllMileage. The view callback drawChart then sorts the data, draws it, and
 * updates the share item and date labels. No request is sent while no vehicle is stored.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.allmileage;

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

public class Cly4gAllMileageFragment extends SpinnerFragment<ICly4gAllMileageContract.IPresenter>
        implements ICly4gAllMileageContract.IView {
    /**
     * Parts of "yyyy-MM-dd" dates split on "-". They go to the presenter unchanged and change only
     * in onViewCreated and on an accepted date pick.
     */
    private String startYear, startMonth, startDay;
    private String endYear, endMonth, endDay;
    /**
     * Used as the series count for both the dataset and the renderer in drawChart, so both calls
     * see the same value.
     */
    final int SERIERS_NUM = 2;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why drawChart null-checks it before
     * changing visibility.
     */
    private MenuItem mItemShare;
    /**
     * Last result handed to drawChart, even when null or empty; read by menu creation and share.
     */
    private RspCly4gAllMileage mAllmiles;
    /**
     * Read once in onCreateView; while it is null, every path that would call refresh skips the
     * request.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * One of the three query-method strings; updateButton and drawChart test it with contains,
     * checking "day" before "month" before "year".
     */
    private String mCurrentMethod;

    @BindView(R.id.imageView_record_allmiles_day)
    ImageView mImageViewDay;
    @BindView(R.id.imageView_record_allmiles_month)
    ImageView mImageViewMonth;
    @BindView(R.id.imageView_record_allmiles_year)
    ImageView mImageViewYear;
    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.linear_allmiles_date)
    LinearLayout mLayoutDate;
    @BindView(R.id.chart_show)
    LinearLayout mLayoutChart;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the layout's root element are not applied
        // at this point.
        View view = inflater.inflate(R.layout.cly_4g_mvpfragment_allmileage, null, false);
        // Loaded here, before onViewCreated, which needs it for the first request.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        return view;
    }

    @Override
    public ICly4gAllMileageContract.IPresenter providerPresenter() {
        return new Cly4gAllMileagePresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both dates must be in "yyyy-MM-dd" form, because each is split into exactly three parts
        // below; fewer parts would throw ArrayIndexOutOfBoundsException.
        String endDate = DateUtils.getDate();
        String startDate = DateUtils.getPastDate(7);
        mCurrentMethod = "car.distance.day.period.query";
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
        String[] starts = startDate.split("-");
        startYear = starts[0];
        startMonth = starts[1];
        startDay = starts[2];
        String[] ends = endDate.split("-");
        endYear = ends[0];
        endMonth = ends[1];
        endDay = ends[2];
        // Disables the day icon so it reads as the starting grouping, matching the method set
        // above.
        updateButton(mCurrentMethod);
        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator is finished at once with code 0, before the request is sent,
                // so it does not wait for the result.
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
        // The cache is requested before the first network request is sent.
        getIPresenter().getCache();
        if (mVehicleListBean != null) {
            refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                    startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.shareandstatistics, menu);
        mItemShare = menu.findItem(R.id.share);
        // Visibility follows whatever data is already held; if results arrive after the menu
        // exists, drawChart toggles the item itself.
        if (isValid(mAllmiles)) {
            mItemShare.setVisible(true);
        } else {
            mItemShare.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and statistics consume the event; any other item falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.share:
                share(mAllmiles);
                return true;
            case R.id.statistics:
                gotoStatistical();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null response, a null list and an empty list all count as invalid.
     */
    public boolean isValid(RspCly4gAllMileage allmiles) {
        return allmiles != null && (allmiles.getData() != null && allmiles.getData().size() > 0);
    }

    @OnClick({R.id.imageView_record_allmiles_day, R.id.imageView_record_allmiles_month,
            R.id.imageView_record_allmiles_year, R.id.linear_allmiles_date})
    public void onViewClicked(View view) {
        // A grouping tap changes the method and the disabled icon, then reloads with the unchanged
        // date range.
        switch (view.getId()) {
            case R.id.imageView_record_allmiles_day:
                mCurrentMethod = "car.distance.day.period.query";
                updateButton("car.distance.day.period.query");
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.imageView_record_allmiles_month:
                mCurrentMethod = "car.distance.month.period.query";
                updateButton("car.distance.month.period.query");
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.imageView_record_allmiles_year:
                mCurrentMethod = "car.distance.year.period.query";
                updateButton("car.distance.year.period.query");
                if (mVehicleListBean != null) {
                    refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                            startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                }
                break;
            case R.id.linear_allmiles_date:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDatePicker() {
        // The picker starts from the label texts, which drawChart sets from the response, so it
        // opens on the range the response reported.
        DialogUtils.showDateLastPickerTime2(activity, mTextViewStartDate.getText().toString(),
                mTextViewEndDate.getText().toString(), 0, new DateLastPicker2.OnDatePickerBack() {
                    // The difference is divided by 1000, so it is taken as milliseconds, and
                    // 2592000 seconds is 30 × 86400. A 31-day span gives 2678400, which is
                    // rejected, while exactly 30 days passes. A rejected pick leaves the range
                    // fields unchanged.
                    @Override
                    public void datePickerSure(String startDate, String endDate, long startSec, long endSec) {
                        // 查询范围不超过 30 天
                        if ((endSec - startSec) / 1000 > 2592000L) {
                            DialogUtils.showReminderDialog(getContext(), "请查询" + 30L + "天内的数据");
                        } else {
                            // The range fields change only when a vehicle exists; otherwise the
                            // picked range is dropped entirely.
                            if (mVehicleListBean != null) {
                                String starts[] = startDate.split("-");
                                startYear = starts[0];
                                startMonth = starts[1];
                                startDay = starts[2];
                                String[] ends = endDate.split("-");
                                endYear = ends[0];
                                endMonth = ends[1];
                                endDay = ends[2];
                                refresh(mCurrentMethod, mVehicleListBean.getSn(), mVehicleListBean.getCarSequence(),
                                        startYear, startMonth, startDay, endYear, endMonth, endDay, getViewLifecycleOwner());
                            }
                        }
                    }
                });
    }

    /**
     * Disables the icon of the chosen grouping so it appears selected and ignores further taps. A
     * method containing none of the three words leaves all icons as they were.
     */
    private void updateButton(String method) {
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
     * Reads the grouping back from icon state, day "0", month "1", else "2". After a month tap,
     * the day icon is enabled and the month icon disabled, giving "1".
     */
    public String getType() {
        String type = "";
        if (!mImageViewDay.isEnabled()) {
            type = "0";
        } else if (!mImageViewMonth.isEnabled()) {
            type = "1";
        } else {
            type = "2";
        }
        return type;
    }

    @Override
    public void drawChart(RspCly4gAllMileage allmiles) {
        // Stored before the validity check, so share and menu creation reflect the latest response
        // even when it is empty.
        mAllmiles = allmiles;
        if (isValid(allmiles)) {
            List<Cly4gAllMileage> alldata = allmiles.getData();
            // Sorts the response's own list in place, ascending by parsed date, so mAllmiles sees
            // the same order. Comparing the sign of the long difference avoids casting it to int.
            Collections.sort(alldata, new Comparator<Cly4gAllMileage>() {
                @Override
                public int compare(Cly4gAllMileage cly4gAllMileage, Cly4gAllMileage t1) {
                    if (TimeUtils.date2LongTime(cly4gAllMileage.getDate(), "yyyy-MM-dd")
                            - TimeUtils.date2LongTime(t1.getDate(), "yyyy-MM-dd") > 0) {
                        return 1;
                    }
                    if (TimeUtils.date2LongTime(cly4gAllMileage.getDate(), "yyyy-MM-dd")
                            - TimeUtils.date2LongTime(t1.getDate(), "yyyy-MM-dd") < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
            String[] xLabels = new String[alldata.size()];
            double[] values = new double[alldata.size()];
            float[] fvalues = new float[alldata.size()];

            for (int i = 0; i < alldata.size(); i++) {
                Cly4gAllMileage mileage = alldata.get(i);
                if (mCurrentMethod.contains("day")) {
                    // Day labels drop the first five characters, so "yyyy-MM-dd" becomes "MM-dd";
                    // month and year labels keep the full string.
                    xLabels[i] = mileage.getDate().substring(5);
                } else {
                    xLabels[i] = mileage.getDate();
                }
                values[i] = mileage.getValue();
                fvalues[i] = mileage.getValue().floatValue();
            }
            try {
                int[] colors = new int[]{getResources().getColor(R.color.bar_max_color), getResources().getColor(R.color.bar_min_color), getResources().getColor(R.color.bar_normal_color)};
                int xTitleSize = alldata.size();
                // The y-axis top is the max plus a tenth of it, in integer division. A max of 87.6
                // rounds to 88, and 88 / 10 = 8, giving a yLength of 96.
                int maxData = Math.round(AlgorithmUtils.getMaxValue(fvalues));
                int yLength = maxData + (Math.round(AlgorithmUtils.getMaxValue(fvalues)) / 10);
                // The data count is passed both as the x-title count and as the final argument.
                BarChart barChart = new BarChart("", "", xTitleSize, yLength, getActivity(), alldata.size());
                GraphicalView chart = ChartFactory.getBarChartView(getActivity(), barChart.GetDataset(SERIERS_NUM, "里程(Km)", values), barChart.getRenderer(SERIERS_NUM, colors, xLabels, fvalues), org.achartengine.chart.BarChart.Type.STACKED);
                // The old chart is removed first so the container never holds two charts.
                mLayoutChart.removeAllViews();
                mLayoutChart.addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
                // A chart failure is only printed and leaves the container as it was; the menu and
                // label updates below still run.
                e.printStackTrace();
            }
            if (mItemShare != null) {
                mItemShare.setVisible(true);
            }
            updateButton(mCurrentMethod);
            // Labels show the dates from the response, not the requested ones.
            mTextViewStartDate.setText(allmiles.getStartDate());
            mTextViewEndDate.setText(allmiles.getEndDate());
        } else {
            // A null response leaves labels and icons untouched, an empty one still updates the
            // labels, and in both cases the chart is cleared.
            if (allmiles != null) {
                mTextViewStartDate.setText(allmiles.getStartDate());
                mTextViewEndDate.setText(allmiles.getEndDate());
                updateButton(mCurrentMethod);
            }
            if (mItemShare != null) {
                mItemShare.setVisible(false);
            }
            mLayoutChart.removeAllViews();
        }
    }

    @Override
    public void refreshFinish(int type) {
        mPrl.refreshFinish(type);
    }

    @Override
    public void refresh(String method, String sn, String carSequence, String startYear,
                        String startMonth, String startDay, String endYear, String endMonth, String endDay, LifecycleOwner lifecycleOwner) {
        // Single route into the presenter; every caller passes the current range fields and
        // getViewLifecycleOwner() rather than the fragment itself.
        getIPresenter().getAllMileage(method, sn, carSequence, startYear, startMonth, startDay, endYear, endMonth, endDay, lifecycleOwner);
    }

    @Override
    public void gotoStatistical() {
        pushView(new Cly4gStatisticalFragment(), null);
    }

    @Override
    public void share(RspCly4gAllMileage allmiles) {
        if (isValid(allmiles)) {
            // The validity check is on the argument but the start date comes from mAllmiles.
            // onOptionsItemSelected passes mAllmiles, so the two are the same object there. The
            // type comes from the current icon state.
            ShareUtils.shareAllMileage(getActivity(), ClySDK.getInstance().getUser(), mAllmiles.getStartDate(), getType());
        }
    }

    @Override
    public CharSequence getTitle() {
        return "累计里程";
    }

}
