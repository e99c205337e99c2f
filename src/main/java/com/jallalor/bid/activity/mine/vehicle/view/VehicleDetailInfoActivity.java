/*
 * Shows the user's vehicles as a non-looping banner, one page per vehicle, and lets the user edit
 * the selected vehicle's model, plate, mileage and buying month, set a default vehicle, open the
 * VIP page or delete the vehicle. The list comes from the "vehicleList" intent extra or from a
 * list request, whose presenter callbacks fill listResult and load one vehicle into the form
 * through initBanner and initVehicleInfo. Edits from the plate widget, the mileage watcher, the
 * month picker and the model chooser set isEditHave, which enables the save button. Save and back
 * both send an update request, and the success callback finishes or syncs the local bean. Deleting
 * unbinds each bound device in turn, each success callback starting the next, and the last one
 * sends the delete request; EventBus events are posted after changes and received to trigger
 * refreshes.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehicleHomeListPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.carplate.CarPlate;
import com.jallalor.cbb.IView.ICbbDeviceView;
import com.jallalor.cbb.presenter.CbbDevicePresenter;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBeanContainer;
import com.jallalor.cly.sdk.bean.vehicle.VehicleScanBean;
import com.jallalor.cly4g.bean.RspCly4gBindDevice;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.jpush.util.JPushUtils;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑车辆信息页面
 */
