/*
 * Start page of the speed test. The user picks one of three test levels (60, 80 or 100) by tapping
 * an image, and the chosen level is kept in mParam and shown by the dashboard image. The test
 * button first shows a warning dialog, and confirming it pushes SpeedTestingFragment with the
 * level under the key "param". An options menu item opens SpeedTestRecordFragment, and the
 * presenter is built on the shared OkttpModel instance.
 */
package com.jallalor.cly.module.main.speedtest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.speedtest.record.SpeedTestRecordFragment;
import com.jallalor.cly.module.main.speedtest.testing.SpeedTestingFragment;
import com.jallalor.cly.utils.DialogUtils;

import java.util.HashMap;

public class SpeedTestFragment extends BaseFragment<ISpeedTestContract.IPresenter> implements ISpeedTestContract.IView {

    /**
     * These are the test levels, and setTestParam reacts only to these three values.
     */
    public static final int PARAM_60 = 60;
    public static final int PARAM_80 = 80;
    public static final int PARAM_100 = 100;

    @BindView(R.id.imageView_upspeed_sixty)
    ImageView mImageViewSixty;
    @BindView(R.id.imageView_upspeed_eighty)
    ImageView mImageViewEighty;
    @BindView(R.id.imageView_upspeed_hundred)
    ImageView mImageViewHundred;
    @BindView(R.id.button_test)
    Button    mButtonTest;
    @BindView(R.id.imageView_upspeed_speed)
    ImageView mImageViewDashboard;

    /**
     * This is the level handed to SpeedTestingFragment. It starts at PARAM_100 and is set back to
     * that value whenever the view is created again.
     */
    private int mParam = PARAM_100;

    @Override
    public ISpeedTestContract.IPresenter providerPresenter() {
        return new SpeedTestPresenter(OkttpModel.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout params are not resolved
        // against the container.
        return inflater.inflate(R.layout.mvpfragment_speedtest, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Selecting the default level here makes the level images and the dashboard match mParam
        // from the first frame.
        setTestParam(PARAM_100);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.testrecord, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.testrecord) {
            gotoTestRecord();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMenu() {
        // This only posts ShowMenuEvent on the presenter's event bus; the fragment itself opens
        // nothing.
        getIPresenter().getEventBus().post(new ShowMenuEvent());
    }

    @Override
    public void setTestParam(int mParam) {
        this.mParam = mParam;
        if (mParam == PARAM_60) {
            mImageViewSixty.setEnabled(false);
            mImageViewEighty.setEnabled(true);
            mImageViewHundred.setEnabled(true);
            mImageViewDashboard.setImageResource(R.drawable.upspeed_sisty_speed);
        } else if (mParam == PARAM_80) {
            mImageViewSixty.setEnabled(true);
            mImageViewEighty.setEnabled(false);
            mImageViewHundred.setEnabled(true);
            mImageViewDashboard.setImageResource(R.drawable.upspeed_eighty_speed);
        } else if (mParam == PARAM_100) {
            mImageViewSixty.setEnabled(true);
            mImageViewEighty.setEnabled(true);
            mImageViewHundred.setEnabled(false);
            mImageViewDashboard.setImageResource(R.drawable.upspeed_hundred_speed);
        }
    }

    @OnClick({R.id.imageView_upspeed_sixty, R.id.imageView_upspeed_eighty, R.id.imageView_upspeed_hundred, R.id.button_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_upspeed_sixty:
                setTestParam(PARAM_60);
                break;
            case R.id.imageView_upspeed_eighty:
                setTestParam(PARAM_80);
                break;
            case R.id.imageView_upspeed_hundred:
                setTestParam(PARAM_100);
                break;
            case R.id.button_test:
                // The test does not start here; it waits for confirmation in the warning dialog.
                showTestWarning();
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoTestRecord() {
        pushView(new SpeedTestRecordFragment(), null);
    }

    @Override
    public void gotoTesting(int param) {
        HashMap<String, Object> map = new HashMap<>();
        // The level is passed to the next page as an Integer under the key "param".
        map.put("param", param);
        pushView(new SpeedTestingFragment(), map);
    }

    @Override
    public void showTestWarning() {
        DialogUtils.showSpeedTestWarning(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the test. mParam is read at the moment of that
                // click, not when the dialog was opened.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    gotoTesting(mParam);
                }
            }
        });
    }

    @Override
    public CharSequence getTitle() {
        return "加速测试";
    }
}
