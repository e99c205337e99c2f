/*
 * Lets the user pick a vehicle before binding a device to it. The screen starts with only the
 * add-car button visible. Tapping it opens the vehicle chooser, and a result with code 2000
 * carrying "vehicleListBean" replaces the button with a card showing the car's sequence, brand,
 * model and logo. The bind button works only after a vehicle is chosen: it hands the vehicle to
 * BindDeviceActivity under "VehicleInfo" and closes this screen. A guide button opens the
 * bind-process page in an in-app report screen.
 */
package com.jallalor.cbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.cbb.IView.IBindDeviceView;
import com.jallalor.cbb.base.CbbBaseMVPActivity;
import com.jallalor.cbb.presenter.CbbBindDevicePresenter;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.mds.sdk.bluetooth.utils.ToastUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class CbbAddCarActivity extends CbbBaseMVPActivity<CbbBindDevicePresenter> implements IBindDeviceView {

    private RLinearLayout mLayoutAddCar;
    private RTextView mBtnBindDevice;
    private TextView mbtnLookToBindDevice;
    private ImageView mCarLogo;
    private TextView mTvCarNum;
    private ConstraintLayout mLayoutCarInfo;
    private TextView mTvCarBrand;
    private TextView mTvCarModel;
    private VehicleListBean mVehicleListBean;
    /**
     * Address of the bind-process guide, passed to SelfDiagnosisReportActivity.launch.
     */
    public static final String cbbBindUrl = "https://guide.example/jczzs/cbb";

    @Override
    protected CbbBindDevicePresenter createPresenter() {
        return new CbbBindDevicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbb_add_car);
        initUI();
        // Puts the stored token into the shared Config, as the bind screen does too.
        Config.CBB_TOKEN = SharedFileUtils.getToken();
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setTitle(getString(R.string.cbb_add_car_title));
        setRightVisible(View.GONE);
        mLayoutAddCar = (RLinearLayout) findViewById(R.id.btn_add_car_layout);
        mLayoutCarInfo = (ConstraintLayout) findViewById(R.id.layout_car_info);
        mTvCarNum = (TextView) findViewById(R.id.tv_car_num);
        mTvCarModel = (TextView) findViewById(R.id.tv_car_model);
        mTvCarBrand = (TextView) findViewById(R.id.tv_can_brand);
        mCarLogo = (ImageView) findViewById(R.id.image_car_logo);
        mTvCarNum = (TextView) findViewById(R.id.tv_car_num);
        mBtnBindDevice = (RTextView) findViewById(R.id.btnBindDevice);
        mbtnLookToBindDevice = (TextView) findViewById(R.id.btn_look_to_bind_device);
        // Starting state: no vehicle is chosen, so only the add-car entry shows until
        // onActivityResult fills the card.
        mLayoutAddCar.setVisibility(View.VISIBLE);
        mLayoutCarInfo.setVisibility(View.GONE);
        setListener();

    }

    @Override
    protected void setListener() {
        mLayoutAddCar.setOnClickListener(this);
        mBtnBindDevice.setOnClickListener(this);
        mbtnLookToBindDevice.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (ClickState.clickState(v, 1000L) == 1) {
            switch (v.getId()) {
                case R.id.layout_left:
                    goBack();
                    break;
                case R.id.btn_add_car_layout:
                    gotoVehicleChoose();
                    break;
                case R.id.btnBindDevice:
                    // mVehicleListBean is set only by onActivityResult, so binding is blocked
                    // until a vehicle has been chosen.
                    if (mVehicleListBean == null) {
                        ToastUtils.show(this, "请先添加车辆");
                        return;
                    }
                    Intent intent = new Intent(this, BindDeviceActivity.class);
                    Bundle bundle = new Bundle();
                    // Uses the "VehicleInfo" key that BindDeviceActivity reads in onCreate.
                    bundle.putSerializable("VehicleInfo", mVehicleListBean);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3000);
                    finish();
                    break;
                case R.id.btn_look_to_bind_device:
                    // Opens the guide page using request value 40015 and the given title.
                    SelfDiagnosisReportActivity.launch(this, 40015, "测霸霸绑定流程", cbbBindUrl, "");
                    break;
                default:
                    break;
            }
        }
    }

    private void gotoVehicleChoose() {
        // The chooser is started with request 1003, and onActivityResult recognizes its answer by
        // result code 2000.
        CarVehicleMaintainServiceActivity.launch(this, 1003);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        setResult(RESULT_OK, new Intent());
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A 2000 result must carry extras,
        // or the next line throws.
        if (resultCode == 2000) {
            mVehicleListBean = (VehicleListBean) data.getExtras().getSerializable("vehicleListBean");
            if (mVehicleListBean != null) {
                mLayoutAddCar.setVisibility(View.GONE);
                mLayoutCarInfo.setVisibility(View.VISIBLE);
                // The car number label shows a fixed prefix followed by the car sequence.
                mTvCarNum.setText("编号：" + mVehicleListBean.getCarSequence());
                mTvCarBrand.setText(mVehicleListBean.getBrandName());
                mTvCarModel.setText(mVehicleListBean.getVehicleName());
                Glide.with(this).load(mVehicleListBean.getImage()).into(mCarLogo);
            }
        }
    }

    /**
     * Both presenter callbacks do almost nothing on this screen: success only dismisses any
     * progress indicator, and failure is ignored.
     */
    @Override
    public void bindDeviceSuccess() {
        CustomProgress.dismissDialog();

    }

    @Override
    public void bindDeviceFail(String msg) {

    }
}
