/*
 * Lets the user bind a 4G or 2G device to a vehicle, using a serial number that is typed in or
 * scanned. initData reads the vehicle details from the launching intent. The bind button checks
 * the input and adds the vehicle first when none is known. It then sends either the 4G request
 * through the MVP presenter or the 2G request through BindCly2gPresenter, depending on the tab
 * flag is4GCly. The success callbacks close related activities, post EventBus tags so other
 * screens refresh, and open a follow-up screen. A two-page instruction pager advances every two
 * seconds until the activity is destroyed.
 */
package com.jallalor.cly4g.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.mine.bound.presenter.BindCly2gPresenter;
import com.jallalor.bid.activity.mine.bound.view.BindCly2gView;
import com.jallalor.bid.activity.mine.bound.view.CLYResponseCode;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehiclePerfectInfoPresenter;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoView;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.helper.ZoomOutPageTransformer;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cbb.adapter.ViewPagerAdapter;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.activity.bindCly4g.Cly4gBindDevicePresenter;
import com.jallalor.cly4g.activity.bindCly4g.IBindCly4gDeviceView;
import com.jallalor.cly4g.activity.bindCly4g.IsBindCly4gActivity;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceActivity;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.jpush.util.JPushUtils;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.bluetooth.utils.ToastUtils;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three view interfaces so that one activity receives callbacks from the 4G presenter,
 * the vehicle-info presenter and the 2G presenter.
 */
public class BindCly4gOr2gDeviceActivity extends Cly4gBaseMVPActivity<Cly4gBindDevicePresenter> implements VehiclePerfectInfoView, IBindCly4gDeviceView, BindCly2gView {

    public static final int DECODE = 1;
    /**
     * When actionCode has this value, initData loads the stored vehicle from SharedFileUtils and
     * the bind button binds without adding a vehicle first.
     */
    public static final int ACTION_CODE_HAVE_CAR = 1002;
    public static final int ACTION_CODE_NO_CAR = 1003;
    /**
     * Request code for the scanner activity, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    /**
     * The vehicle the device is bound to. It stays null unless actionCode is ACTION_CODE_HAVE_CAR,
     * a vehicleDefInfoUpdate event arrives, or addVehicleInfoSuccess stores a newly added vehicle.
     */
    private VehicleListBean mVehicleListBean = null;
    /**
     * True selects the 4G request and hides the check-code field; the 2G tab sets it to false.
     */
    private Boolean is4GCly = true;

    private LayoutInflater mInflater;
    private ViewPagerAdapter pagerAdapter;
    private ViewPager mViewPager;
    private  LinearLayout mLlDot;
    private List<View> views;
    private View viewOne,viewTwo;

    private VehiclePerfectInfoPresenter mVehiclePerfectInfoPresenter;
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult
     * starts scanning only for this code.
     */
    public static final int CAMERA_REQ_CODE = 111;
    private String mCarSequence;
    private String mVehicleNum;
    private String mFrameNumber;
    private int actionCode;
    private RTextView mBtnBindDevice;
    private EditText editDeviceSn, mEditInputCode;
    private ImageView mImageScanSn;
    private String mVehicleNumber,mVehicleName,mPlateNum = "",mMileage = "",mBuyingTime = "";
    private LinearLayout mLlCly4GVersion, mLlCly2GVersion;
    private TextView mTvCly4GVersion, mTvCly4GUnderline, mTvCly2GVersion, mTvCly2GUnderline, mBtnBuyCly;
    private RConstraintLayout mEditClyDeviceCodeLayout;
    private BindCly2gPresenter mBindCly2gPresenter;
    /**
     * Page whose dot is currently highlighted; onPageSelected reads it to clear the old dot.
     */
    private int curIndex = 0;

