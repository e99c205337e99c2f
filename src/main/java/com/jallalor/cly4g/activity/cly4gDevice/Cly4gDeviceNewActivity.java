/*
 * Shows one bound vehicle as a RecyclerView. Its header holds live readings, a map with the car's
 * position, trip statistics and menu entries, and its rows are warning messages that can be
 * deleted. Requests go out through Cly4gDevicePresenter. The result callbacks write into the
 * header reached through viewHeader, and into listResult, which backs mAdapter. The stored
 * vehicleListBean supplies carSequence and the device serial for the requests that need a vehicle,
 * and deviceType 2 selects the 4G screens and unbind call. The check flow is fuel-type dialog,
 * then confirmation, then a Bluetooth connect through CheckBeforePresenter, with mVehicleInfoJson
 * carrying the chosen parameters to the checking screen.
 */
package com.jallalor.cly4g.activity.cly4gDevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.DashboardView2;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.module.main.carcondition.CarconditionActivity;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.cly.CheckEnvironment;
import com.jallalor.cly.sdk.bean.cly.ClyWarnIngBean;
import com.jallalor.cly.sdk.bean.cly.DeviceInfoData;
import com.jallalor.cly.sdk.bean.cly.SystemUpdateBean;
import com.jallalor.cly.sdk.bean.cly.TrackInfoRealTime;
import com.jallalor.cly.sdk.utils.NetWorkUtils;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.widget.FrameMapView;
import com.jallalor.cly4g.activity.common.prenster.CheckBeforePresenter;
import com.jallalor.cly4g.activity.common.view.CheckBeforeView;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.activity.dialog.CheckTypeDialogHelper;
import com.jallalor.cly4g.activity.electronic.view.ElectronicFenceActivity;
import com.jallalor.cly4g.adapter.ClyWarningReminderAdapter;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.bean.RspVehicleInfo;
import com.jallalor.cly4g.bean.ScanSystemsBean;
import com.jallalor.cly4g.bean.SystemsInfoBean;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.cly4g.dialog.ClyFirstLoadingDialog;
import com.jallalor.cly4g.dialog.QuestionsDialog;
import com.jallalor.cly4g.module.main.carlocation.Cly4gCarLocationActivity;
import com.jallalor.cly4g.module.main.routemanager.carcondition.Cly4gCarconditionActivity;
import com.jallalor.cly4g.module.main.routemanager.rankings.Cly4gRankingsActivity;
import com.jallalor.cly4g.module.main.routemanager.record.Cly4GRouteRecordActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.Cly4gSafeCheckActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking.Cly4gAllCheckingActivity;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for two presenters: Cly4gDevicePresenter for network calls and
 * CheckBeforePresenter for the connect callbacks connectCarSuccess, connectCarFailed and
 * connectCarDelay.
 */
