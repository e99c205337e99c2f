/*
 * Shows fuel use per 100 km as a bar chart for one chosen date, grouped by day ("0"), month ("1")
 * or year ("2"), with pull-to-refresh, a date picker and a share menu item. Every request goes
 * through refresh(), which hands the date and type to the presenter; results come back through
 * drawChart(), which rebuilds the chart and syncs the label, buttons and share item. The selected
 * period is stored only as which period button is disabled, and getType() reads it back from
 * there. mOIL100KM holds the last result so the menu and sharing can use it later.
 */
package com.jallalor.cly.module.main.carcondition.hundredoil;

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
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.OIL100;
import com.jallalor.cly.sdk.bean.OIL100KM;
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
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class HundredOilFragment extends SpinnerFragment<IHundredOilContract.IPresenter>
        implements IHundredOilContract.IView{
    @BindView(R.id.imageView_record_hundred_day)
    ImageView mImageViewDay;
    @BindView(R.id.imageView_record_hundred_mouth)
    ImageView mImageViewMonth;
    @BindView(R.id.imageView_record_hundred_year)
    ImageView mImageViewYear;
    @BindView(R.id.textView_routemanager_record_date)
    TextView mTextViewDate;
    @BindView(R.id.linear_allfuel_date)
    LinearLayout mLayoutDate;
    @BindView(R.id.chart_show)
    LinearLayout mLayoutChart;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;
    /**
     * Last result passed to drawChart; may be null or hold an empty list, so read it through
     * isVaild.
     */
    private OIL100KM mOIL100KM;

    /**
     * Stays null until onCreateOptionsMenu runs, so drawChart checks it before toggling
     * visibility.
     */
    private MenuItem mItemShare;

    /**
     * One bar series, used for both the dataset and the renderer.
     */
    final int SERIERS_NUM = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.mvpfragment_hundredoil, null, false);
    }

    @Override
    public IHundredOilContract.IPresenter providerPresenter() {
        return new HundredOilPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_hundred);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String currentTime = DateUtils.getDate();//获取系统时间
        mTextViewDate.setText(currentTime);
        //设置选中
        updateButton("0");

        //设置下拉刷新
        mPrl.setRefreshResultDelay(0);
        // Only pull-down is used; onLoadMore does nothing.
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
              // The spinner is closed at once (the result delay is set to 0 above), then the
              // displayed date and the period read from the buttons are requested again.
              pullToRefreshLayout.refreshFinish(0);
              HundredOilFragment.this.refresh(mTextViewDate.getText().toString(),HundredOilFragment.this.getType());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        //获取缓存
        getIPresenter().getCache();
        //刷新
        refresh(currentTime, "0");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
        mItemShare = menu.findItem(R.id.share);

        // The share item is shown only when the last result has at least one data point; drawChart
        // updates it again when later results arrive.
        if(isVaild(mOIL100KM)){
            mItemShare.setVisible(true);
        }else{
            mItemShare.setVisible(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.share:
                share(mOIL100KM);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.imageView_record_hundred_day, R.id.imageView_record_hundred_mouth, R.id.imageView_record_hundred_year, R.id.linear_allfuel_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_record_hundred_day:
                updateButton("0");
                refresh(mTextViewDate.getText().toString(), "0");
                break;
            case R.id.imageView_record_hundred_mouth:
                updateButton("1");
                refresh(mTextViewDate.getText().toString(), "1");
                break;
            case R.id.imageView_record_hundred_year:
                updateButton("2");
                refresh(mTextViewDate.getText().toString(), "2");
                break;
            case R.id.linear_allfuel_date:
                showDatePicker();
                break;
        }
    }

    /**
     * The button of the chosen period is disabled to mark it as selected, and getType depends on
     * that. An unknown type leaves all three buttons as they were.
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

    @Override
    public void showDatePicker() {
        // The picker starts at the displayed date. The chosen date is not written to the label
        // here; drawChart sets the label from the result's getDate.
        DialogUtils.showDateLastPickerTime(activity, mTextViewDate.getText().toString(), 0, new DateLastPicker.OnDatePickerBack() {
            @Override
            public void datePickerSure(String dataPicker) {
              refresh(dataPicker,HundredOilFragment.this.getType());
            }
        });
    }

    @Override
    public void drawChart(OIL100KM oil100KM) {


        mOIL100KM = oil100KM;
        // Null, a null list or an empty list goes to the else branch, which clears the chart.
        if(isVaild(oil100KM)) {
            List<OIL100> list = oil100KM.getDATA();
            // Sorts the list from getDATA in place by comparing DATE strings as text, so bars run
            // in ascending string order.
            Collections.sort(list, new Comparator<OIL100>() {
                @Override
                public int compare(OIL100 o1, OIL100 o2) {
                    return o1.getDATE().compareTo(o2.getDATE());
                }
            });

            String[] xV = new String[list.size()];
            double[] mEarningsChart = new double[list.size()];
            float[] oil = new float[list.size()];
            int[] color = null;
            for (int i = 0; i < list.size(); i++) {
                OIL100 m = list.get(i);
                if ("0".equals(oil100KM.getTYPE())) {
                    // For the day period the first five characters of the date are cut off to
                    // shorten the axis labels; other periods show the full date.
                    xV[i] = m.getDATE().substring(5);
                }else{
                    xV[i] = m.getDATE();
                }

                // Values above 30 are capped at 30 in both arrays, so one large reading cannot
                // stretch the axis; for example, 45.2 is drawn as 30.
                if(Double.parseDouble(m.getOIL100KM())>30){
                    mEarningsChart[i] = 30;
                    oil[i] = 30;
                }else {
                    mEarningsChart[i] = Double.parseDouble(m.getOIL100KM());
                    oil[i] = Float.parseFloat(m.getOIL100KM());
                }
            }

            try {
                // Skipped when the fragment is detached, because the color and chart need
                // getActivity(); chart errors are only printed and the old chart stays.
                if (isAdded()) {
                    color = new int[]{getActivity().getResources().getColor(R.color.hundred_fuel)};
                    // The Y maximum is the rounded largest capped value plus 10; for values 8.6
                    // and 12.4 this gives 12 + 10 = 22.
                    BarChart chart = new BarChart("", "", list.size(),
                            Math.round(AlgorithmUtils.getMaxValue(oil)) + 10, getActivity(),
                            list.size());
                    XYMultipleSeriesDataset dataset = chart.GetDataset(SERIERS_NUM, "油耗(L/100Km)", mEarningsChart);
                    XYMultipleSeriesRenderer multipleSeriesRenderer = chart.getRenderer(SERIERS_NUM, color, xV, oil);
                    GraphicalView chartView = ChartFactory.getBarChartView(getActivity(), dataset, multipleSeriesRenderer,
                            org.achartengine.chart.BarChart.Type.STACKED);
                    // The old chart view is removed first so only one chart stays in the
                    // container.
                    mLayoutChart.removeAllViews();
                    mLayoutChart.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(mItemShare!=null) {
                mItemShare.setVisible(true);
            }

            // The buttons and date label follow the period and date the result reports, not the
            // ones requested.
            updateButton(oil100KM.getTYPE());
            mTextViewDate.setText(oil100KM.getDate());
        }else{
            //没有数据需要将时间刷新到可用时间

            if(oil100KM!=null) {
                // Even with no data, a non-null result moves the label and buttons to the date and
                // period the result reports.
                mTextViewDate.setText(oil100KM.getDate());
                updateButton(oil100KM.getTYPE());
            }

            if(mItemShare!=null) {
                mItemShare.setVisible(false);
            }
            mLayoutChart.removeAllViews();
        }
    }

    @Override
    public void refreshFinish(int num) {
        mPrl.refreshFinish(num);
    }

    @Override
    public void refresh(String time, String type) {
        // Only starts the request; the chart changes when the presenter later calls drawChart.
        getIPresenter().getOIL100KM(time, type);
    }

    @Override
    public void share(OIL100KM oil100KM) {
        // Shares only a non-null result whose isOk is true, passing the current user with the
        // result's date and period.
        if(oil100KM!=null&&oil100KM.isOk()){
            ShareUtils.shareOil100KM(getActivity(), ClySDK.getInstance().getUser(), oil100KM.getDate(),oil100KM.getTYPE());
        }
    }

    /**
     * Reads the period from which button is disabled; if none is disabled, "2" is returned.
     */
    public String getType(){
        if(!mImageViewDay.isEnabled()){
            return "0";
        }else if(!mImageViewMonth.isEnabled()){
            return "1";
        }else{
            return "2";
        }
    }

    /**
     * True only for a non-null result with a non-null, non-empty data list.
     */
    public boolean isVaild(OIL100KM oil100KM){
        return oil100KM!=null&&oil100KM.getDATA()!=null&&oil100KM.getDATA().size()>0;
    }
}
