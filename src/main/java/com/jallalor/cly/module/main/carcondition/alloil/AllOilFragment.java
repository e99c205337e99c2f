/*
 * Shows a bar chart of fuel use for a day, month or year period, and lets the user switch period,
 * pick a date, pull to refresh, share, or open statistics. Each refresh hands the date label's
 * text and a type code ("0", "1" or "2") to the presenter. The result comes back through
 * drawChart, which redraws the chart and resyncs the date label and buttons from the response. The
 * selected type is never stored in a field; it lives in which of the three period buttons is
 * disabled, set by updateButton and read back by getType. mAllmiles holds the last response so the
 * menu and the share action can check it with isVaild.
 */
package com.jallalor.cly.module.main.carcondition.alloil;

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

public class AllOilFragment extends SpinnerFragment<IAllOilContract.IPresenter> implements IAllOilContract.IView {
    @BindView(R.id.imageView_record_allfuel_day)
    ImageView mImageViewDay;
    @BindView(R.id.imageView_record_allfuel_month)
    ImageView mImageViewMonth;
    @BindView(R.id.imageView_record_allfuel_year)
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
     * Number of data series passed to both the chart's dataset and its renderer: a single series
     * of fuel values.
     */
    final int SERIERS_NUM = 1;

    public AllOilFragment() {
    }

