/*
 * Shows a bar chart of accumulated mileage for a chosen date and period type ("0", "1" or "2") and
 * keeps the period buttons, the date label and the share menu item in step with each result. User
 * actions (period buttons, date picker, pull to refresh) all go through refresh, which asks the
 * presenter for data. The presenter answers through drawChart, which stores the result in
 * mAllmiles. onCreateOptionsMenu and share read that stored result. The selected period has no
 * field of its own: it is the one button left disabled, and getType reads it back.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.chart.BarChart;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.carcondition.statistical.StatisticalFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.Mile;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

/**
 * The type All miles fragment.
 */
public class AllMileageFragment extends SpinnerFragment<IAllMileageContract.IPresenter>
        implements IAllMileageContract.IView {
    /**
     * Series count given to both the dataset and the renderer of the bar chart; it is separate
     * from seriesNr, which is the number of bars.
     */
    final int SERIERS_NUM = 2;
    @BindView(R.id.imageView_record_allmiles_day)
    ImageView mImageViewDay;
    @BindView(R.id.imageView_record_allmiles_month)
    ImageView mImageViewMonth;
    @BindView(R.id.imageView_record_allmiles_year)
    ImageView mImageViewYear;
    @BindView(R.id.textView_routemanager_record_date)
    TextView mTextViewDate;
    @BindView(R.id.linear_allmiles_date)
    LinearLayout mLayoutDate;
    @BindView(R.id.chart_show)
    LinearLayout mLayoutChart;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;
    private MenuItem mItemShare;
    /**
     * Last result passed to drawChart, possibly null or not valid; it decides whether sharing is
     * offered.
     */
    private AllMiles mAllmiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_allmileage, null, false);
    }

    @Override
    public IAllMileageContract.IPresenter providerPresenter() {
        return new AllMileagePresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same date string is shown in the label and used for the first request, so the label
        // and the data start out matching.
        String date = DateUtils.getDate();
        mTextViewDate.setText(date);
        // Day type "0" is selected before any data arrives, so getType returns "0" until a result
        // says otherwise.
        updateButton("0");

        /*初始化PullToRefreshLayout*/

        mPrl.setRefreshResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                /*下拉刷新*/
                mPrl.refreshFinish(0);
                // The spinner is closed at once, and the request reuses the date and period now
                // shown, so a pull reloads the current view.
                refresh(mTextViewDate.getText().toString(), getType());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // getCache is called before the first request for today's date with type "0".
        getIPresenter().getCache();
        refresh(date, "0");
    }
    /**
     * 初始化Menu
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.shareandstatistics, menu);
        mItemShare = menu.findItem(R.id.share);

        // The menu may be built after drawChart has already stored a result, so the share item
        // starts out visible only if that stored result is valid; drawChart updates it later when
        // mItemShare exists.
        if (isValid(mAllmiles)){
            mItemShare.setVisible(true);
        }else {
            mItemShare.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.share:
                share(mAllmiles);
                break;
            case R.id.statistics:
                gotoStatistical();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * A result is chartable only if it is non-null, reports isOk, and has a non-empty DATA list;
     * every other case hides sharing and clears the chart.
     */
    public boolean isValid(AllMiles allMiles){
        return allMiles != null && allMiles.isOk() && allMiles.getDATA() != null && allMiles.getDATA().size() > 0;
    }

    @Override
    public void showDatePicker() {
        // The picker opens on the date now shown, and the chosen date is requested with the
        // current period.
        DialogUtils.showDateLastPickerTime(activity, mTextViewDate.getText().toString(), 0, new DateLastPicker.OnDatePickerBack() {
            @Override
            public void datePickerSure(String Date) {
                refresh(Date, getType());
            }
        });
    }

    @Override
    public void drawChart(AllMiles allMiles) {
        mAllmiles = allMiles;
        if (isValid(allMiles)){

            List<Mile> milesList = allMiles.getDATA();
            // Entries are ordered by comparing their DATE strings as text, so the bars follow that
            // string order.
            Collections.sort(milesList, new Comparator<Mile>() {
                @Override
                public int compare(Mile mile, Mile t1) {
                    return mile.getDATE().compareTo(t1.getDATE());
                }
            });
            String[] X;
            double[] Y;
            float[] Ynum;
            X = new String[milesList.size()];
            Y = new double[milesList.size()];
            Ynum = new float[milesList.size()];


            for (int i = 0; i < milesList.size(); i++) {
                Mile bean = milesList.get(i);
                if ("0".equals(allMiles.getTYPE())) {
                    // For type "0" the first five characters of the date are dropped to shorten
                    // the axis label; other types show the full date.
                    X[i] = bean.getDATE().substring(5);
                } else {
                    X[i] = bean.getDATE();
                }
                Y[i] = Double.parseDouble(bean.getKM());
                Ynum[i] = Float.parseFloat(bean.getKM());
            }
            try {
                int[] colors = new int[]{getResources().getColor(R.color.bar_max_color),
                        getResources().getColor(R.color.bar_min_color),
                        getResources().getColor(R.color.bar_normal_color)};
                int seriesNr = milesList.size();
                // The chart ceiling is the largest value plus a tenth of it, using integer
                // division: a largest KM of 57.4 rounds to 57, 57 / 10 = 5, so yMax = 62.
                int yMin = Math.round(AlgorithmUtils.getMaxValue(Ynum));
                int yMax = yMin + (Math.round(AlgorithmUtils.getMaxValue(Ynum)) / 10);
                BarChart chart = new BarChart("", "", seriesNr, yMax, getActivity(), milesList.size());
                GraphicalView mChart = ChartFactory.getBarChartView(getActivity(), chart.GetDataset(SERIERS_NUM, "里程(Km)", Y),
                        chart.getRenderer(SERIERS_NUM, colors, X, Ynum), org.achartengine.chart.BarChart.Type.STACKED);
                // Old chart views are removed before the new one is added, so repeated results
                // never stack charts.
                mLayoutChart.removeAllViews() ;
                mLayoutChart.addView(mChart,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mItemShare != null)
                mItemShare.setVisible(true);
            // The buttons and label follow the type and date of the result, not what was
            // requested.
            updateButton(allMiles.getTYPE());
            mTextViewDate.setText(allMiles.getDate());
        }else {
            // With a null result the date label and buttons keep their last state; only the chart
            // and sharing are cleared.
            if (allMiles != null ){
                mTextViewDate.setText(allMiles.getDate());
                updateButton(allMiles.getTYPE());
            }
            if (mItemShare != null)
                mItemShare.setVisible(false);
            mLayoutChart.removeAllViews();
        }
    }

    @Override
    public void refreshFinish(int newState) {
        mPrl.refreshFinish(newState);
    }

    @Override
    public void refresh(String date, String type) {
        getIPresenter().getAllMileage(date, type);
    }

    @Override
    public void share(AllMiles mAllmiles) {
        if (isValid(mAllmiles)){
            // Only the stored result's date and type are passed along with the current user, not
            // the mileage values.
            ShareUtils.shareAllMileage(getActivity(), ClySDK.getInstance().getUser(), this.mAllmiles.getDate(), this.mAllmiles.getTYPE());
        }
    }

    @OnClick({R.id.imageView_record_allmiles_day, R.id.imageView_record_allmiles_month, R.id.imageView_record_allmiles_year, R.id.linear_allmiles_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_record_allmiles_day:
                updateButton("0");
                refresh(mTextViewDate.getText().toString(), "0");
                break;
            case R.id.imageView_record_allmiles_month:
                updateButton("1");
                refresh(mTextViewDate.getText().toString(), "1");
                break;
            case R.id.imageView_record_allmiles_year:
                updateButton("2");
                refresh(mTextViewDate.getText().toString(), "2");
                break;
            case R.id.linear_allmiles_date:
                showDatePicker();
                break;
        }
    }

    /**
     * Exactly one of the three buttons is disabled to mark the selected period; any type other
     * than "0", "1" or "2" leaves all three unchanged.
     */
    private void updateButton(String type) {
        if ("0".equals(type)) {
            mImageViewDay.setEnabled(false);
            mImageViewMonth.setEnabled(true);
            mImageViewYear.setEnabled(true);
        } else if ("1".equals(type)) {
            mImageViewDay.setEnabled(true);
            mImageViewMonth.setEnabled(false);
            mImageViewYear.setEnabled(true);
        } else if ("2".equals(type)) {
            mImageViewDay.setEnabled(true);
            mImageViewMonth.setEnabled(true);
            mImageViewYear.setEnabled(false);
        }
    }

    public String getType(){
        // If no button is disabled, this falls through to "2".
        if (mImageViewDay.isEnabled() == false) return "0";
        if (mImageViewMonth.isEnabled() == false) return "1";
        return "2";
    }

    @Override
    public void gotoStatistical() {
        pushView(new StatisticalFragment(), null);
    }

    @Override
    public CharSequence getTitle() {
        return "累计里程";
    }
}
