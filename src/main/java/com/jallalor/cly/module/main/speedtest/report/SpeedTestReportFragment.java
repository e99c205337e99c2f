/*
 * Shows the result of one acceleration test. onViewCreated reads a JBTSpeedTestReport from the
 * "report" argument, fills the bound text views and the SpeedTestView chart, and then asks the
 * action bar to rebuild its menu. The share item exists only when the report carries a ranking.
 * Selecting it passes the report's fields and the current ClySDK user to ShareUtils. onDestroyView
 * releases the chart.
 */
package com.jallalor.cly.module.main.speedtest.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.cly.view.SpeedTestView;

/**
 * 加速度测试
 *
 */

public class SpeedTestReportFragment extends BaseFragment<ISpeedTestReportContract.IPresenter> implements ISpeedTestReportContract.IView {
    /**
     * Set only in onViewCreated from the "report" argument. Without that argument it stays null:
     * the views keep their layout defaults, no share item appears and share() does nothing.
     */
    private JBTSpeedTestReport mReport;

    @BindView(R.id.tvUsRanking)
    TextView mTextViewRank;
    @BindView(R.id.relaUpRe)
    RelativeLayout mLayoutRank;
    @BindView(R.id.tvCarNumReport)
    TextView mTextViewPlate;
    @BindView(R.id.tvCarTypeReport)
    TextView mTextViewCarModel;
    @BindView(R.id.tvUsSpeedType)
    TextView mTextViewParam;
    @BindView(R.id.tvUsTime)
    TextView mTextViewTime;
    @BindView(R.id.speedTestView)
    SpeedTestView mSpeedTestView;


    @Override
    public ISpeedTestReportContract.IPresenter providerPresenter() {
        return new SpeedTestReportPresenter(OkttpModel.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_speedtest_report, null, false);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs again after the invalidateOptionsMenu call in onViewCreated, so the share item
        // appears only once mReport is loaded and has a ranking. A null ranking also hides the
        // rank row.
        if (mReport != null && mReport.getRANKING() != null) {
            inflater.inflate(R.menu.share, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                share();
                return  true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mReport = (JBTSpeedTestReport) getArg("report");
        if (mReport != null) {
            if (mReport.getRANKING() != null) {
                mLayoutRank.setVisibility(View.VISIBLE);
                mTextViewRank.setText(mReport.getRANKING());
            } else {
                mLayoutRank.setVisibility(View.GONE);
            }
            mTextViewPlate.setText(mReport.getPlate());
            mTextViewCarModel.setText(mReport.getCarModel());
            // Shows the range as "0-" followed by PARAM, so a PARAM of 100 reads "0-100".
            mTextViewParam.setText("0-" + mReport.getPARAM());
            // Appending an empty string turns the value into text whatever the getter's type, so
            // setText never gets a bare int, which TextView would treat as a resource id.
            mTextViewTime.setText(mReport.getUSEDTIMESecond() + "");
            // The chart is fed only a non-null, non-empty list; otherwise it is left as laid out.
            if (mReport.getSpeedBeans() != null) {
                if (mReport.getSpeedBeans().size() > 0) {
                    mSpeedTestView.setData(mReport.getSpeedBeans());
                }
            }
        }
        // The menu may already have been built while mReport was null, so it is rebuilt here for
        // onCreateOptionsMenu to see the report and add the share item.
        this.getSupportActionBar().invalidateOptionsMenu();
    }


    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.upspeed_check_report);
    }

    public void share(){
        if (mReport != null) {
            // Shares the raw USEDTIME rather than the seconds value shown on screen, together with
            // the current SDK user and the report id.
            ShareUtils.shareSpeedTest(getActivity(),mReport.getUSEDTIME(),mReport.getPARAM(),mReport.getRANKING(), ClySDK.getInstance().getUser(),mReport.getId(),mReport.getPlate(),mReport.getCarModel());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the chart free what it holds once its view is gone. The step is skipped when the
        // field is already null.
        if (mSpeedTestView != null) {
            mSpeedTestView.release();
        }
    }

}