    @Override
    protected void initData() {
        // A missing actionCode defaults to 0, which is handled like "no vehicle": the bind button
        // then adds a vehicle unless one is already loaded.
        actionCode = getIntent().getIntExtra("actionCode", 0);
        mVehicleNum = getIntent().getExtras().getString("vehicleNum");
        mVehicleName = getIntent().getExtras().getString("vehicleName");
        mPlateNum = getIntent().getExtras().getString("plateNum");
        mMileage = getIntent().getExtras().getString("mileage");
        mBuyingTime = getIntent().getExtras().getString("buyingTime");
        if (actionCode == ACTION_CODE_HAVE_CAR) {
            mVehicleListBean = SharedFileUtils.getVehicleMessage();
        }
        is4GCly = true;
        // Both extra presenters share lifecycleSubject with the main presenter built in
        // createPresenter.
        mBindCly2gPresenter = new BindCly2gPresenter(this, lifecycleSubject);
        mVehiclePerfectInfoPresenter = new VehiclePerfectInfoPresenter(this, lifecycleSubject);
    }

    @Override
    protected Cly4gBindDevicePresenter createPresenter() {
        return new Cly4gBindDevicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device_4g_2g);
        EventBus.getDefault().register(this);
        mInflater = LayoutInflater.from(this);
        // initUI runs before initData, so the views exist and the pager timer is already posted by
        // the time the intent extras are read.
        initUI();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Stops the auto-advance loop, which otherwise reposts itself every two seconds and keeps
        // touching the pager.
        handler.removeCallbacks(mRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        mBtnBindDevice = findViewById(R.id.btnBindDevice);
        setLeftBackListener(this);
        setTitle(getString(R.string.cbb_bind_title));
        setRightVisible(View.GONE);
        editDeviceSn = findViewById(R.id.edit_input_sn);
        mImageScanSn = findViewById(R.id.image_scan_sn);
        mTvCly4GVersion = findViewById(R.id.tvCly4GVersion);
        mTvCly4GUnderline = findViewById(R.id.tvCly4GUnderline);
        mTvCly2GVersion = findViewById(R.id.tvCly2GVersion);
        mTvCly2GUnderline = findViewById(R.id.tvCly2GUnderline);
        mLlCly4GVersion = findViewById(R.id.llCly4GVersion);
        mLlCly2GVersion = findViewById(R.id.llCly2GVersion);
        mEditClyDeviceCodeLayout = findViewById(R.id.edit_cly_device_code_layout);
        mEditInputCode = findViewById(R.id.edit_input_code);
        mBtnBuyCly = findViewById(R.id.btnBuyCly);
        initViewPager();
        setListener();
    }

