/*
 * Lets the user type or scan a 12-character device serial and, after a confirm dialog, bind it to
 * the stored vehicle through CbbBindDevicePresenter. initUI reads the vehicle from
 * SharedFileUtils, seeds a CbbDeviceInfoBean with its car sequence and builds a two-page guide
 * pager that mRunnable advances every 2 seconds until onDestroy. A second path adds the vehicle
 * from the Intent extras through VehiclePerfectInfoPresenter and, on success, reopens the bind
 * dialog for the new vehicle. On bind success it finishes some screens in the activity stack,
 * posts an update event and opens StartScanActivity.
 */
package com.jallalor.cbb.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.jallalor.bid.activity.mine.vehicle.presenter.VehiclePerfectInfoPresenter;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoView;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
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
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly4g.activity.AddClyDeviceActivity;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;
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
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 绑定设备
 */
public class AddCarAndBindCbbActivity extends CbbBaseMVPActivity<CbbBindDevicePresenter>
        implements IBindDeviceView, VehiclePerfectInfoView {

    @Override
    protected void initData() {

    }


    private LayoutInflater mInflater;
    private ViewPager mViewPager;
    private LinearLayout mLlDot;
    private ViewPagerAdapter pagerAdapter;
    private List<View> views;
    private View viewOne, viewTwo;
    /**
     * Index of the highlighted dot. onPageSelected uses it to reset the old dot before marking the
     * new one.
     */
    private int curIndex = 0;
    private RTextView mBtnBindDevice;
    /**
     * Carries the vehicle's car sequence and, once bound, the serial handed to StartScanActivity.
     */
    private CbbDeviceInfoBean mCbbDeviceInfoBean;

    @Override
    protected CbbBindDevicePresenter createPresenter() {
        // lifecycleSubject is shared with the VehiclePerfectInfoPresenter created in onCreate.
        return new CbbBindDevicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);

        mInflater = LayoutInflater.from(this);
        initUI();
        // The starting Intent must carry extras, since getExtras() returns null otherwise and
        // these lookups throw. A missing key just leaves its field null.
        mVehicleNum = getIntent().getExtras().getString("vehicleNum");
        mVehicleName = getIntent().getExtras().getString("vehicleName");
        mVehiclePlate = getIntent().getExtras().getString("plateNum");
        mVehicleMiles = getIntent().getExtras().getString("mileage");
        mVehicleBuyTime = getIntent().getExtras().getString("buyingTime");
        mVehiclePerfectInfoPresenter = new VehiclePerfectInfoPresenter(this, lifecycleSubject);
        // Copies the stored token into a static Config field, visible process-wide.
        Config.CBB_TOKEN = SharedFileUtils.getToken();

    }

    @Override
    protected void initUI() {
        mBtnBindDevice=findViewById(R.id.btnBindDevice);
        // A stored vehicle is required, because its car sequence is read on the next lines and
        // again in bindDevice.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        mCbbDeviceInfoBean = new CbbDeviceInfoBean();
        mCbbDeviceInfoBean.setCarSeq(mVehicleListBean.getCarSequence());
        setLeftBackListener(this);
        setTitle(getString(R.string.cbb_bind_title));
        setRightVisible(View.GONE);

        editDeviceSn = findViewById(R.id.edit_input_sn);
        mImageScanSn = findViewById(R.id.image_scan_sn);

        // initViewPager uses mInflater, so onCreate must set it before calling initUI.
        initViewPager();
        setListener();
    }

    private void initViewPager() {
        mViewPager = findViewById(com.jallalor.msc.R.id.viewPager);
        mLlDot = findViewById(R.id.ll_dot);
        views = new ArrayList<>();

        viewOne = mInflater.inflate(R.layout.fview_cbb_bind_device_one, null, false);
        viewTwo = mInflater.inflate(R.layout.fview_cbb_bind_device_two, null, false);

        views.add(viewOne);
        views.add(viewTwo);
        pagerAdapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both guide pages alive, so neither is rebuilt while swiping or
        // auto-advancing.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dots are children of mLlDot in page order, so a page index is also its dot
                // index.
                mLlDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.cbb_dot_normal);

                mLlDot.getChildAt(position)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.cbb_dot_select);
                curIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Adds one dot per page, after the listener is attached. Dot 0 is marked to match the
        // starting curIndex of 0.
        for (int i = 0; i < views.size(); i++) {
            mLlDot.addView(mInflater.inflate(R.layout.view_doc, null));
        }
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.cbb_dot_select);
        mViewPager.setCurrentItem(curIndex, false);
        // Starts the auto-advance loop. onDestroy removes mRunnable to stop it.
        handler.postDelayed(mRunnable, 2000);

    }

    @Override
    protected void setListener() {
        mBtnBindDevice.setOnClickListener(this);
        mImageScanSn.setOnClickListener(this);
        findViewById(R.id.btnBuyCbb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(AddCarAndBindCbbActivity.this, "https://h5.example/advertise/mobile/cbb");
            }
        });
    }

    /**
     * The chooser starts only if some installed activity can view the URL, so with no match
     * nothing happens instead of ActivityNotFoundException.
     */
    public void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    @Override
    public void onClick(View view) {
        // The click is handled only when ClickState.clickState returns 1 for this view with a 1000
        // ms argument.
        int i = ClickState.clickState(view, 1000);
        if (i != 1) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnBindDevice:
                showBindDeviceDialog();
                break;
            // The title bar's back area, wired by setLeftBackListener(this) in initUI.
            case R.id.layout_left:
                goBack();
                break;
            case R.id.image_scan_sn://扫描sn号
                scanServer();
                break;

        }
    }

    public static final int DECODE = 1;
    /**
     * Request code that onRequestPermissionsResult must receive before it starts the HMS scanner.
     */
    public static final int CAMERA_REQ_CODE = 111;
    private EditText editDeviceSn;
    private ImageView mImageScanSn;
    private VehicleListBean mVehicleListBean;
    private VehiclePerfectInfoPresenter mVehiclePerfectInfoPresenter;
    private String mVehicleNum;
    private String mVehicleName;
    private String mVehiclePlate;
    private String mVehicleMiles;
    private String mVehicleBuyTime;
    /**
     * Auto-advance page index, kept apart from curIndex. A manual swipe does not change it.
     */
    private int mIndex = 0;
    private boolean isAddVehicleSuccess = false;

    /**
     * vehicleName and vehicleNum are always sent, with isDefault fixed to "1". Plate, mileage and
     * buying time are added only when non-empty. The reply arrives in addVehicleInfoSuccess or
     * addVehicleInfoErrors.
     */
    private void addVehicleInfo() {
        showLoading("正在添加车辆");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.passport.vehicle.add");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("vehicleName", mVehicleName);
        map.put("vehicleNum", mVehicleNum);
        map.put("isDefault", "1");//设置默认添加车的格式为"1"
        if (!TextUtils.isEmpty(mVehiclePlate)) {
            map.put("plateNum", mVehiclePlate);
        }
        if (!TextUtils.isEmpty(mVehicleMiles)) {
            map.put("mileage", mVehicleMiles);
        }
        if (!TextUtils.isEmpty(mVehicleBuyTime)) {
            map.put("buyingTime", mVehicleBuyTime);
        }
        mVehiclePerfectInfoPresenter.addVehicleInfo(map);

    }

    @Override
    public void BoundCly4gSnResultSuccess(String sn) {
    }

    @Override
    public void BoundCly4gSnResultErrors(String msg) {
    }

    /**
     * When result is true, an update event is posted. With a non-null response, the new vehicle
     * replaces mVehicleListBean, a fresh CbbDeviceInfoBean takes its car sequence and the vehicle
     * is stored. The bind dialog then opens again for the serial already typed. A null response
     * stops after the event.
     */
    @Override
    public void addVehicleInfoSuccess(boolean result, String msg, AddVehicleInfoResponse response) {
        hideLoading();
        if (result) {
            EventBus.getDefault().post(EvenTag.build("addDeviceFailUpdateVehicle", null));
            isAddVehicleSuccess = true;
            if (response != null) {
                mVehicleListBean = response.getData();
                mCbbDeviceInfoBean = new CbbDeviceInfoBean();
                mCbbDeviceInfoBean.setCarSeq(mVehicleListBean.getCarSequence());

                SharedFileUtils.setVehicleMessage(response.getData());

                //绑定设备
                showBindDeviceDialog();
            }

        } else {
            showToast(msg);
        }
    }

    @Override
    public void addVehicleInfoErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getVehicleListSuccess(List<VehicleListBean> listBeans) {

    }

    @Override
    public void getVehicleListErrors(String msg) {

    }

    /**
     * Opens CustomCaptureActivity with request code 5 only once all four permissions pass.
     * onActivityResult copies its result into the serial field.
     */
    private void scanServer() {
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        JBTPermissionUtils.checkPermission(mContext, permissions, new PermissionListener() {

            @Override
            public void onSucceed(int requestCode, String[] grantedPermissions) {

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

    /**
     * Request code for the HMS scan started in onRequestPermissionsResult and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;


    @Override
    public void onBackPressed() {
        // System back takes the same path as the title back button.
        goBack();
    }

    @Override
    protected void onDestroy() {
        // Without this, mRunnable would keep re-posting itself on handler after the activity is
        // destroyed.
        handler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    private void goBack() {
        // Posted sticky so subscribers that register later still receive it. RESULT_OK is returned
        // whether or not a device was bound.
        EventBus.getDefault().postSticky(EvenTag.build("cbbdeviceUpdate", null));
        setResult(RESULT_OK, new Intent());
        this.finish();
    }

    /**
     * Checks the network, a non-empty serial and a length of exactly 12 before asking. For
     * example, an 11-character entry only shows the 12-character toast. Confirming shows the
     * progress dialog and then calls bindDevice.
     */
    private void showBindDeviceDialog() {
        if (!isConnectNetWork()) {
            return;
        }
        final String deviceName = editDeviceSn.getText().toString();
        if (com.jallalor.common.utils.TextUtils.isEmpty(deviceName)) {
            ToastUtils.show(this, getString(R.string.cbb_please_intput_sn));
            return;
        }
        if (deviceName.length() != 12) {
            ToastUtils.show(this, getString(R.string.cbb_please_intput_12sn));

            return;
        }

        QuestionsDialog.Builder builder = new QuestionsDialog.Builder(this);
        builder.setCancelButton(getString(R.string.cbb_cancel),
                (di, i) -> di.dismiss());
        builder.setSureButton(getString(R.string.cbb_sure),
                (di, i) -> {
                    CustomProgress.show(AddCarAndBindCbbActivity.this, getString(R.string.cbb_bind_device_now), true, false, null);
                    bindDevice();
                });
        builder.setTitle(getString(R.string.cbb_note));
        builder.semMessageOne(String.format(getString(R.string.cbb_bind_device_to_car), mVehicleListBean.getVehicleName()));
        builder.setMessageTwo(getString(R.string.cbb_bind_device_to_download_diagnosis));
        builder.create().show();

    }

    /**
     * 绑定设备
     */
    private void bindDevice() {
        // The field is read again at confirm time. Each early return also dismisses the progress
        // dialog that the confirm button opened.
        String deviceName = editDeviceSn.getText().toString();
        if (com.jallalor.common.utils.TextUtils.isEmpty(deviceName)) {
            ToastUtils.show(this, getString(R.string.cbb_please_intput_sn));
            CustomProgress.dismissDialog();
            return;
        }
        if (deviceName.length() != 12) {
            ToastUtils.show(this, getString(R.string.cbb_please_intput_12sn));
            CustomProgress.dismissDialog();
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("deviceSN", deviceName);
        // Uses the current vehicle, which addVehicleInfoSuccess may have replaced.
        paramsMap.put("carSequence", mVehicleListBean.getCarSequence());
        mvpPresenter.bindDevice(paramsMap);
    }

    /**
     * 获取拍摄权限
     */
    private void requestPermission(int resultCode, int requestCode) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Two permissions are requested, so fewer than two results leaves nothing to act on. Both
        // camera and storage must be granted.
        if (permissions == null || grantResults == null || grantResults.length < 2) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == CAMERA_REQ_CODE) {
                ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two scan sources fill the serial field. The HMS scanner returns under
        // REQUEST_CODE_SCAN_ONE, with the raw text in HmsScan.originalValue. CustomCaptureActivity
        // returns under code 5. In both cases the cursor moves to the end of the text.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN_ONE) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                // 返回扫描结果
                if (obj != null) {
                    editDeviceSn.setText(obj.originalValue);
                    editDeviceSn.setSelection(editDeviceSn.getText().toString().length());
                }
            } else if (requestCode == 5) {
                BindUtils.handleResult(requestCode, resultCode, data);
                String string = CustomCaptureActivity.getActivityResult(data);
                editDeviceSn.setText(string);
                editDeviceSn.setSelection(editDeviceSn.getText().toString().length());
            }
        }
    }

    @Override
    public void bindDeviceSuccess() {
        CustomProgress.dismissDialog();

        // Every tracked instance of these three screen types is finished, not only the top one.
        for (Activity activity : AppActivityManager.getInstance().getActs()) {
            if (activity instanceof CarVehicleMaintainServiceActivity) {
                activity.finish();
            } else if (activity instanceof VehiclePerfectInfoActivity) {
                activity.finish();
            } else if (activity instanceof AddClyDeviceActivity) {
                activity.finish();
            }
        }

        // Unlike the event in goBack, this one is not sticky.
        EventBus.getDefault().post(EvenTag.build("cbbdeviceUpdate", null));

        // The serial is read from the field again and passed, with the vehicle and start_scan set
        // to bind, to StartScanActivity. This activity then finishes.
        mCbbDeviceInfoBean.setDeviceSn(editDeviceSn.getText().toString());
        Intent startIntent = new Intent(AddCarAndBindCbbActivity.this, StartScanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VehicleInfo", mVehicleListBean);
        bundle.putSerializable("DeviceInfo", mCbbDeviceInfoBean);
        bundle.putString("start_scan", "bind");
        startIntent.putExtras(bundle);
        startActivity(startIntent);
        finish();
    }

    @Override
    public void bindDeviceFail(String result) {
        CustomProgress.dismissDialog();

        // The failure text goes through handler, which was created on the main thread while the
        // activity was built. The toast therefore shows there, whatever thread the presenter calls
        // back on.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries a String failure message. mRunnable runs on this same handler as a
            // callback, not through handleMessage.
            if (msg.what == 1) {
                String msgContent = (String) msg.obj;
                ToastUtils.show(AddCarAndBindCbbActivity.this, msgContent);
            }
        }
    };

    // 每2秒自动切换引导页，到最后一页后回到第一页
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // With two pages mIndex goes 0, 1, 0, 1, and so on. setCurrentItem without animation
            // still fires onPageSelected, which moves the dot highlight. The runnable then
            // re-posts itself every 2 seconds.
            if (mIndex < views.size() - 1) {
                mIndex++;
            } else {
                mIndex = 0;
            }
            mViewPager.setCurrentItem(mIndex, false);
            handler.postDelayed(this, 2000);
        }
    };

}
