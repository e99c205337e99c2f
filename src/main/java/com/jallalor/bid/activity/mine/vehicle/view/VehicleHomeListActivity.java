/*
 * Shows the vehicle list for the stored user name in a pull-to-refresh list. Depending on an
 * action code passed at launch, a tapped row returns the vehicle to the caller, opens a detail or
 * binding screen, or becomes the default vehicle. Request methods here call the presenter, and the
 * view callbacks below put the replies into one shared list behind the adapter, write vehicle info
 * to shared storage and post EventBus tags so other screens reload. Deleting a vehicle is a chain:
 * a confirmation dialog, then one unbind request per attached device, each success callback
 * starting the next index, and the delete request only after the last device.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.mine.bound.view.SnBoundActivity;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehicleHomeListPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.vip.VipStampsDialogHelper;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆首页
 */
public class VehicleHomeListActivity extends BaseMVPActivity<VehicleHomeListPresenter> implements VehicleHomeListView, IOnClickHomeListLinstener,
        IGetChangeCheckBox, ICbbDeviceView {
    /**
     * Intent extra key that every launch overload writes the mode under; onGetBundle reads it back
     * into actionCodeValue.
     */
    public static final String actionCode = "actionCode";

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.recyclerViewVehicleHomeList)
    RecyclerView recyclerViewVehicleHomeList;
    @BindView(R.id.tvMainHeadNoCarAdd)
    TextView tvMainHeadNoCarAdd;
    @BindView(R.id.linearMainHeadNoCar)
    LinearLayout linearMainHeadNoCar;

    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;

    /**
     * Built in initUI over the same list instance this class edits, so each change to list needs a
     * notify call before the rows update.
     */
    private VehicleHomeListAdapterNew mAdapter;

    /**
     * One instance, created in initUI and handed to the adapter; later code clears and refills it
     * rather than replacing it, and item click positions index straight into it.
     */
    private List<VehicleListBean> list;

    private View errorView;
    /**
     * Shown by getVehicleListEmpty through setEmptyView when the server returns no vehicles.
     */
    private View emptyView;
    /**
     * Mode values for actionCodeValue; they choose the title, the item click branch, and which
     * EventBus tags follow an update or delete.
     */
    public static final int ENTER_VEHICLLE_SET_MINE = 1;//车辆管理选择车
    public static final int ENTER_VEHICLLE_CHOOSE = 2; //item跳转到车辆完善信息 车辆选择
    public static final int DETAILE_VEHICLE_INFO_TO_LIST = 13;//从车辆管理跳转到列表
    public static final int ENTER_VEHICLLE_MAINTAIN = 5;//车辆维保
    public static final int ENTER_VEHICLLE_WASH = 6;//汽车保养
    public static final int ENTER_VEHICLLE_SPARRY = 7;//发起竞价 选择车牌
    public static final int ENTER_BOUND = 3;//跳转到绑定列表，绑定车辆
    public static final int ENTER_BOUND_ONE = 4;//跳转到绑定列表，绑定车辆,需要选择车辆
    public static final int REPLACE_VEHICLE_ENTER_VEHICLE_LIST = 12;//设置车辆，选择车辆
    public static final int ENTER_BID_REPLACE_VEHICLE = 11;//参与竞价选择车辆
    public static final int ENTER_MAIN_REPLACE_VEHICLE = 14;//维修点首页修改车辆
    /**
     * Request code used by every launch overload, so callers match this screen's result on 10111.
     */
    public static final int REQUEST_CODE = 10111;
    /**
     * Vehicle being deleted, set in delVehicleInfo before the confirm dialog and read by every
     * unbind step and the final delete request; starting a second delete mid-chain would replace
     * it.
     */
    private VehicleListBean mDelVehicleListBean;
    public int actionCodeValue = 1;//actionCode =1, 车辆管理，可以车辆列表；=2，竞价大厅选择车辆，返回车辆VehicleListBean数据；=3，可以绑定授权
    private SharedFileUtils sharedFileUtils;
    /**
     * Non-null only when the scan overload of launch started this screen; gotoVehicleChoose then
     * adds the vehicle through the scan path.
     */
    private VehicleScanBean vehicleScanBean;

    /**
     * Used only for unbinding type 3 devices; its results come back through unCbbBindDeviceSuccess
     * and unCbbBindDeviceFail.
     */
    private CbbDevicePresenter mCbbDevicePresenter;

    /**
     * 竞价车辆选择跳转
     */
    public static void launch(Activity activity, int actionCode) {
        // Each launch overload starts this screen for a result with REQUEST_CODE; picking modes
        // send the chosen vehicle back in the "VehicleInfoBean" extra with RESULT_OK.
        Intent intent = new Intent(activity, VehicleHomeListActivity.class);
        intent.putExtra(VehicleHomeListActivity.actionCode, actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    @Override
    protected VehicleHomeListPresenter createPresenter() {
        return new VehicleHomeListPresenter(this, lifecycleSubject);
    }

    public static void launch(Fragment fragment, Activity activity, int actionCode) {
        Intent intent = new Intent(activity, VehicleHomeListActivity.class);
        intent.putExtra(VehicleHomeListActivity.actionCode, actionCode);
        // Same as the activity overload, but the result is delivered to the fragment.
        AppActivityManager.getInstance().goFoResult(fragment, intent, REQUEST_CODE);
    }

    public static void launch(Fragment fragment, Activity activity, int actionCode, VehicleScanBean vehicleScanBean) {
        Intent intent = new Intent(activity, VehicleHomeListActivity.class);
        intent.putExtra(VehicleHomeListActivity.actionCode, actionCode);
        // Read back in onGetBundle under the same "vehicleIncomplete" key.
        intent.putExtra("vehicleIncomplete", vehicleScanBean);
        AppActivityManager.getInstance().goFoResult(fragment, intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // With no extra the mode falls back to 1, vehicle management; initUI reads this value, so
        // it must be set before initUI runs.
        actionCodeValue = getIntent().getIntExtra(VehicleHomeListActivity.actionCode, VehicleHomeListActivity.ENTER_VEHICLLE_SET_MINE);
        // Stays null unless the scan overload started the screen.
        vehicleScanBean = (VehicleScanBean) getIntent().getSerializableExtra("vehicleIncomplete");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy so onEventMainThread receives tags
        // only while the screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_vehicle_home_list);
        // Binding comes before initUI, which uses bound views; sharedFileUtils is set before
        // initUI too because initUI reads the user name from it.
        ButterKnife.bind(this);
        sharedFileUtils = SharedFileUtils.getInstance(activity);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        list = new ArrayList<>();
        tvMainHeadNoCarAdd.setText("添加车辆");
        tvMainHeadNoCarAdd.setEnabled(true);
        //该账号隐藏添加车辆栏
        if (!TextUtils.isEmpty(sharedFileUtils.getUserName())) {
            if (sharedFileUtils.getUserName().equals("288320477624025094")) {
                linearMainHeadNoCar.setVisibility(View.GONE);
            } else {
                linearMainHeadNoCar.setVisibility(View.VISIBLE);
            }
        }

        // Both replace-vehicle modes get the replace title and a right-hand entry that opens this
        // list again in management mode.
        if (actionCodeValue == ENTER_BID_REPLACE_VEHICLE || actionCodeValue == ENTER_MAIN_REPLACE_VEHICLE) {
            tvTitleNew.setText("更换车辆");
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("车辆管理");
        } else {
            tvTitleNew.setText(getString(R.string.title_mine_vehicle_home_list));
        }

        // Sends the add button's taps to onClick, whose switch handles only that id.
        tvMainHeadNoCarAdd.setOnClickListener(this);

        // The whole list comes back in one request, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        // The adapter receives the shared list, this activity as a listener, the user name and, on
        // the next line, the action code.
        mAdapter = new VehicleHomeListAdapterNew(R.layout.item_vehicle_home_list_new2, list, this,
                sharedFileUtils.getUserName());
        mAdapter.setActionCode(actionCodeValue);
        recyclerViewVehicleHomeList.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Picking modes send the tapped vehicle back to the caller and close; no request is
            // sent.
            if (actionCodeValue == ENTER_VEHICLLE_CHOOSE || actionCodeValue == ENTER_VEHICLLE_MAINTAIN ||
                    actionCodeValue == ENTER_VEHICLLE_WASH || actionCodeValue == ENTER_VEHICLLE_SPARRY ||
                    actionCodeValue == ENTER_MAIN_REPLACE_VEHICLE) {//只能跳转选择车辆信息
                Intent intent = new Intent();
                intent.putExtra("VehicleInfoBean", list.get(position));
                setResult(Activity.RESULT_OK, intent);
                VehicleHomeListActivity.this.finish();
            } else if (actionCodeValue == ENTER_BOUND) {//是跳转到绑定页面，去判断默认车辆，判断跳转绑定页面
                VehicleListBean vehicleListBean = list.get(position);
                // Only a default vehicle with an SN gets past these checks. For example isDefault
                // 0 with an empty SN shows the first toast, while isDefault 1 with an SN closes
                // the screen without setting a result.
                if (vehicleListBean.getIsDefault() != 1 && TextUtils.isEmpty(vehicleListBean.getSn())) {
                    showToast("请先添加设备并设置为默认车辆");
                    return;
                } else if (vehicleListBean.getIsDefault() != 1 && !TextUtils.isEmpty(vehicleListBean.getSn())) {
                    showToast("请先设置车辆为默认");
                    return;
                } else if (vehicleListBean.getIsDefault() == 1 && TextUtils.isEmpty(vehicleListBean.getSn())) {
                    showToast("该车辆未绑定设备，请先绑定");
                    return;
                }
                VehicleHomeListActivity.this.finish();
            } else if (actionCodeValue == ENTER_VEHICLLE_SET_MINE) { //车辆详情
                // In management mode any row opens the detail screen with code 2002, without the
                // tapped row's data, and this list closes.
                VehicleDetailInfoActivity.launch(activity, 2002);
                VehicleHomeListActivity.this.finish();
            } else if (actionCodeValue == DETAILE_VEHICLE_INFO_TO_LIST) {
                // Detail mode passes the whole list plus the tapped position to the detail screen,
                // and this list stays open.
                VehicleListBeanContainer vehicle_bean_list = new VehicleListBeanContainer();
                vehicle_bean_list.setList(list);
                vehicle_bean_list.setCurrentPosition(position);
                VehicleDetailInfoActivity.launch(activity, DETAILE_VEHICLE_INFO_TO_LIST, vehicle_bean_list);
            } else if (actionCodeValue == ENTER_BID_REPLACE_VEHICLE) {
                // Bid-replace mode makes the tapped vehicle the default first; the caller gets it
                // only in updateDefaultVehicleResult after the server reports success.
                VehicleListBean vehicleListBean = list.get(position);
                updateDefaultVehicleRequest(vehicleListBean);
            }
        });

        GuiHelper.getInstance().initRecycleView(activity, recyclerViewVehicleHomeList, mAdapter, R.color.page_bg, 8);


        // Needed only by unCbbBindDevice during the delete chain.
        mCbbDevicePresenter = new CbbDevicePresenter(lifecycleSubject, this, this);

    }

    /**
     * Refresh entry point: autoRefresh calls, pull gestures and several EventBus tags all reach
     * onRefresh here, which reloads the full list.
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

    private void addFooterView() {
        // The flag stops a second footer being added on every successful refresh;
        // getVehicleListEmpty removes the footer and clears the flag, so the next non-empty load
        // adds it again.
        if (!mAdapter.getFooterViewAsFlow()) {//判断是否已经添加了footer
            View footerView = LayoutInflater.from(activity).inflate(R.layout.inflate_footer_buy_device, null);
            TextView btnBuyAddress = (TextView) footerView.findViewById(R.id.btnBuyAddress);
            btnBuyAddress.setOnClickListener(v -> {
                // Connectivity is checked at tap time, so the button works once the network comes
                // back.
                if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                    ShopsFragment mapFragment = new ShopsFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("devicebuy", 0);
                    // The bundle goes straight into the fragment's onGetBundle before the fragment
                    // is shown in the common container activity.
                    mapFragment.onGetBundle(mBundle);
                    FragmentCommonActivity.launch(activity, mapFragment, false);
                } else {
                    Toast.makeText(activity, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }
            });

            mAdapter.addFooterView(footerView);
            mAdapter.setFooterViewAsFlow(true);
        }
    }

    @Override
    protected void initData() {
        // autoRefresh starts the first load through the refresh listener, so the first load and
        // later pulls take the same path and stop the same spinner.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy to match the registration in onCreate; EventBus keeps
        // registered subscribers until they are unregistered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvMainHeadNoCarAdd://添加车辆按钮
                gotoVehicleChoose();
                break;
        }
    }

    /**
     * tvTitleNew works as a back control; tvTitleRight opens another copy of this list in
     * REPLACE_VEHICLE_ENTER_VEHICLE_LIST mode on top of this one.
     */
    @OnClick({R.id.tvTitleRight, R.id.tvTitleNew})
    public void itemClick(View view) {
        switch (view.getId()) { //车辆更新时，车辆列表选择车辆，返回主界面
            case R.id.tvTitleNew:
                VehicleHomeListActivity.this.finish();
                break;
            case R.id.tvTitleRight:
                VehicleHomeListActivity.launch(activity, REPLACE_VEHICLE_ENTER_VEHICLE_LIST);
                break;
            // Requires the login check to pass and a network; the literal account gets an empty
            // token in the page address, every other account the stored token.
            case R.id.layoutVipStamps:
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    if (NetWorkUtils.isNetworkAvailable(activity) != 0) {
                        String url = null;
                        if (SharedFileUtils.getInstance(activity).getUserName().equals("288320477624025094")) {
                            url = "https://vip.example/vip/pay?vip=&token=&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                        } else {
                            url = "https://vip.example/vip/pay?vip=&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                        }
                        SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", url, "");
                    } else {
                        showToast("网络错误");
                    }
                }
                break;
        }
    }

    /**
     * 添加车辆
     */
    private void gotoVehicleChoose() {
        // Both add paths use request code 1006; a scanned bean selects the maintenance service
        // screen, otherwise the blank info form opens.
        if (vehicleScanBean != null) {
            CarVehicleMaintainServiceActivity.launch(activity, 1006, vehicleScanBean);//通过扫码添加车辆
        } else {
            VehiclePerfectInfoActivity.launch(activity, "", "", 1006);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 108 with result code 2000 and a non-null extras bundle is handled; any
        // other result, such as for 1006 or 2002, returns here.
        if (data == null || requestCode != 108 || resultCode != 2000 || data.getExtras() == null) {
            return;
        }

        VehicleListBean vehicleListBean = (VehicleListBean) data.getExtras().getSerializable("vehicleListBean");
        if (vehicleListBean != null) {
            // Bid-replace mode passes the returned vehicle straight to the caller; other modes
            // reload the list, and detail mode also tells the detail screen to refresh.
            if (actionCodeValue == ENTER_BID_REPLACE_VEHICLE) {
                Intent intent = new Intent();
                intent.putExtra("VehicleInfoBean", vehicleListBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                if (actionCodeValue == DETAILE_VEHICLE_INFO_TO_LIST) {
                    EventBus.getDefault().post(EvenTag.build("refreshVehicleDetailInfo", null));
                }
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void getVehicleListSuccess(List<VehicleListBean> vehicleListBeanList) {
        // The spinner stops before the data is swapped, so it also stops if a later step throws.
        refreshLayout.finishRefresh();

        // Refilled in place so the adapter, which holds this same list, sees the new rows.
        list.clear();
        list.addAll(vehicleListBeanList);
        mAdapter.notifyDataSetChanged();
        //添加手机购买设备地址
        addFooterView();

        //保存车辆信息，直到默认车辆为止
        if (list.size() != 1) {
            for (VehicleListBean bean : list) {
                SharedFileUtils.setVehicleMessage(bean);
                bean.setVehicleCount(list.size());
                EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
                if (bean.getIsDefault() == 1) {
                    return;
                }
            }
        } else {
            SharedFileUtils.setVehicleMessage(list.get(0));
            list.get(0).setVehicleCount(list.size());
            EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        }
    }

    @Override
    public void getVehicleListErrors(String errMessage) {
        // Both finish calls are made so whichever indicator is running stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(errMessage);
    }

    @Override
    public void getVehicleListTokenTimeOut(String errMessage) {
        // Only stops the indicators; no message is shown in this case.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getVehicleListEmpty() {
        list.clear();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Footer removed and its flag cleared so the empty view stands alone and the next
        // non-empty load adds the footer again.
        mAdapter.removeAllFooterView();
        mAdapter.setFooterViewAsFlow(false);
        mAdapter.setEmptyView(emptyView);
        tvMainHeadNoCarAdd.setText("添加车辆");
        mAdapter.notifyDataSetChanged();
        // Null clears the stored vehicle, so nothing from an earlier list stays in shared storage.
        SharedFileUtils.setVehicleMessage(null);

        // Re-enables the add button, which chargePosition may have disabled.
        tvMainHeadNoCarAdd.setEnabled(true);
    }

    @Override
    public void delVehicleInfoSuccess(VehicleListBean vehicleListBeanB) {
        hideLoading();
        // Final step of the delete chain: tags go out first so other screens reload, then the row
        // leaves the local list.
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        EventBus.getDefault().post(EvenTag.build("vehicleDeleteChooseBid", vehicleListBeanB));
        if (actionCodeValue == REPLACE_VEHICLE_ENTER_VEHICLE_LIST) {
            EventBus.getDefault().post(EvenTag.build("refreshReplaceVehicle", vehicleListBeanB));
        } else if (actionCodeValue == DETAILE_VEHICLE_INFO_TO_LIST) {
            EventBus.getDefault().post(EvenTag.build("refreshVehicleDetailInfo", null));
        }
        // Removing locally updates the rows at once; the autoRefresh below then replaces the list
        // with server data.
        list.remove(vehicleListBeanB);
        mAdapter.notifyDataSetChanged();

        refreshLayout.autoRefresh();

    }

    @Override
    public void delVehicleInfoErrors(String errMessage) {
        hideLoading();
        showToast(errMessage);
    }

    @Override
    public void updateDefaultVehicleResult(boolean isSuccess, String msg, VehicleListBean vehicleBean) {
        hideLoading();
        if (isSuccess) {
            // An empty SN is written when the vehicle has no device, so the SDK never keeps the
            // previous default's SN.
            if (!TextUtils.isEmpty(vehicleBean.getSn())) {
                ClySDK.getInstance().setSn(vehicleBean.getSn());
            } else {
                ClySDK.getInstance().setSn("");
            }
            if (actionCodeValue == REPLACE_VEHICLE_ENTER_VEHICLE_LIST) {
                EventBus.getDefault().post(EvenTag.build("refreshReplaceVehicle", vehicleBean));
            } else if (actionCodeValue == DETAILE_VEHICLE_INFO_TO_LIST) {
                EventBus.getDefault().post(EvenTag.build("refreshVehicleDetailInfo", null));
            } else if (actionCodeValue == ENTER_BID_REPLACE_VEHICLE) {
                EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
            }
            ClySDK.getInstance().setCarModel(vehicleBean.getVehicleName(), vehicleBean.getVehicleNum());
            // Push tags and alias are rebuilt from the user and SN read back from the SDK, so this
            // must come after setSn.
            String user = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), user, sn);
            // Bid-replace mode returns the new default vehicle to the caller; other modes reload
            // to show the new default flags.
            if (actionCodeValue == ENTER_BID_REPLACE_VEHICLE) {
                Intent intent = new Intent();
                intent.putExtra("VehicleInfoBean", vehicleBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                refreshLayout.autoRefresh();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getVehicleListRequest() {
        // Replies are handled by the getVehicleList callbacks in this class; "method" names the
        // server operation and the user name comes from shared storage.
        WeakHashMap<String, Object> strMap = new WeakHashMap<>(2);
        strMap.put("method", "ims.bid.passport.vehicle.list");
        strMap.put("username", sharedFileUtils.getUserName());
        mvpPresenter.getVehicleList(strMap);
    }

    @Override
    public void delVehicleRequest(final String frameNumber, VehicleListBean vehicleListBeanB) {
        WeakHashMap<String, Object> strMap = new WeakHashMap<>(2);
        strMap.put("method", "ims.bid.passport.vehicle.delete");
        strMap.put("username", sharedFileUtils.getUserName());
        // The frame number identifies the vehicle; the bean travels with the request so
        // delVehicleInfoSuccess can remove it from the list.
        strMap.put("frameNumber", frameNumber);
        mvpPresenter.delVehicleInfo(strMap, vehicleListBeanB);

    }


    @Override
    public void updateDefaultVehicleRequest(VehicleListBean vehicleBean) {
        // The loading shown here is hidden in updateDefaultVehicleResult for both success and
        // failure.
        showLoading("");
        WeakHashMap<String, Object> strMap = new WeakHashMap<>(2);
        strMap.put("method", "ims.bid.passport.vehicle.default.update");
        strMap.put("username", sharedFileUtils.getUserName());
        strMap.put("frameNumber", vehicleBean.getFrameNumber());
        mvpPresenter.updateDefaultVehicle(strMap, vehicleBean);
    }

    //CLY解绑设备
    @Override
    public void unBoundSnRequest(String sn, String vin, final VehicleListBean vehicleListBeanB, int index, int total) {
        // Service "113" with user, SN and VIN; callers pass the vehicle's carSequence as the VIN,
        // and index and total so the success callback knows its place in the chain.
        WeakHashMap<String, Object> strMap = new WeakHashMap<>(2);
        strMap.put("SERVICE", "113");
        strMap.put("USER", sharedFileUtils.getUserName());
        strMap.put("SN", sn);
        strMap.put("VIN", vin);
        mvpPresenter.unBoundClyDevice(strMap, vehicleListBeanB, index, total);
    }

    @Override
    public void unBoundSnResultSuccess(BaseBean baseBean, VehicleListBean vehicleBean, int index, int total) {
        //默认车辆解绑后清空SN
        if (vehicleBean.isDefaultVehicle()) {
            ClySDK.getInstance().setSn("");
            String user = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), user, sn);
        }

        // Chain step. With total 2, index 0 calls unBoundDevice(1) and index 1 equals total - 1,
        // which sends the delete. A failure goes to unBoundSnResultErrors instead, which ends the
        // chain with the vehicle still present.
        if (index == (total - 1)) {//循环到最后一个，然后删除车辆
            delVehicleRequest(vehicleBean.getFrameNumber(), vehicleBean);
        } else {
            // The next step reads the vehicle from mDelVehicleListBean, the one stored in
            // delVehicleInfo.
            unBoundDevice(index + 1, mDelVehicleListBean);
        }
    }

    @Override
    public void unBoundSnResultErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void unBoundCly4gSnResultSuccess(RspCly4gBindDevice baseBean, VehicleListBean vehicleListBean, int index, int total) {
        //默认车辆解绑后清空SN
        if (vehicleListBean.isDefaultVehicle()) {
            ClySDK.getInstance().setSn("");
            String user = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), user, sn);
        }

        if (index == (total - 1)) {//循环到最后一个，然后删除车辆
            delVehicleRequest(vehicleListBean.getFrameNumber(), vehicleListBean);
        } else {
            unBoundDevice(index + 1, mDelVehicleListBean);
        }
    }

    @Override
    public void unBoundCly4gSnResultErrors(String msg) {
        // Hides the loading and ends the chain; the vehicle is not deleted.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void delVehicleInfo(VehicleListBean vehicleBean) {
        // Stored before the dialog opens so later steps in the chain can read it after the
        // callbacks return.
        mDelVehicleListBean = vehicleBean;
        delVehicle(vehicleBean);
    }

    @Override
    public void setAuto(VehicleListBean vehicleBean) {
        updateDefaultVehicleRequest(vehicleBean);
    }

    @Override
    public void editVehicleInfo(VehicleListBean vehicleBean) {
        // Opens the edit screen for this row's vehicle.
        VehicleInfoEditActivity.launch(activity, 1, vehicleBean, 1);
    }

    @Override
    public void boundSn(VehicleListBean vehicleBean) {
        // The first launch argument is 0 when the vehicle has no SN and 1 with its SN; the "1" or
        // "0" string follows the default flag.
        if (TextUtils.isEmpty(vehicleBean.getSn())) {
            if (vehicleBean.getIsDefault() == 1) {
                SnBoundActivity.launch(activity, 0, vehicleBean.getFrameNumber(), "1", vehicleBean.getVehicleNum(), vehicleBean.getCarSequence());
            } else {
                SnBoundActivity.launch(activity, 0, vehicleBean.getFrameNumber(), "0", vehicleBean.getVehicleNum(), vehicleBean.getCarSequence());
            }
        } else {
            if (vehicleBean.getIsDefault() == 1) {
                SnBoundActivity.launch(activity, 1, vehicleBean.getSn() + "", vehicleBean.getFrameNumber(), "1", vehicleBean.getVehicleNum(), vehicleBean.getCarSequence());
            } else {
                SnBoundActivity.launch(activity, 1, vehicleBean.getSn() + "", vehicleBean.getFrameNumber(), "0", vehicleBean.getVehicleNum(), vehicleBean.getCarSequence());
            }
        }
    }

    @Override
    public void vipCar(VehicleListBean vehicleBean) {
        // The dialog gets the vehicle's member flag and this activity.
        VipStampsDialogHelper.builder().withVip(vehicleBean.isMember()).withActivity(activity).build().showDialog(activity);
    }

    @Override
    public void chargePosition(int cNum) {
        // -1 disables the add button; any other value enables it.
        if (cNum == -1) {
            tvMainHeadNoCarAdd.setEnabled(false);
        } else {
            tvMainHeadNoCarAdd.setEnabled(true);
        }
    }

    @Override
    public void chargeTypePosition(int cNum) {

    }

    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        if (event == null) {
            return;
        }
        // Each of these tags reloads the whole list through the refresh listener.
        if ("vehicleHomeListRefresh".equals(event.getTag())
                || "addDeviceFailUpdateVehicle".equals(event.getTag())
                || "refreshReplaceVehicle".equals(event.getTag())
                || "cbbdeviceUpdate".equals(event.getTag())) {
            refreshLayout.autoRefresh();
        } else if ("unboundReFresh".equals(event.getTag())) {//绑定CLY解绑后刷新车辆列表
            refreshLayout.autoRefresh();
        } else if ("vehicleHomeListFinish".equals(event.getTag())) {
            finish();
        }
    }

    @Override
    public void addVehicleInfoSuccess(boolean isSuccess, String msg, AddVehicleInfoResponse infoResponse, int searchType) {
        // On success the list reloads, and detail mode also notifies the detail screen.
        hideLoading();
        if (isSuccess) {
            showToast("添加车辆成功");
            refreshLayout.autoRefresh();
            if (actionCodeValue == VehicleHomeListActivity.DETAILE_VEHICLE_INFO_TO_LIST) {
                EventBus.getDefault().post(EvenTag.build("refreshVehicleDetailInfo", null));
            }
        } else {
            showToast(msg);
        }
    }


    @Override
    public void addVehicleInfoErrors(String errMessage, int searchType) {

    }

    @Override
    public void addVehicleInfoPlateExistsErrors(String errMessage, int searchType) {

    }

    @Override
    public void addVehicleInfoRequest(int searchType) {

    }

    @Override
    public void BoundCly4gSnResultSuccess(String msg) {

    }

    @Override
    public void BoundCly4gSnResultErrors(String msg) {

    }

    /**
     * 删除车辆
     */
    private void delVehicle(VehicleListBean vehicleBean) {
        // The delete starts only from the dialog's right button; dismissing it leaves
        // mDelVehicleListBean set but sends nothing.
        CommDialogHelper.builder()
                .withTitleWords("")
                .withNoticeWords("该车辆如果绑定设备，将同时解绑，确认删除吗？")
                .withRightCallBack(() -> delVehicleNew(vehicleBean))
                .build()
                .showDialog(activity);
    }

    /**
     * 先判断是否绑定设备，是否需要解绑，然后删除车辆
     */
    private void delVehicleNew(VehicleListBean vehicleBean) {

        //先判断是否有绑定设备,如果有则需要解绑设备
        if (vehicleBean == null) return;
        // The device list picks the path: none deletes directly; one device unbinds with index 0
        // and total 1; more go through unBoundDevice from index 0.
        if (vehicleBean.getDevice() != null && vehicleBean.getDevice().size() != 0) {//存在，判断设备类型并解绑
            showLoading("正在删除车辆...");
            if (vehicleBean.getDevice().size() == 1) {
                // Type 1 sends the service 113 request, type 2 a "binding.remove" request with a
                // check code from PinUtil and the vehicle's SN, and type 3 goes to the device
                // presenter. Any other type only hides the loading, and the vehicle is not
                // deleted.
                if (vehicleBean.getDevice().get(0).getDeviceType() == 1) {
                    unBoundSnRequest(vehicleBean.getDevice().get(0).getSn(), mDelVehicleListBean.getCarSequence(), mDelVehicleListBean, 0, 1);
                } else if (vehicleBean.getDevice().get(0).getDeviceType() == 2) {
                    WeakHashMap<String, Object> strMap = new WeakHashMap<>(3);
                    strMap.put("method", "binding.remove");
                    strMap.put("checkCode", PinUtil.parsePin(mDelVehicleListBean.getSn()));//linkSn,4g设备解绑使用checkCode
                    strMap.put("carSequence", mDelVehicleListBean.getCarSequence());
                    mvpPresenter.unBindCly4GDeviceSn(strMap, mDelVehicleListBean, 0, 1);
                } else if (vehicleBean.getDevice().get(0).getDeviceType() == 3) {
                    unCbbBindDevice(vehicleBean.getDevice().get(0).getSn(), mDelVehicleListBean.getCarSequence(), 0, 1);
                } else {
                    hideLoading();
                }
            } else {
                unBoundDevice(0, mDelVehicleListBean);
            }
        } else {//不存在，直接删除车辆
            showLoading("正在删除车辆...");
            // Appending "" passes a null frame number as the string "null".
            delVehicleRequest(mDelVehicleListBean.getFrameNumber() + "", mDelVehicleListBean);
        }

    }

    /**
     * 解绑设备
     */
    private void unBoundDevice(int index, VehicleListBean currentVehicleBean) {
        if (currentVehicleBean == null) return;

        // Called with index 0 or the next index from a success callback; each branch sends one
        // request carrying index and deviceSize, so the callback can tell when the last device is
        // done.
        if (currentVehicleBean.getDevice() != null && currentVehicleBean.getDevice().size() != 0) {
            int deviceSize = currentVehicleBean.getDevice().size();
            if (index > deviceSize) return;

            if (currentVehicleBean.getDevice().get(index).getDeviceType() == 1) {
                unBoundSnRequest(currentVehicleBean.getDevice().get(index).getSn(), mDelVehicleListBean.getCarSequence(), mDelVehicleListBean, index, deviceSize);
            } else if (currentVehicleBean.getDevice().get(index).getDeviceType() == 2) {
                WeakHashMap<String, Object> strMap = new WeakHashMap<>(3);
                strMap.put("method", "binding.remove");
                strMap.put("checkCode", PinUtil.parsePin(mDelVehicleListBean.getSn()));//linkSn,4g设备解绑使用checkCode
                strMap.put("carSequence", mDelVehicleListBean.getCarSequence());
                mvpPresenter.unBindCly4GDeviceSn(strMap, mDelVehicleListBean, index, deviceSize);
            } else if (currentVehicleBean.getDevice().get(index).getDeviceType() == 3) {
                unCbbBindDevice(currentVehicleBean.getDevice().get(index).getSn(), mDelVehicleListBean.getCarSequence(), index, deviceSize);
            } else {
                // An unknown device type hides the loading and ends the chain without deleting the
                // vehicle.
                hideLoading();
            }
        }

    }

    @Override
    public void unCbbBindDeviceFail() {
        // A failed unbind ends the chain; the vehicle stays in the list.
        hideLoading();
        ToastUtils.show(this, "解绑测霸霸设备失败,请稍后重试");
    }

    @Override
    public void unCbbBindDeviceSuccess(int index, int total) {
        // Same last-index check as the other unbind callbacks: the last device triggers the
        // delete, otherwise the next index is unbound.
        if (index == (total - 1)) {//循环到最后一个，然后删除车辆
            delVehicleRequest(mDelVehicleListBean.getFrameNumber() + "", mDelVehicleListBean);
        } else {
            unBoundDevice(index + 1, mDelVehicleListBean);
        }
    }

    private void unCbbBindDevice(String deviceSn, String carSequence, int index, int total) {
        // The device presenter receives the device SN and the vehicle's carSequence, with index
        // and total passed through to its callbacks.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceSN", deviceSn);
        map.put("carSequence", carSequence);
        mCbbDevicePresenter.unBindCbbDevice(map, index, total);
    }
}