    private void initViewPager() {
        // The pager id comes from com.jallalor.msc.R, not from this module's R.
        mViewPager = findViewById(com.jallalor.msc.R.id.viewPager);
        mLlDot = findViewById(R.id.ll_dot);

        views = new ArrayList<>();
        viewOne=mInflater.inflate(R.layout.fview_cly_bind_device_one, null, false);
        viewTwo= mInflater.inflate(R.layout.fview_cly_bind_device_two, null, false);
        views.add(viewOne);
        views.add(viewTwo);
        pagerAdapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Clears the previously selected dot before highlighting the new one, and curIndex
                // must then be updated so the next change clears the right dot. For example,
                // moving from page 0 to page 1 resets dot 0 and selects dot 1.
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.cbb_dot_normal);
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.cbb_dot_select);
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Adds one dot per page, so dot indexes match the page positions used in onPageSelected.
        for (int i = 0; i < views.size(); i++) {
            mLlDot.addView(mInflater.inflate(R.layout.view_doc, null));
        }

        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.cbb_dot_select);
        // curIndex is 0 here, so the first page is shown without animation, and the first
        // auto-advance comes two seconds later.
        mViewPager.setCurrentItem(curIndex, false);
        handler.postDelayed(mRunnable, 2000);
    }

    /**
     * Shows msg.obj as a toast for messages whose what is 1; other messages are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String str = (String) msg.obj;
                ToastUtils.show(BindCly4gOr2gDeviceActivity.this, str);
            }
        }
    };
    /**
     * Page index used only by the auto-advance loop; swipes change curIndex but not this value.
     */
    private int mIndex = 0;

    // Cycles the pages automatically every two seconds
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // With two pages the index runs 0, 1, 0, 1: it steps forward until the last page, then
            // wraps back to 0.
            if (mIndex < views.size() - 1) {
                mIndex++;
            } else {
                mIndex = 0;
            }
            mViewPager.setCurrentItem(mIndex, false);
            // Reposts itself, so the loop runs until onDestroy removes it.
            handler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void setListener() {
        mBtnBindDevice.setOnClickListener(this);
        mImageScanSn.setOnClickListener(this);
        mLlCly4GVersion.setOnClickListener(this);
        mLlCly2GVersion.setOnClickListener(this);
        mBtnBuyCly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only a ClickState.clickState result of 1, with 1000 passed for this view, lets the click
        // through; any other result drops it.
        if (ClickState.clickState(v, 1000) != 1) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnBindDevice:
                // checkParameter returns true when input is missing, so true means stop here.
                if (checkParameter()) {
                    return;
                }
                // With an existing vehicle the device is bound at once. Otherwise it is bound only
                // if a vehicle with a vehicle number is already loaded; if not, the vehicle is
                // added first and binding continues from addVehicleInfoSuccess.
                if (actionCode == ACTION_CODE_HAVE_CAR) {
                    bindDevice();
                } else  {
                    if (mVehicleListBean != null && !TextUtils.isEmpty(mVehicleListBean.getVehicleNum())) {
                        bindDevice();
                    } else  {
                        addVehicleInfo();
                    }
                }

                break;
            case R.id.btnBuyCly:
                // Opens the shop screen with devicebuy set to 0 only when a network is available;
                // otherwise shows the no-network toast.
                if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                    ShopsFragment shopsFragment = new ShopsFragment();
                    Bundle bd = new Bundle();
                    bd.putInt("devicebuy", 0);
                    shopsFragment.onGetBundle(bd);
                    FragmentCommonActivity.launch(activity, shopsFragment, false);

                } else {
                    Toast.makeText(activity, getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.image_scan_sn:
                // Scanning starts later, from onRequestPermissionsResult, once both permissions
                // are granted.
                requestPermission(CAMERA_REQ_CODE, DECODE);
                break;
            case R.id.layout_left:
                BindCly4gOr2gDeviceActivity.this.finish();
                break;
            // 2G tab: highlights its label, shows the check-code field and makes bindDevice send
            // the 2G request.
            case R.id.llCly2GVersion:
                mTvCly4GVersion.setTextColor(getResources().getColor(R.color.blue_box_color_222222));
                mTvCly4GUnderline.setBackgroundColor(getResources().getColor(R.color.blue_box_color_222222));
                mTvCly2GVersion.setTextColor(getResources().getColor(com.jallalor.ui.R.color.jbt_color));
                mTvCly2GUnderline.setBackgroundColor(getResources().getColor(com.jallalor.ui.R.color.jbt_color));
                mEditClyDeviceCodeLayout.setVisibility(View.VISIBLE);
                is4GCly = false;
                break;
            // 4G tab: does the reverse and hides the check-code field, because the 4G check code
            // is derived from the serial number.
            case R.id.llCly4GVersion:
                mTvCly4GVersion.setTextColor(getResources().getColor(com.jallalor.ui.R.color.jbt_color));
                mTvCly4GUnderline.setBackgroundColor(getResources().getColor(com.jallalor.ui.R.color.jbt_color));
                mTvCly2GVersion.setTextColor(getResources().getColor(R.color.blue_box_color_222222));
                mTvCly2GUnderline.setBackgroundColor(getResources().getColor(R.color.blue_box_color_222222));
                mEditClyDeviceCodeLayout.setVisibility(View.GONE);
                is4GCly = true;
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when input is invalid, after showing a toast. An empty serial always fails; an
     * empty check code fails only on the 2G tab.
     */
    private boolean checkParameter() {
        if (TextUtils.isEmpty(editDeviceSn.getText().toString())) {
            showToast("请输入设备sn号");
            return true;
        }

        if (!is4GCly && TextUtils.isEmpty(mEditInputCode.getText().toString())) {
            showToast("请输入设备校验码");
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        BindCly4gOr2gDeviceActivity.this.finish();
    }

    /**
     * Adds the vehicle from the intent extras as the default vehicle. Plate, mileage and buying
     * time are sent only when they are non-empty. The loading shown here stays up until a callback
     * hides it or bindDevice takes over.
     */
    private void addVehicleInfo() {
        showLoading("正在添加车辆");
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("method", "ims.bid.passport.vehicle.add");
        weakHashMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        weakHashMap.put("vehicleName", mVehicleName);
        weakHashMap.put("vehicleNum", mVehicleNum);
        weakHashMap.put("isDefault", "1");
        if (!TextUtils.isEmpty(mPlateNum)) {
            weakHashMap.put("plateNum", mPlateNum);
        }
        if (!TextUtils.isEmpty(mMileage)) {
            weakHashMap.put("mileage", mMileage);
        }
        if (!TextUtils.isEmpty(mBuyingTime)) {
            weakHashMap.put("buyingTime", mBuyingTime);
        }
        mVehiclePerfectInfoPresenter.addVehicleInfo(weakHashMap);
    }

    @Override
    public void onEventMainThread(EvenTag tag) {
        super.onEventMainThread(tag);
        if (tag == null) {
            return;
        }
        // Reloads the stored vehicle when the default vehicle changes elsewhere, so a later bind
        // uses the current one.
        if ("vehicleDefInfoUpdate".equals(tag.getTag())) {
            mVehicleListBean = SharedFileUtils.getVehicleMessage();
        }
    }

    @Override
    public void getVehicleListSuccess(List<VehicleListBean> list) {
    }

    @Override
    public void getVehicleListErrors(String msg) {
    }

    @Override
    public void addVehicleInfoSuccess(boolean isDefault, String msg, AddVehicleInfoResponse addVehicleInfoResponse) {
        // Only a default-vehicle result that carries a response goes on to binding: it stores the
        // new vehicle, asks the home list to refresh, and binds. A null response only hides
        // loading; a non-default result hides loading and shows msg.
        if (isDefault) {
            if (addVehicleInfoResponse != null) {
                mVehicleListBean = addVehicleInfoResponse.getData();
                SharedFileUtils.setVehicleMessage(addVehicleInfoResponse.getData());
                EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh", ""));
                bindDevice();
            } else {
                hideLoading();
            }
        } else {
            hideLoading();
            showToast(msg);
        }
    }

    @Override
    public void addVehicleInfoErrors(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * Picks the request type from the tab flag as it stands at the moment of the call.
     */
    private void bindDevice() {
        if (is4GCly) {
            bindCly4gDevice();
        } else {
            bindCly2gDevice();
        }
    }

    private void bindCly4gDevice() {
        // The 4G request needs both carSequence and vehicleNum. If either is empty, nothing is
        // sent and any loading already shown is closed.
        if (TextUtils.isEmpty(mVehicleListBean.getCarSequence()) || TextUtils.isEmpty(mVehicleListBean.getVehicleNum())) {
            hideLoading();
            showToast("获取车辆信息无效，请返回重试");
            return;
        }
        showLoading("正在绑定设备");
        String snString = editDeviceSn.getText().toString();
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("method", "user.bind.device");
        weakHashMap.put("carSequence", mVehicleListBean.getCarSequence());
        weakHashMap.put("sn", snString);
        // The check code is computed from the serial by PinUtil.parsePin rather than typed by the
        // user, so the 2G code field is not read here.
        weakHashMap.put("checkCode", PinUtil.parsePin(snString));
        weakHashMap.put("vehicleNumber", mVehicleListBean.getVehicleNum());
        // The presenter answers through bindDeviceSuccess or bindDeviceFail.
        mvpPresenter.bindDevice(weakHashMap, this);
    }

    @Override
    public void bindDeviceSuccess() {
        hideLoading();
        // Closes any open maintenance-service, vehicle-info and add-device activities before this
        // screen moves on.
        for (Activity act : AppActivityManager.getInstance().getActs()) {
            if (act instanceof CarVehicleMaintainServiceActivity) {
                act.finish();
            } else if (act instanceof VehiclePerfectInfoActivity) {
                act.finish();
            } else if (act instanceof AddClyDeviceActivity) {
                act.finish();
            }
        }
        // Posts refresh tags for the home list and the default vehicle before launching the result
        // screen.
        EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh", ""));
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));

        // The result screen gets the serial, the same derived check code that was sent, the
        // vehicle number and the car sequence; result code 100 goes back to the caller.
        IsBindCly4gActivity.launch(this,editDeviceSn.getText().toString(),PinUtil.parsePin(editDeviceSn.getText().toString()),
                mVehicleListBean.getVehicleNum() ,mVehicleListBean.getCarSequence());
        setResult(100, getIntent());
        finish();
    }

    @Override
    public void bindDeviceFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void BoundCly4gSnResultSuccess(String msg) {

    }

    @Override
    public void BoundCly4gSnResultErrors(String error) {
    }

    /**
     * 2G request carrying the user name, the typed serial, the typed check code and the vehicle's
     * frame number, plus fixed SERVICE and STATE values. Replies arrive in snBoundResultSuccess or
     * snBoundResultErrors.
     */
    public void bindCly2gDevice() {
        showLoading("正在绑定设备");
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("USER", SharedFileUtils.getInstance(activity).getUserName());
        param.put("SERVICE", "68");
        param.put("SN", editDeviceSn.getText().toString());
        param.put("PIN", mEditInputCode.getText().toString());
        param.put("VIN", mVehicleListBean.getFrameNumber());
        param.put("STATE", 1);
        mBindCly2gPresenter.boundClyDevice(param, 0);
    }

    @Override
    public void snBoundResultSuccess(BaseBean bean) {
        hideLoading();
        showToast("绑定设备成功");
        for (Activity act : AppActivityManager.getInstance().getActs()) {
            if (act instanceof CarVehicleMaintainServiceActivity) {
                act.finish();
            } else if (act instanceof VehiclePerfectInfoActivity) {
                act.finish();
            } else if (act instanceof AddClyDeviceActivity) {
                act.finish();
            }
        }
        // Stores the new serial in ClySDK, then sets the push tag and alias from the SDK's user
        // and serial.
        ClySDK.getInstance().setSn(editDeviceSn.getText().toString());
        String user = ClySDK.getInstance().getUser();
        String sn = ClySDK.getInstance().getSn();
        JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), user, sn);

        // Writes the serial and snState 1 into the stored default vehicle, passes its name and
        // number to ClySDK, then notifies listeners.
        VehicleListBean vehicleListBean = SharedFileUtils.getVehicleMessage();
        vehicleListBean.setSn(editDeviceSn.getText().toString());
        ClySDK.getInstance().setCarModel(vehicleListBean.getVehicleName(), vehicleListBean.getVehicleNum());
        vehicleListBean.setSnState(1);
        SharedFileUtils.setVehicleMessage(vehicleListBean);
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        Cly4gDeviceActivity.launch(activity);
        finish();
    }

    @Override
    public void snBoundResultErrors(String error) {
        hideLoading();
        // The raw error is passed through CLYResponseCode.CODE_1000.stateToObj before it is shown.
        showToast(CLYResponseCode.CODE_1000.stateToObj(error));
    }

    @Override
    public void snBoundResetResultSuccess(BaseBean bean) {
        hideLoading();
        showToast("重新绑定设备成功");
        // Posts the edit, list and device refresh tags, then closes through onBackPressed.
        EventBus.getDefault().post(EvenTag.build("editFinish", ""));
        EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh", ""));
        EventBus.getDefault().post(EvenTag.build("deviceUpdate", ""));
        onBackPressed();
    }

    @Override
    public void snBoundResetResultErrors(String error) {
        hideLoading();
        showToast(CLYResponseCode.CODE_1000.stateToObj(error));
    }

    private void requestPermission(int requestCode, int action) {

        // Always asks for camera and storage together, and in that order;
        // onRequestPermissionsResult relies on it.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted, in the order they were requested. A partial or cancelled
        // result returns silently, and the user has to tap the scan icon again.
        if (grantResults.length < 2 ||
                grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (requestCode == CAMERA_REQ_CODE) {
            ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and missing data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // Puts the scanned text into the serial field, shows it as a toast and moves the
            // cursor to the end.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                Toast.makeText(this, obj.originalValue, Toast.LENGTH_SHORT).show();
                editDeviceSn.setText(obj.originalValue);
                editDeviceSn.setSelection(editDeviceSn.getText().toString().length());
            }
        }
    }

}
