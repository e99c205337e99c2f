/*
 * Lets the user type or scan a 12-character device serial and bind it to the vehicle passed in the
 * launching intent. A click on the bind button runs showBindDeviceDialog, which validates the
 * serial and asks for confirmation; bindDevice then sends the serial and car sequence to the
 * presenter. The presenter answers through bindDeviceSuccess, which opens StartScanActivity and
 * finishes, or bindDeviceFail, which shows a toast. Two intro pages sit in a ViewPager that
 * mRunnable advances every 2 seconds through the shared handler, with one dot per page marking the
 * current page. Scanned serials come back through onActivityResult and are written into the input
 * field.
 */
package com.jallalor.cbb.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.ZoomOutPageTransformer;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.cbb.IView.IBindDeviceView;
import com.jallalor.cbb.activity.startScan.StartScanActivity;
import com.jallalor.cbb.adapter.ViewPagerAdapter;
import com.jallalor.cbb.base.CbbBaseMVPActivity;
import com.jallalor.cbb.dialog.QuestionsDialog;
import com.jallalor.cbb.presenter.CbbBindDevicePresenter;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.bluetooth.utils.ToastUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindDeviceActivity extends CbbBaseMVPActivity<CbbBindDevicePresenter> implements IBindDeviceView {

    /**
     * Request code that onRequestPermissionsResult matches before starting the ScanUtil scanner.
     */
    public static final int CAMERA_REQ_CODE = 111;

    public static final int DECODE = 1;

    private LayoutInflater mInflater;

    private ViewPagerAdapter pagerAdapter;
    private ViewPager mViewPager;
    private LinearLayout mLlDot;
    private List<View> views;
    private View viewOne;
    private View viewTwo;
    private RTextView mBtnBindDevice;
    private int curIndex = 0;
    private ImageView mImageScanSn;
    private EditText editDeviceSn;
    private VehicleListBean mVehicleListBean;
    private CbbDeviceInfoBean mCbbDeviceInfoBean;

    /**
     * Created on the thread that builds the activity, and used for two jobs: showing failure
     * toasts for messages with what == 1, and running the carousel runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String error = (String) msg.obj;
                ToastUtils.show(BindDeviceActivity.this, error);
            }
        }
    };

    /**
     * Request code for the ScanUtil scanner; onActivityResult reads an HmsScan result only under
     * this code.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    @Override
    protected CbbBindDevicePresenter createPresenter() {
        return new CbbBindDevicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        mInflater = LayoutInflater.from(this);
        initUI();
        // The intent must carry extras, or getExtras() returns null and this line throws; callers
        // put the vehicle under the "VehicleInfo" key.
        mVehicleListBean = (VehicleListBean) getIntent().getExtras().getSerializable("VehicleInfo");
        if (mVehicleListBean != null) {
            // The device bean exists only when a vehicle was passed, and bindDeviceSuccess later
            // writes the serial into it.
            mCbbDeviceInfoBean = new CbbDeviceInfoBean();
            mCbbDeviceInfoBean.setCarSeq(mVehicleListBean.getCarSequence());
        }
        // Copies the stored token into the shared Config before any presenter request is made.
        Config.CBB_TOKEN = SharedFileUtils.getToken();
    }

    @Override
    protected void initUI() {
        mBtnBindDevice = (RTextView) findViewById(R.id.btnBindDevice);
        setLeftBackListener(this);
        setTitle(getString(R.string.cbb_bind_title));
        setRightVisible(View.GONE);
        editDeviceSn = (EditText) findViewById(R.id.edit_input_sn);
        mImageScanSn = (ImageView) findViewById(R.id.image_scan_sn);
        initViewPager();
        setListener();
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(com.jallalor.msc.R.id.viewPager);
        mLlDot = findViewById(R.id.ll_dot);
        views = new ArrayList<View>();
        viewOne = mInflater.inflate(R.layout.fview_cbb_bind_device_one, null, false);
        viewTwo = mInflater.inflate(R.layout.fview_cbb_bind_device_two, null, false);
        views.add(viewOne);
        views.add(viewTwo);
        pagerAdapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages alive, so neither is rebuilt while
        // the carousel switches.
        mViewPager.setOffscreenPageLimit(2);//设置缓存数量
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // curIndex still holds the previously selected page, so its dot is reset before
                // the new page's dot is highlighted and curIndex is updated.
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.cbb_dot_normal);
                mLlDot.getChildAt(arg0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.cbb_dot_select);
                curIndex = arg0;
            }
        });
        // One dot per page, so dot index i always matches page index i in onPageSelected.
        for (int i = 0; i < views.size(); i++) {
            mLlDot.addView(mInflater.inflate(R.layout.view_doc, null));
        }
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.cbb_dot_select);
        // Shows page 0 without animation, and the first automatic advance comes 2000 ms later.
        mViewPager.setCurrentItem(curIndex, false);
        handler.postDelayed(mRunnable, 2000);
    }


    @Override
    protected void setListener() {
        mBtnBindDevice.setOnClickListener(this);
        mImageScanSn.setOnClickListener(this);

        findViewById(R.id.btnBuyCbb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase page outside the app through openBrowser.
                openBrowser(BindDeviceActivity.this, "https://h5.example/hjg/advertise/mobile/cbb");
            }
        });

    }

    /**
     * 打开系统浏览器
     */
    public void openBrowser(Context context, String url) {
        // The chooser starts only when some activity can handle the VIEW intent for this URI;
        // otherwise the call does nothing.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The switch runs only when ClickState.clickState returns 1 for this view with a 1000 ms
        // argument.
        if (ClickState.clickState(v, 1000L) == 1) {
            switch (v.getId()) {
                case R.id.layout_left:
                    goBack();
                    break;
                case R.id.btnBindDevice:
                    showBindDeviceDialog();
                    break;
                case R.id.image_scan_sn:
                    scanServer();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks for phone-state, storage and camera permissions together. When they are granted, it
     * opens CustomCaptureActivity with request code 5, whose result onActivityResult writes into
     * the serial field. When they are denied, it shows a toast and nothing else happens.
     */
    private void scanServer() {
        String permissionArry[] = new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};
        JBTPermissionUtils.checkPermission(mContext, permissionArry, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantPermissions) {
                Intent intent = new Intent();
                intent.setClass(activity, CustomCaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 5);
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermissions) {
                com.jallalor.mds.sdk.common.utils.ToastUtils.show(mContext, "没有权限不能使用该功能");

            }
        });
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Posts the update event as sticky, so subscribers that register after this screen finishes
     * still receive it. It then returns RESULT_OK and closes.
     */
    private void goBack() {
        EventBus.getDefault().postSticky(EvenTag.build("cbbdeviceUpdate", null));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Checks run in this order: network, then empty input, then exact length. For example, an
     * 11-character serial passes the empty check and shows the 12-digit prompt. Confirming the
     * dialog shows a progress indicator and then calls bindDevice.
     */
    private void showBindDeviceDialog() {
        if (!isConnectNetWork()) {
            return;
        }
        String mSNString = editDeviceSn.getText().toString();
        if (TextUtils.isEmpty(mSNString)) {
            ToastUtils.show(this, getString(R.string.cbb_please_intput_sn));
            return;
        }
        if (mSNString.length() != 12) {
            ToastUtils.show(this, getString(R.string.cbb_please_intput_12sn));
            return;
        }
        //提醒对话框
        QuestionsDialog.Builder builder = new QuestionsDialog.Builder(this);
        builder.setCancelButton(getString(R.string.cbb_cancel), (dialog, which) -> dialog.dismiss());
        builder.setSureButton(getString(R.string.cbb_sure), (dialog, which) -> {
            CustomProgress.show(BindDeviceActivity.this, getString(R.string.cbb_bind_device_now), true, false, null);
            bindDevice();
        });
        builder.setTitle(getString(R.string.cbb_note));
        // mVehicleListBean must be non-null here, because its vehicle name is formatted into the
        // confirmation message.
        builder.semMessageOne(String.format(getString(R.string.cbb_bind_device_to_car), mVehicleListBean.getVehicleName()));
        builder.setMessageTwo(getString(R.string.cbb_bind_device_to_download_diagnosis));
        builder.create().show();
    }

    /**
     * 设备绑定
     */
    private void bindDevice() {
        // Validates again because the text can change while the dialog is open. Each early exit
        // dismisses the progress shown by the confirm button, so it does not stay on screen.
        String mSNString = editDeviceSn.getText().toString();
        if (TextUtils.isEmpty(mSNString)) {
            ToastUtils.show(this, getString(R.string.cbb_please_intput_sn));
            CustomProgress.dismissDialog();
            return;
        }
        if (mSNString.length() != 12) {
            ToastUtils.show(this, getString(R.string.cbb_please_intput_12sn));
            CustomProgress.dismissDialog();
            return;
        }
        // The presenter receives exactly two entries: the serial under "deviceSN" and the
        // vehicle's car sequence under "carSequence".
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("deviceSN", mSNString);
        mParam.put("carSequence", mVehicleListBean.getCarSequence());
        mvpPresenter.bindDevice(mParam);
    }

    /**
     * The carousel's own page counter, kept apart from curIndex, which only tracks dot
     * highlighting.
     */
    private int mIndex = 0;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last page. With two pages, mIndex goes 0 → 1 → 0 → 1 on successive
            // runs.
            if (mIndex < views.size() - 1) {
                mIndex++;
            } else {
                mIndex = 0;
            }
            mViewPager.setCurrentItem(mIndex, false);
            // Schedules itself again every 2000 ms until onDestroy removes it.
            handler.postDelayed(this, 2000);
        }
    };

    private void requestPermission(int request, int permiss) {
        String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The outcome arrives in onRequestPermissionsResult, where only CAMERA_REQ_CODE with both
        // grants starts a scan.
        ActivityCompat.requestPermissions(this, permissions, request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Both of the first two results must be granted. If either is denied, or fewer than two
        // results come back, nothing is started.
        if (permissions == null
                || grantResults == null
                || grantResults.length < 2
                || grantResults[0] != PackageManager.PERMISSION_GRANTED
                || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        switch (requestCode) {
            case CAMERA_REQ_CODE: {
                // Starts the scanner with default analyzer options, and its result comes back
                // under REQUEST_CODE_SCAN_ONE.
                ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE,
                        new HmsScanAnalyzerOptions.Creator().create());
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles two scan sources: the ScanUtil scanner, which returns HmsScan.originalValue, and
        // the capture screen started with code 5. Both put the result into the field and move the
        // cursor to the end of the text.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN_ONE) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    editDeviceSn.setText(obj.originalValue);
                    editDeviceSn.setSelection(editDeviceSn.getText().toString().length());
                }
            }
            if (requestCode == 5) {
                BindUtils.handleResult(requestCode, resultCode, data);
                String result = CustomCaptureActivity.getActivityResult(data);
                editDeviceSn.setText(result);
                editDeviceSn.setSelection(editDeviceSn.getText().toString().length());

            }


        }
    }

    @Override
    public void bindDeviceSuccess() {
        // Posts the update event as non-sticky here, unlike goBack. It then passes the vehicle,
        // the device bean with the typed serial, and "start_scan" = "bind" to StartScanActivity
        // before finishing.
        CustomProgress.dismissDialog();
        EventBus.getDefault().post(EvenTag.build("cbbdeviceUpdate", null));
        mCbbDeviceInfoBean.setDeviceSn(editDeviceSn.getText().toString());
        Intent intent = new Intent(this, StartScanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VehicleInfo", mVehicleListBean);
        bundle.putSerializable("DeviceInfo", mCbbDeviceInfoBean);
        bundle.putString("start_scan", "bind");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }

    @Override
    public void bindDeviceFail(String msg) {
        CustomProgress.dismissDialog();
        Message message = new Message();
        message.obj = msg;
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Removes pending carousel posts so mRunnable does not touch the pager after the activity
        // is destroyed.
        handler.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}