public class VehicleDetailInfoActivity extends BaseMVPActivity<VehicleHomeListPresenter>
        implements VehicleHomeListView, View.OnClickListener, ICbbDeviceView {
    private SharedFileUtils sharedFileUtils;              // SP类
    /**
     * Vehicle currently loaded into the form; form fields are compared against it to detect edits,
     * and the unbind/delete sequence reads it.
     */
    private VehicleListBean vehicleListBean;              // 当前车的车辆对象
    /**
     * List backing the banner; getVehicleListSuccess clears and refills it in place instead of
     * replacing it.
     */
    private List<VehicleListBean> listResult;             // 之前所有车辆List集合
    /**
     * Selected banner page, kept across refreshes so initBanner reopens the same vehicle, falling
     * back to index 0 when the list is now shorter.
     */
    private int mItemPosition = 0;                        // ViewPager当前页
    /**
     * True once a form field has been changed; it drives the save button's enabled state and the
     * save branch of clickItem, and is reset to false whenever a vehicle is loaded or saved.
     */
    private boolean isEditHave = false;                   // 是否修改过数据

    /**
     * Made visible while the plate widget's showPlate callback reports true, hidden otherwise.
     */
    @BindView(R.id.viewRlCarNumRBI)
    View viewRlCarNumRBI;
    /**
     * Header-only pull refresh; autoRefresh() calls elsewhere reach getVehicleListRequest through
     * mSimpleMultiPurposeListener.
     */
    @BindView(R.id.layoutRefreshVehicleDetail)
    JbtRefreshLayout mRefreshLayout;
    /**
     * Switches between loading, normal, error and empty states; its own refresh listener, set in
     * initUI, shows loading and requests the list.
     */
    @BindView(R.id.smartVehicle)
    SmartLayout smartVehicle;

    /**
     * One page per vehicle in listResult, built by initBannerView.
     */
    @BindView(R.id.ivBannerVehicle)
    ConvenientBanner ivBannerVehicle;
    @BindView(R.id.scrollViewVehicleDetail)
    ScrollView scrollViewVehicleDetail;

    /**
     * Holds the picked buying month as "year-month" text; empty text is left out of save requests.
     */
    @BindView(R.id.tvCarBuyTime)
    TextView tvCarBuyTime;

    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;

    //车辆型号
    @BindView(R.id.tvVehicleValue)
    TextView tvVehicleValue;
    //车牌信息
    @BindView(R.id.carPlate)
    CarPlate carPlate;
    //车辆里程信息
    @BindView(R.id.etMiles)
    EditText etMiles;
    //开通Vip布局
    @BindView(R.id.linearToVip)
    LinearLayout linearToVip;

    /**
     * Disabled until an edit sets isEditHave, and disabled again after each load or save.
     */
    @BindView(R.id.tvVehicleSave)
    TextView tvVehicleSave;
    // 设备测试模块部分
    private RelativeLayout rlCbbDevice;

    /**
     * Handles unbinding type-3 devices; results return through unCbbBindDeviceSuccess and
     * unCbbBindDeviceFail.
     */
    private CbbDevicePresenter mCbbDevicePresenter;

    /**
     * Created lazily the first time the plate input opens, and only used to post the scroll.
     */
    private Handler handler;

    @Override
    protected VehicleHomeListPresenter createPresenter() {
        return new VehicleHomeListPresenter(this, lifecycleSubject);
    }


    /* ****************************************************       Activity静态跳转方法     *************************************************** */

    public static final int ACTION_FROM_MINE = 2002;
    public static final int ACTION_FROM_SERVICE = 2001;
    /**
     * Request code shared by all three launch overloads so the caller's onActivityResult can match
     * the result.
     */
    public static int REQUEST_CODE_VEHICLE_DETAIL = 1001;              // 跳转车辆详情页Code

    /**
     * Opens without a list, so initData has to load the vehicles from the network.
     */
    public static void launch(Activity activity, int actionCode) {
        Intent intent = new Intent(activity, VehicleDetailInfoActivity.class);
        intent.putExtra("actionCode", actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE_VEHICLE_DETAIL);
    }

    /**
     * Passes the list and its current position serialized in "vehicleList", which onGetBundle
     * reads so the banner opens on the chosen vehicle.
     */
    public static void launch(Activity activity, int actionCode, VehicleListBeanContainer vehicleListBeanContainer){
        Intent intent = new Intent(activity, VehicleDetailInfoActivity.class);
        intent.putExtra("actionCode", actionCode);
        intent.putExtra("vehicleList", vehicleListBeanContainer);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE_VEHICLE_DETAIL);
    }

    public static void launch(Fragment fragment, int actionCode) {
        Intent intent = new Intent(fragment.getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("actionCode", actionCode);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE_VEHICLE_DETAIL);
    }

    /* ******************************************************     Activity静态跳转方法结束    ***************************************************** */

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // When the extra is absent, listResult and mItemPosition keep their current values.
        VehicleListBeanContainer vehicleListBeanContainer = (VehicleListBeanContainer) getIntent().getSerializableExtra("vehicleList");
        if (vehicleListBeanContainer!=null){
            listResult = vehicleListBeanContainer.getList();
            mItemPosition = vehicleListBeanContainer.getCurrentPosition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initUI uses them, and setListener runs before
        // initData so the refresh listeners are in place when initData may trigger a refresh.
        // EventBus registration here pairs with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail_info_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    /**
     * 请求车辆列表：Refresh之后用于获取最新车辆列表信息
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        // Fired by a pull or by autoRefresh(); the outcome arrives in getVehicleListSuccess,
        // getVehicleListErrors or getVehicleListEmpty, and each of them finishes the refresh.
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // 请求网络更新车辆信息
            getVehicleListRequest();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        rlCbbDevice = findViewById(R.id.rlCbbDevice);

        tvVehicleSave.setEnabled(false);

        tvTitleNew.setText("爱车信息");
        tvTitleRight.setText("删除车辆");
        tvTitleRight.setVisibility(View.VISIBLE);

        // Starts with an empty banner; pages appear when initBanner rebuilds it from a loaded
        // list.
        listResult = new ArrayList<>();
        sharedFileUtils = SharedFileUtils.getInstance(activity);
        initBannerView(listResult);

        // 车辆列表刷新相关
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        // 此处仅配置了头部刷新刷新
        mRefreshLayout.setHeaderHeight(60);

        // Reached through smartVehicle.onRefresh() from initData, the delete success path and the
        // "refreshVehicleDetailInfo" event.
        smartVehicle.setOnRefreshListener(() -> {
            smartVehicle.showLoadingView();
            getVehicleListRequest();
        });

        //测试Cbb设备部分
        mCbbDevicePresenter = new CbbDevicePresenter(lifecycleSubject, this, this);

        carPlate.setOnclickPlate(new CarPlate.OnclickPlate() {
            @Override
            public void showPlate(boolean isShow) {
                if (isShow){
                    viewRlCarNumRBI.setVisibility(View.VISIBLE);
                    if (handler==null){
                        handler = new Handler();
                    }
                    // Posted so the scroll runs after the visibility change has been laid out;
                    // fullScroll(FOCUS_DOWN) then brings the bottom of the form, where the plate
                    // input sits, into view.
                    handler.post(()->scrollViewVehicleDetail.fullScroll(View.FOCUS_DOWN));
                }else {
                    viewRlCarNumRBI.setVisibility(View.GONE);
                }
            }

            @Override
            public void getPlateContent(String content) {
                // Only a plate the widget reports as correct can enable saving. With a stored
                // plate, the button enables only when the entered plate differs from it; with no
                // stored plate, any correct plate counts as an edit, because it cannot equal an
                // empty or null value. The flag is assigned rather than combined, so this result
                // replaces any edit flag set earlier by other fields.
                if (carPlate.isCorrectPlate()){
                    if (vehicleListBean!=null && !TextUtils.isEmpty(vehicleListBean.getPlateNum())){
                        isEditHave = !content.equals(vehicleListBean.getPlateNum());
                    }else {
                        isEditHave = vehicleListBean != null && !content.equals(vehicleListBean.getPlateNum());
                    }
                    tvVehicleSave.setEnabled(isEditHave);
                }else {
                    tvVehicleSave.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the header refresh is used; load more is switched off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // 车辆列表监听事件
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        etMiles.addTextChangedListener(new CheckTextWatch());
        etMiles.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the mileage field closes the plate input; returning false lets the
                // EditText still take the touch and gain focus.
                carPlate.dismiss();
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // 车辆详情参数
        if (listResult == null || listResult.size() == 0) {
            smartVehicle.onRefresh();
        } else {
            initBanner();
        }
        //定义CBB设备默认请求参数
        Config.CBB_TOKEN = SharedFileUtils.getToken();
        Config.URL_CBB = "https://platform.example/";
    }

    /*********************************************** 	接口返回处理方法  ***********************************************/

    // ---------------------------------------    车辆列表接口回调方法    -----------------------------------------
    @Override
    public void getVehicleListSuccess(List<VehicleListBean> list) {
        // A null or empty list leaves the views untouched; only a non-empty list is copied in and
        // shown.
        if (list != null && list.size() != 0) {
            smartVehicle.showNormal();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            if (listResult == null) {
                listResult = new ArrayList<>();
            }
            // Refilling the same list object, not assigning a new one, keeps any reference to
            // listResult pointing at current data.
            listResult.clear();
            listResult.addAll(list);
            initBanner();
        }
    }

    /**
     * Needs a non-empty listResult because of get(0); both callers check for this. Example:
     * mItemPosition 3 with a refreshed list of 2 vehicles loads vehicle 0 into the form.
     */
    private void initBanner() {
        if (mItemPosition < listResult.size()) {
            vehicleListBean = listResult.get(mItemPosition);
        } else {
            vehicleListBean = listResult.get(0);
        }
        initVehicleInfo(vehicleListBean);
        // Reset after loading because initVehicleInfo's setText on the mileage field fires
        // CheckTextWatch. For a stored mileage of 0 the field becomes "" while the watcher
        // compares with "0", which would otherwise mark an edit.
        isEditHave = false;
        tvVehicleSave.setEnabled(false);
        initBannerView(listResult);
    }

    @Override
    public void getVehicleListTokenTimeOut(String errMsg) {
    }

    @Override
    public void getVehicleListErrors(String errMsg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // Shows the server message and switches the state view to error; retrying through the
        // error view runs smartVehicle's refresh listener.
        showToast(errMsg);
        smartVehicle.showErrorView();
    }

    @Override
    public void getVehicleListEmpty() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        smartVehicle.showEmptyView();
    }

    // ---------------------------------------  车辆列表接口回调方法结束   -----------------------------------------

    // =======================================     接口请求方法    =========================================
    @Override
    public void getVehicleListRequest() {
        // The presenter sends the request; its outcome comes back through the getVehicleList
        // callbacks.
        WeakHashMap<String, Object> requestParams = new WeakHashMap<>(2);
        requestParams.put("method", "ims.bid.passport.vehicle.list");
        requestParams.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.getVehicleList(requestParams);
    }

    // ---------------------------------------   删除用户车辆接口方法  -----------------------------------------
    @Override
    public void delVehicleInfoSuccess(VehicleListBean vehicleListBean) {
        // Deleting the default vehicle also posts "vehicleDefInfoUpdate" with a null payload. The
        // two other events always carry the deleted bean, and the list is then reloaded; if
        // mItemPosition now points past the end, initBanner falls back to index 0.
        hideLoading();
        Log.e("TAG", "删除成功！");
        if (vehicleListBean.isDefaultVehicle()) {//如果删除的是默认车型，则刷新个人信息默认车型数据
            EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        }
        EventBus.getDefault().post(EvenTag.build("vehicleDeleteChooseBid", vehicleListBean));
        EventBus.getDefault().post(EvenTag.build("refreshReplaceVehicle", vehicleListBean));
        smartVehicle.onRefresh();
    }


    @Override
    public void delVehicleInfoErrors(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    // ---------------------------------------   更新默认车型接口方法  -----------------------------------------
    @Override
    public void updateDefaultVehicleResult(boolean success, String msg, VehicleListBean vehicleListBean) {
        // Result of a set-default request started from a banner page. On success the SDK's serial
        // number becomes the vehicle's sn, or "" when it has none, and its car model is updated.
        // Push tags are re-registered with the user and the sn read back from the SDK, and the
        // list is refreshed so the new default is shown.
        hideLoading();
        if (success) {
            if (vehicleListBean != null) {
                if (!com.jallalor.common.utils.TextUtils.isEmpty(vehicleListBean.getSn())) {
                    ClySDK.getInstance().setSn(vehicleListBean.getSn());
                } else {
                    ClySDK.getInstance().setSn("");
                }
                // 更新我页面默认车型
                EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", vehicleListBean));
                ClySDK.getInstance().setCarModel(vehicleListBean.getVehicleName(), vehicleListBean.getVehicleNum());
                String imNo = ClySDK.getInstance().getUser();
                String clySN = ClySDK.getInstance().getSn();
                JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), imNo, clySN);
                mRefreshLayout.autoRefresh();
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * @param SN
     * @param carSequence
     * @param vehicleListBean
     * @param position        当前是第几个
     * @param count           总设备个数
     */
    @Override
    public void unBoundSnRequest(String SN, String carSequence, VehicleListBean vehicleListBean, int position, int count) {
        // Unbinds one type-1 device. position and count go through the presenter unchanged so
        // unBoundSnResultSuccess knows where the sequence stands.
        WeakHashMap<String, Object> mapPara = new WeakHashMap<>(2);
        mapPara.put("SERVICE", "113");
        mapPara.put("USER", sharedFileUtils.getUserName());
        mapPara.put("SN", SN);
        mapPara.put("VIN", carSequence);
        mvpPresenter.unBoundClyDevice(mapPara, vehicleListBean, position, count);
    }

    @Override
    public void unBoundSnResultSuccess(BaseBean result, VehicleListBean vehicleListBean, int position, int count) {
        // When the vehicle is the default one, the SDK's serial number is cleared and push tags
        // are re-registered before the sequence continues.
        if (vehicleListBean.isDefaultVehicle()) {
            ClySDK.getInstance().setSn("");
            String imNo = ClySDK.getInstance().getUser();
            String clySN = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), imNo, clySN);
        }
        // Moves on through the devices. Example: count 3 runs positions 0, then 1, then 2, and
        // only after position 2 succeeds is the vehicle deleted; with a single device (position 0,
        // count 1) the delete follows at once.
        if (position == count - 1) {//最后一个删除
            delVehicleRequest(vehicleListBean.getFrameNumber(), vehicleListBean);
        } else {//继续解绑下一个设备
            unBoundDevice(position + 1, vehicleListBean);
        }
    }

    @Override
    public void unBoundSnResultErrors(String errMsg) {
        // A failure stops the sequence, so the vehicle is not deleted, while devices already
        // unbound stay unbound.
        hideLoading();
        showToast(errMsg);
    }

    @Override
    public void delVehicleRequest(String frameNumber, VehicleListBean vehicleListBean) {

        // Removes the vehicle identified by frameNumber; success reaches delVehicleInfoSuccess,
        // which hides the loading dialog shown by delVehicleNew.
        WeakHashMap<String, Object> mapPara = new WeakHashMap<>(2);
        mapPara.put("method", "ims.bid.passport.vehicle.delete");
        mapPara.put("username", sharedFileUtils.getUserName());
        mapPara.put("frameNumber", frameNumber);
        mvpPresenter.delVehicleInfo(mapPara, vehicleListBean);
    }

    @Override
    public void updateDefaultVehicleRequest(VehicleListBean vehicleListBean) {
        // The loading dialog shown here is hidden in updateDefaultVehicleResult.
        showLoading("");
        WeakHashMap<String, Object> mapPara = new WeakHashMap<>(2);
        mapPara.put("method", "ims.bid.passport.vehicle.default.update");
        mapPara.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mapPara.put("frameNumber", vehicleListBean.getFrameNumber());

        mvpPresenter.updateDefaultVehicle(mapPara, vehicleListBean);
    }

    @Override
    public void addVehicleInfoSuccess(boolean success, String msg, AddVehicleInfoResponse vehicleInfoResponse, int saveType) {
        hideLoading();
        if (success) {
            //发送不同的消息
            EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
            EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh", null));
            if (saveType == 0) {
                finish();
            } else {
                showToast("保存成功");
                if (vehicleListBean != null) {
                    if (!TextUtils.isEmpty(carPlate.getPlateNum())) {
                        // A changed plate triggers a list reload; the bean gets the new plate
                        // either way.
                        if (!carPlate.getPlateNum().equals(vehicleListBean.getPlateNum())) {
                            mRefreshLayout.autoRefresh();
                        }
                        vehicleListBean.setPlateNum(carPlate.getPlateNum());
                    }
                    if (!TextUtils.isEmpty(etMiles.getText().toString())) {
                        // Copies the entered mileage into the bean as an int, so later comparisons
                        // in isSaveVehicleInfo and CheckTextWatch see the saved value.
                        vehicleListBean.setMileage(Integer.parseInt(etMiles.getText().toString()));
                    }
                    if (!TextUtils.isEmpty(tvCarBuyTime.getText().toString())) {
                        vehicleListBean.setBuyingTime(tvCarBuyTime.getText().toString());
                    }
                    // The model code is not copied into the bean here; a changed model instead
                    // triggers a reload so the bean and banner pick it up from the server.
                    if (!TextUtils.isEmpty((String) tvVehicleValue.getTag()) && !tvVehicleValue.getTag().equals(vehicleListBean.getVehicleNum())) {
                        mRefreshLayout.autoRefresh();
                    }
                }
                // Saved values now match the bean, so the form counts as unedited.
                isEditHave = false;
                tvVehicleSave.setEnabled(false);
            }
        } else {
            showToast(msg);
        }
    }


    @Override
    public void addVehicleInfoErrors(String errorMsg, int transType) {
        hideLoading();
        // The left button, labelled to exit, finishes the page; the right button's callback does
        // nothing.
        CommDialogHelper.builder().withNoticeWords("车辆信息修改失败！").withLeftWords("退出").withRightWords("确定").withRightCallBack(() -> {
                }).withLeftCallBack(() -> finish())
                .build().showDialog(activity);
    }

    @Override
    public void addVehicleInfoPlateExistsErrors(String errorMsg, int transType) {
        hideLoading();
        // Handles the plate-already-exists result: the confirm button closes the prompt, and
        // tapping the message text starts a call to a fixed service number through
        // CommonUtils.phoneRelate.
        PromptDialog.showExistPlate(activity, view -> {
            switch (view.getId()) {
                case R.id.buttonYes:
                    //确认
                    PromptDialog.dismissDialog();
                    break;
                case R.id.tvMessage:
                    //客服电话
                    CommonUtils.phoneRelate(activity, "010-55550100");
                    break;
            }
        });
    }

    @Override
    public void addVehicleInfoRequest(int tranType) {
        // tranType is passed to the presenter and returns as saveType in addVehicleInfoSuccess.
        // The model code from the view's tag is always sent. Plate, mileage and buying month are
        // sent only when non-empty, so clearing one of these fields never sends an empty value.
        // frameNumber identifies the vehicle being updated.
        showLoading("");
        WeakHashMap<String, Object> mapPara = new WeakHashMap<>();
        mapPara.put("method", "ims.bid.passport.vehicle.update");
        mapPara.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mapPara.put("vehicleNum", tvVehicleValue.getTag());

        if (!TextUtils.isEmpty(carPlate.getPlateNum())) {
            mapPara.put("plateNum", carPlate.getPlateNum());
        }
        if (!TextUtils.isEmpty(etMiles.getText().toString())) {
            mapPara.put("mileage", etMiles.getText().toString());
        }

        if (!TextUtils.isEmpty(tvCarBuyTime.getText().toString())){
            mapPara.put("buyingTime", tvCarBuyTime.getText().toString());
        }

        if (vehicleListBean!=null){
            mapPara.put("frameNumber",vehicleListBean.getFrameNumber());
        }

        mvpPresenter.addVehicleInfo(mapPara, tranType);
    }


    /**
     * 返回时如车辆信息有修改则先保存
     */
    @Override
    public void onBackPressed() {
        // 保存用户填写的车辆信息
        if (vehicleListBean != null) {
            // Saves on back only when a vehicle is loaded and isSaveVehicleInfo finds a
            // difference. A plate that is empty, not correct or shorter than 7 characters shows a
            // toast and exits without saving. Otherwise the request goes out with type 0, and the
            // page finishes only from addVehicleInfoSuccess.
            if (isSaveVehicleInfo()) {
                // 调用保存方法
                if (TextUtils.isEmpty(carPlate.getPlateNum())||(!carPlate.isCorrectPlate())||carPlate.getPlateNum().length()<7){
                    showToast("请填写正确的车牌");
                    finish();
                    return;
                }
                addVehicleInfoRequest(0);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Compares each form field with the loaded bean, and an empty field never counts as a change.
     * Example: stored mileage 1200 with the field showing "1200" is unchanged, while "1500"
     * returns true. With no model tag set it shows a toast and returns false, so back exits
     * without saving.
     */
    private boolean isSaveVehicleInfo() {
        if (vehicleListBean != null) {
            if (!TextUtils.isEmpty((String) tvVehicleValue.getTag())) {
                if (!tvVehicleValue.getTag().equals(vehicleListBean.getVehicleNum())) {
                    return true;
                }
                if (!TextUtils.isEmpty(carPlate.getPlateNum()) && !carPlate.getPlateNum().equals(vehicleListBean.getPlateNum())) {
                    return true;
                }
                if (!TextUtils.isEmpty(etMiles.getText().toString()) && !etMiles.getText().toString().equals("" + vehicleListBean.getMileage())) {
                    return true;
                }
                if (!TextUtils.isEmpty(tvCarBuyTime.getText().toString()) && !tvCarBuyTime.getText().toString().equals(vehicleListBean.getBuyingTime())) {
                    return true;
                }
            } else {
                showToast("请设置车型，以便更好地为您服务");
            }
        }
        return false;
    }

    // ---------------------------------------   车辆列表接口方法结束   -----------------------------------------

    /**
     * 车型选择弹窗页面传递LOGO过来
     */
    private void gotoVehicleChoose2() {
        // Prefills the model chooser with the brand, series and logo of the current vehicle.
        // Prefixes of vehicleNum are taken by length: a 10-character code gives both a 3-character
        // brand number and a 7-character series number, and a 5-character code gives only the
        // brand number. The result returns under request code 200 to onActivityResult.
        if (vehicleListBean != null && !TextUtils.isEmpty(vehicleListBean.getVehicleNum())) {

            VehicleScanBean vehicleBean = new VehicleScanBean();
            vehicleBean.setBrandName(vehicleListBean.getBrandName());
            vehicleBean.setSeriseName(vehicleListBean.getSeriesName());
            vehicleBean.setLogo(vehicleListBean.getImage());

            if (vehicleListBean.getVehicleNum().length() > 3) {
                vehicleBean.setBrandNumberString(vehicleListBean.getVehicleNum().substring(0, 3));
            }
            if (vehicleListBean.getVehicleNum().length() > 7) {
                vehicleBean.setSeriseNumberString(vehicleListBean.getVehicleNum().substring(0, 7));
            }
            CarVehicleMaintainServiceActivity.launch(activity, 1007, vehicleBean, 200);
        } else {
            CarVehicleMaintainServiceActivity.launch(activity, 1007, null, 200);
        }
    }

    /**
     * 车辆详情bannerView设置
     *
     * @param listResult 车辆对象List
     */
    private void initBannerView(List<VehicleListBean> listResult) {
        // Each page's holder reports a set-default tap, which sends updateDefaultVehicleRequest
        // for that vehicle.
        ivBannerVehicle.setPages(() ->
                new LocalCarInfoHolderView(bean -> {
                    updateDefaultVehicleRequest(bean);
                }), listResult)
                .setPageIndicator(new int[]{R.drawable.m_service_nchoose, R.drawable.m_service_choose})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Switching pages reloads the form and resets the edit flag, so unsaved
                        // edits on the previous page are dropped without a prompt.
                        mItemPosition = position;
                        if (position < listResult.size()) {
                            VehicleListBean item = listResult.get(position);
                            initVehicleInfo(item);
                            isEditHave = false;
                            tvVehicleSave.setEnabled(false);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }).setCanLoop(false);
        // Jumps to the remembered page only when there are pages to show.
        if (listResult.size() > 0) {
            ivBannerVehicle.setcurrentitem(mItemPosition);
        }
    }

    /**
     * The model view shows the name while its tag holds the vehicleNum code, and saving and the
     * change checks read the tag. Without a name both are set empty, which those checks treat as
     * no model set. A mileage of 0 or less shows an empty field, and the VIP row is hidden for
     * members.
     */
    private void initVehicleInfo(VehicleListBean item) {
        if (item == null) return;
        vehicleListBean = item;
        // 设置车辆型号
        if (!TextUtils.isEmpty(item.getVehicleName())) {
            tvVehicleValue.setText(item.getVehicleName());
            tvVehicleValue.setTag(item.getVehicleNum());
        } else {
            tvVehicleValue.setText("");
            tvVehicleValue.setTag("");
        }
        //车牌号
        if (!TextUtils.isEmpty(item.getPlateNum())) {
            carPlate.setCurrentData(item.getPlateNum());
        } else {
            //显示为空
            carPlate.setCurrentContent();
        }

        // 车辆里程
        if (item.getMileage() > 0) {
            etMiles.setText("" + item.getMileage());
        } else {
            // 为空隐藏
            etMiles.setText("");
        }

        // 车辆购买年月
        if (!TextUtils.isEmpty(item.getBuyingTime())) {
            tvCarBuyTime.setText("" + item.getBuyingTime());
        } else {
            tvCarBuyTime.setText("");
        }
        // 是否是VIP
        if (item.isMember()) {
            linearToVip.setVisibility(View.GONE);
        } else {
            linearToVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unCbbBindDeviceSuccess(int position, int count) {
        if (position == count - 1) {//最后一个删除
            delVehicleRequest("" + vehicleListBean.getFrameNumber(), vehicleListBean);
        } else {//继续解绑下一个设备
            unBoundDevice(position + 1, vehicleListBean);
        }
    }

    @Override
    public void unCbbBindDeviceFail() {
        // Stops the sequence and leaves the vehicle in place.
        hideLoading();
        ToastUtils.show(activity, "解绑测爸爸设备失败,请稍后重试");
    }

    /**
     * 解绑车里眼4G设备成功
     *
     * @param vehicleInfo 解绑结果
     * @param item        车辆对象
     * @param position    当前是第几个
     * @param count       总设备个数
     */
    @Override
    public void unBoundCly4gSnResultSuccess(RspCly4gBindDevice vehicleInfo, VehicleListBean item, int position, int count) {
        // Same handling as unBoundSnResultSuccess, applied to the vehicle passed back by the
        // presenter.
        Log.e("车里眼4G", "解绑完成");
        if (item.isDefaultVehicle()) {
            ClySDK.getInstance().setSn("");
            String imNo = ClySDK.getInstance().getUser();
            String clySN = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), imNo, clySN);
        }
        if (position == count - 1) {//最后一个删除
            delVehicleRequest(item.getFrameNumber(), item);
        } else {//继续解绑下一个设备
            unBoundDevice(position + 1, item);
        }
    }

    @Override
    public void unBoundCly4gSnResultErrors(String msg) {
        // Stops the sequence; the vehicle is not deleted.
        Log.e("车里眼4G", "解绑失败" + msg);
        hideLoading();
        showToast(msg);
    }

    @Override
    public void BoundCly4gSnResultSuccess(String userNmae) {
    }


    @Override
    public void BoundCly4gSnResultErrors(String msg) {
        // Hides the loading dialog and shows the server message.
        hideLoading();
        showToast(msg);
    }

    @OnClick({
            R.id.tvTitleRight, R.id.tvTitleNew, R.id.tvCarBuyTime, R.id.tvVehicleSave
    })
    public void clickItem(View v) {
        // The title acts as back and goes through the save-on-back check. Delete asks for
        // confirmation and then works on the vehicle currently shown. Save needs an edit and a
        // model; unlike back, it allows an empty plate, but a plate that is entered must be
        // correct and at least 7 characters, and then the request goes out with type 1.
        switch (v.getId()) {
            case R.id.tvTitleNew:
                onBackPressed();
                break;
            case R.id.tvTitleRight://车辆信息 Right
                //删除车辆
                CommDialogHelper.builder()
                        .withTitleWords("")
                        .withNoticeWords("该车辆如果绑定设备，将同时解绑，确认删除吗？")
                        .withRightCallBack(() -> delVehicleNew(vehicleListBean))
                        .build().showDialog(activity);
                break;
            case R.id.tvVehicleSave:
                if (isEditHave) {
                    if (TextUtils.isEmpty((String) tvVehicleValue.getTag())) {
                        showToast("请设置车型，以便更好地为您服务");
                        return;
                    } else if (!TextUtils.isEmpty(carPlate.getPlateNum())&&(!carPlate.isCorrectPlate()||carPlate.getPlateNum().length()<7)){
                        //补填车牌不完整
                        showToast("请填写正确的车牌");
                        return;
                    }
                    addVehicleInfoRequest(1);
                } else {
                    showToast("车辆信息暂无更改");
                }
                break;
            case R.id.tvCarBuyTime:
                // Type 0 makes the picker write the buying month.
                onYearMonthDayPicker(0);
                break;
            default:
                break;
        }
    }

    /**
     * A null vehicle does nothing. With no devices the vehicle is deleted directly. One device is
     * unbound by type as position 0 of count 1, and more than one device goes through
     * unBoundDevice from position 0. For a single type-2 device the request uses "binding.remove"
     * with a check code derived by PinUtil.parsePin from the vehicle's sn, whereas unBoundDevice
     * sends "user.unbind.device" with only carSequence.
     */
    private void delVehicleNew(VehicleListBean currentVehicleBean) {
        if (currentVehicleBean == null) return;
        if (currentVehicleBean.getDevice() != null && currentVehicleBean.getDevice().size() != 0) {
            showLoading("正在删除车辆...");
            if (currentVehicleBean.getDevice().size() == 1) {//只有一个设备
                if (currentVehicleBean.getDevice().get(0).getDeviceType() == 1) {
                    unBoundSnRequest(currentVehicleBean.getDevice().get(0).getSn(), currentVehicleBean.getCarSequence(), currentVehicleBean, 0, 1);
                } else if (currentVehicleBean.getDevice().get(0).getDeviceType() == 2) {
                    //车里眼4G测试设备
                    WeakHashMap<String, Object> mapPara = new WeakHashMap<>();
                    mapPara.put("method", "binding.remove");
                    mapPara.put("checkCode", PinUtil.parsePin(currentVehicleBean.getSn()));
                    mapPara.put("carSequence", currentVehicleBean.getCarSequence());
                    mvpPresenter.unBindCly4GDeviceSn(mapPara, currentVehicleBean, 0, 1);
                } else if (currentVehicleBean.getDevice().get(0).getDeviceType() == 3) {
                    unCbbBindDevice(currentVehicleBean.getDevice().get(0).getSn(), currentVehicleBean.getCarSequence(), 0, 1);
                }
            } else {//超过一个设备从第一个位置开始逐一解绑
                unBoundDevice(0, currentVehicleBean);
            }
        } else {
            showLoading("正在删除车辆...");
            delVehicleRequest("" + currentVehicleBean.getFrameNumber(), currentVehicleBean);
        }
    }

    /**
     * 排队解绑
     *
     * @param position
     * @param vehicleListBean
     */
    private void unBoundDevice(int position, VehicleListBean vehicleListBean) {
        // Unbinds the device at position according to its type, recomputing count from the device
        // list each step. An unrecognized type hides the loading dialog and ends the sequence, so
        // the vehicle is not deleted.
        if (vehicleListBean == null) return;
        if (vehicleListBean.getDevice() != null && vehicleListBean.getDevice().size() != 0) {
            int count = vehicleListBean.getDevice().size();
            if (position > count) return;
            if (vehicleListBean.getDevice().get(position).getDeviceType() == 1) {
                unBoundSnRequest(vehicleListBean.getDevice().get(position).getSn(), vehicleListBean.getCarSequence(), vehicleListBean, position, count);
            } else if (vehicleListBean.getDevice().get(position).getDeviceType() == 2) {//车里眼4G测试设备
                WeakHashMap<String, Object> mapPara = new WeakHashMap<>();
                mapPara.put("method", "user.unbind.device");
                mapPara.put("carSequence", vehicleListBean.getCarSequence());
                mvpPresenter.unBindCly4GDeviceSn(mapPara, vehicleListBean, position, count);
            } else if (vehicleListBean.getDevice().get(position).getDeviceType() == 3) {
                unCbbBindDevice(vehicleListBean.getDevice().get(position).getSn(), vehicleListBean.getCarSequence(), position, count);
            } else {
                hideLoading();
            }
        }
    }


    /**
     * cbb设备解除绑定
     *
     * @param pin         设备SN
     * @param carSequence 车引擎号
     */
    private void unCbbBindDevice(String pin, String carSequence, int position, int count) {
        // 测试CBB设备->解绑操作
        Map<String, Object> parametersMap = new HashMap<>();
        // position and count pass through the CBB presenter to unCbbBindDeviceSuccess, which
        // continues the sequence.
        parametersMap.put("deviceSN", pin);
        parametersMap.put("carSequence", carSequence);
        mCbbDevicePresenter.unBindCbbDevice(parametersMap, position, count);
    }


    @OnClick({R.id.linearToVip, R.id.tvVehicleValue})
    public void itemClick(View view) {
        // VIP: a network check result of 0 shows a network error. Otherwise the payment URL is
        // built with the token, package name and IMEI, with the token left empty for one fixed
        // username, and opened in SelfDiagnosisReportActivity under the title for upgrading to
        // VIP. Tapping the model opens the model chooser.
        switch (view.getId()) {
            case R.id.linearToVip:
                //升级VIP
                if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                    showToast("网络错误");
                    return;
                }
                String url;
                if (SharedFileUtils.getInstance(activity).getUserName().equals("100000000000000001")) {
                    url = "https://vip.example/vip/pay?vip=" + "&token=" + "&app_name=汽修竞价" + "&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                } else {
                    url = "https://vip.example/vip/pay?vip=" + "&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价" + "&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                }
                SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", url, "");
                break;
            case R.id.tvVehicleValue:
                //查看车辆信息
                gotoVehicleChoose2();
                break;
            default:
                break;
        }
    }


    /**
     * 年月选择
     *
     * @param type 0：购买年月
     */
    public void onYearMonthDayPicker(final int type) {
        // Years run from 1990 to the current year, and the current year and month are preselected;
        // Calendar.MONTH counts from 0, hence the +1.
        DateLastPicker picker = new DateLastPicker(activity, 1);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black),
                getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), (Calendar.getInstance().get(Calendar.MONTH) + 1));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The text is the picked year and month joined by "-", exactly as the picker
                // supplies them.
                final String Time = year + "-" + month;
                if (type == 0) {
                    tvCarBuyTime.setText(Time);
                    // Any pick marks an edit, even when it matches the stored month.
                    isEditHave = true;
                    tvVehicleSave.setEnabled(true);
                }
            }
        });
        picker.show();
    }
    /* *************************************************************  接口数据处理 END ******************************************************* */

    /**
     * 里程输入框监听
     */
    private class CheckTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (vehicleListBean != null && !etMiles.getText().toString().equals("" + vehicleListBean.getMileage())) {
                isEditHave = true;
                tvVehicleSave.setEnabled(true);
            }
        }
    }

    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        if (event == null) return;
        if ("refreshVehicleDetailInfo".equals(event.getTag())) {//车辆信息修改或插入更新后发出刷新消息
            smartVehicle.onRefresh();
        } else if ("cbbdeviceUpdate".equals(event.getTag())) {//CBB设备更新后刷新
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 接收其他Activity消息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10111 moves the banner to the returned position, and 100 reloads the list when data is
        // returned. 200 puts the chosen model name in the view and its code in the tag, then marks
        // an edit so it can be saved.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10111:
                if (data == null) return;
                int vehiclePosition = data.getIntExtra("vehiclePosition", 0);
                ivBannerVehicle.getViewPager().setCurrentItem(vehiclePosition);
                break;
            case 100: //配置设备修改页面
                if (data != null) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case 200: //修改车型页面修改成功
                if (data != null) {
                    String maintainVehicle = data.getStringExtra("maintainVehicle");
                    String maintainVehicleCode = data.getStringExtra("maintainVehicleCode");
                    if (!TextUtils.isEmpty(maintainVehicle)) {
                        tvVehicleValue.setText(maintainVehicle);
                        tvVehicleValue.setTag(maintainVehicleCode);
                        isEditHave = true;
                        tvVehicleSave.setEnabled(true);
                    }
                }
                break;
            default:
                break;
        }
    }
}
