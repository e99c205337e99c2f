/*
 * Shows the vehicle saved locally after identification, with its name and image, and lets the user
 * continue to the device screen. The Next button closes the earlier binding-flow screens found in
 * the activity manager and opens Cly4gDeviceActivity. The back paths only post a
 * vehicleDefInfoUpdate event carrying no vehicle. The presenter is created, but every
 * identification and connection callback is empty, so nothing here reacts to them.
 */
package com.jallalor.cly4g.activity.IdentifyCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.activity.bindCly4g.IsBindCly4gActivity;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceActivity;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceNewActivity;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.Tcp603Data;
import com.jallalor.cly4g.bean.Tcp604Data;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;

import org.greenrobot.eventbus.EventBus;

public class Cly4gIdentifyCarSuccessNewActivity extends Cly4gBaseMVPActivity<Cly4gIdentifyCarPresenter> implements ICly4gIdentifyCarView {
    private TextView mVehicleInfoTv;
    private ImageView mImageCarBand;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, Cly4gIdentifyCarSuccessNewActivity.class);
        // No extras are passed, because everything shown comes from the locally stored vehicle;
        // request code 100.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected Cly4gIdentifyCarPresenter createPresenter() {
        return new Cly4gIdentifyCarPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_identify_car_success_new);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        mVehicleInfoTv = findViewById(R.id.vehicle_info_tv);
        mImageCarBand = findViewById(R.id.image_car_band);
        findViewById(R.id.btnNext).setOnClickListener(this);
        setTitle("绑定车里眼4G");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
                finish();
                break;
            case R.id.btnNext:
                // Closes the identification and connection screens and Cly4gDeviceNewActivity,
                // then opens Cly4gDeviceActivity in their place.
                for (Activity ac : AppActivityManager.getInstance().getActs()) {
                    if (ac instanceof IsBindCly4gActivity) {
                        ac.finish();
                    } else if (ac instanceof Cly4gIdentifyCarActivity) {
                        ac.finish();
                    } else if (ac instanceof Cly4gConnectCarActivity) {
                        ac.finish();
                    } else if (ac instanceof Cly4gDeviceNewActivity) {
                        ac.finish();
                    }
                }
                Cly4gDeviceActivity.launch(activity);
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the update event with no vehicle, as the title-bar back does; unlike the other
        // success screen, no transfer plugin calls are made.
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        finish();
    }

    @Override
    protected void initData() {
        VehicleListBean vehicleMessage = SharedFileUtils.getVehicleMessage();
        // With no stored vehicle, the label and image keep whatever the layout defines.
        if (vehicleMessage != null) {
            String name = vehicleMessage.getVehicleName();
            mVehicleInfoTv.setText(name);
            Glide.with(this).load(vehicleMessage.getImage()).into(mImageCarBand);
        }
    }

    @Override
    public void identifySuccess() {

    }

    @Override
    public void identifyMenu(Tcp603Data tcp603Data) {

    }

    @Override
    public void scanProgress(Tcp604Data progress) {

    }

    @Override
    public void identifyFailed(String msg) {

    }

    @Override
    public void identifyFailedCanIn(String msg) {

    }

    @Override
    public void connectCarSuccess() {

    }

    @Override
    public void connectCarFailed(String msg) {

    }

    @Override
    public void connectCarDelay() {

    }
}
