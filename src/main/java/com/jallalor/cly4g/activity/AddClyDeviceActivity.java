/*
 * Shows a screen where the user chooses to add either a Cly device or a Cbb device to a vehicle.
 * launch packs five vehicle strings into the extras and starts the screen for a result. onCreate
 * wires the views in initUI, then initData sets the title and the initial visibility. A tap on
 * either device row or its bind button passes the same incoming extras on to the matching bind
 * screen. Results from those screens are only handed to the base class.
 */
package com.jallalor.cly4g.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cbb.activity.AddCarAndBindCbbActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.core.appui.BaseActivity;

public class AddClyDeviceActivity extends BaseActivity implements View.OnClickListener {

    //标题头
    private ConstraintLayout mLayoutTitleTop;
    private LinearLayout mLayoutLeft;
    private ImageView mImageTopLeft;
    private TextView mTvTopLeft;
    private TextView mTvTopTitle;
    private TextView mTvTopRight;

    private ImageView mIvCly;
    private TextView mTvCLY;
    private TextView mTvTip;
    private TextView mTvBindCly;
    private TextView mTvClySn;
    private ImageView mIvCbb;
    private TextView mTvCbb;
    private TextView mTvBindCbb;
    private TextView mTvCbbSn;
    private RelativeLayout mRlCly;
    private RelativeLayout mRlCbb;
    /**
     * Read from the launch extras in initData under the key "vehicleNum".
     */
    private String mVehicleNum;
    private String mVehicleName;
    private VehicleListBean mVehicleListBean = null;
    private SharedFileUtils sharedFileUtils;

    /**
     * Uses request code 100, and each value goes under a key named after its parameter. onClick
     * later forwards these same keys unchanged to the bind screens.
     */
    public static void launch(Activity activity, String vehicleName, String vehicleNum, String plateNum, String mileage, String buyingTime) {

        Intent intent = new Intent(activity, AddClyDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleName", vehicleName);
        bundle.putString("vehicleNum", vehicleNum);
        bundle.putString("plateNum", plateNum);
        bundle.putString("mileage", mileage);
        bundle.putString("buyingTime", buyingTime);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 100);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_cly);
        // initUI must run before initData, because initData writes to mTvTopTitle and the bind
        // views that initUI looks up; in the reverse order those fields are still null.
        initUI();
        initData();


    }

    @Override
    protected void initUI() {
        //标题头
        mLayoutTitleTop = (ConstraintLayout) findViewById(R.id.layout_title_top);
        mLayoutLeft = (LinearLayout) findViewById(R.id.layout_left);
        mLayoutLeft.setOnClickListener(this);
        mImageTopLeft = (ImageView) findViewById(R.id.image_top_left);
        mTvTopLeft = (TextView) findViewById(R.id.tv_top_left);
        mTvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        mTvTopRight = (TextView) findViewById(R.id.tv_top_right);
        mIvCly = (ImageView) findViewById(R.id.ivCly);
        mTvCLY = (TextView) findViewById(R.id.tvCLY);
        mTvTip = (TextView) findViewById(R.id.tvTip);
        mTvBindCly = (TextView) findViewById(R.id.tvBindCly);
        mTvClySn = (TextView) findViewById(R.id.tvClySn);
        mIvCbb = (ImageView) findViewById(R.id.ivCbb);
        mTvCbb = (TextView) findViewById(R.id.tvCbb);
        mTvBindCbb = (TextView) findViewById(R.id.tvBindCbb);
        mTvCbbSn = (TextView) findViewById(R.id.tvCbbSn);
        mRlCly = (RelativeLayout) findViewById(R.id.rlCly);
        mRlCbb = (RelativeLayout) findViewById(R.id.rlCbb);
        mTvBindCly.setOnClickListener(this);
        mRlCly.setOnClickListener(this);
        mRlCbb.setOnClickListener(this);
        mTvBindCbb.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTopTitle.setVisibility(View.VISIBLE);
        mTvTopTitle.setText("添加设备");
        // Assumes the starting intent carries extras, as launch always adds them; with no extras,
        // getExtras() returns null and this line throws.
        mVehicleNum = getIntent().getExtras().getString("vehicleNum");
        mVehicleName = getIntent().getExtras().getString("vehicleName");
        // Sets the starting state: both bind prompts visible and both SN labels gone; nothing in
        // this class shows the SN labels again.
        mTvBindCly.setVisibility(View.VISIBLE);
        mTvClySn.setVisibility(View.GONE);
        mTvBindCbb.setVisibility(View.VISIBLE);
        mTvCbbSn.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Each row and its bind text share a branch, so tapping anywhere on the Cly row or its
        // button opens the same flow, and the same holds for Cbb.
        switch (v.getId()) {
            case R.id.rlCly:
            case R.id.tvBindCly:
                intent = new Intent(activity, BindCly4gOr2gActivity.class);
                // ACTION_CODE_NO_CAR tells BindCly4gOr2gActivity how it was reached; that screen
                // passes the code on to Cly4gConnectCarActivity.
                intent.putExtra("actionCode", BindCly4gOr2gActivity.ACTION_CODE_NO_CAR);
                // Copies every extra this screen received (vehicleName, vehicleNum, plateNum,
                // mileage, buyingTime) into the next intent alongside actionCode.
                intent.putExtras(getIntent().getExtras());
                startActivityForResult(intent, 100);
                break;
            case R.id.rlCbb:
            case R.id.tvBindCbb:
                intent = new Intent(activity, AddCarAndBindCbbActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivityForResult(intent, 100);
                break;
            case R.id.layout_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from both bind screens come back here under request code 100, but nothing beyond
        // the base class acts on them.
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * This screen asks for no permissions itself, so the callback is left empty and does not call
     * the base implementation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


    }

}
