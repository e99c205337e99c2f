/*
 * A service home screen built as a pull-to-refresh list whose adapter is given a header holding
 * banners, the default-vehicle card, bid badges, a bid marquee, device-service entries and an
 * embedded shops WebView. Every refresh, started by autoRefresh from initData, city changes,
 * activity results or EventBus tags, reloads the WebView and banner and, when logged in, asks the
 * presenter for the default vehicle, addresses, unread counts and the running bids. The presenter
 * answers through the ServiceHomeView callbacks here, which redraw the header and end the refresh.
 * City, coordinates, token and the default vehicle are kept in SharedFileUtils and static config
 * fields that other screens also change. Taps on most header and bar views go through one
 * throttled listener that dispatches by view id.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.main.view.IGetShopValueCallBack;
import com.jallalor.bid.activity.map.view.GoldMapNewActivity;
import com.jallalor.bid.activity.message.view.MessageHomeListActivity;
import com.jallalor.bid.activity.mine.home.presenter.ServiceHomePresenter;
import com.jallalor.bid.activity.mine.report.view.FalultReportNewActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleDetailInfoActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceHomeListActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.technician.TechnicianHomeListActivity;
import com.jallalor.bid.activity.service.wash.view.WashBeautyActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.ServiceActsAdapter;
import com.jallalor.bid.base.BaseBidFragment;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.js.ICallBackAndroidMethod;
import com.jallalor.bid.utils.js.JsCallAndroidUtils;
import com.jallalor.bid.utils.js.WebSettingUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.UPMarqueeView;
import com.jallalor.bid.widget.MoveAbleImageView;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.bid.widget.image.RoundImageView;
import com.jallalor.cbb.IView.ICbbDeviceView;
import com.jallalor.cbb.activity.BindDeviceActivity;
import com.jallalor.cbb.activity.CbbAddCarActivity;
import com.jallalor.cbb.activity.startScan.StartScanActivity;
import com.jallalor.cbb.presenter.CbbDevicePresenter;
import com.jallalor.cbb.view.CbbMoveAbleImageView;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.cly.module.main.carcondition.CarconditionActivity;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.module.main.routemanager.RouteManagerActivity;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.CarDevice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly4g.module.main.carlocation.Cly4gCarLocationActivity;
import com.jallalor.cly4g.module.main.routemanager.carcondition.Cly4gCarconditionActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.Cly4gSafeCheckActivity;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.vin.network.interceptor.Cly4GCommonParam;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for ServiceHomePresenter results, as the receiver of calls from the shops
 * WebView's JS bridge, and as the view for the device presenter.
 */
@Deprecated
public class ServiceFragment extends BaseBidFragment<ServiceHomePresenter> implements ICallBackAndroidMethod, ServiceHomeView, ICbbDeviceView {

