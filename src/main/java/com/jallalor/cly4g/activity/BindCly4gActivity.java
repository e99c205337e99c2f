/*
 * Binds a device serial number to one vehicle. launch supplies the vehicle number and car
 * sequence, and initData stores them. The user types the SN or scans it with the HMS scan kit, and
 * the Next button is enabled only when the input is longer than four characters. Next sends a
 * "user.bind.device" request through Cly4gBindDevicePresenter, which answers through
 * bindDeviceSuccess or bindDeviceFail. Scanning runs in a fixed order: camera and storage
 * permissions are requested, onRequestPermissionsResult starts the scanner only when both are
 * granted, and onActivityResult copies the decoded text into the SN field.
 */
package com.jallalor.cly4g.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.activity.bindCly4g.Cly4gBindDevicePresenter;
import com.jallalor.cly4g.activity.bindCly4g.IBindCly4gDeviceView;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.ruffian.library.widget.RTextView;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class BindCly4gActivity extends Cly4gBaseMVPActivity<Cly4gBindDevicePresenter> implements IBindCly4gDeviceView {
    private EditText editDeviceSn;
    private ImageView mImageScanSn;
    private RTextView mBtnNext;


    /**
     * Extra keys shared by launch and initData; the two must match, or the vehicle values read
     * back as null.
     */
    private static final String VEHICLE_NUMBER = "vehicleNumber";
    private static final String CAR_SEQUENCE = "carSequence";

    private String mVehicleNumber;
    private String mCarSequence;

    public static void launch(Activity activity, String vehicleNumber, String carSequence) {
        Intent intent = new Intent(activity, BindCly4gActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(VEHICLE_NUMBER, vehicleNumber);
        bundle.putString(CAR_SEQUENCE, carSequence);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 100);

    }


    @Override
    protected Cly4gBindDevicePresenter createPresenter() {
        // The presenter gets this view for its callbacks and the base class's lifecycleSubject.
        return new Cly4gBindDevicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device_cly4g_sn);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setTitle("绑定车里眼4G");
        editDeviceSn = (EditText) findViewById(R.id.edit_input_sn);
        mImageScanSn = (ImageView) findViewById(R.id.image_scan_sn);
        mBtnNext = (RTextView) findViewById(R.id.btnNext);
        mImageScanSn.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        editDeviceSn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "1234" keeps Next disabled, and one more character (length 5)
                // enables it; deleting back to 4 disables it again.
                if (s.length() > 4) {
                    mBtnNext.setClickable(true);
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setClickable(false);
                    mBtnNext.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // If no extras arrived, both vehicle fields stay null, and the Next handler then stops
        // with a toast instead of sending a request.
        if (null != getIntent().getExtras()) {
            mVehicleNumber = getIntent().getExtras().getString(VEHICLE_NUMBER);
            mCarSequence = getIntent().getExtras().getString(CAR_SEQUENCE);
        }
    }

    @Override
    public void bindDeviceSuccess() {
        hideLoading();
        //发送车辆信息更新事件
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        // Reads the SN from the field again and passes it on with its PinUtil.parsePin check code
        // and both vehicle values; the final true is handed to Cly4gConnectCarActivity as is.
        Cly4gConnectCarActivity.launch(this, editDeviceSn.getText().toString(), PinUtil.parsePin(editDeviceSn.getText().toString()), mVehicleNumber, mCarSequence, true);
        // Returns result code 100 with the starting intent to the caller, which launched this
        // screen with request code 100.
        setResult(100, getIntent());
        finish();
    }

    @Override
    public void bindDeviceFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        // Every click, the back button included, must pass ClickState.clickState with a 1000 ms
        // window; any return value other than 1 ignores the click.
        if (ClickState.clickState(v, 1000) != 1) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_scan_sn:
                requestPermission(CAMERA_REQ_CODE, DECODE);
                break;
            case R.id.layout_left:
                finish();
                break;
            case R.id.btnNext:
                // Both vehicle values from the launch extras are required; without them no request
                // is sent and the loading dialog is never shown.
                if (TextUtils.isEmpty(mCarSequence) || TextUtils.isEmpty(mVehicleNumber)) {
                    showToast("获取车辆信息无效，请返回重试");
                    return;
                }
                showLoading("");
                String cly4GSN = editDeviceSn.getText().toString();
                WeakHashMap<String, Object> map = new WeakHashMap<>();
                map.put("method", "user.bind.device");
                map.put("carSequence", mCarSequence);
                map.put("sn", cly4GSN);
                // The check code is derived from the entered SN by PinUtil.parsePin, so the server
                // receives both the SN and its derived pin.
                map.put("checkCode", PinUtil.parsePin(cly4GSN));
                map.put("vehicleNumber", mVehicleNumber);
                // The loading dialog shown above is hidden only by bindDeviceSuccess or
                // bindDeviceFail.
                mvpPresenter.bindDevice(map, this);
                break;
        }
    }

    //这里是申请权限
    public static final int CAMERA_REQ_CODE = 111;
    /**
     * The value is passed to requestPermission but is not used there.
     */
    public static final int DECODE = 1;

    /**
     * Dynamically apply for permissions
     *
     * @param requestCode Permission application code
     * @param mode        Scan mode (not used here)
     */
    private void requestPermission(int requestCode, int mode) {
        // Requests camera and external storage access together, and onRequestPermissionsResult
        // requires both in this order.
        ActivityCompat.requestPermissions(BindCly4gActivity.this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || grantResults == null) {
            return;
        }
        // The scanner starts only if at least two results came back and the first two, camera then
        // storage, were both granted; a denial ends silently with no message.
        if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode != CAMERA_REQ_CODE) {
            return;
        }
        // The scan result returns to onActivityResult under REQUEST_CODE_SCAN_ONE.
        ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                .create());
    }

    /**
     * Define the request code for barcode scanning.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any result without data, leaves the SN field unchanged.
        if ((resultCode != RESULT_OK) || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            HmsScan obj = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                Toast.makeText(this, obj.originalValue, Toast.LENGTH_SHORT).show();
                // setText triggers the TextWatcher, so a scanned value longer than four characters
                // enables Next at once; the cursor then moves to the end of the text.
                editDeviceSn.setText(obj.originalValue);
                editDeviceSn.setSelection(editDeviceSn.getText().toString().length());
            }
            return;
        }
    }
}
