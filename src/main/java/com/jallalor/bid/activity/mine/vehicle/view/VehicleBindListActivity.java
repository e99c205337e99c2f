/*
 * Shows the logged-in user's vehicles in a pull-to-refresh RecyclerView and, when opened with a
 * device serial, binds that device to a chosen vehicle. An auto-refresh on start fires the
 * listener, which asks the presenter for the list. The presenter answers through
 * getVehicleListSuccess, getVehicleListEmpty or the error callbacks, which stop the refresh and
 * refill the list the adapter draws. The activity passes itself to the adapter as its item
 * listener, so boundSn, setAuto and vipCar act on single vehicles. EventBus tags and returning
 * child screens lead to another refresh, while the launch extras fix actionCodeValue and mSn for
 * later steps.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehicleHomeListPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.dialog.vip.VipStampsDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.cbb.IView.ICbbDeviceView;
import com.jallalor.cbb.presenter.CbbDevicePresenter;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.activity.bindCly4g.IsBindCly4gActivity;
import com.jallalor.cly4g.bean.RspCly4gBindDevice;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.jpush.util.JPushUtils;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class VehicleBindListActivity extends BaseMVPActivity<VehicleHomeListPresenter> implements VehicleHomeListView
        , IOnClickHomeListLinstener, IGetChangeCheckBox, ICbbDeviceView {

    /**
     * Request code used by every launch overload, so the caller's onActivityResult can recognise
     * this screen's return.
     */
    public static final int REQUEST_CODE = 10111;
    /**
     * DETAILE_VEHICLE_INFO_TO_LIST and DETAILE_VEHICLE_ENTER_BIND_CLY share the value 13, so
     * gotoVehicleChoose treats either one as the bind path.
     */
    public static final int DETAILE_VEHICLE_INFO_TO_LIST = 13;
    public static final int ENTER_VEHICLLE_SET_MINE = 1;
    public static final int REPLACE_VEHICLE_ENTER_VEHICLE_LIST = 12;
    public static final int ENTER_BID_REPLACE_VEHICLE = 11;
    public static final int DETAILE_VEHICLE_ENTER_BIND_CLY = 13;
    public static final int ENTER_MAIN_REPLACE_VEHICLE = 14;
    public static final String actionCode = "actionCode";
    /**
     * Overwritten in onGetBundle from the launch extra, defaulting to ENTER_VEHICLLE_SET_MINE when
     * the extra is absent; initUI hands it to the adapter.
     */
    public int actionCodeValue = ENTER_VEHICLLE_SET_MINE;
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.recyclerViewVehicleHomeList)
    RecyclerView recyclerViewVehicleHomeList;
    @BindView(R.id.tvMainHeadNoCarAdd)
    TextView tvMainHeadNoCarAdd;
    @BindView(R.id.linearMainHeadNoCar)
    LinearLayout linearMainHeadNoCar;
    private SharedFileUtils sharedFileUtils;
    /**
     * Backing list shared with the adapter: created once in initUI, then only cleared and
     * refilled, so the adapter keeps the same instance.
     */
    private List<VehicleListBean> list;
    private VehicleBindListAdapter mAdapter;
    private View emptyView, errorView;
    /**
     * Pull-down refresh re-requests the vehicle list; initUI disables load more, so onLoadMore
     * only forwards to the base class.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getVehicleListRequest();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };
    /**
     * Device serial from the launch extra; only the overload taking sn sets it, so otherwise it
     * stays null.
     */
    private String mSn;
    private VehicleListBean mDelVehicleListBean;
    private CbbDevicePresenter mCbbDevicePresenter;
    /**
     * Vehicle picked in boundSn, kept so the bind-success callback can pass its plate and sequence
     * to the next screen.
     */
    private VehicleListBean bindvehicleListBean;

    public static void launch(Activity activity, int code) {
        Intent intent = new Intent(activity, VehicleBindListActivity.class);
        intent.putExtra(actionCode, code);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    public static void launch(Activity activity, int code, String sn) {
        Intent intent = new Intent(activity, VehicleBindListActivity.class);
        intent.putExtra(actionCode, code);
        intent.putExtra("sn", sn);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    /**
     * Starts through the fragment instead of the activity, with the same action code extra.
     */
    public static void launch(Fragment fragment, Activity activity, int code) {
        Intent intent = new Intent(activity, VehicleBindListActivity.class);
        intent.putExtra(actionCode, code);
        AppActivityManager.getInstance().goFoResult(fragment, intent, REQUEST_CODE);
    }

    @Override
    protected VehicleHomeListPresenter createPresenter() {
        return new VehicleHomeListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        actionCodeValue = getIntent().getIntExtra(actionCode, ENTER_VEHICLLE_SET_MINE);
        mSn = getIntent().getStringExtra("sn");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_vehicle_bind_list);
        ButterKnife.bind(this);
        // Must be set before initUI, which reads the user name from it.
        sharedFileUtils = SharedFileUtils.getInstance(activity);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        list = new ArrayList<>();
        tvMainHeadNoCarAdd.setText("添加车辆");
        tvMainHeadNoCarAdd.setEnabled(true);
        // With no stored user name the header keeps the visibility from its layout.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(sharedFileUtils.getUserName())) {
            // this account gets no add-vehicle header
            if (sharedFileUtils.getUserName().equals("100000000000000001")) {
                linearMainHeadNoCar.setVisibility(View.GONE);
            } else {
                linearMainHeadNoCar.setVisibility(View.VISIBLE);
            }
        }

        tvTitleNew.setText(getString(R.string.title_mine_vehicle_home_list));
        tvMainHeadNoCarAdd.setOnClickListener(this);
        // Only pull-down refresh is used; the whole list arrives in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Error and empty views are inflated once and reused; getVehicleListEmpty attaches the
        // empty one to the adapter.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        // The adapter shares list, gets this activity as its listener, and receives the stored
        // user name.
        mAdapter = new VehicleBindListAdapter(R.layout.item_vehicle_bind_list, list, this, sharedFileUtils.getUserName());
        mAdapter.setActionCode(actionCodeValue);
        recyclerViewVehicleHomeList.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        GuiHelper.getInstance().initRecycleView(activity, recyclerViewVehicleHomeList, mAdapter, R.color.page_bg, 8);

        mCbbDevicePresenter = new CbbDevicePresenter(lifecycleSubject, this, this);
    }

    @Override
    protected void initData() {
        // Starts the refresh animation, which fires the listener's onRefresh and so the first list
        // request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getVehicleListEmpty() {
        // Clears the shared list, shows the empty view, resets the stored vehicle message to null
        // and re-enables the add header.
        list.clear();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mAdapter.removeAllFooterView();
        mAdapter.setFooterViewAsFlow(false);
        mAdapter.setEmptyView(emptyView);
        tvMainHeadNoCarAdd.setText("添加车辆");
        mAdapter.notifyDataSetChanged();
        SharedFileUtils.setVehicleMessage(null);
        tvMainHeadNoCarAdd.setEnabled(true);
    }

    @Override
    public void BoundCly4gSnResultSuccess(String response) {
        hideLoading();
        showToast(response);
        //更新车辆信息，重新绑定成功
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        EventBus.getDefault().post(EvenTag.build("unboundReFresh", ""));
        // bindvehicleListBean is only set in boundSn's request branch, so this depends on that
        // call having run first.
        IsBindCly4gActivity.launch(activity, mSn, PinUtil.parsePin(mSn), bindvehicleListBean.getVehicleNum(), bindvehicleListBean.getCarSequence());
        finish();
    }

    @Override
    public void BoundCly4gSnResultErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void unBoundSnRequest(String vehicleNum, String boundColiNum, VehicleListBean vehicleListBean, int scan, int size) {

    }

    @Override
    public void unBoundSnResultSuccess(BaseBean bindDevice, VehicleListBean vehicleListBean, int scan, int size) {

    }

    @Override
    public void unBoundSnResultErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void unCbbBindDeviceSuccess(int scan, int size) {
        // Device unbinding walks a vehicle's devices by index. A success at any scan below size -
        // 1 moves on to scan + 1, and the last one (scan == size - 1) deletes the vehicle. For
        // size 3, successes at 0 and 1 call unBoundDevice with 1 and 2, and the one at 2 calls
        // delVehicleRequest.
        if (scan == (size - 1)) {
            VehicleListBean vehicleListBean = mDelVehicleListBean;
            // Concatenation with an empty string turns a null frame number into the text "null".
            delVehicleRequest(vehicleListBean.getFrameNumber() + "", vehicleListBean);
        } else {
            unBoundDevice(scan + 1, mDelVehicleListBean);
        }
    }

    @Override
    public void unBoundCly4gSnResultSuccess(RspCly4gBindDevice bindDevice, VehicleListBean vehicle, int scan, int size) {

        // For the default vehicle the SDK serial is cleared first, so push tags and alias are
        // re-registered with the now empty serial.
        if (vehicle.isDefaultVehicle()) {
            ClySDK.getInstance().setSn("");
            String phone = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), phone, sn);
        }

        // Same index walk as unCbbBindDeviceSuccess, except the vehicle passed in is the one
        // deleted.
        if (scan == (size - 1)) {
            delVehicleRequest(vehicle.getFrameNumber(), vehicle);
        } else {
            unBoundDevice(scan + 1, mDelVehicleListBean);
        }
    }

    @Override
    public void unBoundCly4gSnResultErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void unCbbBindDeviceFail() {
        hideLoading();
        ToastUtils.show(this, "解绑测爸爸设备失败,请稍后重试");
    }

    @Override
    public void delVehicleInfo(VehicleListBean vehicle) {

    }

    private void delVehicleNew(VehicleListBean vehicle) {

    }

    @Override
    public void setAuto(VehicleListBean vehicle) {
        updateDefaultVehicleRequest(vehicle);
    }

    @Override
    public void boundSn(VehicleListBean bindvehicleListBean) {
        // Binding needs brand/series and year. If either is empty the user completes the vehicle
        // under request code 1008, and that screen's return refreshes the list through
        // onActivityResult.
        if (TextUtils.isEmpty(bindvehicleListBean.getVehicleBrandAndSeries())
                ||TextUtils.isEmpty(bindvehicleListBean.getVehicleYear())){
            showToast("车辆信息未完善，请完善后继续绑定");
            VehiclePerfectInfoActivity.launch(activity,bindvehicleListBean,mSn,1008);
        }else {
            // Request fields: the vehicle's plate and sequence, the serial as device id, a check
            // code parsed from it, and the stored shop city id.
            WeakHashMap<String, Object> hashMap = new WeakHashMap<>(5);
            hashMap.put("method", "binding.submit");
            hashMap.put("vehicleNumber", bindvehicleListBean.getVehicleNum());
            hashMap.put("carSequence", bindvehicleListBean.getCarSequence());
            hashMap.put("deviceId", mSn);
            hashMap.put("checkCode", PinUtil.parsePin(mSn));
            hashMap.put("cityCode", SharedFileUtils.getInstance(this).getShopsCityId());
            mvpPresenter.BindCly4GDeviceSn(hashMap, this);
            // Kept for BoundCly4gSnResultSuccess, which reads its plate and sequence.
            this.bindvehicleListBean = bindvehicleListBean;
            showLoading("绑定中");
        }
    }

    @Override
    public void vipCar(VehicleListBean vehicle) {
        // The dialog is set up from the vehicle's membership flag.
        VipStampsDialogHelper.builder()
                .withVip(vehicle.isMember())
                .withActivity(activity)
                .build().showDialog(activity);
    }

    @OnClick({R.id.tvTitleRight, R.id.tvTitleNew})
    public void itemClick(View view) {
        // The left title closes the screen; the right title opens another instance of this list
        // with REPLACE_VEHICLE_ENTER_VEHICLE_LIST.
        switch (view.getId()) {
            case R.id.tvTitleRight:
                VehicleBindListActivity.launch(activity, REPLACE_VEHICLE_ENTER_VEHICLE_LIST);
                break;
            case R.id.tvTitleNew:
                finish();
                break;
            case R.id.layoutVipStamps:
                // Continues only when logged in and when isNetworkAvailable does not return 0. The
                // built pay URL then opens in SelfDiagnosisReportActivity under code 40003.
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                        showToast("网络错误");
                        return;
                    }
                    // this account opens the pay page without a token
                    String url = SharedFileUtils.getInstance(activity).getUserName().equals("100000000000000001")
                            ? "https://vip-portal.example/vip/pay?vip=&token=&app_name=汽修竞价&package_name="
                            + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity)
                            : "https://vip-portal.example/vip/pay?vip=&token=" + SharedFileUtils.getToken()
                            + "&app_name=汽修竞价&package_name=" + activity.getPackageName()
                            + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                    SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", url, "");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the add-vehicle header is handled here; the base class has already seen every
        // click.
        switch (v.getId()) {
            case R.id.tvMainHeadNoCarAdd:
                gotoVehicleChoose();
                break;
        }
    }

    private void gotoVehicleChoose() {
        // On the bind path the add screen gets request code 1009, otherwise 1006; both pass the
        // serial, which may be null.
        if (actionCodeValue == VehicleBindListActivity.DETAILE_VEHICLE_ENTER_BIND_CLY) {
            VehiclePerfectInfoActivity.launch(activity, mSn, "", "", 1009, false);
        } else {
            VehiclePerfectInfoActivity.launch(activity, mSn, "", "", 1006, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child, whatever its request or result code, reloads the list.
        refreshLayout.autoRefresh();
    }



    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        if (evenTag == null) {
            return;
        }
        // Several tags reload the list, vehicleHomeListFinish closes the screen, and any other tag
        // is ignored.
        if ("vehicleHomeListRefresh".equals(evenTag.getTag())
                || "addDeviceFailUpdateVehicle".equals(evenTag.getTag())
                || "refreshReplaceVehicle".equals(evenTag.getTag())
                || "cbbdeviceUpdate".equals(evenTag.getTag())) {
            refreshLayout.autoRefresh();
        } else if ("unboundReFresh".equals(evenTag.getTag())) {
            refreshLayout.autoRefresh();
        } else if ("vehicleHomeListFinish".equals(evenTag.getTag())) {
            finish();
        } else if ("updateVehicleAndDevice".equals(evenTag.getTag())) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void chargeTypePosition(int i) {

    }

    @Override
    public void chargePosition(int i) {
        // Index -1 disables the add header; any other index enables it.
        if (i == -1) {
            tvMainHeadNoCarAdd.setEnabled(false);
        } else {
            tvMainHeadNoCarAdd.setEnabled(true);
        }
    }

    @Override
    public void getVehicleListRequest() {
        // The list is requested for the stored user name, and the presenter answers through the
        // getVehicleList callbacks.
        WeakHashMap<String, Object> hashMap = new WeakHashMap<>(2);
        hashMap.put("method", "ims.bid.passport.vehicle.list");
        hashMap.put("username", sharedFileUtils.getUserName());
        mvpPresenter.getVehicleList(hashMap);
    }

    @Override
    public void getVehicleListSuccess(List<VehicleListBean> listBeans) {
        refreshLayout.finishRefresh();
        // The list is cleared and refilled in place, because the adapter holds this same instance.
        this.list.clear();
        list.addAll(listBeans);
        mAdapter.notifyDataSetChanged();
        // A single vehicle is stored as the current one and given a count of 1. Otherwise the loop
        // stores each vehicle in turn, sets its count and posts an update, and stops after the
        // first whose isDefault is 1. That default vehicle is left stored. With no default, the
        // last vehicle is stored, and an empty list stores nothing.
        if (list.size() == 1) {
            SharedFileUtils.setVehicleMessage(list.get(0));
            list.get(0).setVehicleCount(list.size());
            EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        } else {
            for (VehicleListBean vehicleList : list) {
                SharedFileUtils.setVehicleMessage(vehicleList);
                vehicleList.setVehicleCount(list.size());
                EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
                if (vehicleList.getIsDefault() == 1) {
                    break;
                }
            }
        }
    }

    @Override
    public void getVehicleListErrors(String message) {
        // The list keeps its previous contents; only the spinner stops and the message is shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void getVehicleListTokenTimeOut(String msg) {
        // A token timeout only stops the spinner, and no message is shown here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void updateDefaultVehicleRequest(VehicleListBean bean) {

    }

    @Override
    public void updateDefaultVehicleResult(boolean isSuc, String msg, VehicleListBean vehicle) {
        hideLoading();
    }

    @Override
    public void editVehicleInfo(VehicleListBean bean) {

    }

    @Override
    public void delVehicleRequest(String vcid, VehicleListBean vehicle) {

    }

    @Override
    public void delVehicleInfoSuccess(VehicleListBean vehicle) {
        hideLoading();
    }

    @Override
    public void delVehicleInfoErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void addVehicleInfoRequest(int bindTag) {

    }

    @Override
    public void addVehicleInfoSuccess(boolean result, String msg, AddVehicleInfoResponse addVehicleInfoResponse, int bindTag) {
        hideLoading();
    }

    @Override
    public void addVehicleInfoPlateExistsErrors(String msg, int bindTag) {

    }

    @Override
    public void addVehicleInfoErrors(String msg, int bindTag) {

    }

    private void unCbbBindDevice(String vehicleNum, String boundColiNum, int scan, int size) {

    }

    /**
     * Called by the unbind success callbacks with the next device index and mDelVehicleListBean.
     */
    private void unBoundDevice(int scan, VehicleListBean vehicle) {

    }

}