public class Cly4gDeviceNewActivity extends Cly4gBaseMVPActivity<Cly4gDevicePresenter> implements
        ICly4gDeviceView, CheckBeforeView {
    /**
     * Starts for result with request code 100. A successful unbind answers with result code 100
     * and finishes.
     */
    public static void launch(Activity act) {
        Intent intent = new Intent(act, Cly4gDeviceNewActivity.class);
        act.startActivityForResult(intent, 100);
    }

    /**
     * The isFirst flag travels as an extra. initUI reads it, defaulting to false, and shows the
     * first-bind dialog when it is true.
     */
    public static void launch(Activity act, boolean isFirst) {
        Intent intent = new Intent(act, Cly4gDeviceNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        intent.putExtras(bundle);
        act.startActivityForResult(intent, 100);
    }

    /**
     * Built in initUI. Almost every callback dereferences it, so no request result may arrive
     * before initUI has run.
     */
    private HeaderViewHolder viewHeader;

    private TextView mTvTopRight;
    private JbtRefreshLayout refreshLayout;
    private ClyWarningReminderAdapter mAdapter;

    /**
     * Backing list of mAdapter. It is changed in place and followed by notifyDataSetChanged, so
     * the adapter must keep this same list instance.
     */
    private List<ClyWarnIngBean> listResult;
    private RecyclerView recyclerView;
    private BaiduMap baiduMap;

    /**
     * Read from SharedFileUtils in initUI, and read again before device-type checks and unbinding.
     * When it is null, the request methods show a toast instead of calling the presenter.
     */
    private VehicleListBean vehicleListBean;
    /**
     * Shared between two writers: the fuel-type choice and getCarSystemListResult.
     * connectCarSuccess passes on whichever was written last.
     */
    private String mVehicleInfoJson;
    private LatLng carLatLng;
    private boolean isFirstIn = false;
    /**
     * An activity-level copy of the menu area, toggled by the scroll listener in initUI.
     */
    private LinearLayout linearDeviceNewMain;
    /**
     * Activity-level copy of the header's toggle icon. clyFunctionOpenOrClose updates both copies
     * together.
     */
    private ImageView ivHeadViewCly;
    /**
     * Expanded state shared by both copies of the function row. It starts collapsed, and each
     * toggle flips it.
     */
    private boolean isShowClyFunction = false;

    CheckBeforePresenter mCheckBeforePresenter;
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 milliseconds, one day.
     */
    private static final long DAY_MILLI_TIME = 1000 * 60 * 60 * 24;

    @Override
    protected Cly4gDevicePresenter createPresenter() {
        return new Cly4gDevicePresenter(this, lifecycleSubject);
    }

    /**
     * The content view is set before initUI because initUI looks up views in it. initData then
     * sends the first two requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_top_title_new);
        initUI();
        initData();
    }

    /**
     * The order matters. refreshLayout must exist before HeaderViewHolder, whose constructor hands
     * it to frameMap. vehicleListBean must be loaded before updateVehicleInfo. The header must
     * exist before baiduMap and initMap use its map view.
     */
    @Override
    protected void initUI() {
        setLeftBackListener(this);
        initStatusBar(R.color.color_text_f97805);
        mCheckBeforePresenter = new CheckBeforePresenter(this,lifecycleSubject);
        listResult = new ArrayList<>();
        mTvTopRight = findViewById(R.id.tv_top_right);
        linearDeviceNewMain = findViewById(R.id.linearDeviceNewMain);

        // The refresh layout comes from a different R class than the other ids. Load-more is
        // turned off, so only pull-to-refresh reaches the listener.
        refreshLayout = findViewById(com.jallalor.ui.R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        // These are the activity-level copies of the menu entries, routed to onClick. The header's
        // own copies use throttleOnClickListener instead.
        tvMainCarLocation = findViewById(R.id.tvMainCarLocation);
        tvMainCarRecord = findViewById(R.id.tvMainCarRecord);
        tvMainCarManager = findViewById(R.id.tvMainCarManager);
        tvMainCheckSafe = findViewById(R.id.tvMainCheckSafe); // 安全检测
        ivHeadViewCly = findViewById(R.id.ivHeadViewCly);
        linearItem2DeviceNew = findViewById(R.id.linearItem2DeviceNew);
        tvMainCheckElec = findViewById(R.id.tvMainCheckElec);
        tvMainElectronicFence = findViewById(R.id.tvMainElectronicFence); // 电子围栏

        tvMainCarLocation.setOnClickListener(this);
        tvMainCheckElec.setOnClickListener(this);// 汽车电器
        tvMainElectronicFence.setOnClickListener(this);
        tvMainCarRecord.setOnClickListener(this);
        ivHeadViewCly.setOnClickListener(this);
        tvMainCarManager.setOnClickListener(this);
        tvMainCheckSafe.setOnClickListener(this);
        mTvTopRight.setOnClickListener(this);
        // The top-right text acts as the unbind button and opens showUnbindTips through onClick.
        mTvTopRight.setText("解绑");
        mTvTopRight.setVisibility(View.VISIBLE);
        setTitle("车里眼", R.color.white_1);

        recyclerView = findViewById(R.id.pullRefreshMainTain);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums dy over all scroll events since the listener was added. Upward scrolls give
            // negative dy, so the total falls again.
            int scrollDistance = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                // The threshold is 98dp in pixels, about 294px at density 3. The activity-level
                // bar stays hidden up to that distance and shows beyond it.
                int height = DateNow.dip2px(activity, 98f);
                if (scrollDistance <= height) {
                    linearDeviceNewMain.setVisibility(View.GONE);
                } else {
                    linearDeviceNewMain.setVisibility(View.VISIBLE);
                }
            }
        });
        mAdapter = new ClyWarningReminderAdapter(R.layout.item_cly_warning_reminder, listResult);
        // Deleting asks for confirmation first. An empty message id shows a toast and sends no
        // request.
        mAdapter.setRecordIdListener((messageId,  position)-> {
                CommDialogHelper.builder()
                        .withTitleWords("温馨提示")
                        .withNoticeWords("确定删除此条消息？")
                        .withLeftWords("取消")
                        .withRightWords("确定")
                        .withRightCallBack(() -> {
                            if (!TextUtils.isEmpty(messageId)) {
                                requestRemoveMessage(messageId, position);
                            } else {
                                showToast("内容有误");
                            }
                        })
                        .build()
                        .showDialog(activity);
            });

        // Stable ids are turned on before the header and footer are added and the adapter is
        // attached.
        mAdapter.setHasStableIds(true);
        // Header and footer are inflated without a parent. The adapter places them above and below
        // the message rows.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.activity_cly4g_device_info_new, null);
        View bottomView = LayoutInflater.from(activity).inflate(R.layout.footview_cly4g_device_new, null);
        // Loaded here so that updateVehicleInfo below and the requests in initData see the stored
        // vehicle.
        vehicleListBean = SharedFileUtils.getVehicleMessage();

        viewHeader = new HeaderViewHolder(headerView);
        updateVehicleInfo();

        // The map is taken from the header's map view, so this must follow the creation of
        // viewHeader.
        baiduMap = viewHeader.mapViewCly.getMap();
        initMap();
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(bottomView);
        GuiHelper.getInstance().initRecycleView(activity, recyclerView, mAdapter);

        // Only launch(Activity, boolean) puts the extras. The one-argument launch leaves isFirstIn
        // false.
        if (getIntent().getExtras() != null) {
            isFirstIn = getIntent().getExtras().getBoolean("isFirst", false);
        }
        if (isFirstIn) {
            ClyFirstLoadingDialog.showBindDialog(this);
        }
    }

    /**
     * Loads the update banner and the trip statistics. Pull-to-refresh calls the same two requests
     * again.
     */
    @Override
    protected void initData() {
        requestSystemUpdate();
        requestStatisticLatest();
    }

    /**
     * Forwards the lifecycle to the map view and starts the presenter's schedule. onPause stops
     * both, so nothing is scheduled while the screen is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (viewHeader.mapViewCly != null)
            viewHeader.mapViewCly.onResume();
        mvpPresenter.startSchedule();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewHeader.mapViewCly != null)
            viewHeader.mapViewCly.onPause();
        mvpPresenter.stopSchedule();
    }

    /**
     * Removes any pending delayed reconnect, so the handler does not try to connect after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        if (viewHeader.mapViewCly != null)
            viewHeader.mapViewCly.onDestroy();
    }

    @Override
    public void getCarInfoSuccess(RspVehicleInfo rspVehicleInfo) {
        hideLoading();
    }

    @Override
    public void getCarInfoFail(String errMsg) {
        hideLoading();
        showToast(errMsg);
    }

    private TextView tvMainCarLocation;
    private TextView tvMainCarRecord;
    private TextView tvMainCarManager;
    private TextView tvMainCheckSafe;
    private TextView tvMainCheckElec;
    private TextView tvMainElectronicFence;

    /**
     * Handles the activity-level views and the back button registered by setLeftBackListener. A
     * click goes ahead only when ClickState.clickState returns 1 for this view with 1000.
     */
    @Override
    public void onClick(View v) {
        if (ClickState.clickState(v, 1000) != 1) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivHeadViewCly:
                clyFunctionOpenOrClose();
                break;
            case R.id.layout_left:
                // Tells listeners to reload the default vehicle before this screen closes.
                EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate",null));
                finish();
                break;
            case R.id.tv_top_right:
                showUnbindTips();
                break;
            case R.id.tvMainCarLocation: // 车辆位置
                Cly4gCarLocationActivity.launch(activity);
                break;
            case R.id.tvMainCarRecord:
                gotoCarConditionRecord();
                break;
            case R.id.tvMainCarManager:
                gotoRouteManage();
                break;
            case R.id.tvMainCheckSafe:
                gotoSafetyCheck();
                break;
            case R.id.tvMainElectronicFence: //电子围栏
                ElectronicFenceActivity.launch(activity);
                break;
            case R.id.tvMainCheckElec:
                // The fuel-type request is sent only when a network is present. Otherwise only a
                // toast appears.
                if (NetWorkUtils.isHasNetWork(activity)) {
                    requestCheckEnvironment();
                } else {
                    showToast("请检查您的网络是否连接");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the same vehicle update event as the back button, and also closes the first-bind
        // dialog that isFirst may have opened.
        super.onBackPressed();
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate",null));
        ClyFirstLoadingDialog.dismissDialog();
        finish();
    }

    /**
     * 安全检测
     */
    public void gotoSafetyCheck() {
        vehicleListBean = SharedFileUtils.getVehicleMessage();
        if (vehicleListBean.getDeviceType() == 2) {
            startActivity(new Intent(activity, Cly4gSafeCheckActivity.class));
        } else {
            startActivity(new Intent(activity, SafeCheckActivity.class));
        }
    }

    public void gotoRankings() {
        startActivity(new Intent(activity, Cly4gRankingsActivity.class));
    }

    /**
     * 行车记录
     */
    public void gotoRouteManage() {
        Cly4GRouteRecordActivity.launch(activity);
    }

    /**
     * 车况记录
     */
    public void gotoCarConditionRecord() {

        vehicleListBean = SharedFileUtils.getVehicleMessage();
        if (vehicleListBean.getDeviceType() == 2) {
            startActivity(new Intent(activity, Cly4gCarconditionActivity.class));
        } else {
            startActivity(new Intent(activity, CarconditionActivity.class));
        }

    }

    /**
     * Kept in a field so that the button lambdas can dismiss it. It is assigned before show, so it
     * is set by the time either button runs.
     */
    private QuestionsDialog mUnbindTipsDialog;

    /**
     * 弹出解绑框
     */
    private void showUnbindTips() {
        mUnbindTipsDialog = new QuestionsDialog.Builder(this)
                .setTitle("提示")
                .setMessageTwo("是否解绑设备？")
                .setCancelButton("否", (dialogInterface, i) -> {
                    mUnbindTipsDialog.dismiss();
                })
                .setSureButton("是的", (dialogInterface, i) -> {
                    mUnbindTipsDialog.dismiss();
                    showLoading("正在解绑设备...");

                    vehicleListBean = SharedFileUtils.getVehicleMessage();
                    if (vehicleListBean.getDeviceType() == 2) {
                        WeakHashMap<String, Object> params = new WeakHashMap<>();
                        params.put("method", "binding.remove");
                        params.put("checkCode", PinUtil.parsePin(vehicleListBean.getSn()));
                        params.put("carSequence", vehicleListBean.getCarSequence());
                        mvpPresenter.unbindCly4gDevice(params, this);
                    } else {
                        WeakHashMap<String, Object> params2 = new WeakHashMap<>(2);
                        params2.put("SERVICE", "113");
                        params2.put("USER", SharedFileUtils.getInstance(activity).getUserName());
                        params2.put("SN", vehicleListBean.getSn());
                        params2.put("VIN", vehicleListBean.getFrameNumber());
                        mvpPresenter.unbindCly2gDevice(params2, this);
                    }
                })
                .create();
        mUnbindTipsDialog.show();
    }

    @Override
    public void unbindCly4gDeviceSuccess() {
        hideLoading();
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate",null));
        EventBus.getDefault().post(EvenTag.build("unboundReFresh", ""));
        showToast("成功解绑");
        setResult(100, getIntent());
        finish();
    }

    @Override
    public void unbindCly4gDeviceFail(String errMsg) {
        hideLoading();
        showToast(errMsg);
    }

    @Override
    public void unbindCly2gDeviceSuccess() {
        hideLoading();
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate",null));
        EventBus.getDefault().post(EvenTag.build("unboundReFresh", ""));
        showToast("成功解绑");
        setResult(100, getIntent());
        finish();
    }

    @Override
    public void unbindCly2gDeviceFail(String errMsg) {
        hideLoading();
        showToast(errMsg);
    }

    @Override
    public void requestCarInfoAndMessage() {
        // state.all.get/message.latest.list
        if (vehicleListBean != null) {
            WeakHashMap<String, Object> deviceParams = new WeakHashMap<>(2);
            deviceParams.put("method", "state.all.get");
            deviceParams.put("carSequence", vehicleListBean.getCarSequence());

            WeakHashMap<String, Object> messageParams = new WeakHashMap<>(4);
            messageParams.put("method", "message.latest.list");
            messageParams.put("carSequence", vehicleListBean.getCarSequence());
            mvpPresenter.getCarInfoAndMessage(deviceParams, messageParams, this);
        } else {
            showToast("未获取到车辆信息");
        }
    }

    @Override
    public void getCarInfoAndMessageResult(boolean success, String errorMsg, DeviceInfoData data) {
        initRealTimeData(data.getTrackInfoRealTime());

        // A null or empty message list leaves the current rows as they are.
        if (data.getMessageList() != null && data.getMessageList().size() != 0) {
            // The list is replaced only when some incoming id is absent from the current rows.
            // Current [a,b] with incoming [b,c] becomes [b,c], while incoming [a] changes nothing.
            if (listResult.size() != 0) {
                // 有新消息不在当前列表中时整体替换
                boolean isChanged = false;
                for (int i = 0; i < data.getMessageList().size(); i++) {
                    boolean isFilter = false;
                    for (int j = 0; j < listResult.size(); j++) {
                        if (data.getMessageList().get(i).getMsgId().equals(listResult.get(j).getMsgId())) {
                            isFilter = true;
                            break;
                        }
                        // Reached only when no earlier row matched, since a match breaks out
                        // first. It marks this incoming message as new.
                        if (j == listResult.size()-1 && !isFilter) {
                            isChanged = true;
                            break;
                        }
                    }
                }
                if (isChanged) {
                    listResult.clear();
                    listResult.addAll(data.getMessageList());
                    mAdapter.notifyDataSetChanged();
                }

            } else {
                listResult.addAll(data.getMessageList());
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void requestSystemUpdate() {
        if (vehicleListBean != null) {
            WeakHashMap<String, Object> deviceParams = new WeakHashMap<>(2);
            deviceParams.put("method", "binding.status.get");
            deviceParams.put("carSequence", vehicleListBean.getCarSequence());
            deviceParams.put("checkCode", PinUtil.parsePin(vehicleListBean.getSn()));
            mvpPresenter.getSystemUpdate(deviceParams, this);
        } else {
            showToast("未获取到车辆信息");
        }
    }

    @Override
    public void getSystemUpdateResult(boolean success, String errorMsg, SystemUpdateBean bean) {
        refreshLayout.finishRefresh();
        if (bean != null) {
            // When both flags hold, the mismatch text is set second and is the one that stays. A
            // null bean or no flag hides the banner.
            if (bean.isNeedReDetect() || !bean.isConsistency()) {
                viewHeader.layout_car_band.setVisibility(View.VISIBLE);
                if (bean.isNeedReDetect()){
                    viewHeader.tv_car_band.setText("系统有更新，需要重新识别！");
                }
                if (!bean.isConsistency()) {
                    viewHeader.tv_car_band.setText("识别车型与当前的车型不一致，需要重新识别！");
                }
            } else {
                viewHeader.layout_car_band.setVisibility(View.GONE);
            }
        } else {
            viewHeader.layout_car_band.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestStatisticLatest() {
        // Without a stored vehicle only a toast is shown, as in requestSystemUpdate.
        if (vehicleListBean == null) {
            showToast("未获取到车辆信息");
            return;
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "statistic.latest.get");
        params.put("carSequence", vehicleListBean.getCarSequence());
        mvpPresenter.getStatisticLatest(params, this);
    }

    @Override
    public void getStatisticLatestResult(boolean success, String errorMsg, RspTravelCycleStatistics s) {
        if (success){
            initStatisticLatest(s.getData());
        }
    }

    /**
     * 检查当前环境
     */
    @Override
    public void requestCheckEnvironment() {
        // The loading indicator shown here is hidden in getCheckEnvironmentResult.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "misc.obdFuelType.get");
        mvpPresenter.getCheckEnvironment(params, this);
    }

    @Override
    public void getCheckEnvironmentResult(boolean success, String errorMsg,List<CheckEnvironment> data) {
        hideLoading();
        if (success){
            CheckTypeDialogHelper.builder()
                    .withActivity(activity)
                    .withContent(data)
                    .withItemListener(new CheckTypeDialogHelper.OnItemClickListListener() {
                        @Override
                        public void onItemClick(String focus) {
                            Log.e("TAG", "onItemClick: "+focus );
                            WeakHashMap<String, Object> deviceParams = new WeakHashMap<>(1);
                            deviceParams.put("oilType", focus);
                            mVehicleInfoJson = GsonUtils.toJsonStr(deviceParams);
                            Log.e("TAG", "onItemClick: "+mVehicleInfoJson );
                            CommDialogHelper.builder()
                                    .withTitleWords("检测前请确保")
                                    .withNoticeWords("1.车里眼设备正常运行，指示灯为绿色。\n" +
                                            "2.车辆处于点火状态，且车速为0。  \n" +
                                            "3.检测需要耗时约3~5分钟。       ")
                                    .withLeftWords("取消")
                                    .withRightWords("确定")
                                    .withRightCallBack(() -> requestCarSystemList())
                                    .build()
                                    .showDialog(activity);
                        }
                        @Override
                        public void onRightClick(String oilType) {
                            FaultReportActivity.launch(Cly4gDeviceNewActivity.this, 7, vehicleListBean.getVin(),"检测记录");
                        }
                    })
                    .build()
                    .showDialog(activity);
        }
    }

    @Override
    public void requestRemoveMessage(String ids,int position) {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "message.record.remove");
        params.put("carSequence", vehicleListBean.getCarSequence());
        params.put("checkCode", PinUtil.parsePin(vehicleListBean.getSn()));
        params.put("messages", ids);
        mvpPresenter.getRemoveMessage(params, this,position);
    }

    @Override
    public void getRemoveMessageResult(boolean success, String errorMsg, BaseBean bean,int position) {
        hideLoading();
        if (success){
            showToast("删除成功");
            // The list may have been replaced since the delete started, so a position past the end
            // removes nothing.
            if (position < listResult.size()){
                listResult.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        }else {
            showToast(errorMsg);
        }
    }

    /**
     * An inner class so that it can reach the activity's refreshLayout, activity and click
     * listener while it is being built.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements BindUtils.IStartAble {


        @BindView(R.id.tvMainCarLocation)
        TextView tvMainCarLocation;
        @BindView(R.id.tvMainCarRecord)
        TextView tvMainCarRecord;
        @BindView(R.id.tvMainCarManager)
        TextView tvMainCarManager;
        @BindView(R.id.tvMainCheckSafe)
        TextView tvMainCheckSafe;
        @BindView(R.id.tv_car_band)
        TextView tv_car_band;
        @BindView(R.id.layout_car_band)
        RConstraintLayout layout_car_band;
        @BindView(R.id.frameMap)
        FrameMapView frameMap;
        @BindView(R.id.mapViewCly)
        TextureMapView mapViewCly;
        @BindView(R.id.tvClyCoolantValue)
        TextView tvClyCoolantValue;
        @BindView(R.id.tvClyVoltgeValue)
        TextView tvClyVoltgeValue;
        @BindView(R.id.tvClyDrvingMilesValue)
        TextView tvClyDrvingMilesValue;
        @BindView(R.id.tvClyRemainOilValue)
        TextView tvClyRemainOilValue;
        @BindView(R.id.tvCarUpSpeed)
        TextView tvCarUpSpeed;
        @BindView(R.id.tvCarShowDownSpeed)
        TextView tvCarShowDownSpeed;
        @BindView(R.id.tvCarMaxTurnSpeed)
        TextView tvCarMaxTurnSpeed;
        @BindView(R.id.tvCarMaxSpeed)
        TextView tvCarMaxSpeed;
        @BindView(R.id.tvCarIdleSpeed)
        TextView tvCarIdleSpeed;
        @BindView(R.id.tvHundredMilesOil)
        TextView tvHundredMilesOil;
        @BindView(R.id.tvCarMileage)
        TextView tvCarMileage;
        @BindView(R.id.tvCarAverageSpeed)
        TextView tvCarAverageSpeed;
        @BindView(R.id.tvCarShowTime)
        TextView tvCarShowTime;
        @BindView(R.id.tvMile6)
        TextView tvMile6;
        @BindView(R.id.tvMile5)
        TextView tvMile5;
        @BindView(R.id.tvMile4)
        TextView tvMile4;
        @BindView(R.id.tvMile3)
        TextView tvMile3;
        @BindView(R.id.tvMile2)
        TextView tvMile2;
        @BindView(R.id.tvMile1)
        TextView tvMile1;
        @BindView(R.id.dashBoardViewSpeed)
        DashboardView2 dashBoardViewSpeed;
        @BindView(R.id.dashBoardViewTurnSpeed)
        DashboardView2 dashBoardViewTurnSpeed;
        @BindView(R.id.tv_cly_type)
        RTextView tv_cly_type;
        @BindView(R.id.tv_cly)
        TextView tv_cly;
        @BindView(R.id.image_device)
        ImageView image_device;
        @BindView(R.id.tvSystemCountError)
        TextView tvSystemCountError;
        @BindView(R.id.tv_bind_time)
        TextView tv_bind_time;
        @BindView(R.id.tvMainCheckElec)
        TextView tvMainCheckElec;
        @BindView(R.id.tvMainElectronicFence)
        TextView tvMainElectronicFence;
        @BindView(R.id.ivHeadViewCly)
        ImageView ivHeadViewCly;
        @BindView(R.id.linearItem2DeviceNew)
        LinearLayout linearItem2DeviceNew;

        private HeaderViewHolder(View v) {
            super(v);
            // Binding must come first. Every line after it dereferences fields that ButterKnife
            // fills.
            ButterKnife.bind(this, v);

            // The header's copies use throttleOnClickListener, which also handles the update
            // banner and the fault-count badge.
            tvMainCarLocation.setOnClickListener(throttleOnClickListener);
            tvMainCarRecord.setOnClickListener(throttleOnClickListener);
            tvMainCarManager.setOnClickListener(throttleOnClickListener);
            tvMainCheckSafe.setOnClickListener(throttleOnClickListener);
            layout_car_band.setOnClickListener(throttleOnClickListener);
            tvSystemCountError.setOnClickListener(throttleOnClickListener);
            tvMainCheckElec.setOnClickListener(throttleOnClickListener);
            ivHeadViewCly.setOnClickListener(throttleOnClickListener);
            tvMainElectronicFence.setOnClickListener(throttleOnClickListener);

            // Uses the activity's refreshLayout, which initUI assigns before this holder is
            // created.
            frameMap.setJbtRefresh(refreshLayout);
            mapViewCly.showZoomControls(false);
            mapViewCly.removeViewAt(1);

            // The speed gauge tops out at 300 km/h and the rotation gauge at 8000 RPM.
            dashBoardViewSpeed.setBottomText("当前时速.km/h");
            dashBoardViewSpeed.setMax(300);
            dashBoardViewTurnSpeed.setBottomText("当前转速.RPM");
            dashBoardViewTurnSpeed.setMax(8000);

        }

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public Activity getActivityF() {
            return activity;
        }

        @Override
        public void startActivityForResult(Intent intent, int i) {

        }


    }

    /**
     * 显示实时车况数据
     */
    private void initRealTimeData(TrackInfoRealTime d) {
        if (d == null) {
            viewHeader.tvClyCoolantValue.setText("--");
            viewHeader.tvClyVoltgeValue.setText("--");
            viewHeader.tvClyDrvingMilesValue.setText("--");
            viewHeader.tvClyRemainOilValue.setText("--");
            viewHeader.dashBoardViewSpeed.udDataSpeed(0);
            viewHeader.dashBoardViewTurnSpeed.udDataSpeed(0);
            viewHeader.tvMile6.setText("0");
            viewHeader.tvMile5.setText("0");
            viewHeader.tvMile4.setText("0");
            viewHeader.tvMile3.setText("0");
            viewHeader.tvMile2.setText("0");
            viewHeader.tvMile1.setText("0");
            // This can hide a banner that getSystemUpdateResult just showed. Whichever of the two
            // results arrives last decides its visibility.
            viewHeader.layout_car_band.setVisibility(View.GONE);
            viewHeader.tvSystemCountError.setVisibility(View.GONE);
            return;
        }
        // A speed of 0 and any other speed both end up on the gauge as an int, so 62.9 shows as
        // 62.
        if (d.getCurrentSpeed() == 0) {
            viewHeader.dashBoardViewSpeed.udDataSpeed(0);
        } else {
            viewHeader.dashBoardViewSpeed.udDataSpeed((int) d.getCurrentSpeed());
        }
        viewHeader.dashBoardViewTurnSpeed.udDataSpeed((int) d.getCurrentRotateSpeed());
        // A temperature of exactly 0 shows the placeholder with its unit instead of 0.
        if (d.getCoolantTemperature() == 0) {
            viewHeader.tvClyCoolantValue.setText("--℃");
        } else {
            viewHeader.tvClyCoolantValue.setText(StringFormatUtils.defaultValueFormat(d.getCoolantTemperature() + "", "--", "℃"));
        }
        viewHeader.tvClyVoltgeValue.setText(StringFormatUtils.defaultValueFormat(d.getVoltage(), "--", "V"));
        // Mileage text is parsed and truncated, so "356.8" becomes 356. An empty value leaves the
        // previous text in place.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(d.getEnduranceMileage())) {
            viewHeader.tvClyDrvingMilesValue.setText(StringFormatUtils.defaultValueFormat(String.format("%s", (int) Double.parseDouble(d.getEnduranceMileage())), "--", "km"));
        }
        viewHeader.tvClyRemainOilValue.setText(StringFormatUtils.defaultValueFormat(d.getOilRemain(), "--", "L"));
        // Online and offline differ both in background colour and label.
        if (d.isOnline()) {
            viewHeader.tv_cly_type.getHelper().setBackgroundColorNormal(ContextCompat.getColor(activity, R.color.color_text_00C974));
            viewHeader.tv_cly_type.setText("车里眼在线");
        } else {
            viewHeader.tv_cly_type.getHelper().setBackgroundColorNormal(ContextCompat.getColor(activity, com.jallalor.msc.R.color.color_text_little_gray));
            viewHeader.tv_cly_type.setText("车里眼离线");
        }
        // The map is moved only when both coordinates are present. showCarLoaction also skips a
        // zero in either one.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(d.getLatitude()) && !com.jallalor.common.utils.TextUtils.isEmpty(d.getLongitude())) {
            showCarLoaction(Double.parseDouble(d.getLatitude()), Double.parseDouble(d.getLongitude()));
        }
        // A count of 0 hides the badge. Any other count shows the number, and tapping the badge
        // opens the safety check.
        if (d.getFaultCodeCount() == 0) {
            viewHeader.tvSystemCountError.setVisibility(View.GONE);
        } else {
            viewHeader.tvSystemCountError.setVisibility(View.VISIBLE);
            viewHeader.tvSystemCountError.setText(String.valueOf(d.getFaultCodeCount()));
        }
        showTrackTotalMileage(d.getTotalMileage());
    }


    /**
     * Resets to placeholders when data is null, except tvCarShowTime, which keeps its last text.
     */
    private void initStatisticLatest(TravelCycleStatistics data){
        if (data == null) {
            viewHeader.tvCarUpSpeed.setText("--");
            viewHeader.tvCarShowDownSpeed.setText("--");
            viewHeader.tvCarMaxTurnSpeed.setText("--");
            viewHeader.tvCarMaxSpeed.setText("--");
            viewHeader.tvCarIdleSpeed.setText("--");
            viewHeader.tvHundredMilesOil.setText("--");
            viewHeader.tvCarMileage.setText("--");
            viewHeader.tvCarAverageSpeed.setText("--");
        } else {
            viewHeader.tvCarUpSpeed.setText(StringFormatUtils.defaultValueFormat((int) data.getSpeedUp() + "", "--", "次"));
            viewHeader.tvCarShowDownSpeed.setText(StringFormatUtils.defaultValueFormat((int) data.getSpeedDown() + "", "--", "次"));
            viewHeader.tvCarMaxTurnSpeed.setText(StringFormatUtils.defaultValueFormat((int) data.getMaxRpm() + "", "--", "RPM"));
            viewHeader.tvCarMaxSpeed.setText(StringFormatUtils.defaultValueFormat(data.getMaxSpeed() + "", "--", "km/h"));
            // A negative idling time is clamped to 0 before conversion to time text, so -5 shows
            // the same as 0.
            viewHeader.tvCarIdleSpeed.setText(StringFormatUtils.defaultValueFormat(ConvertUtils.secondToTimeStr((int) Math.max(data.getIdlingTime(), 0L)), "--"));
            // Fuel per hundred and average speed are both rounded to two places through
            // doubleScale.
            viewHeader.tvHundredMilesOil.setText(StringFormatUtils.defaultValueFormat(String.format("%s", ConvertUtils.doubleScale(data.getFuelConsume100(), 2)), "--", "L"));
            viewHeader.tvCarMileage.setText(StringFormatUtils.defaultValueFormat(data.getMileage() + "", "--", "km"));
            viewHeader.tvCarAverageSpeed.setText(StringFormatUtils.defaultValueFormat(String.format("%s", ConvertUtils.doubleScale(data.getAvgSpeed(), 2)), "--", "km/h"));
            // A missing begin or end time leaves that side of the range blank.
            viewHeader.tvCarShowTime.setText("统计时间:  " + ((com.jallalor.common.utils.TextUtils.isEmpty(data.getBeginTime())) ? "" : data.getBeginTime()) + "  -  " + ((!com.jallalor.common.utils.TextUtils.isEmpty(data.getEndTime())) ? data.getEndTime() : ""));
        }
    }

    /**
     * 行车里程
     *
     * @param miles 总里程
     */
    private void showTrackTotalMileage(String miles) {
        // Empty or null mileage shows 000000.
        if (com.jallalor.common.utils.TextUtils.isEmpty(miles)) {
            viewHeader.tvMile6.setText("0");
            viewHeader.tvMile5.setText("0");
            viewHeader.tvMile4.setText("0");
            viewHeader.tvMile3.setText("0");
            viewHeader.tvMile2.setText("0");
            viewHeader.tvMile1.setText("0");
            return;
        }

        // Only the integer part is kept, so "1234.5" becomes "1234".
        if (miles.contains(".")) {
            miles = miles.split("\\.")[0];
        }

        char[] chars = miles.toCharArray();
        // ".5" leaves an empty integer part. The method then returns and the digits keep their
        // earlier text.
        if (chars.length == 0) {
            return;
        }

        int length = chars.length;
        // Digits fill from the right: "1234" gives tvMile1..4 = 4,3,2,1 and tvMile5, tvMile6 = 0.
        // With more than six digits only the last six are shown.
        viewHeader.tvMile1.setText(length - 1 < 0 ? "0" : "" + chars[length - 1]);
        viewHeader.tvMile2.setText(length - 2 < 0 ? "0" : "" + chars[length - 2]);
        viewHeader.tvMile3.setText(length - 3 < 0 ? "0" : "" + chars[length - 3]);
        viewHeader.tvMile4.setText(length - 4 < 0 ? "0" : "" + chars[length - 4]);
        viewHeader.tvMile5.setText(length - 5 < 0 ? "0" : "" + chars[length - 5]);
        viewHeader.tvMile6.setText(length - 6 < 0 ? "0" : "" + chars[length - 6]);
    }

    /**
     * 连接车辆
     */
    @Override
    public void requestCarSystemList() {
        // Starts the Bluetooth connect with the device serial. The outcome comes back in
        // connectCarSuccess, connectCarFailed or connectCarDelay.
        showLoading("开始连接车辆");
        mCheckBeforePresenter.connectBluetooth(vehicleListBean.getSn(), activity);
    }



    @Override
    public void getCarSystemListResult(boolean success, String errorMsg, List<Cly4gCarSystemList> list) {
        hideLoading();
        if (success) {
            showLoading("开始连接车辆");
            if (list != null) {
                List<SystemsInfoBean> sysList = new ArrayList<>();
                for (Cly4gCarSystemList sys : list) {
                    SystemsInfoBean s = new SystemsInfoBean();
                    s.setSystemId(sys.getSystemId());
                    s.setSystemName(sys.getSystemName());
                    s.setActivatePath(sys.getActivationPath());
                    sysList.add(s);
                }

                // Detection type 1 with the returned systems overwrites any earlier fuel-type JSON
                // in mVehicleInfoJson.
                ScanSystemsBean bean = new ScanSystemsBean();
                bean.setDetectionType(1);
                bean.setSystems(sysList);
                mVehicleInfoJson = GsonUtils.toJsonStr(bean);

                mCheckBeforePresenter.connectBluetooth(vehicleListBean.getSn(), activity);
            } else {
                showToast("未获取到车辆信息，请重试");
            }
        }
    }

    @Override
    public void connectCarSuccess() {
        hideLoading();
        String vehicleSn = vehicleListBean.getSn();
        Cly4gAllCheckingActivity.launch(activity, vehicleSn, "5",mVehicleInfoJson,1005);
    }

    @Override
    public void connectCarFailed(String error) {
        hideLoading();
        showToast(error);
    }


    @Override
    public void connectCarDelay() {
        hideLoading();
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_BLUETOOTH_DELAY, 5000);
    }

    private static final int MSG_CONNECT_BLUETOOTH_DELAY = 0x0002;

    /**
     * Created while the activity is built on the main thread, so the no-argument Handler posts
     * back to the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CONNECT_BLUETOOTH_DELAY) {

                if (vehicleListBean != null) {
                    // The retry uses the application context rather than the activity and is
                    // skipped when no vehicle is loaded.
                    mCheckBeforePresenter.connectBluetooth(vehicleListBean.getSn(), JBTApplication.getAppContext());
                }
            }
        }
    };

    /**
     * Skips when either coordinate is 0. Otherwise the point is passed through DateNow.jiupian
     * before it is placed on the map.
     */
    public void showCarLoaction(double latitude, double longitude) {
        if (latitude != 0 && longitude != 0) {
            carLatLng = DateNow.jiupian(new LatLng(latitude, longitude));
            // Clearing first keeps a single circle and marker on the map across repeated updates.
            baiduMap.clear();
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);

            // The alpha of 50 out of 255 makes the orange circle mostly transparent. It is drawn
            // before the marker, which gets zIndex 75.
            CircleOptions circleOptions = new CircleOptions().fillColor(Color.argb(50, 235, 103, 0))
                    .center(carLatLng).radius(1400);
            baiduMap.addOverlay(circleOptions);
            MarkerOptions options = new MarkerOptions().icon(descriptor)
                    .yOffset(75).zIndex(75).position(carLatLng);
            baiduMap.addOverlay(options);
            // setStartCenter stores the point under 1, the same key initMap passes to
            // getStartCenter.
            setPosition(carLatLng);
            BaiduInfo.setStartCenter(activity, 1, carLatLng);
        }
    }

    /**
     * Pins the target to horizontal screen centre at 260dp from the top. On a 1080px-wide screen x
     * is 540.
     */
    public void setPosition(LatLng latLng) {
        Point point = new Point();
        point.x = DateNow.px(activity) / 2;
        point.y = DateNow.dip2px(activity, 260f);
        MapStatus mapStatus = new MapStatus.Builder().targetScreen(point).target(latLng).build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(update);
    }


    /**
     * Turns on the traffic layer and normal map type, applies 14 through BaiduInfo.setPercent, and
     * restores the centre stored under key 1.
     */
    private void initMap() {
        if (viewHeader.mapViewCly != null) {
            viewHeader.mapViewCly.showZoomControls(false);
        }
        if (baiduMap != null) {
            baiduMap.setTrafficEnabled(true);
        }
        if (baiduMap != null) {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        }
        BaiduInfo.setPercent(baiduMap, 14f);

        BaiduInfo.getStartCenter(baiduMap, activity, 1);
    }

    private void updateVehicleInfo() {
        // Brand and series show only when both they and the year are present. Otherwise a
        // not-entered label shows and the year is blanked.
        if (vehicleListBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(vehicleListBean.getVehicleBrandAndSeries()) && !TextUtils.isEmpty(vehicleListBean.getVehicleYear())) {
            viewHeader.tv_cly.setText(((vehicleListBean.getVehicleBrandAndSeries())));
            viewHeader.tv_bind_time.setText(vehicleListBean.getVehicleYear());
        } else {
            viewHeader.tv_cly.setText("车型信息未录入");
            viewHeader.tv_bind_time.setText("");
        }
        // Concatenation turns a null image into the text "null". The placeholder and error
        // drawable cover loading and failure.
        ImageLoader.build().load((vehicleListBean.getImage()) + "").context(activity)
                .placeholder(R.drawable.auto_head)
                .error(R.drawable.auto_head)
                .into(viewHeader.image_device);
    }

    private void clyFunctionOpenOrClose() {
        // Each call flips the state and applies it to both the activity-level row and icon and the
        // header's copies, keeping them in step.
        if (isShowClyFunction) {
            isShowClyFunction = false;
            linearItem2DeviceNew.setVisibility(View.GONE);
            viewHeader.linearItem2DeviceNew.setVisibility(View.GONE);
            ivHeadViewCly.setImageResource(R.drawable.ic_cly_main_open);
            viewHeader.ivHeadViewCly.setImageResource(R.drawable.ic_cly_main_open);
        } else {
            isShowClyFunction = true;
            linearItem2DeviceNew.setVisibility(View.VISIBLE);
            viewHeader.linearItem2DeviceNew.setVisibility(View.VISIBLE);
            ivHeadViewCly.setImageResource(R.drawable.ic_cly_main_close);
            viewHeader.ivHeadViewCly.setImageResource(R.drawable.ic_cly_main_close);
        }
    }

    /**
     * A pull-to-refresh sends the same two requests as initData. getSystemUpdateResult ends the
     * refresh animation.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            requestSystemUpdate();
            requestStatisticLatest();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    /**
     * Handles the header's views, with the same 1000 throttle and mostly the same routes as
     * onClick, plus the banner and fault badge.
     */
    private View.OnClickListener throttleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickState.clickState(v, 1000) != 1) {
                return;
            }
            switch (v.getId()) {
                case R.id.tvMainCarRecord:
                    gotoCarConditionRecord();
                    break;
                case R.id.tvMainCarLocation:
                    Cly4gCarLocationActivity.launch(activity);
                    break;
                case R.id.tvMainCarManager:
                    gotoRouteManage();
                    break;
                case R.id.tvMainCheckSafe:
                case R.id.tvSystemCountError:
                    gotoSafetyCheck();
                    break;
                case R.id.tvMainCheckElec:
                    if (NetWorkUtils.isHasNetWork(activity)) {
                        requestCheckEnvironment();
                    } else {
                        showToast("请检查您的网络是否连接");
                    }
                    break;
                case R.id.layout_car_band: // 系统更新提示
                    // Confirming opens Cly4gConnectCarActivity with serial, parsed PIN, plate,
                    // carSequence and false. Without a loaded vehicle only a toast appears.
                    CommDialogHelper.builder()
                            .withLeftWords("取消")
                            .withLeftWordsColor(R.color.color_text_little_66666)
                            .withRightWords("确定")
                            .withRightWordsColor(R.color.company_color)
                            .withTitleWords("温馨提示")
                            .withNoticeWords("发现当前车辆系统有更新，是否开始？ 更新过程预计3～5分钟")
                            .withRightCallBack((CommDialogHelper.OnRightClickWithResultMoreListener) object -> {
                                if (vehicleListBean != null) {
                                    Cly4gConnectCarActivity.launch(activity, vehicleListBean.getSn(), PinUtil.parsePin(vehicleListBean.getSn()), vehicleListBean.getVehicleNum(), vehicleListBean.getCarSequence(), false);
                                }else {
                                    showToast("未加载到车辆信息");
                                }
                            }).build().showDialog(activity);
                    break;
                case R.id.tvMainElectronicFence: // 电子围栏
                    ElectronicFenceActivity.launch(activity);
                    break;
                case R.id.ivHeadViewCly://车里眼
                    clyFunctionOpenOrClose();
                    break;
            }
        }
    };



    /**
     * Activity-level copy of the header's function row, found in initUI and toggled with it by
     * clyFunctionOpenOrClose.
     */
    private LinearLayout linearItem2DeviceNew;

}