    /**
     * Request code for every screen of the device flow; when any of them returns, the cached
     * device info is dropped and the page refreshes.
     */
    private static final int CBB_REQUEST_CODE = 400;
    /**
     * Request code for the city picker; only a RESULT_OK return with this code reaches the
     * city-handling part of onActivityResult.
     */
    private static final int REQUEST_CODE = 300;
    @BindView(R.id.tvMessageCount)
    TextView tvMessageCount;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.pull_refresh_list)
    RecyclerView mRecyclerView;
    /**
     * Last unread-count response, handed to the message list screen; set to null by the logged-out
     * refresh path.
     */
    private ClyUserUnReadMessageResponse clyUserUnReadMessageResponse;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.ivScanService)
    ImageView ivScanService;
    @BindView(R.id.layout_action_bar)
    View layOutActionBar;
    @BindView(R.id.moreAbleImageView)
    MoveAbleImageView moreAbleImageView;

    /**
     * Built once in initView and shared with the adapter and with BindUtils, which receives it as
     * its IStartAble.
     */
    private HeaderViewHolder mHeaderViewHolder;
    /**
     * Current default vehicle, set only through updateMainCareMiles; the device-type branches for
     * navigation and gotoCbb read it.
     */
    private VehicleListBean mVehicleListBean;
    private ServiceActsAdapter mServiceActsAdapter;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    /**
     * Header WebView for the shops page; it is reloaded on each refresh and its JS calls arrive in
     * callAndroidMethod.
     */
    private WebView wvServiceShops;
    private BdLocationHelper mBdLocationHelper;
    private List<String> mockActsDatas = new ArrayList<>();
    /**
     * Banner ads; each BannerClickListener keeps this same list, so clearing and refilling it
     * keeps click positions in step with the images.
     */
    private List<AdvertisementResponse.DataBean> data = new ArrayList<>(5);
    /**
     * Running bids and, below, the marquee views built from them; initBidView keeps both lists in
     * the same order so a marquee position indexes the matching bean.
     */
    private List<PublishListResponse.DataBean> listBidBeans;
    private List<View> listBidView;
    private JsCallAndroidUtils mCallAndroidUtils;
    private IGetShopValueCallBack iGetShopValueCallBack;

    private int imUnReadCount = 0;
    private int clyUnRead = 0;


    private CbbMoveAbleImageView imageCbbDevice;
    private CbbDevicePresenter mCbbDevicePresenter;
    /**
     * Guards the device button: set false when a logged-in refresh requests the vehicle and set
     * true again when any vehicle result arrives, so gotoCbb does not act on a stale vehicle.
     */
    private boolean isCbbButtonOnClick = true;
    /**
     * Set when the device button was tapped while logged out; a later vehicle result without any
     * vehicle resumes gotoCbb.
     */
    private boolean isCbbToLogin = false;
    /**
     * Device found on the default vehicle; null sends gotoCbb to the bind screen instead of the
     * scan screen.
     */
    private CbbDeviceInfoBean mCbbDeviceInfoBean;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration pairs with the unregister in onDestroyView; while registered,
        // onEventMainThread receives the refresh tags.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onResume();
        }
        // Re-read on every resume because the city picker and the location prompt can change the
        // stored city while this screen is hidden.
        tvLocation.setText(mSharedFileUtils.getShopsCity());
    }

    @Override
    public void onPause() {
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onPause();
        }
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is destroyed stops event handlers from touching views that
        // are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected ServiceHomePresenter createPresenter() {
        // The presenter receives this fragment as its view, so each request below answers through
        // the result callbacks further down.
        return new ServiceHomePresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_service;
    }


    @Override
    public void initUI() {
        super.initUI();
        // Binding must come before initView, which immediately uses refreshLayout, mRecyclerView
        // and the other bound views.
        ButterKnife.bind(this, contentView);
        initView();
    }


    /**
     * Runs after the header exists because it changes header visibility; the autoRefresh at the
     * end drives all data loading through onRefresh.
     */
    @Override
    public void initData() {
        //判断登陆回显
        if (isLogin()) {
            mHeaderViewHolder.layoutLogin.setVisibility(View.GONE);
            //登录状态下设置CBB的token
            com.jallalor.mds.sdk.common.Config.CBB_TOKEN = SharedFileUtils.getToken();
        } else {
            loginShow();
        }
        refreshLayout.autoRefresh();
    }


    /**
     * Builds everything later methods depend on: device presenter, refresh layout, header holder,
     * adapter, location helper, initial city state, JS bridge and the two floating buttons.
     */
    private void initView() {
        // Written into the shared static config before the device presenter is created here.
        com.jallalor.mds.sdk.common.Config.URL_CBB = "https://device-platform.service.example/";
        mCbbDevicePresenter = new CbbDevicePresenter(lifecycleSubject, this, getContext());
        imageCbbDevice = findViewById(R.id.cbb_moreAbleImageView);

        // Load-more is switched off here; pull-down refresh is the only data trigger set up in
        // this method.
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setEnableLoadMore(false);

        // The header is inflated without a parent and passed to the adapter through the holder
        // rather than added to this fragment's layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_headview_service, null);
        wvServiceShops = view.findViewById(R.id.wvServiceShops);
        mHeaderViewHolder = new HeaderViewHolder(view);
        // These two entries are the page data of the swipeable service banner; each page gets a
        // LocalServiceHolderView whose callback reports the tapped title.
        List<String> strings = new ArrayList<>();
        strings.add("服务");
        strings.add("导航");
        mHeaderViewHolder.ivBannerView.setPages(() -> new LocalServiceHolderView(title -> {
            // Uses the same static last-click timestamp as throttleOnClickListener, so a tap
            // within 1000 ms of any throttled click is ignored.
            if (System.currentTimeMillis() - Config.LastClick <= 1000L) {
                return;
            }
            // Each known title opens WashBeautyActivity with a category argument (-1, 2, 3, 4, 9,
            // 5 or 6 in branch order); the last title opens navigation, and any other title does
            // nothing.
            if ("优惠服务".equals(title)) {
                WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), -1);
            } else if ("洗车美容".equals(title)) {
                WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 2);
            } else if ("保养服务".equals(title)) {
                WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 3);
            } else if ("钣金喷漆".equals(title)) {
                WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 4);
            } else if ("钥匙匹配".equals(title)) {
                WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 9);
            } else if ("轮胎服务".equals(title)) {
                WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 5);
            } else if ("改装服务".equals(title)) {
                WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 6);
            } else if ("路况导航".equals(title)) {
                startActivity(new Intent(activity, NaviActivity.class));
            }
        }), strings).setPageIndicator(new int[]{R.drawable.m_service_nchoose, R.drawable.m_service_choose}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter receives the header holder, so the header is presented inside the list and
        // scrolls with it.
        mServiceActsAdapter = new ServiceActsAdapter(activity, mHeaderViewHolder, mockActsDatas);
        mRecyclerView.setAdapter(mServiceActsAdapter);
        // Location fixes are delivered to mOnReceiveLocationCallBack; onResume and onPause forward
        // lifecycle calls to this helper.
        mBdLocationHelper = BdLocationHelper.builder().withContext(getActivity()).withOnReceiveLocationCallBack(mOnReceiveLocationCallBack).build();

        // With a stored city the label is filled and a missing city id and coordinates are
        // back-filled from the local city table; without one the picker opens with true, where the
        // location tap passes false.
        if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCity())) {
            tvLocation.setText(mSharedFileUtils.getShopsCity());
            if (TextUtils.isEmpty(mSharedFileUtils.getShopsCityId())) {
                CityInfo cityInfo = DatabaseHelper.locationCity(mSharedFileUtils.getShopsCity());
                if (cityInfo != null) {
                    mSharedFileUtils.setShopsCityId(cityInfo.getCityCode());
                    if (!TextUtils.isEmpty(cityInfo.getLat()) && !TextUtils.isEmpty(cityInfo.getLng())) {
                        // Coordinates are kept as one "lat,lng" string, the form onRefresh later
                        // splits on the comma.
                        mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                    }
                }
            }
        } else {
            CityPickerNewActivity.launch(this, activity, true, REQUEST_CODE);
        }

        // Draws the cached vehicle at once so the header is filled before the network refresh
        // answers.
        if (SharedFileUtils.getVehicleMessage() != null) updateMainCareMiles(SharedFileUtils.getVehicleMessage());

        WebSettingUtils.webSetting(wvServiceShops);

        // Scheme and authority are set before JsCallAndroid so the bridge knows which calls from
        // the page to route to callAndroidMethod.
        mCallAndroidUtils = new JsCallAndroidUtils(wvServiceShops);
        mCallAndroidUtils.setAndroidMethod(this);
        mCallAndroidUtils.setScheme("jbt");
        mCallAndroidUtils.setAuthority("bidHome");
        mCallAndroidUtils.JsCallAndroid(activity);

        Glide.with(activity).load(R.drawable.ic_wwz_main).into(moreAbleImageView);
        // Stops with a toast when the network check returns 0; otherwise opens the web page with
        // request code 1002, leaving the token parameter empty when the stored user name equals
        // the fixed value compared below.
        moreAbleImageView.setOnClickListener(v -> {
            if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                showToast("网络错误");
                return;
            }
            String url;
            if (mSharedFileUtils.getUserName().equals("100000000000000000")) {
                url = "https://portal.service.example/weiweizhuan/index?token=&type=Android";
            } else {
                url = "https://portal.service.example/weiweizhuan/index?token=" + SharedFileUtils.getToken() + "&type=Android";
            }

            BaseWebViewActivity.launch(activity, 1002, "微微转", url);
        });

        /**
         * 诚便便
         */
        Glide.with(activity).load(R.drawable.icon_cebaba).into(imageCbbDevice);
        // ClickState.clickState with 1500 must return 1 for the tap to count, and
        // isCbbButtonOnClick must be true, so the flow waits for a pending vehicle request.
        imageCbbDevice.setOnMoveClickListener(new CbbMoveAbleImageView.OnMoveClickListener() {
            @Override
            public void moveClickListener(View view) {
                if (ClickState.clickState(view, 1500) != 1) {
                    return;
                }
                if (isCbbButtonOnClick) {
                    gotoCbb();
                }
            }
        });
    }


    @Override
    public void setListener() {
        // The device button also gets the throttled listener, but its id has no case in that
        // switch, so that path only updates the shared click timestamp.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        tvLocation.setOnClickListener(throttleOnClickListener);
        ivScanService.setOnClickListener(throttleOnClickListener);
        iv_msg.setOnClickListener(throttleOnClickListener);
        imageCbbDevice.setOnClickListener(throttleOnClickListener);
    }

    /**
     * onRefresh is the single reload path; the refresh indicator is ended by getMainBannerResult,
     * so every refresh relies on that banner answer arriving.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            wvServiceShops.loadUrl(Config.SERVER_SHOPS_MAIN);
            // Without stored coordinates the banner request sends "0" and "0"; with "31.2,121.4"
            // it sends "31.2" and "121.4".
            if (TextUtils.isEmpty(mSharedFileUtils.getMineAddressLatLon())) {
                requestMainBanner(mSharedFileUtils.getShopsCity(), "0", "0");
            } else {
                requestMainBanner(mSharedFileUtils.getShopsCity(), mSharedFileUtils.getMineAddressLatLon().split(",")[0], mSharedFileUtils.getMineAddressLatLon().split(",")[1]);
            }
            if (isLogin()) {
                // Disables the device button until getDefCarInfoResult or getDefCarInfoResultEmpty
                // turns it back on.
                isCbbButtonOnClick = false;
                requestDefCarInfo();
                requestAddressList();
                requestMessageCount();
                getBidServiceListRequest();
            } else {
                // Logged out: the login prompt is shown and updateMessageCount(null) hides every
                // badge and the bid card.
                loginShow();
                updateMessageCount(null);
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {//加载更多
            super.onLoadMore(refreshlayout);
            // Finishes both refresh and load-more after 2000 ms and marks that there is no more
            // data.
            refreshlayout.getLayout().postDelayed(() -> {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                refreshlayout.setNoMoreData(true);
            }, 2000);
        }
    };

    /**
     * 百度地图定位
     */
    private BdLocationHelper.OnReceiveLocationCallBack mOnReceiveLocationCallBack = location -> {

        // Null fixes and fixes without a city are ignored; exceptions from saving are printed and
        // dropped.
        if (location == null) return;
        try {
            if (location.getCity() != null) {
                mSharedFileUtils.setMineAddressLatLon(location.getLatitude() + "," + location.getLongitude());
                mSharedFileUtils.setMineCity(location.getCity());
                isSwitchCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    };

    /**
     * Message 1000 comes from the city switch dialog: the label takes the located city and the
     * page refreshes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                tvLocation.setText(mSharedFileUtils.getMineCity());
                refreshLayout.autoRefresh();
            }
        }
    };

    /**
     * Drops a tap that arrives within 1000 ms of the last accepted one; the timestamp is static in
     * Config, so throttling spans every view and screen that uses it.
     */
    private View.OnClickListener throttleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (System.currentTimeMillis() - Config.LastClick <= 1000L) {
                return;
            }
            Config.LastClick = System.currentTimeMillis();
            // Dispatches by view id; ids without a case, such as the device button, fall through
            // with nothing done.
            switch (v.getId()) {
                case R.id.tv_location:
                    CityPickerNewActivity.launch(ServiceFragment.this, activity, false, REQUEST_CODE);
                    break;
                case R.id.layout_car_type_add:
                    gotoVehicleNoCar();

                    break;
                case R.id.layout_car_type:
                    VehicleDetailInfoActivity.launch(activity, 2001);

                    break;
                case R.id.ivMTech:
                    //技师管理
                    TechnicianHomeListActivity.launch(activity);
                    break;
                case R.id.iv_msg:
                    // Gated actions below run only when isLoginEnter or LoginUtil.isLoginSuccess
                    // returns true.
                    if (isLoginEnter()) {
                        MessageHomeListActivity.launch(activity, clyUserUnReadMessageResponse);
                    }

                    break;
                case R.id.ivScanService:
                    // All four permissions must be granted; the scanner then opens with request
                    // code 5, which onActivityResult handles.
                    String[] permission = new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };
                    JBTPermissionUtils.checkPermission(getContext(), permission, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] deniedPermissions) {
                            Intent intent = new Intent();
                            intent.setClass(activity, CustomCaptureActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 如果存在实例则销毁重新创建
                            startActivityForResult(intent, 5);
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            ToastUtils.show(getContext(), "没有权限不能使用该功能");
                        }
                    });
                    break;
                //登录
                case R.id.layoutLogin:
                    goLogin();
                    break;
                //检测报告
                case R.id.rlCheckReport:
                    if (isLoginEnter()) {
                        FalultReportNewActivity.launch(getActivity(), 3, 1);
                    }
                    break;
                //智能检测
                case R.id.rlIntelCheck:
                    GoldMapNewActivity.launch(activity);
                    break;
                //到维修保养竞价列表页
                case R.id.tvToBidList:
                    if (isLoginEnter()) {
                        // "-1" is passed as the module filter for the full list; the other entries
                        // pass module numbers, and repair uses 101 where the rest use 100.
                        BidServiceHomeListActivity.launch(activity, "-1", 100);
                    }
                    break;
                //维修保养
                case R.id.tvMainRepairBid:
                    if (isLoginEnter()) {
                        // Repair and repair-insurance open one list filtered by both module
                        // numbers joined with a comma, the same target the marquee click uses for
                        // either module.
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1001.getServiceModule() + "," + ServiceModule.SERVICE_2001.getServiceModule(), 101);
                    }
                    break;
                //保养竞价
                case R.id.tvMainCarMaintainBid:
                    if (isLoginEnter()) {
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1004.getServiceModule() + "", 100);
                    }
                    break;
                //车险竞价
                case R.id.tvMainCarInsBid:
                    if (isLoginEnter()) {
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1002.getServiceModule() + "", 100);
                    }

                    break;
                case R.id.tvMainCarLocation:
                    //车辆定位
                    if (mVehicleListBean != null && mVehicleListBean.getDeviceType() == 2) {
                        Cly4gCarLocationActivity.launch(activity);
                    } else {
                        CarLocationActivity.launch(activity);
                    }

                    break;
                case R.id.tvMainUpSpeed:
                    //网络测速
                    if (isLoginEnter()) {
                        Intent i = new Intent(activity, SpeedTestActivity.class);
                        startActivity(i);
                    }
                    break;
                case R.id.tvMainCarRecord:
                    //车况记录
                    if (LoginUtil.isLoginSuccess(activity, true)) {
                        // Navigation happens only in onAssertSuccess, after BindUtils has checked
                        // the cached vehicle's device through the header holder.
                        BindUtils.assertNewSn(mHeaderViewHolder, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                            @Override
                            public void onAssertSuccess() {
                                gotoCarConditionRecord();
                            }

                        });
                    }

                    break;
                case R.id.tvMainCarManager:
                    //路线管理
                    if (LoginUtil.isLoginSuccess(activity, true)) {
                        BindUtils.assertNewSn(mHeaderViewHolder, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                            @Override
                            public void onAssertSuccess() {
                                gotoRouteManage();
                            }

                        });

                    }

                    break;
                case R.id.tvMainCheckSafe:
                    //安全检测
                    if (LoginUtil.isLoginSuccess(activity, true)) {
                        BindUtils.assertNewSn(mHeaderViewHolder, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                            @Override
                            public void onAssertSuccess() {
                                gotoSafetyCheck();
                            }

                        });
                    }

                    break;

            }
        }
    };

    /**
     * 更新完成后信息
     *
     * @param responseSuccess
     */
    private void updateMessageCount(ClyUserUnReadMessageResponse responseSuccess) {
        // Holds the response for the message screen and rebuilds all badges; clyUnRead is reset
        // first so a null response leaves it at 0.
        clyUserUnReadMessageResponse = responseSuccess;
        //消息总未读
        clyUnRead = 0;
        // No data hides the total and per-module badges, hides the bid card and stops the marquee.
        if (responseSuccess == null || responseSuccess.getData() == null) {
            tvMessageCount.setVisibility(View.GONE);
            mHeaderViewHolder.tvMaintainBidCount.setVisibility(View.GONE);
            mHeaderViewHolder.tvCarInsBidCount.setVisibility(View.GONE);
            mHeaderViewHolder.tvMainCarMaintainBidCount.setVisibility(View.GONE);
            mHeaderViewHolder.cardMainBid.setVisibility(View.GONE);
            //公告栏
            //如果之前已经存在就停止轮播
            if (mHeaderViewHolder.upViewMineHome != null) {
                mHeaderViewHolder.upViewMineHome.stopFlipping();
            }

            return;
        }
        clyUnRead = responseSuccess.getData().getCount();
        setTextCount(clyUnRead, tvMessageCount);
        /**
         * 竞价中的消息数量
         */
        if (responseSuccess.getData().getBiddingCount() != null) {
            int repairCount = 0;
            int repairInsCount = 0;
            int carInsCount = 0;
            int maintainCount = 0;
            for (int i = 0; i < responseSuccess.getData().getBiddingCount().size(); i++) {
                // The module arrives as a string and is parsed to an int, so a non-numeric value
                // throws NumberFormatException out of this method.
                int ss = Integer.parseInt(responseSuccess.getData().getBiddingCount().get(i).getServiceModule());
                // Each entry's module picks one counter; a later entry for the same module
                // overwrites rather than adds to the earlier one.
                ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(ss);
                switch (serviceModule) {
                    case SERVICE_1004:
                        maintainCount = responseSuccess.getData().getBiddingCount().get(i).getMessageCount();
                        break;
                    case SERVICE_2001:
                        repairInsCount = responseSuccess.getData().getBiddingCount().get(i).getMessageCount();
                        break;
                    case SERVICE_1001:
                        repairCount = responseSuccess.getData().getBiddingCount().get(i).getMessageCount();
                        break;
                    case SERVICE_1002:
                        carInsCount = responseSuccess.getData().getBiddingCount().get(i).getMessageCount();
                        break;
                    default:
                        break;
                }
            }
            // Repair and repair-insurance share one badge: counts 3 and 4 show "7".
            setTextCount(repairCount + repairInsCount, mHeaderViewHolder.tvMaintainBidCount);
            setTextCount(carInsCount, mHeaderViewHolder.tvCarInsBidCount);
            setTextCount(maintainCount, mHeaderViewHolder.tvMainCarMaintainBidCount);
        }
    }


    /**
     * 文字处理.
     *
     * @param textCount
     * @param maintainBidCount
     */
    private void setTextCount(int textCount, TextView maintainBidCount) {
        // Zero or negative hides the badge, 1 to 99 shows the number, 100 or more shows "99+"; for
        // example 99 shows "99" and 120 shows "99+".
        if (textCount <= 0) {
            maintainBidCount.setVisibility(View.GONE);
        } else {
            maintainBidCount.setVisibility(View.VISIBLE);
            if (textCount >= 100) {
                maintainBidCount.setText("99+");
            } else {
                maintainBidCount.setText(textCount + "");
            }
        }

    }


    /**
     * 更新车辆信息
     *
     * @param responseSuccess
     */
    private void updateMainCareMiles(VehicleListBean responseSuccess) {
        // Central redraw of the vehicle card, called from network results, activity results and
        // initView; it also stores the vehicle and publishes its ids to static params.
        mVehicleListBean = responseSuccess;
        //CBB加个Token
        if (TextUtils.isEmpty(com.jallalor.mds.sdk.common.Config.CBB_TOKEN)) {
            com.jallalor.mds.sdk.common.Config.CBB_TOKEN = SharedFileUtils.getToken();
        }
        /**
         * 诚便便联网
         */
        mCbbDevicePresenter.getBindCbbDeviceSn(mVehicleListBean.getCarSequence());
        //保存CBB设备信息
        mCbbDeviceInfoBean = null;
        if (responseSuccess.getDevice() != null) {
            for (CarDevice carDevice : responseSuccess.getDevice()) {
                if (carDevice.getDeviceType() == 3 && !TextUtils.isEmpty(carDevice.getSn())) {
                    mCbbDeviceInfoBean = new CbbDeviceInfoBean();
                    mCbbDeviceInfoBean.setDeviceSn(carDevice.getSn());
                    mCbbDeviceInfoBean.setCarSeq(responseSuccess.getCarSequence());
                }
            }
        }
        // Persisting here makes the cached vehicle that activity results and gotoCbb read match
        // what is shown.
        SharedFileUtils.setVehicleMessage(responseSuccess);
        Cly4GCommonParam.mCarSequence = mVehicleListBean.getCarSequence();
        Cly4GCommonParam.mDeviceId = mVehicleListBean.getSn();


        // Brand-series and year are shown only when both are non-empty; otherwise both lines fall
        // back to fixed prompt texts.
        if (!TextUtils.isEmpty(responseSuccess.getVehicleBrandAndSeries()) && !TextUtils.isEmpty(responseSuccess.getVehicleYear())) {
            mHeaderViewHolder.tvCarType.setText(responseSuccess.getVehicleBrandAndSeries());
            mHeaderViewHolder.tvCarType3.setText(responseSuccess.getVehicleYear());
        } else {
            mHeaderViewHolder.tvCarType.setText("车型信息未录入");
            mHeaderViewHolder.tvCarType3.setText("请完善信息以便更好地为您服务");
        }
        if (responseSuccess.isMember()) {//如果是VIP用户,显示相关标识
            mHeaderViewHolder.ivVipVehicle.setVisibility(View.VISIBLE);
        } else {
            mHeaderViewHolder.ivVipVehicle.setVisibility(View.GONE);
        }
        mSharedFileUtils.setCarVehicle(responseSuccess.getVehicleName());
        mSharedFileUtils.setCarVehicleId(responseSuccess.getRealName());
        mSharedFileUtils.setMainCarNum(responseSuccess.getPlateNum());
        // Both the placeholder and the error image are auto_head.
        ImageLoader.build().load("" + responseSuccess.getImage()).context(activity).placeholder(R.drawable.auto_head).error(R.drawable.auto_head).into(mHeaderViewHolder.imgCarLogo);
        //通知刷新配置服务
        mServiceActsAdapter.notifyDataSetChanged();
        // Having a vehicle shows the vehicle card and hides the add-car and login prompts.
        mHeaderViewHolder.layoutCarTypeAdd.setVisibility(View.GONE);
        mHeaderViewHolder.layoutCarType.setVisibility(View.VISIBLE);
        mHeaderViewHolder.layoutLogin.setVisibility(View.GONE);
        // The device-service row appears only when the vehicle has an SN, and the 4G mark only
        // when the device type is also 2.
        if (TextUtils.isEmpty(responseSuccess.getSn())) {//车辆设备ID为空时不显示
            mHeaderViewHolder.linearCLYService.setVisibility(View.GONE);
        } else {
            mHeaderViewHolder.linearCLYService.setVisibility(View.VISIBLE);
            if (responseSuccess.getDeviceType() == 2) {
                mHeaderViewHolder.mCly4GMarkTv.setVisibility(View.VISIBLE);
            } else {
                mHeaderViewHolder.mCly4GMarkTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 登陆转态隐藏
     */
    private void loginShow() {
        // Shows the login prompt and hides both vehicle layouts, but leaves the device-service row
        // visible.
        mHeaderViewHolder.layoutLogin.setVisibility(View.VISIBLE);
        mHeaderViewHolder.layoutCarTypeAdd.setVisibility(View.GONE);
        mHeaderViewHolder.layoutCarType.setVisibility(View.GONE);
        mHeaderViewHolder.linearCLYService.setVisibility(View.VISIBLE);

    }


    /**
     * 商城城市切换
     */
    private void isSwitchCity() {
        // Prompts only when both the shops city and the located city are known, they differ, and
        // the first-location flag is set.
        if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCity())
                && !TextUtils.isEmpty(mSharedFileUtils.getMineCity())
                && !mSharedFileUtils.getShopsCity().equals(mSharedFileUtils.getMineCity())
                && mSharedFileUtils.getFirstLoction()) {

            String content = "当前定位您在" + mSharedFileUtils.getMineCity() + "，是否切换?";
            CommDialogHelper dialogHelper = CommDialogHelper.builder().withNoticeWords(content).withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                @Override
                public void onRightClick() {

                    // Accepting switches only if the located city is in the local table; it then
                    // stores name, id and coordinates, posts refreshGoldShop and lets the handler
                    // refresh this page.
                    CityInfo mCityInfo = DatabaseHelper.locationCity(mSharedFileUtils.getMineCity());
                    if (mCityInfo != null) {
                        mSharedFileUtils.setShopsCity(mSharedFileUtils.getMineCity());
                        mSharedFileUtils.setShopsCityId(mCityInfo.getCityCode());
                        if (!TextUtils.isEmpty(mCityInfo.getLat()) && !TextUtils.isEmpty(mCityInfo.getLng())) {
                            mSharedFileUtils.setShopsCityLatAndLon(mCityInfo.getLat() + "," + mCityInfo.getLng());
                        }
                        EventBus.getDefault().post(EvenTag.build("refreshGoldShop", mCityInfo));
                        handler.sendEmptyMessageDelayed(1000, 0);
                    }

                }
            }).build();
            dialogHelper.showDialog(activity);
        }
        // Cleared whether or not the dialog showed, so the prompt appears at most once until the
        // flag is set again.
        mSharedFileUtils.setFirstLoction(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result except a successful city pick is handled in this branch and returns; the
        // city code with another result code falls through to the return with nothing done.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            // Request code 10111 redraws the cached vehicle and refreshes; 108 below only redraws.
            if (requestCode == 10111) {
                if (SharedFileUtils.getVehicleMessage() != null) {
                    updateMainCareMiles(SharedFileUtils.getVehicleMessage());
                    refreshLayout.autoRefresh();
                }
                //扫码结果处理
            } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
                // BindUtils sees the scan result first; the scanned string is then read and routed
                // by prefix.
                BindUtils.handleResult(requestCode, resultCode, data);
                String result = CustomCaptureActivity.getActivityResult(data);
                if (result != null) {
                    if (result.startsWith("jbtreport://")) {
                        //汽车健康检测报告
                        String sign = result.substring(12);
                        // The payment page URL carries the scanned code, token, package name and
                        // device IMEI; the full scan string is also passed on.
                        String url = "https://portal.service.example/report/pay?report=" + sign + "&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&" +
                                "package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                        SelfDiagnosisReportActivity.launch(activity, 40003, "汽车健康检测报告", url, result);

                    } else if (result.startsWith("jbtvip://")) {
                        //VIP
                        String sign = result.substring(9);
                        String url = "https://portal.service.example/vip/pay?vip=" + sign + "&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&" +
                                "package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                        SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", url, result);
                    } else {
                        // Any other scanned text is opened as a URL in the web view screen.
                        BaseWebViewActivity.launch(activity, 1002, "汽修竞价", result);
                    }
                }
            } else if (requestCode == 108) {
                if (SharedFileUtils.getVehicleMessage() != null) {
                    updateMainCareMiles(SharedFileUtils.getVehicleMessage());
                }
            }
            //诚便便
            else if (requestCode == CBB_REQUEST_CODE) {
                //清空设备
                mCbbDeviceInfoBean = null;
                // Returning from any device screen drops the cached device so the refresh rebuilds
                // it from the new vehicle data.
                refreshLayout.autoRefresh();
            }
            return;
        }
        if (data != null) {
            // The picker returns a serialized CityInfo under "picked_city_info"; a missing extra
            // or null data leaves everything unchanged.
            CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
            if (cityInfo != null) {
                tvLocation.setText(cityInfo.getCityName());
                // Compared with the still-stored old city, so the shop refresh is posted only when
                // there was no city or the name changed.
                if (TextUtils.isEmpty(mSharedFileUtils.getShopsCity()) || !cityInfo.getCityName().equals(mSharedFileUtils.getShopsCity())) {
                    EventBus.getDefault().post(EvenTag.build("refreshGoldShop", cityInfo));
                }
                mSharedFileUtils.setShopsCity(cityInfo.getCityName());
                // The region is cleared because it belonged to the previous city.
                mSharedFileUtils.setRegion("");
                mSharedFileUtils.setShopsCityId(cityInfo.getCityCode());
                if (!TextUtils.isEmpty(cityInfo.getLat()) && !TextUtils.isEmpty(cityInfo.getLng())) {
                    mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                }
                refreshLayout.autoRefresh();
            }

        }

    }


    @Override
    public void onEventMainThread(EvenTag tag) {
        super.onEventMainThread(tag);
        // Calls super first; null and unknown tags do nothing.
        if (tag == null)
            return;
        // Vehicle, address, login, logout, re-sign and device tags drop the cached device and run
        // a full refresh.
        if ("vehicleDefInfoUpdate".equals(tag.getTag()) || "addressDefUpdate".equals(tag.getTag())
                || "resignRefresh".equals(tag.getTag()) || "loginRefresh".equals(tag.getTag())
                || "logoutRefresh".equals(tag.getTag())
                // 诚便便
                || "cbbdeviceUpdate".equals(tag.getTag())) {
            mCbbDeviceInfoBean = null;
            refreshLayout.autoRefresh();
        } else if ("clearMessageUpdate".equals(tag.getTag()) || "updateBidMessage".equals(tag.getTag()) || "clearUnReadUpdate".equals(tag.getTag())) {
            // Message tags only re-request the unread counts.
            requestMessageCount();
        } else if ("updateCity".equals(tag.getTag())) {
            refreshLayout.autoRefresh();
        }
        //刷新维修保养竞价
        else if ("refreshMainBidNew".equals(tag.getTag())) {
            // Only the running-bid marquee is reloaded.
            getBidServiceListRequest();
        }

    }

    /**
     * js抛出的订单类型
     *
     * @param type
     * @param content
     */
    @Override
    public void callAndroidMethod(String type, String content) {
        // "carArticles" forwards the content under "anchor" with 3 and "productDetails" under
        // "itemId" with 4; other types, or a missing callback, are dropped.
        if (type != null) {
            if (type.equals("carArticles")) {
                if (iGetShopValueCallBack != null) {
                    iGetShopValueCallBack.getShopValue("anchor", content, 3);
                }
            } else if (type.equals("productDetails")) {
                if (iGetShopValueCallBack != null) {
                    iGetShopValueCallBack.getShopValue("itemId", content, 4);
                }
            }
        }
    }


    @Override
    public void requestMainBanner(String city, String lat, String lon) {
        // The method name selects the backend call; city and coordinates come from onRefresh.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.certified.getNearbyCertifiedBusiness");
        params.put("city", city);
        params.put("latitude", lat);
        params.put("longitude", lon);
        mvpPresenter.getMainBanner(params);
    }


    @Override
    public void getMainBannerResult(boolean resultSuccess, String msgContent, AdvertisementResponse result) {
        // Ends the refresh on every result, success or not, which is what stops the pull
        // indicator.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (resultSuccess) {
            // A success without data returns early and leaves the current banner images in place.
            if (result == null || result.getData() == null) {
                return;
            }
            // Refilled in place because the banner click listeners hold this same list.
            data.clear();
            data.addAll(result.getData());
            ArrayList<String> imgs = new ArrayList<>();

            if (result.getData() != null && result.getData().size() != 0) {
                for (AdvertisementResponse.DataBean dataBean : result.getData()) {
                    imgs.add(dataBean.getImageUrl());
                }
            }
            BannerCreator.setDefaultAddCircle(mHeaderViewHolder.ivBanner, imgs, R.drawable.m_auto_banner, R.drawable.m_auto_banner, ImageView.ScaleType.CENTER_CROP, new BannerClickListener(data));
        } else {
            // On failure the banner gets a null image list and the default drawables.
            BannerCreator.setDefaultAddCircle(mHeaderViewHolder.ivBanner, null, R.drawable.m_auto_banner, R.drawable.m_auto_banner, ImageView.ScaleType.CENTER_CROP, new BannerClickListener(data));

        }

    }


    @Override
    public void requestDefCarInfo() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Requests the account's vehicle list; the answer arrives in getDefCarInfoResult or
        // getDefCarInfoResultEmpty.
        params.put("method", "ims.bid.passport.vehicle.list");
        params.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getDefCarInfo(params);
    }

    @Override
    public void getDefCarInfoResult(boolean resultSuccess, String msgContent, VehicleListResponse result) {
        if (resultSuccess) {
            VehicleListBean mVehicleListBean = null;
            // An empty list clears the cached vehicle, shows the add-car prompt and resumes a
            // device flow waiting for login.
            if (result == null || result.getVehicleList() == null || result.getVehicleList().size() == 0) {
                SharedFileUtils.setVehicleMessage(null);
                mHeaderViewHolder.layoutCarTypeAdd.setVisibility(View.VISIBLE);
                mHeaderViewHolder.layoutCarType.setVisibility(View.GONE);
                mHeaderViewHolder.layoutLogin.setVisibility(View.GONE);
                mHeaderViewHolder.linearCLYService.setVisibility(View.GONE);
                if (isCbbToLogin) {
                    gotoCbb();
                }
            } else {
                // The first vehicle with isDefault 1 wins, otherwise the first in the list: for
                // [A(0), B(1)] B is shown with a vehicle count of 2.
                for (VehicleListBean vehicleBean : result.getVehicleList()) {
                    if (vehicleBean.getIsDefault() == 1) {
                        mVehicleListBean = vehicleBean;
                        break;
                    }
                }
                if (mVehicleListBean == null) {
                    mVehicleListBean = result.getVehicleList().get(0);
                }
                mVehicleListBean.setVehicleCount(result.getVehicleList().size());
                // The local variable shadows the field; updateMainCareMiles is what stores the
                // chosen vehicle in the field.
                updateMainCareMiles(mVehicleListBean);
            }
            // Re-enabled on both success and failure so the device button does not stay locked.
            isCbbButtonOnClick = true;

        } else {
            isCbbButtonOnClick = true;
            showToast(msgContent);
        }

    }

    @Override
    public void getDefCarInfoResultEmpty(boolean resultSuccess, String resultCode, String msgContent) {
        SharedFileUtils.setVehicleMessage(null);
        mHeaderViewHolder.layoutCarTypeAdd.setVisibility(View.VISIBLE);
        mHeaderViewHolder.layoutCarType.setVisibility(View.GONE);
        mHeaderViewHolder.layoutLogin.setVisibility(View.GONE);
        mHeaderViewHolder.linearCLYService.setVisibility(View.GONE);
        isCbbButtonOnClick = true;
        if (isCbbToLogin) {
            gotoCbb();
        }
    }

    @Override
    public void requestAddressList() {
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "ims.bid.address.list");
        params.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getAddressList(params);
    }

    @Override
    public void getAddressListResult(boolean resultSuccess, String resultCode, String msgContent, List<AddressBean> results) {
        if (resultSuccess) {
            AddressBean addressBean = null;
            // The address with default state 1 wins, otherwise the first entry.
            for (AddressBean bean : results) {
                if (bean.getDefaultState() == 1) {
                    addressBean = bean;
                    break;
                }
            }
            if (addressBean == null) {
                addressBean = results.get(0);
            }
            SharedFileUtils.setDefAddress(addressBean);
        } else {
            // Only the result code compared here clears the stored default address; other failures
            // keep it.
            if (resultCode.equals("24001")) {
                SharedFileUtils.setDefAddress(null);
            }
        }
    }

    @Override
    public void requestMessageCount() {
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "ims.bid.user.unreadCount");
        params.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getMessageCount(params);
    }

    @Override
    public void getMessageCountResult(boolean resultSuccess, String resultCode, ClyUserUnReadMessageResponse result) {
        // Failed or null answers keep the previous badges.
        if (resultSuccess && result != null) updateMessageCount(result);

    }


    @Override
    public void getBidServiceListRequest() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.publish.list");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("page", 1);//当前页码
        params.put("biddingState", "20");//竞价中
        // Page 1 with a page size of 3, so the marquee shows at most three bids.
        params.put("pageSize", 3);//每页记录数
        mvpPresenter.bidPublishList(params);
    }

    @Override
    public void getBidServiceListResultSuccess(boolean resultSuccess, String msg, List<PublishListResponse.DataBean> data) {
        if (resultSuccess) {
            // A success shows the bid card; empty and error answers hide it.
            mHeaderViewHolder.cardMainBid.setVisibility(View.VISIBLE);
            if (listBidBeans == null) {
                listBidBeans = new ArrayList<>();
            }
            listBidBeans.clear();
            listBidBeans.addAll(data);
            setViewBidViews();
            mHeaderViewHolder.upViewMineHome.setViews(listBidView);
            // One item stops flipping since there is nothing to rotate; more items start it.
            if (listBidView.size() == 1) {
                mHeaderViewHolder.upViewMineHome.stopFlipping();
            } else {
                mHeaderViewHolder.upViewMineHome.startFlipping();
            }
            mHeaderViewHolder.upViewMineHome.setOnItemClickListener((position, view) -> {
                //不同的服务模块进入不同的竞价列表
                ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(listBidBeans.get(position).getServiceModule());
                switch (serviceModule) {
                    case SERVICE_1001:
                    case SERVICE_2001:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1001.getServiceModule() + "," + ServiceModule.SERVICE_2001.getServiceModule(), 101);
                        break;
                    case SERVICE_1004:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1004.getServiceModule() + "", 100);
                        break;
                    case SERVICE_1002:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1002.getServiceModule() + "", 100);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    @Override
    public void getBidServiceListResultErrors(String message) {
        mHeaderViewHolder.cardMainBid.setVisibility(View.GONE);
    }

    @Override
    public void getBidServiceListWithEmptyResult() {
        mHeaderViewHolder.cardMainBid.setVisibility(View.GONE);
    }


    /**
     * Keeps the fragment's banner list, so positions refer to the current ads after each refill.
     */
    private class BannerClickListener implements OnItemClickListener {

        private List<AdvertisementResponse.DataBean> dataBeans;

        public BannerClickListener(List<AdvertisementResponse.DataBean> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @Override
        public void onItemClick(int position) {
            //内部页面（商圈)
            if (dataBeans.get(position).getLink().startsWith("jbtshop")) {
                GoldStoreActivity.launch(activity, "" + CommonUtils.getValueByName(dataBeans.get(position).getLink(), "businessId"), 1001);
            } else {
                BaseWebViewActivity.launch(activity, "其他", dataBeans.get(position).getLink());
            }
        }
    }


    /**
     * The receiver for the JS shop calls; until it is set, callAndroidMethod drops them.
     */
    public void setGetShopValueCallBack(IGetShopValueCallBack iGetShopValueCallBack) {
        this.iGetShopValueCallBack = iGetShopValueCallBack;
    }


    public void gotoSafetyCheck() {
        // Expects mVehicleListBean to be loaded; device type 2 selects the 4G screen.
        if (mVehicleListBean.getDeviceType() == 2) {
            startActivity(new Intent(getActivity(), Cly4gSafeCheckActivity.class));
        } else {
            startActivity(new Intent(getActivity(), SafeCheckActivity.class));
        }
    }

    public void gotoRouteManage() {
        startActivity(new Intent(getActivity(), RouteManagerActivity.class));
    }

    public void gotoCarConditionRecord() {
        // Same device-type split as gotoSafetyCheck.
        if (mVehicleListBean.getDeviceType() == 2) {
            startActivity(new Intent(getActivity(), Cly4gCarconditionActivity.class));
        } else {
            startActivity(new Intent(getActivity(), CarconditionActivity.class));
        }
    }

    private void gotoVehicleNoCar() {
        // Started from the fragment with request code 1003.
        CarVehicleMaintainServiceActivity.launch(this, 1003);

    }

    //头部View
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements BindUtils.IStartAble {

        @BindView(R.id.ivBanner)
        ConvenientBanner<String> ivBanner;
        @BindView(R.id.ivBannerView)
        ConvenientBanner<String> ivBannerView;
        @BindView(R.id.layout_car_type)
        RelativeLayout layoutCarType;
        @BindView(R.id.layout_car_type_add)
        RelativeLayout layoutCarTypeAdd;
        @BindView(R.id.layoutLogin)
        RelativeLayout layoutLogin;
        @BindView(R.id.rlCheckReport)
        RelativeLayout rlCheckReport;
        @BindView(R.id.linearCLYService)
        LinearLayout linearCLYService;
        @BindView(R.id.cly_4g_mark_tv)
        RTextView mCly4GMarkTv;
        @BindView(R.id.img_car_logo)
        ImageView imgCarLogo;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_car_type3)
        TextView tvCarType3;
        @BindView(R.id.ivVipVehicle)
        ImageView ivVipVehicle;
        @BindView(R.id.tvToBidList)
        TextView tvToBidList;

        @BindView(R.id.upViewMineHome)
        UPMarqueeView upViewMineHome;
        @BindView(R.id.cardMainBid)
        CardView cardMainBid;
        @BindView(R.id.tvMaintainBidCount)
        TextView tvMaintainBidCount;
        @BindView(R.id.tvCarInsBidCount)
        TextView tvCarInsBidCount;
        @BindView(R.id.tvMainCarMaintainBidCount)
        TextView tvMainCarMaintainBidCount;
        @BindView(R.id.tvMainCarInsBid)
        TextView tvMainCarInsBid;
        @BindView(R.id.tvMainCarMaintainBid)
        TextView tvMainCarMaintainBid;
        @BindView(R.id.tvMainRepairBid)
        TextView tvMainRepairBid;
        @BindView(R.id.ivMTech)
        RoundImageView ivMTech;
        @BindView(R.id.rlIntelCheck)
        RelativeLayout rlIntelCheck;
        @BindView(R.id.tvMainCarLocation)
        TextView tvMainCarLocation;
        @BindView(R.id.tvMainUpSpeed)
        TextView tvMainUpSpeed;
        @BindView(R.id.tvMainCarRecord)
        TextView tvMainCarRecord;
        @BindView(R.id.tvMainCarManager)
        TextView tvMainCarManager;
        @BindView(R.id.tvMainCheckSafe)
        TextView tvMainCheckSafe;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            // Binding first fills the fields the listener calls below use.
            ButterKnife.bind(this, itemView);
            layoutCarTypeAdd.setOnClickListener(throttleOnClickListener);
            layoutCarType.setOnClickListener(throttleOnClickListener);
            layoutLogin.setOnClickListener(throttleOnClickListener);
            rlCheckReport.setOnClickListener(throttleOnClickListener);
            tvToBidList.setOnClickListener(throttleOnClickListener);
            tvMainCarInsBid.setOnClickListener(throttleOnClickListener);
            tvMainCarMaintainBid.setOnClickListener(throttleOnClickListener);
            tvMainRepairBid.setOnClickListener(throttleOnClickListener);
            ivMTech.setOnClickListener(throttleOnClickListener);
            rlIntelCheck.setOnClickListener(throttleOnClickListener);
            tvMainCarLocation.setOnClickListener(throttleOnClickListener);
            tvMainUpSpeed.setOnClickListener(throttleOnClickListener);
            tvMainCarRecord.setOnClickListener(throttleOnClickListener);
            tvMainCarManager.setOnClickListener(throttleOnClickListener);
            tvMainCheckSafe.setOnClickListener(throttleOnClickListener);

        }


        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {

        }

        @Override
        public Activity getActivityF() {
            return activity;
        }


    }


    /**
     * 生成竞价轮播条目
     */
    private void setViewBidViews() {

        // Null or empty bean lists return early and keep the previous views; otherwise the view
        // list is reused and cleared.
        if (listBidBeans == null || listBidBeans.size() == 0) {
            return;
        }
        if (listBidView == null) {
            listBidView = new ArrayList<>();
        } else {
            listBidView.clear();
        }
        initBidView();
    }

    /**
     * Inflates one marquee item per bean and appends it to listBidView in bean order.
     */
    private void initBidView() {
        for (int i = 0; i < listBidBeans.size(); i++) {
            LinearLayout sourceView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_bid_service_mine, null);
            TextView tvStateNameItem = sourceView.findViewById(R.id.tvStateNameItem);
            TextView tvTitleNameItem = sourceView.findViewById(R.id.tvTitleNameItem);
            TextView tvPlateNameItem = sourceView.findViewById(R.id.tvPlateNameItem);
            TextView tvVehicleNameItem = sourceView.findViewById(R.id.tvVehicleNameItem);
            TextView tvTitleServiceModule = sourceView.findViewById(R.id.tvTitleServiceModule);
            PublishListResponse.DataBean dataBean = listBidBeans.get(i);
            // Beans that are null or lack vehicle info are removed and i is stepped back so the
            // next bean is not skipped: for [A, null, B] the removal at 1 makes i 0, the loop
            // moves to 1 and B is built.
            if (dataBean == null || dataBean.getVehicleInfoDto() == null) {
                listBidBeans.remove(i--);
                continue;
            }
            if (!TextUtils.isEmpty(dataBean.getServiceModuleExpalin())) {
                tvTitleServiceModule.setVisibility(View.VISIBLE);
                tvTitleServiceModule.setText(dataBean.getServiceModuleExpalin());
            } else {
                tvTitleServiceModule.setVisibility(View.GONE);
            }

            if (dataBean.getOfferCount().intValue() != 0) {
                tvStateNameItem.setText(dataBean.getStateDescription());
            } else {
                tvStateNameItem.setText(dataBean.getStateDescription());
            }

            // Runs after the state description is set on the same label, passing the bidding
            // state.
            LogicUtils.getRepairBidServiceStateContent(activity, dataBean.getBiddingState(), tvStateNameItem);

            if (dataBean.getServiceItemBean() != null && !TextUtils.isEmpty(dataBean.getServiceItemBean().getTitle())) {
                tvTitleNameItem.setVisibility(View.VISIBLE);
                tvTitleNameItem.setText(dataBean.getServiceItemBean().getTitle());
            } else {
                tvTitleNameItem.setVisibility(View.GONE);
            }

            // Modules 1001, 2001 and 1004 show the masked plate between two string resources when
            // a plate exists; 1002 shows it unless the service item type equals the value
            // compared; other modules keep the inflated text.
            if (dataBean.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule() || dataBean.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule() || dataBean.getServiceModule() == ServiceModule.SERVICE_1004.getServiceModule()) {
                if (dataBean.getVehicleInfoDto() != null && !TextUtils.isEmpty(dataBean.getVehicleInfoDto().getPlateNum())) {
                    tvPlateNameItem.setText(activity.getString(R.string.repair_item_left) + dataBean.getVehicleInfoDto().getPlateNumHide() + activity.getString(R.string.repair_item_right));
                } else {
                    tvPlateNameItem.setText("");
                }
            } else if (dataBean.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
                String platrNum = "";
                if (dataBean.getServiceItemBean() == null || !"新车".equals(dataBean.getServiceItemBean().getType())) {
                    platrNum = activity.getString(R.string.repair_item_left) + dataBean.getVehicleInfoDto().getPlateNumHide() + activity.getString(R.string.repair_item_right);
                }
                tvPlateNameItem.setText(platrNum);
            }
            tvVehicleNameItem.setText(dataBean.getVehicleInfoDto().getVehicleName());

            listBidView.add(sourceView);

        }
    }


    /**
     * Not logged in: remembers the tap and opens sign-in, and a later vehicle answer with no
     * vehicle resumes here. Logged in: no cached vehicle opens add-car, a vehicle missing name or
     * brand gets a toast, no device opens binding, otherwise scanning starts.
     */
    private void gotoCbb() {
        if (!isLogin()) {
            isCbbToLogin = true;
            SignInActivity.launch(activity, false, true);
        } else {
            isCbbToLogin = false;
            if (SharedFileUtils.getVehicleMessage() == null) {
                startActivityForResult(new Intent(getActivity(), CbbAddCarActivity.class), CBB_REQUEST_CODE);
            } else if (TextUtils.isEmpty(mVehicleListBean.getVehicleName()) || TextUtils.isEmpty(mVehicleListBean.getBrandName())) {
                ToastUtils.show(getContext(), "请先完善车辆信息");
            } else if (mCbbDeviceInfoBean == null || TextUtils.isEmpty(mCbbDeviceInfoBean.getDeviceSn())) {
                Intent intent = new Intent(getActivity(), BindDeviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("VehicleInfo", mVehicleListBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, CBB_REQUEST_CODE);
            } else {
                Intent intent = new Intent(getActivity(), StartScanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("VehicleInfo", mVehicleListBean);
                // The scan screen gets the vehicle, the device and the "car_info" start mode; all
                // device screens return through CBB_REQUEST_CODE.
                bundle.putSerializable("DeviceInfo", mCbbDeviceInfoBean);
                bundle.putString("start_scan", "car_info");
                intent.putExtras(bundle);
                startActivityForResult(intent, CBB_REQUEST_CODE);
            }
        }
    }

    @Override
    public void unCbbBindDeviceSuccess(int resultCode, int resultTag) {

    }

    @Override
    public void unCbbBindDeviceFail() {

    }
}
