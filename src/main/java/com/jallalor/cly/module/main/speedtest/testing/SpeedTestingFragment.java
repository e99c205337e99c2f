/*
 * Runs one acceleration test and shows its progress. onViewCreated reads the "param" argument and
 * asks the presenter to start the test; the presenter then drives the screen through three states.
 * showPrepare shows the frame spinner while the device is contacted. showStart swaps the spinner
 * for the start image with an animation. showErro shows the failure image, the message and the
 * retry button, which repeats the request with the same param. When the presenter reports a
 * finished test, gotoSpeedTestReport builds a JBTSpeedTestReport and opens SpeedTestReportFragment
 * with it.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.speedtest.SpeedTestFragment;
import com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.utils.JBTAnimationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加速度测试
 */

public class SpeedTestingFragment extends BaseFragment<ISpeedTestingContract.IPresenter> implements ISpeedTestingContract.IView {

    @BindView(R.id.imageView_upspeed_checking)
    ImageView mImageViewStatus;
    @BindView(R.id.tvUpSpeedChicking)
    TextView mTextViewStatus;
    @BindView(R.id.spinnerUpSpeed)
    ImageView mImageViewSpinner;
    @BindView(R.id.tvUpSpeedRecord)
    TextView mTextViewTip;
    @BindView(R.id.buttonAgain)
    Button mButtonAgain;

    /**
     * Taken from the spinner image's background in onViewCreated. All three show methods start or
     * stop it, so it must be set before the first presenter call.
     */
    private AnimationDrawable mSpinner;
    private int mParam = SpeedTestFragment.PARAM_100;


    @Override
    public ISpeedTestingContract.IPresenter providerPresenter() {
        return new SpeedTestingPresenter(OkttpModel.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_speedtesting, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the layout gives this ImageView an AnimationDrawable background. This
        // line must stay ahead of requestSpeedTest, because showPrepare starts the drawable as
        // soon as the request subscribes.
        mSpinner = (AnimationDrawable) mImageViewSpinner.getBackground();
        // A missing argument keeps mParam at PARAM_100. A present one is unboxed into mParam and
        // is reused by the retry button.
        Integer param = (Integer) getArg("param");
        if (param != null) {
            mParam = param;
        }
        getIPresenter().requestSpeedTest(mParam);
    }

    @Override
    public void showErro(String message) {
        mButtonAgain.setVisibility(View.VISIBLE);
        mImageViewSpinner.setVisibility(View.GONE);
        mSpinner.stop();
        mTextViewTip.setText(message);
        mTextViewStatus.setVisibility(View.GONE);
        // Removes any animation showStart left running before the failure image goes in.
        mImageViewStatus.clearAnimation();
        mImageViewStatus.setImageResource(R.drawable.upspeed_fail);
    }


    @Override
    public void showPrepare() {
        mButtonAgain.setVisibility(View.GONE);
        mImageViewSpinner.setVisibility(View.VISIBLE);
        mSpinner.start();
        mTextViewTip.setText(getResources().getString(R.string.upspeed_test_record));
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewStatus.setText(getResources().getString(R.string.upspeed_test_checking2));
        // Clears animation from an earlier run, since a retry comes back through this state.
        mImageViewStatus.clearAnimation();
        mImageViewStatus.setImageResource(R.drawable.check_pre);

    }

    @Override
    public void showStart() {
        mButtonAgain.setVisibility(View.GONE);
        mImageViewSpinner.setVisibility(View.GONE);
        mSpinner.stop();
        mTextViewTip.setText(getResources().getString(R.string.upspeed_test_record));
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewStatus.setText(getResources().getString(R.string.upspeed_test_checking));
        mImageViewStatus.setImageResource(R.drawable.check_start);
        JBTAnimationUtils.rotateAnimation(getContext(),mImageViewStatus);
    }


    @OnClick(R.id.buttonAgain)
    public void onViewClicked() {
        getIPresenter().requestSpeedTest(mParam);
    }

    @Override
    public void gotoSpeedTestReport(SpeedTestState speedTestState) {
        // Combines the test result from the state (id, USEDTIME, PARAM, speed samples and ranking)
        // with the plate and car model held by ClySDK.
        JBTSpeedTestReport report = new JBTSpeedTestReport();
        report.setId(speedTestState.getID());
        report.setCarModel(ClySDK.getInstance().getCarModel());
        report.setPlate(ClySDK.getInstance().getCarPlate());
        report.setUSEDTIME(speedTestState.getUSEDTIME());
        report.setPARAM(speedTestState.getPARAM());
        report.setSpeedBeans(speedTestState.getSPEEDS());
        report.setRANKING(speedTestState.getRANKING());
        Map<String,Object> args = new HashMap<String, Object>();
        // The key must match the "report" argument that SpeedTestReportFragment reads in
        // onViewCreated.
        args.put("report",report);
        pushView(new SpeedTestReportFragment(),args);
        // Called after pushView, so the report screen is already pushed when this screen finishes.
        finish();
    }

    @Override
    public CharSequence getTitle() {
        return "加速测试";
    }

}