    /**
     * Last result handed to drawChart, null until the first one arrives; onCreateOptionsMenu and
     * the share item read it.
     */
    private AllMiles mAllmiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_alloil, null, false);
    }

    @Override
    public IAllOilContract.IPresenter providerPresenter() {
        return new AllOilPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String strDate = DateUtils.getDate();
        mTextViewDate.setText(strDate);
        // Marks day as the starting period, so getType returns "0" until another button is pressed
        // or a response says otherwise.
        updateButton("0");
        mPrl.setRefreshResultDelay(0);
        // A pull closes the indicator at once with code 0, then reissues the request with the
        // label's current date and the period read from the buttons.
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mPrl.refreshFinish(0);
                refresh(mTextViewDate.getText().toString(), getType());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // Cached data is requested first, then a fresh request for the initial date string with
        // type "0".
        getIPresenter().getCache();
        refresh(strDate, "0");
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_allfuel);
    }

    /**
     * Null until the options menu is created; drawChart checks for null because data may arrive
     * before or after the menu exists.
     */
    private MenuItem mItemShare;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.shareandstatistics, menu);
        mItemShare = menu.findItem(R.id.share);
        // Share is offered only when the last response passed isVaild.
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
                share(mAllmiles);
                return true;
            case R.id.statistics:
                gotoStatistical();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDatePicker() {
        // The picker starts from the label's current text; the chosen date is not written to the
        // label here, it appears only once the response reaches drawChart.
        DialogUtils.showDateLastPickerTime(activity, mTextViewDate.getText().toString(), 0, new DateLastPicker.OnDatePickerBack() {
            @Override
            public void datePickerSure(String strContent) {
                refresh(strContent, getType());
            }
        });
    }

    @Override
    public void drawChart(AllMiles allmiles) {
        // Stored even when null or invalid, so the share action and the menu see the latest state.
        this.mAllmiles = allmiles;
        if (isVaild(allmiles)) {
            final List<Mile> mileList = allmiles.getDATA();
            // Sorts the list returned by getDATA() in place, by comparing the DATE strings, so the
            // order is lexicographic.
            Collections.sort(mileList, new Comparator<Mile>() {
                @Override
                public int compare(Mile o1, Mile o2) {
                    return o1.getDATE().compareTo(o2.getDATE());
                }
            });
            String[] xLables = new String[mileList.size()];
            double[] values = new double[mileList.size()];
            float[] flos = new float[mileList.size()];
            for (int i = 0; i < mileList.size(); i++) {
                Mile mile = mileList.get(i);
                // For type "0" each label drops the first five characters of DATE; other types
                // show DATE whole.
                if ("0".equals(allmiles.getTYPE())) {
                    xLables[i] = mile.getDATE().substring(5);
                } else {
                    xLables[i] = mile.getDATE();
                }
                // Each OIL string is parsed twice: as a double for the dataset and as a float for
                // the renderer and the axis maximum.
                values[i] = Double.parseDouble(mile.getOIL());
                flos[i] = Float.parseFloat(mile.getOIL());
            }
            try {
                // getResources needs the fragment to be attached. A late response to a detached
                // fragment skips drawing but still updates the label and buttons below.
                if (isAdded()) {
                    int[] colors = new int[]{getResources().getColor(R.color.fuel)};
                    // The axis top is the result of AlgorithmUtils.getMaxValue over the floats,
                    // times 1.1 and rounded: a result of 20 gives 22.
                    BarChart chart = new BarChart("", "", mileList.size(),
                            Math.round(AlgorithmUtils.getMaxValue(flos) * 1.1F), getActivity(), mileList.size());
                    GraphicalView view1 = ChartFactory.getBarChartView(getActivity(), chart.GetDataset(SERIERS_NUM, "油耗(L)", values), chart.getRenderer(SERIERS_NUM, colors, xLables, flos),
                            org.achartengine.chart.BarChart.Type.STACKED);
                    // Removes the previous chart so only the newest one is shown.
                    mLayoutChart.removeAllViews();
                    mLayoutChart.addView(view1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mItemShare != null) {
                mItemShare.setVisible(true);
            }
            // The buttons and date label follow the response's TYPE and date, overriding whatever
            // the user selected before the response arrived.
            updateButton(allmiles.getTYPE());
            mTextViewDate.setText(allmiles.getDate());
        } else {
            // A non-null but invalid response (not ok, or no data) still syncs the label and
            // buttons; a null one leaves them as they were.
            if (allmiles != null) {
                mTextViewDate.setText(allmiles.getDate());
                updateButton(allmiles.getTYPE());
            }
            if (mItemShare != null) {
                mItemShare.setVisible(false);
            }
            mLayoutChart.removeAllViews();
        }
    }

    @Override
    public void refreshFinish(int code) {
        mPrl.refreshFinish(code);
    }

    @Override
    public void refresh(String date, String type) {
        // Only issues the request; the view changes once the presenter calls drawChart.
        getIPresenter().getAllOil(date, type);
    }

    @Override
    public void share(AllMiles allmiles) {
        // Shares only valid data, passing the SDK's current user along with the response's date
        // and type.
        if (isVaild(allmiles)) {
            ShareUtils.shareAllOil(getActivity(), ClySDK.getInstance().getUser(), allmiles.getDate(), allmiles.getTYPE());
        }
    }

    @Override
    public void gotoStatistical() {
        pushView(new StatisticalFragment(), null);
    }

    @OnClick({R.id.imageView_record_allfuel_day, R.id.imageView_record_allfuel_month, R.id.imageView_record_allfuel_year, R.id.linear_allfuel_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_record_allfuel_day:
                updateButton("0");
                refresh(mTextViewDate.getText().toString(), "0");
                break;
            case R.id.imageView_record_allfuel_month:
                updateButton("1");
                refresh(mTextViewDate.getText().toString(), "1");
                break;
            case R.id.imageView_record_allfuel_year:
                updateButton("2");
                refresh(mTextViewDate.getText().toString(), "2");
                break;
            case R.id.linear_allfuel_date:
                showDatePicker();
                break;
        }
    }

    /**
     * Disables the button for the given type and enables the other two; any other type string
     * leaves all three unchanged.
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

    /**
     * Returns false for null, for a response that is not ok, or for null or empty data.
     */
    public boolean isVaild(AllMiles allmiles) {
        if (allmiles != null && allmiles.isOk()) {
            if (allmiles.getDATA() != null) {
                if (allmiles.getDATA().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the period back from the disabled button, checking day and then month. It returns "2"
     * when neither is disabled, including when no button is disabled.
     */
    public String getType() {
        if (!mImageViewDay.isEnabled()) {
            return "0";
        } else if (!mImageViewMonth.isEnabled()) {
            return "1";
        } else {
            return "2";
        }
    }
}
