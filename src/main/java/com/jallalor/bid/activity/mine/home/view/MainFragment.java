/*
 * Runs a home screen fragment built around a pull-to-refresh RecyclerView. Its adapter holds one
 * header (default vehicle, device tiles, bid marquee and shortcuts) followed by a paged list of
 * nearby service shops. A refresh resets paging and requests shops. When the user is logged in, it
 * also asks the presenters for the default vehicle, default address, unread count and bid list,
 * and their callbacks fill the header and the shared list. EventBus events, location updates and
 * activity results all lead back into this refresh path or into updateMainCareMiles. Clicks on the
 * fragment and header views go through one debounced listener that switches on the view id.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.message.view.MessageHomeListActivity;
import com.jallalor.bid.activity.mine.bound.view.SnBoundActivity;
import com.jallalor.bid.activity.mine.home.presenter.ServiceHomePresenter;
import com.jallalor.bid.activity.mine.report.view.FalultReportNewActivity;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.mine.vehicle.view.MaintainManagerActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleDetailInfoActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceHomeListActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.goldstore.view.IGetServiceDetailValueCallBack;
import com.jallalor.bid.activity.service.repair.presenter.RepairOrderConfirmPresenter;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmView;
import com.jallalor.bid.activity.service.wash.presenter.WashBeautyPresenter;
import com.jallalor.bid.activity.service.wash.view.WashBeautyView;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.adapter.discounts.DiscountsShopsAdapter;
import com.jallalor.bid.adapter.discounts.ServiceDiscountsView;
import com.jallalor.bid.adapter.wash.OnStoreItemclickListener;
import com.jallalor.bid.base.BaseBidFragment;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.maintain.CommonListMaintainDialogHelper;
import com.jallalor.bid.dialog.wash.WashOrderConfirmDialogHelper;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.goldshop.MaintainSencondItem;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.js.ICallBackAndroidMethod;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.UPMarqueeView;
import com.jallalor.bid.widget.MoveAbleImageView;
import com.jallalor.bid.widget.image.RoundImageView;
import com.jallalor.cbb.IView.ICbbDeviceView;
import com.jallalor.cbb.activity.BindDeviceActivity;
import com.jallalor.cbb.activity.CbbAddCarActivity;
import com.jallalor.cbb.activity.startScan.StartScanActivity;
import com.jallalor.cbb.presenter.CbbDevicePresenter;
import com.jallalor.cbb.view.CbbMoveAbleImageView;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.cly.module.main.carcondition.CarconditionActivity;
import com.jallalor.cly.module.main.routemanager.RouteManagerActivity;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.CarDevice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.shops.ServiceLocation;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.ServingItem;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly4g.activity.BindCly4gOr2gActivity;
import com.jallalor.cly4g.activity.bindCly4g.IsBindCly4gActivity;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceActivity;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceNewActivity;
import com.jallalor.cly4g.module.main.routemanager.carcondition.Cly4gCarconditionActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.Cly4gSafeCheckActivity;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.vin.network.interceptor.Cly4GCommonParam;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several view interfaces so three presenters can report back to it: the home presenter
 * for vehicles, address, messages and bids, the shop presenter, and the order-confirm presenter. A
 * fourth, the CBB device presenter, is created in initView.
 */
public class MainFragment extends BaseBidFragment<ServiceHomePresenter> implements ICallBackAndroidMethod, ServiceHomeView, ICbbDeviceView, WashBeautyView, RepairOrderConfirmView {
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Last unread count shown on the message badge; updateMessageCount resets it to 0 before
     * reading a new response.
     */
    private int clyUnRead = 0;
    ServiceDiscountsView serviceTypeViewSD;

    /**
     * Kept so the message list screen can be launched with the most recent unread response.
     */
    private ClyUserUnReadMessageResponse clyUserUnReadMessageResponse;
    /**
     * Current default vehicle, set by updateMainCareMiles and cleared when the vehicle list comes
     * back empty. Many click handlers read it directly, so they depend on that method having run
     * first.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * Parallel to listBidView. initBidView drops beans that lack vehicle info, so index i of both
     * lists refers to the same bid, which the marquee click handler relies on.
     */
    private List<PublishListResponse.DataBean> listBidBeans;
    private List<View> listBidView;
    /**
     * When true, the next shop result replaces the list and re-inserts the tab row. When false,
     * results are appended. Only onLoadMore sets it to false.
     */
    private boolean refresh;
    private ServiceLocation serviceLocation;
    private DiscountsShopsAdapter mAdapter;
    /**
     * One-based page number sent with the shop request. It is reset to 1 on each refresh or tab
     * change and incremented only when a non-empty page arrives.
     */
    private int page = 1;
    private BdLocationHelper mBdLocationHelper;
    private String city;
    private String cityCode;
    /**
     * Discount filter for the shop request, chosen by the selected tab: "" for position 0, "1" for
     * position 1, "2" for position 2.
     */
    private String discountItemValue = "";
    private List<MultiItemEntity> listResult;
    private WashBeautyPresenter washBeautyPresenter;
    /**
     * Fixed service module sent with shop and order requests. orderConfirmRequest uses it to
     * decide whether the chosen scheme goes out as "items" or as "schemeNumber".
     */
    private int serviceModuleValue = ServiceModule.SERVICE_3030.getServiceModule();

    private RepairOrderConfirmPresenter repairOrderConfirmPresenter;
    /**
     * businessId and scheme carry the chosen shop and scheme from onBuyClick through the confirm
     * dialog into commitOrderRequest. The dialog callback may overwrite both.
     */
    private String businessId;
    private String scheme;
    /**
     * CLY-type device (type 1 or 2) with a non-empty SN found on the current vehicle, or null.
     * clyDeviceOnclick branches on it, and it decides the device tile order.
     */
    private CarDevice carClyDevice;

    @BindView(R.id.tvMessageCount)
    TextView tvMessageCount;
    @BindView(R.id.ivScanService)
    ImageView ivScanService;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView pullRefreshMainTain;
    @BindView(R.id.moreAbleImageView)
    MoveAbleImageView moreAbleImageView;
    @BindView(R.id.serviceDiscountsView)
    ServiceDiscountsView serviceDiscountsView;

    /**
     * Holds the vehicle's car sequence, not a field named VIN. It is sent as "vehicleVin" when an
     * order is created, and only when it is non-empty.
     */
    private String vehicleVin;
    /**
     * cbb 设备信息
     */
    private CbbDeviceInfoBean mCbbDeviceInfoBean;
    private CbbDevicePresenter mCbbDevicePresenter;
    /**
     * Request code for the city picker. onActivityResult handles it only together with RESULT_OK.
     */
    private final static int REQUEST_CODE = 300;

    @Override
    protected ServiceHomePresenter createPresenter() {
        // The home presenter gets this fragment as its view and the shared lifecycle subject,
        // which it can use to tie its requests to this fragment's lifecycle.
        return new ServiceHomePresenter(this, lifecycleSubject);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with the unregister in onDestroyView, so events such as the
        // Bluetooth Message stop arriving once the header views are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super tears the view down, so no event handler runs against views
        // that are being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void initUI() {
        super.initUI();
        // Binding must happen before initView, because initView and setListener dereference the
        // bound fields straight away.
        ButterKnife.bind(this, contentView);
        initStatusBar(R.color.color_back_F6911A, activity);
        initView();
    }

    @Override
    public void setListener() {
        super.setListener();

        // Load-more fires automatically at the list end. Both refresh and load-more callbacks go
        // through mSimpleMultiPurposeListener.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The three top-bar views share the debounced listener, so a tap within a second of
        // another debounced tap is ignored.
        tvLocation.setOnClickListener(throttleOnClickListener);
        ivScanService.setOnClickListener(throttleOnClickListener);
        iv_msg.setOnClickListener(throttleOnClickListener);
    }

    @Override
    public void initData() {
        // The first load goes through autoRefresh, which calls onRefresh in the listener, so the
        // initial load and later refreshes follow one path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != mBdLocationHelper) {
            mBdLocationHelper.onResume();
        }

        // Re-reads the stored shop city each time the fragment resumes, so a city changed
        // elsewhere shows without a reload.
        tvLocation.setText(mSharedFileUtils.getShopsCity());
    }

    @Override
    public void onPause() {
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onPause();
        }
        super.onPause();
    }

    private void initView() {
        // Sets the static base address used by the CBB device SDK before the CBB presenter is
        // created below.
        com.jallalor.mds.sdk.common.Config.URL_CBB = "https://cbb-api.example/";
        mCbbDeviceInfoBean = new CbbDeviceInfoBean();
        mCbbDevicePresenter = new CbbDevicePresenter(lifecycleSubject, this, getContext());
        // Two references to the same filter view exist: serviceTypeViewSD, found by id here, and
        // serviceDiscountsView, bound by ButterKnife. Both point at the pinned tab bar.
        imageCbbDevice = (CbbMoveAbleImageView) findViewById(R.id.cbb_moreAbleImageView);
        serviceTypeViewSD = contentView.findViewById(R.id.serviceDiscountsView);
        serviceTypeViewSD.setServiceTypeClickListener(serviceTypeClickListener);
        listResult = new ArrayList<>();
        washBeautyPresenter = new WashBeautyPresenter(this, lifecycleSubject);
        repairOrderConfirmPresenter = new RepairOrderConfirmPresenter(this, lifecycleSubject);
        // city and cityCode are read from storage here, before the lookup further down that may
        // fill a missing city id, and are then sent with each shop request.
        city = mSharedFileUtils.getShopsCity();
        cityCode = mSharedFileUtils.getShopsCityId();
        Glide.with(activity).load(R.drawable.ic_wwz_main).into(moreAbleImageView);

        moreAbleImageView.setOnClickListener(v -> {
            // A return of 0 from isNetworkAvailable is treated as no network, and the web page is
            // not opened.
            if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                showToast("网络错误");
                return;
            }

            String url;
            // For one fixed stored user name the page is opened with an empty token. Any other
            // user gets the stored token appended.
            if (mSharedFileUtils.getUserName().equals("100000000000000000")) {
                url = "https://app-web.example/weiweizhuan/index?token=&type=Android";
            } else {
                url = "https://app-web.example/weiweizhuan/index?token=" + SharedFileUtils.getToken() + "&type=Android";
            }
            BaseWebViewActivity.launch(activity, 1002, "微微转", url);
        });

        mAdapter = new DiscountsShopsAdapter(listResult, activity);
        // Of these adapter callbacks, only getGroupValue and clickServiceType do anything here.
        // The rest are left empty.
        mAdapter.setIGetServiceDetailValue(new IGetServiceDetailValueCallBack() {
            @Override
            public void getGroupValue(int groupPrentPosition, int groupItemPosition) {
                // Assumes the entry at groupPrentPosition is a MaintainSencondItem. Any other
                // entry type there would throw ClassCastException before the dialog opens.
                MaintainSencondItem multiItemEntity = (MaintainSencondItem) listResult.get(groupPrentPosition);
                List<QueryMaintainDetailsBean.DisBean.DmsBean> dms = multiItemEntity.getMaintainItemList().get(groupItemPosition).getDms();
                CommonListMaintainDialogHelper.builder()
                        .withTitleName("")
                        .withContent(dms)
                        .withMatId(multiItemEntity.getMaintainItemList().get(groupItemPosition).getMatId())
                        .withItemListener(new CommonListMaintainDialogHelper.OnItemClickListListener() {
                            @Override
                            public void onItemClick(int itemPosition) {
                                // Checks the type again when the dialog item is picked, because
                                // listResult can be replaced by a refresh while the dialog is
                                // open.
                                if (listResult.get(groupPrentPosition) instanceof MaintainSencondItem) {
                                    ((MaintainSencondItem) listResult.get(groupPrentPosition)).getMaintainItemList().get(groupItemPosition).getShowCurrent().clear();
                                    QueryMaintainDetailsBean.DisBean.DmsBean mDmsBean = ((MaintainSencondItem) listResult.get(groupPrentPosition)).getMaintainItemList().get(groupItemPosition).getDms().get(itemPosition);
                                    ((MaintainSencondItem) listResult.get(groupPrentPosition)).getMaintainItemList().get(groupItemPosition).getShowCurrent().add(mDmsBean);
                                    // Sale price is cap + hap, and original price is cop + hop,
                                    // each passed through DateNow.bumberDouble2. For example, cap
                                    // "120.5" and hap "30" give 150.5 before formatting. A null or
                                    // non-numeric field makes parseDouble throw.
                                    String price = DateNow.bumberDouble2(Double.parseDouble(mDmsBean.getCap()) + Double.parseDouble(mDmsBean.getHap()));
                                    String priceOri = DateNow.bumberDouble2(Double.parseDouble(mDmsBean.getCop()) + Double.parseDouble(mDmsBean.getHop()));
                                    ((MaintainSencondItem) listResult.get(groupPrentPosition)).getMaintainItemList().get(groupItemPosition).setPrice(price);
                                    ((MaintainSencondItem) listResult.get(groupPrentPosition)).getMaintainItemList().get(groupItemPosition).setPriceOri(priceOri);
                                    ((MaintainSencondItem) listResult.get(groupPrentPosition)).getMaintainItemList().get(groupItemPosition).setMatId(mDmsBean.getId());
                                    // A full notify is used because the changed item's adapter
                                    // position is not computed here.
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        })
                        .build()
                        .showDialog(activity);
            }

            @Override
            public void getPayPriceCheck(double checkPrice, double disPrice, int buyCount) {

            }

            @Override
            public void buyDisCount(String position, String id) {

            }

            @Override
            public void buyWashService(String servicePosition, String positionBeanId) {

            }

            @Override
            public void queryVehicleListClick(View view, String keyword) {

            }

            @Override
            public void dockClick(int groupPosition, int position) {

            }

            @Override
            public void clickServiceType(ServiceTypeValue type, int position) {
                // Taps on the tab row inside the list pass isSelect false, because that row
                // redraws itself. The floating bar passes true instead.
                clickServiceTypeN(type, position, false);
            }

            @Override
            public void clickDisService(String businessId) {

            }

            @Override
            public void clickMatService() {

            }
        });
        //洗车服务选项卡
        initServiceLocation();
        // The header is added after the adapter exists and after initServiceLocation has built
        // serviceLocation, which the next line reads.
        initHeaadView();

        serviceDiscountsView.setServieTypeData(serviceLocation.getList());
        mAdapter.setmOnStoreItemclickListener(new OnStoreItemclickListener() {
            @Override
            public void onFeatureClick(WashBeautyBean env) {
                CommDialogHelper.builder()
                        .withNoticeWords("　　" + env.getFeature())
                        .build()
                        .showFeatureDialog(activity);
            }

            @Override
            public void onFeatureMoreClick(WashBeautyBean env) {
                // A business id of 0 or -1 is treated as having no store page, so the tap does
                // nothing.
                if (env.getBusinessId() == 0 || env.getBusinessId() == -1) {
                    return;
                }
                GoldStoreActivity.launch(activity, env.getBusinessId() + "", 1001);
            }

            @Override
            public void onFeatureMoreClick(ServingItem item, String mServiceType) {

            }

            @Override
            public void onBuyClick(ServingItem item, String mServiceType) {
                // Buying requires login; the false argument is passed to LoginUtil.isLoginSuccess.
                // The item's scheme number and the service type string are stored as scheme and
                // businessId before the confirm request starts.
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    scheme = item.getSchemeNumber();
                    businessId = mServiceType;
                    orderConfirmRequest();
                }
            }

            @Override
            public void onAllItemClick(WashBeautyBean env) {
                if (env.getBusinessId() == 0 || env.getBusinessId() == -1) {
                    return;
                }
                GoldStoreActivity.launch(activity, env.getBusinessId() + "", 1001);
            }
        });

        // Shows the pinned tab bar only once the list has scrolled past its first position.
        // Position 0 is the header and position 1 is the in-list tab row, so the pinned copy
        // appears as the in-list row moves off the top.
        pullRefreshMainTain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View firstChildView = layoutManager.getChildAt(0);
                    if (firstChildView != null) {
                        // getChildAt(0) is the first attached child, so its adapter position is
                        // the first visible row.
                        int itemPosition = layoutManager.getPosition(firstChildView);
                        serviceDiscountsView.setVisibility(itemPosition < 1 ? View.GONE : View.VISIBLE);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        GuiHelper.getInstance().initRecycleView(activity, pullRefreshMainTain, mAdapter);
        // Location updates arrive in mOnReceiveLocationCallBack. onResume and onPause forward to
        // this helper.
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(getActivity())
                .withOnReceiveLocationCallBack(mOnReceiveLocationCallBack)
                .build();

        // With a stored shop city but no city id, the id and coordinates are looked up in the
        // local city table by name. Coordinates are saved only when both lat and lng are present.
        // Without a stored city, the picker is opened.
        if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCity())) {
            tvLocation.setText(mSharedFileUtils.getShopsCity());
            if (TextUtils.isEmpty(mSharedFileUtils.getShopsCityId())) {
                CityInfo cityInfo = DatabaseHelper.locationCity(mSharedFileUtils.getShopsCity());
                if (cityInfo != null) {
                    mSharedFileUtils.setShopsCityId(cityInfo.getCityCode());
                    if (!TextUtils.isEmpty(cityInfo.getLat()) && !TextUtils.isEmpty(cityInfo.getLng())) {
                        mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                    }
                }
            }

        } else {
            CityPickerNewActivity.launch(this, activity, true, REQUEST_CODE);
        }

        // Shows the cached default vehicle straight away, so the header is filled before the
        // network reply arrives.
        if (SharedFileUtils.getVehicleMessage() != null) {
            updateMainCareMiles(SharedFileUtils.getVehicleMessage());
        }
    }

    // 点击类型
    private void clickServiceTypeN(ServiceTypeValue type, int position, boolean isSelect) {
        // A null tab is ignored, and no request or scroll happens.
        if (type == null) {
            return;
        }
        // Marks the tab as current on the pinned bar. isSelect then redraws adapter position 1,
        // the in-list tab row, so both copies match.
        serviceTypeViewSD.setServieTypeCurrentData(position);
        if (isSelect) {
            mAdapter.notifyItemChanged(1);
        }
        // Scrolls so the tab row at adapter position 1 sits at the top, and the new results appear
        // under it.
        smoothMoveToPosition(pullRefreshMainTain, 1);
        // Positions above 2 leave discountItemValue unchanged. The request below then reuses the
        // previous filter.
        if (position == 0) {
            discountItemValue = "";
        } else if (position == 1) {
            discountItemValue = "1";
        } else if (position == 2) {
            discountItemValue = "2";
        }
        // Resets to page 1 in replace mode, so the result callback clears the list and re-inserts
        // the tab row.
        showLoading("");
        refresh = true;
        page = 1;
        requestWashBeautyShops("");
    }

    /**
     * The pinned bar passes isSelect true, so the in-list copy of the tabs is redrawn to match.
     */
    private ServiceDiscountsView.ServiceTypeClickListener serviceTypeClickListener = (itemBean, position) -> clickServiceTypeN(itemBean, position, true);

    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // scrollToPosition alone may leave the item partly visible. scrollToPositionWithOffset
        // with 0 aligns its top with the list top. The cast assumes the list uses a
        // LinearLayoutManager.
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);

    }

    private void isSwitchCity() {

        // Prompts only when both the shop city and the located city are non-empty, they differ,
        // and the first-location flag is set. The flag is cleared at the end whatever happens, so
        // the prompt appears at most once per flag.
        if (!(TextUtils.isEmpty(mSharedFileUtils.getShopsCity()) || TextUtils.isEmpty(mSharedFileUtils.getMineCity()))) {
            if (!mSharedFileUtils.getShopsCity().equals(mSharedFileUtils.getMineCity()) && mSharedFileUtils.getFirstLoction()) {
                String message = "当前定位您在" + mSharedFileUtils.getMineCity() + "，是否切换?";
                CommDialogHelper.builder()
                        .withNoticeWords(message)
                        .withRightCallBack(() -> {
                            // If the located city is not in the local table, confirming changes
                            // nothing.
                            CityInfo cityInfo = DatabaseHelper.locationCity(mSharedFileUtils.getMineCity());
                            if (cityInfo != null) {
                                mSharedFileUtils.setShopsCity(mSharedFileUtils.getMineCity());
                                mSharedFileUtils.setShopsCityId(cityInfo.getCityCode());
                                city = mSharedFileUtils.getMineCity();
                                cityCode = cityInfo.getCityCode();
                                if (!TextUtils.isEmpty(cityInfo.getLat()) && !TextUtils.isEmpty(cityInfo.getLng())) {
                                    mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                                }
                                // Other screens are told through refreshGoldShop. The zero-delay
                                // message 1000 then updates the label and refreshes from the
                                // handler.
                                EventBus.getDefault().post(EvenTag.build("refreshGoldShop", cityInfo));
                                handler.sendEmptyMessageDelayed(1000, 0);
                            }
                        })
                        .build()
                        .showDialog(activity);
            }
        }
        mSharedFileUtils.setFirstLoction(false);
    }

    /**
     * 服务
     */
    private void initServiceLocation() {

        // Builds three fixed tabs: "推荐", "洗车" and "保养". The first two share type 1, so the tab
        // position, not the type, decides the discount filter in clickServiceTypeN.
        serviceLocation = new ServiceLocation();

        List<ServiceTypeValue> list = new ArrayList();
        ServiceTypeValue value = new ServiceTypeValue();
        value.setTypeName("推荐");
        value.setType(1);
        // Marks the first tab as current at start, which matches the empty discountItemValue.
        value.setCurrentShowPosition(true);
        list.add(value);

        ServiceTypeValue value1 = new ServiceTypeValue();
        value1.setTypeName("洗车");
        value1.setType(1);
        list.add(value1);

        ServiceTypeValue value2 = new ServiceTypeValue();
        value2.setTypeName("保养");
        value2.setType(2);
        list.add(value2);

        serviceLocation.setList(list);
        serviceTypeViewSD.setServieTypeData(serviceLocation.getList());
    }

    private HeaderViewHolder mHeaderViewHolder;

    private void initHeaadView() {
        // Inflated without a parent because the adapter attaches it as a header view.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_main_headview, null);
        mHeaderViewHolder = new HeaderViewHolder(view);
        mAdapter.addHeaderView(view);
    }

    /**
     * Holds the adapter header. It implements BindUtils.IStartAble so BindUtils.assertNewSn can
     * take its context and activity from it. The CBB and CLY tiles are inflated by hand and are
     * swapped between two slots.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements BindUtils.IStartAble {
        @BindView(R.id.linearMainCarNum)
        LinearLayout linearMainCarNum;
        @BindView(R.id.tvMainCarNum)
        TextView tvMainCarNum;
        @BindView(R.id.ivCarVip)
        ImageView ivCarVip;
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
        @BindView(R.id.cly_4g_mark_tv)
        RTextView mCly4GMarkTv;

        @BindView(R.id.layoutLogin)
        LinearLayout layoutLogin;
        @BindView(R.id.loginLogo)
        RoundImageView loginLogo;

        /**
         * 常用服务
         */
        @BindView(R.id.ivMainJxz)
        ImageView ivMainJxz;


        /**
         * 车辆信息界面
         */
        @BindView(R.id.rlMainHeadCar)
        LinearLayout rlMainHeadCar;
        @BindView(R.id.ivMainCar)
        ImageView ivMainCar;
        @BindView(R.id.tvMainHeadCarName)
        TextView tvMainHeadCarName;

        /**
         * 绑定的服务
         */
        @BindView(R.id.linearCLYService)
        LinearLayout linearCLYService;

        @BindView(R.id.tvMainHeadBidRecord)
        TextView tvMainHeadBidRecord;
        @BindView(R.id.tvMainHeadCheckRecord)
        TextView tvMainHeadCheckRecord;
        @BindView(R.id.tvMainHeadReport)
        TextView tvMainHeadReport;
        @BindView(R.id.tvMainHeadManager)
        TextView tvMainHeadManager;

        @BindView(R.id.cardMainBid)
        CardView cardMainBid;
        @BindView(R.id.upViewMineHome)
        UPMarqueeView upViewMineHome;

        /**
         * 无车辆信息
         */
        @BindView(R.id.linearMainHeadNoCar)
        LinearLayout linearMainHeadNoCar;
        @BindView(R.id.tvMainHeadNoCarName)
        TextView tvMainHeadNoCarName;
        @BindView(R.id.tvMainHeadNoCarAdd)
        TextView tvMainHeadNoCarAdd;

        /**
         * 设备绑定
         */
        @BindView(R.id.linearMainDevice)
        LinearLayout linearMainDevice;
        @BindView(R.id.lineaMainDevice1)
        LinearLayout lineaMainDevice1;
        @BindView(R.id.lineaMainDevice2)
        LinearLayout lineaMainDevice2;

        /**
         * cbb数据
         */
        TextView tvMainCbbSn;
        TextView tvMainDeviceCbb;
        TextView tvMainBluetoothCbb;

        /**
         * CLY数据
         */
        TextView tvMainDeviceCLY;
        TextView tvMainClySn;

        /**
         * cbb界面数据
         */
        private View viewCbb;
        RelativeLayout rlCbb;

        /**
         * cly界面数据
         */
        private View viewCly;
        LinearLayout linearMainClyBluetooth;
        RelativeLayout rlCLY;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            // The debounced fragment listener handles every header click, so the id switch in
            // throttleOnClickListener must have a case for each view registered here.
            ButterKnife.bind(this, itemView);
            layoutLogin.setOnClickListener(throttleOnClickListener);
            rlMainHeadCar.setOnClickListener(throttleOnClickListener);
            tvMainHeadNoCarAdd.setOnClickListener(throttleOnClickListener);
            tvMainHeadManager.setOnClickListener(throttleOnClickListener);
            tvMainHeadBidRecord.setOnClickListener(throttleOnClickListener);
            tvMainHeadCheckRecord.setOnClickListener(throttleOnClickListener);
            tvMainHeadReport.setOnClickListener(throttleOnClickListener);
            tvMainCarLocation.setOnClickListener(throttleOnClickListener);
            tvMainUpSpeed.setOnClickListener(throttleOnClickListener);
            tvMainCarRecord.setOnClickListener(throttleOnClickListener);
            tvMainCarManager.setOnClickListener(throttleOnClickListener);
            tvMainCheckSafe.setOnClickListener(throttleOnClickListener);
            ivMainJxz.setOnClickListener(throttleOnClickListener);

            // cbb
            viewCbb = LayoutInflater.from(activity).inflate(R.layout.item_main_rbb, null);
            tvMainCbbSn = viewCbb.findViewById(R.id.tvMainCbbSn);
            tvMainDeviceCbb = viewCbb.findViewById(R.id.tvMainDeviceCbb);
            tvMainBluetoothCbb = viewCbb.findViewById(R.id.tvMainBluetoothCbb);
            rlCbb = viewCbb.findViewById(R.id.rlCbb);

            // cly
            viewCly = LayoutInflater.from(activity).inflate(R.layout.item_main_cly, null);
            tvMainDeviceCLY = viewCly.findViewById(R.id.tvMainDeviceCLY);
            tvMainClySn = viewCly.findViewById(R.id.tvMainClySn);
            rlCLY = viewCly.findViewById(R.id.rlCLY);
            linearMainClyBluetooth = viewCly.findViewById(R.id.linearMainClyBluetooth);
            // Only the tile backgrounds take clicks. They lead to rlCbb and rlCLY in the id
            // switch.
            rlCbb.setOnClickListener(throttleOnClickListener);
            rlCLY.setOnClickListener(throttleOnClickListener);


            // Starts with the default order, CBB first, until a vehicle's devices are known.
            showClyAndCBBPosition(false, false);
        }

        /**
         * 返回当前上下文
         */
        @Override
        public Context getContext() {
            // Both accessors return the fragment's host activity, which BindUtils uses for
            // context.
            return activity;
        }

        @Override
        public Activity getActivityF() {
            return activity;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {

        }

        /**
         * Both slots are emptied first, because adding a view that still has a parent throws
         * IllegalStateException. (true, any) puts CBB first, (false, true) puts CLY first, and
         * (false, false) puts CBB first.
         */
        public void showClyAndCBBPosition(boolean showCBB, boolean showCly) {
            lineaMainDevice1.removeAllViews();
            lineaMainDevice2.removeAllViews();
            if (showCBB) {
                // 如果cbb存在强制排前
                lineaMainDevice1.addView(viewCbb);
                lineaMainDevice2.addView(viewCly);
            } else if (showCly) {
                // 如果cly存在且cbb不存在，强制CLY
                lineaMainDevice1.addView(viewCly);
                lineaMainDevice2.addView(viewCbb);
            } else {
                // 默认cbb排前
                lineaMainDevice1.addView(viewCbb);
                lineaMainDevice2.addView(viewCly);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the status bar colour when the fragment becomes visible again, because a
            // sibling fragment may have changed it.
            initStatusBar(R.color.color_back_F6911A, activity);
        }
    }

    /**
     * 获取默认车辆信息
     */
    @Override
    public void requestDefCarInfo() {
        // Asks the presenter for the user's vehicle list. The answer arrives in
        // getDefCarInfoResult, or in getDefCarInfoResultEmpty.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<String, Object>();
        dataMap.put("method", "ims.bid.passport.vehicle.list");
        dataMap.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getDefCarInfo(dataMap);
    }

    @Override
    public void getDefCarInfoResult(boolean success, String msg, VehicleListResponse response) {
        if (success) {
            // An empty or missing list clears the cached vehicle and shows the no-car view. If an
            // earlier gotoCbb sent the user to sign in, gotoCbb runs again here.
            if (response == null || response.getVehicleList() == null || response.getVehicleList().size() == 0) {
                SharedFileUtils.setVehicleMessage(null);
                mHeaderViewHolder.layoutLogin.setVisibility(View.GONE);
                mHeaderViewHolder.rlMainHeadCar.setVisibility(View.GONE);
                mHeaderViewHolder.linearMainHeadNoCar.setVisibility(View.VISIBLE);
                mCbbDeviceInfoBean = null;
                if (isCbbToLogin) {
                    gotoCbb();
                }
            } else {
                VehicleListBean vehicle = null;
                // The first vehicle with isDefault 1 wins, and otherwise the first in the list.
                // For [A(0), B(1), C(1)] B is picked. For [A(0), C(0)] A is picked.
                for (VehicleListBean item : response.getVehicleList()) {
                    if (item.getIsDefault() == 1) {
                        vehicle = item;
                        break;
                    }
                }

                if (vehicle == null) {
                    vehicle = response.getVehicleList().get(0);
                }

                // The total count is stored on the picked bean, so the cached vehicle also carries
                // how many vehicles exist.
                vehicle.setVehicleCount(response.getVehicleList().size());
                SharedFileUtils.setVehicleMessage(vehicle);
                // Posted before the header is updated, so listeners see the newly cached vehicle.
                EventBus.getDefault().post(EvenTag.build("loginSuccessBidRefresh", null));
                updateMainCareMiles(vehicle);
            }
        } else {
            // On failure all three header states are hidden, and the server message is shown.
            isCbbButtonOnClick = true;
            mHeaderViewHolder.layoutLogin.setVisibility(View.GONE);
            mHeaderViewHolder.rlMainHeadCar.setVisibility(View.GONE);
            mHeaderViewHolder.linearMainHeadNoCar.setVisibility(View.GONE);
            showToast(msg);
        }
    }


    @Override
    public void getDefCarInfoResultEmpty(boolean success, String code, String msg) {
        // An empty result resets the cached vehicle, the header and both device tiles to "未添加". It
        // also clears carClyDevice, so clyDeviceOnclick offers binding.
        SharedFileUtils.setVehicleMessage(null);

        EventBus.getDefault().post(EvenTag.build("loginSuccessBidRefresh", null));

        mHeaderViewHolder.linearMainHeadNoCar.setVisibility(View.VISIBLE);
        mHeaderViewHolder.rlMainHeadCar.setVisibility(View.GONE);
        mHeaderViewHolder.layoutLogin.setVisibility(View.GONE);

        mVehicleListBean = null;
        carClyDevice = null;

        //CLY
        mHeaderViewHolder.tvMainClySn.setText("未添加");
        mHeaderViewHolder.tvMainDeviceCLY.setTextColor(activity.getResources().getColor(R.color.text_check));
        mHeaderViewHolder.rlCLY.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_device_gray));
        mHeaderViewHolder.linearMainClyBluetooth.setVisibility(View.VISIBLE);

        //CBB

        mHeaderViewHolder.tvMainCbbSn.setText("未添加");
        mHeaderViewHolder.tvMainDeviceCbb.setTextColor(activity.getResources().getColor(R.color.text_check));
        mHeaderViewHolder.rlCbb.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_device_gray));
    }

    /**
     * 获取默认地址信息
     */
    @Override
    public void requestAddressList() {

        // Requests the address list. getAddressListResult stores the default address.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<String, Object>(4);
        dataMap.put("method", "ims.bid.address.list");
        dataMap.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getAddressList(dataMap);

    }

    @Override
    public void getAddressListResult(boolean success, String code, String msg, List<AddressBean> dataList) {
        AddressBean addressBean = null;
        if (success) {
            // Picks the first address with defaultState 1, else the first entry. Failure code
            // "24001" clears the stored address, and any other failure keeps it.
            for (AddressBean item : dataList) {
                if (item.getDefaultState() == 1) {
                    addressBean = item;
                    break;
                }
            }

            if (addressBean == null) {
                addressBean = dataList.get(0);
            }
            SharedFileUtils.setDefAddress(addressBean);
        } else {
            if (code.equals("24001")) {
                SharedFileUtils.setDefAddress(null);
            }
        }
        // Posted after every result, success or not, so listeners reread whatever is stored.
        EventBus.getDefault().post(EvenTag.build("addressRefresh", null));
    }

    /**
     * 获取消息数量
     */
    @Override
    public void requestMessageCount() {
        WeakHashMap<String, Object> dataMap = new WeakHashMap<String, Object>(4);
        dataMap.put("method", "ims.bid.user.unreadCount");
        dataMap.put("username", mSharedFileUtils.getUserName());
        // The reply arrives in getMessageCountResult. A failed or null reply leaves the badge as
        // it was.
        mvpPresenter.getMessageCount(dataMap);
    }

    @Override
    public void getMessageCountResult(boolean success, String msg, ClyUserUnReadMessageResponse response) {
        if (success) {
            if (response != null) {
                updateMessageCount(response);
            }
        }
    }
    @Override
    public void unCbbBindDeviceSuccess(int cbbType, int actionCode) {
    }

    @Override
    public void unCbbBindDeviceFail() {
    }

    /**
     * 显示登录入口
     */
    private void loginShow() {
        // Shows only the login entry in the header. Used when a refresh runs while logged out.
        mHeaderViewHolder.layoutLogin.setVisibility(View.VISIBLE);
        mHeaderViewHolder.rlMainHeadCar.setVisibility(View.GONE);
        mHeaderViewHolder.linearMainHeadNoCar.setVisibility(View.GONE);
    }

    /**
     * 是否已绑定CBB设备
     */
    private boolean isHasCbbDevice;

    @Override
    public void callAndroidMethod(String method, String parameter) {
    }


    @Override
    public void getCommonItemTypeResult(boolean success, String msg, CommonTypeBeans commonTypeBeans) {

    }

    @Override
    public void getMainBannerResult(boolean success, String msg, AdvertisementResponse response) {

    }

    @Override
    public void getBulletinBoardResult(boolean success, String msg, GetBulletinBoardResponse response) {

    }

    @Override
    public void getBidServiceListResultSuccess(boolean success, String msg, List<PublishListResponse.DataBean> data) {
        // Replaces the cached bids in place, rebuilds the marquee views and shows the card. A
        // single view is shown without flipping.
        if (success) {
            mHeaderViewHolder.cardMainBid.setVisibility(View.VISIBLE);
            if (listBidBeans == null) {
                listBidBeans = new ArrayList<>();
            }
            listBidBeans.clear();
            listBidBeans.addAll(data);
            setViewBidViews();

            mHeaderViewHolder.upViewMineHome.setViews(listBidView);
            if (listBidView.size() == 1) {
                mHeaderViewHolder.upViewMineHome.stopFlipping();
            } else {
                mHeaderViewHolder.upViewMineHome.startFlipping();
            }

            // The click position indexes listBidBeans, which matches listBidView because
            // initBidView keeps them aligned. Modules 1001 and 2001 open the combined list with
            // code 101, 1002 and 1004 open their own list with 100, and other modules do nothing.
            mHeaderViewHolder.upViewMineHome.setOnItemClickListener((position, view) -> {
                ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(listBidBeans.get(position).getServiceModule());
                switch (serviceModule) {
                    case SERVICE_1001:
                    case SERVICE_2001:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1001.getServiceModule() + "," + ServiceModule.SERVICE_2001.getServiceModule(), 101);
                        break;
                    case SERVICE_1002:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1002.getServiceModule() + "", 100);
                        break;
                    case SERVICE_1004:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1004.getServiceModule() + "", 100);
                        break;
                }
            });
        }
    }

    /**
     * 竞标View
     */
    private void setViewBidViews() {
        // With no bids the old views are kept, and nothing is rebuilt.
        if (listBidBeans == null || listBidBeans.size() == 0) {
            return;
        }

        if (listBidView == null) {
            listBidView = new ArrayList<>();
        }
        listBidView.clear();
        initBidView();
    }

    private void initBidView() {
        // Builds one marquee row per bid. Beans that are null or lack vehicle info are removed
        // with i-- so the next bean is not skipped. For [a, null, c], removing at i=1 sets i to 0,
        // and the loop then reads c at 1.
        for (int i = 0; i < listBidBeans.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_bid_service_mine, null);
            TextView tvStateNameItem = linearLayout.findViewById(R.id.tvStateNameItem);
            TextView tvTitleNameItem = linearLayout.findViewById(R.id.tvTitleNameItem);
            TextView tvPlateNameItem = linearLayout.findViewById(R.id.tvPlateNameItem);
            TextView tvVehicleNameItem = linearLayout.findViewById(R.id.tvVehicleNameItem);
            TextView tvServiceModule = linearLayout.findViewById(R.id.tvTitleServiceModule);
            PublishListResponse.DataBean mDataBean = listBidBeans.get(i);

            if (mDataBean == null || mDataBean.getVehicleInfoDto() == null) {
                listBidBeans.remove(i--);
                continue;
            }

            // The module caption shows only when the bean has an explanation text.
            if (!TextUtils.isEmpty(mDataBean.getServiceModuleExpalin())) {
                tvServiceModule.setVisibility(View.VISIBLE);
                tvServiceModule.setText(mDataBean.getServiceModuleExpalin());
            } else {
                tvServiceModule.setVisibility(View.GONE);
            }

            if (mDataBean.getOfferCount() != 0) {
                tvStateNameItem.setText(mDataBean.getStateDescription());
            } else {
                tvStateNameItem.setText(mDataBean.getStateDescription());
            }
            LogicUtils.getRepairBidServiceStateContent(activity, mDataBean.getBiddingState(), tvStateNameItem);
            if (mDataBean.getServiceItemBean() != null && !TextUtils.isEmpty(mDataBean.getServiceItemBean().getTitle())) {
                tvTitleNameItem.setVisibility(View.VISIBLE);
                tvTitleNameItem.setText(mDataBean.getServiceItemBean().getTitle());
            } else {
                tvTitleNameItem.setVisibility(View.GONE);
            }

            // Modules 1001, 2001 and 1004 show the masked plate between the two bracket strings
            // when a plate exists. Module 1002 shows it unless the service item type is "新车".
            // Other modules keep the layout's default text.
            if (mDataBean.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule() ||
                    mDataBean.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule() ||
                    mDataBean.getServiceModule() == ServiceModule.SERVICE_1004.getServiceModule()) {
                if (mDataBean.getVehicleInfoDto() != null && !TextUtils.isEmpty(mDataBean.getVehicleInfoDto().getPlateNum())) {
                    tvPlateNameItem.setText(activity.getString(R.string.repair_item_left) + mDataBean.getVehicleInfoDto().getPlateNumHide() + activity.getString(R.string.repair_item_right));
                } else {
                    tvPlateNameItem.setText("");
                }
            } else if (mDataBean.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
                String repairType = "";
                if (mDataBean.getServiceItemBean() == null || !"新车".equals(mDataBean.getServiceItemBean().getType())) {
                    repairType = activity.getString(R.string.repair_item_left) + mDataBean.getVehicleInfoDto().getPlateNumHide() + activity.getString(R.string.repair_item_right);
                }
                tvPlateNameItem.setText(repairType);
            }

            tvVehicleNameItem.setText(mDataBean.getVehicleInfoDto().getVehicleName());
            listBidView.add(linearLayout);
        }
    }

    @Override
    public void getBidServiceListResultErrors(String msg) {
        // The bid card is hidden on error and also on an empty result (see
        // getBidServiceListWithEmptyResult).
        mHeaderViewHolder.cardMainBid.setVisibility(View.GONE);
    }

    @Override
    public void requestConmonItemType() {
    }

    @Override
    public void requestGetBulletinBoard() {
    }

    @Override
    public void requestMainBanner(String key, String region, String plateCode) {
    }

    @Override
    public void getBidServiceListWithEmptyResult() {
        mHeaderViewHolder.cardMainBid.setVisibility(View.GONE);
    }

    @Override
    public void requestWashBeautyShops(String keyword) {
        // Builds the shop query from the current city, stored coordinates, tab filter, module and
        // page, sorted by "distance asc" with 10 per page.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<String, Object>();
        dataMap.put("method", "ims.bid.serving.businessList");
        dataMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        dataMap.put("keyword", "");
        dataMap.put("cityCode", cityCode);
        dataMap.put("city", city);
        dataMap.put("ordering", "distance asc");
        dataMap.put("latitude", SharedFileUtils.getLatitude());
        dataMap.put("longitude", SharedFileUtils.getLongitude());
        if (!com.jallalor.common.utils.TextUtils.isEmpty(discountItemValue)) {
            dataMap.put("discountItem", discountItemValue);
        } else {
            dataMap.put("discountItem", "");
        }
        dataMap.put("serviceModule", serviceModuleValue);
        dataMap.put("page", page);
        dataMap.put("pageSize", "10");
        // The reply lands in getWashBeautyShopsResult, or in getWashBeautyShopsResultEmpty.
        washBeautyPresenter.getWashBeautyShops(dataMap, "");
    }

    @Override
    public void getWashBeautyShopsResult(boolean success, String msg, WashBeautyBeans washBeautyBeans, String sortValue) {
        // Refresh and load-more indicators and the loading dialog are closed first, so they stop
        // even on failure.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
        // In replace mode a synthetic bean with fieldType 2, carrying serviceLocation, is put
        // first. It becomes adapter position 1 after the header, the tab row that
        // clickServiceTypeN scrolls to and redraws.
        if (refresh) {
            listResult.clear();
            WashBeautyBean washBeautyBean = new WashBeautyBean();
            washBeautyBean.setFieldType(2);
            washBeautyBean.setServiceLocation(serviceLocation);
            listResult.add(washBeautyBean);
        }

        if (success) {
            // A non-empty page advances the counter and is appended. For example, page 1 with 10
            // shops leaves page at 2. An empty page leaves page unchanged and shows a toast only
            // in replace mode.
            if (washBeautyBeans.getData() != null && washBeautyBeans.getData().getList() != null && washBeautyBeans.getData().getList().size() != 0) {
                page++;
                listResult.addAll(washBeautyBeans.getData().getList());
            } else {
                if (refresh) {
                    showToast("暂无服务");
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getWashBeautyShopsResultEmpty(String errorMessage) {
        // On an empty or error reply the indicators stop, and the list is redrawn as it is.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 蓝牙设备点击
     */
    private void clyDeviceOnclick() {
        // Without a CLY device, the bind screen opens with action 1004. A type 1 device without an
        // SN on the vehicle opens SN binding, passing "1" for the default vehicle and "0"
        // otherwise, and a type 1 with an SN opens the device page. A type 2 opens the device page
        // if installed, else the install screen with the SN and a PIN derived from it.
        if (isLoginEnter()) {
            // 如果没有cly设备
            if (carClyDevice == null) {
                Intent intent = new Intent(activity, BindCly4gOr2gActivity.class);
                intent.putExtra("actionCode", 1004);
                startActivityForResult(intent, 100);
            } else {
                // 存在设备
                if (carClyDevice.getDeviceType() == 1) {
                    if (com.jallalor.common.utils.TextUtils.isEmpty(mVehicleListBean.getSn())) {
                        // 未绑定
                        if (mVehicleListBean.getIsDefault() == 1) {
                            // 默认车辆
                            SnBoundActivity.launch(activity, 0, mVehicleListBean.getFrameNumber(), "1");
                        } else {
                            // 非默认车辆
                            SnBoundActivity.launch(activity, 0, mVehicleListBean.getFrameNumber(), "0");
                        }
                    } else {
                        // 已绑定
                        Cly4gDeviceActivity.launch(activity);
                    }
                } else if (carClyDevice.getDeviceType() == 2) {
                    // 已安装
                    if (mVehicleListBean.getIsInstalled()) {
                        Cly4gDeviceNewActivity.launch(activity);
                    } else {
                        // 未安装
                        IsBindCly4gActivity.launch(activity,
                                carClyDevice.getSn(),
                                PinUtil.parsePin(carClyDevice.getSn()),
                                mVehicleListBean.getVehicleNum(),
                                mVehicleListBean.getCarSequence()
                        );
                    }
                }
            }

        }
    }

    public void gotoSafetyCheck() {
        // Device type 2 on the vehicle opens the 4G version of the screen, and any other type
        // opens the standard one. This reads mVehicleListBean, so it depends on a vehicle having
        // been loaded.
        if (mVehicleListBean.getDeviceType() == 2) {
            startActivity(new Intent(getActivity(), Cly4gSafeCheckActivity.class));
        } else {
            startActivity(new Intent(getActivity(), SafeCheckActivity.class));
        }
    }

    public void gotoRouteManage() {
        // The route screen has no 4G variant, so it opens the same activity for every device type.
        startActivity(new Intent(getActivity(), RouteManagerActivity.class));
    }

    public void gotoCarConditionRecord() {
        // Same type 2 rule as gotoSafetyCheck, applied to the car-condition screen.
        if (mVehicleListBean.getDeviceType() == 2) {
            startActivity(new Intent(getActivity(), Cly4gCarconditionActivity.class));
        } else {
            startActivity(new Intent(getActivity(), CarconditionActivity.class));
        }
    }

    @Override
    public void onEventMainThread(EvenTag tag) {
        super.onEventMainThread(tag);
        // A vehicle, address, login, logout or device change drops the cached CBB info and does a
        // full refresh. Message tags reload only the unread count. A city change refreshes, and a
        // new bid reloads only the marquee.
        if (tag == null) return;
        if ("vehicleDefInfoUpdate".equals(tag.getTag())
                || "addressDefUpdate".equals(tag.getTag())
                || "resignRefresh".equals(tag.getTag())
                || "loginRefresh".equals(tag.getTag())
                || "logoutRefresh".equals(tag.getTag())
                || "cbbdeviceUpdate".equals(tag.getTag())
                || "addDeviceFailUpdateVehicle".equals(tag.getTag())) {
            mCbbDeviceInfoBean = null;
            refreshLayout.autoRefresh();
        } else if ("clearMessageUpdate".equals(tag.getTag())
                || "updateBidMessage".equals(tag.getTag())
                || "clearUnReadUpdate".equals(tag.getTag())) {
            requestMessageCount();
        } else if ("updateCity".equals(tag.getTag())) {
            refreshLayout.autoRefresh();
        } else if ("refreshMainBidNew".equals(tag.getTag())) {
            getBidServiceListRequest();
        }
    }

    /**
     * Receives Android Message objects through EventBus at priority 1000: what 2 shows Bluetooth
     * disconnected, what 1 shows connected, and any other value is ignored.
     */
    @Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        if (msg.what == 2) {
            mHeaderViewHolder.tvMainBluetoothCbb.setText("蓝牙未连接");
        } else if (msg.what == 1) {
            mHeaderViewHolder.tvMainBluetoothCbb.setText("蓝牙已连接");
        }
    }

    /**
     * Message 1000 is sent by the city-switch dialog. It shows the located city on the label and
     * refreshes.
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
     * Request code for CBB screens. Any result with it triggers a refresh in onActivityResult.
     */
    private static final int CBB_REQUEST_CODE = 400;
    /**
     * Set when gotoCbb sends a logged-out user to sign in, so the vehicle-list callback can resume
     * the CBB flow.
     */
    private boolean isCbbToLogin = false;

    private void gotoVehicleNoCar() {
        // Opens vehicle entry with empty arguments and request code 1003. It is used when no
        // vehicle exists.
        VehiclePerfectInfoActivity.launch(this, "", "", 1003);
    }


    private void updateMessageCount(ClyUserUnReadMessageResponse clyUserUnReadMessageResponse) {
        this.clyUserUnReadMessageResponse = clyUserUnReadMessageResponse;
        clyUnRead = 0;
        // A null response hides the badge and stops the bid marquee. Otherwise the count goes
        // through setTextCount.
        if (clyUserUnReadMessageResponse == null || clyUserUnReadMessageResponse.getData() == null) {
            tvMessageCount.setVisibility(View.GONE);
            if (mHeaderViewHolder.upViewMineHome != null) {
                mHeaderViewHolder.upViewMineHome.stopFlipping();
            }
        } else {
            clyUnRead = clyUserUnReadMessageResponse.getData().getCount();
            setTextCount(clyUnRead, tvMessageCount);
        }
    }

    private void setTextCount(int count, TextView view) {
        // A count of 0 or less hides the badge, and 100 or more shows "99+". For example, 7 shows
        // "7", 99 shows "99" and 150 shows "99+".
        if (count <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (count >= 100) {
                view.setText("99+");
            } else {
                view.setText(count + "");
            }
        }
    }

    /**
     * CBB 设备
     */
    private void gotoCbb() {

        // Logged out, the flag is set and sign-in opens. The flow resumes from getDefCarInfoResult
        // only when the reloaded vehicle list is empty.
        if (!isLogin()) {
            isCbbToLogin = true;
            SignInActivity.launch(activity, false, true);
            return;
        }
        isCbbToLogin = false;

        // With no cached vehicle the CBB add-car screen opens first. Its result refreshes the
        // fragment through CBB_REQUEST_CODE.
        if (SharedFileUtils.getVehicleMessage() == null) {
            startActivityForResult(new Intent(getActivity(), CbbAddCarActivity.class), CBB_REQUEST_CODE);
            return;
        }

        // Vehicle name and brand are both required before any CBB screen opens. This reads
        // mVehicleListBean, which updateMainCareMiles sets together with the cached vehicle
        // checked above.
        if (TextUtils.isEmpty(mVehicleListBean.getVehicleName()) || TextUtils.isEmpty(mVehicleListBean.getBrandName())) {
            ToastUtils.show(getContext(), "请先完善车辆信息");
            return;
        }

        // A known CBB SN opens the scan screen with the vehicle, the device and the "car_info"
        // start mode. Otherwise the bind screen opens with the vehicle only.
        if (mCbbDeviceInfoBean != null && !TextUtils.isEmpty(mCbbDeviceInfoBean.getDeviceSn())) {

            Intent intent = new Intent(getActivity(), StartScanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("VehicleInfo", mVehicleListBean);
            bundle.putSerializable("DeviceInfo", mCbbDeviceInfoBean);
            bundle.putString("start_scan","car_info");
            intent.putExtras(bundle);
            startActivityForResult(intent, CBB_REQUEST_CODE);
        } else {

            Intent intent = new Intent(getActivity(), BindDeviceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("VehicleInfo", mVehicleListBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, CBB_REQUEST_CODE);
        }

    }

    private CbbMoveAbleImageView imageCbbDevice;

    private View.OnClickListener throttleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Config.LastClick is a shared static timestamp, so a tap within 1000 ms of the last
            // accepted tap anywhere that uses it is dropped. Taps at 5000 and 5800 ms accept only
            // the first, and a tap at 6001 is accepted.
            if (System.currentTimeMillis() - Config.LastClick <= 1000) {
                return;
            }
            Config.LastClick = System.currentTimeMillis();
            switch (v.getId()) {
                case R.id.tv_location:
                    CityPickerNewActivity.launch(MainFragment.this, activity, false, REQUEST_CODE);
                    break;
                case R.id.ivScanService:
                    // The scanner needs phone state, storage and camera permissions. On grant, the
                    // capture screen opens with request code 5, which onActivityResult routes by
                    // prefix.
                    String[] permissions = {
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };
                    JBTPermissionUtils.checkPermission(getContext(), permissions, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantPermissions) {
                            Intent openCameraIntent = new Intent();
                            openCameraIntent.setClass(activity, CustomCaptureActivity.class);
                            openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(openCameraIntent, 5);
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            ToastUtils.show(getContext(), "没有权限不能使用该功能");
                        }
                    });

                    break;
                case R.id.iv_msg:
                    if (isLoginEnter()) {
                        MessageHomeListActivity.launch(activity, clyUserUnReadMessageResponse);
                    }
                    break;
                case R.id.tvMainRepairBid://维修竞标
                    // The presenter call below runs whether or not the login check passed.
                    if (isLoginEnter()) {
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1001.getServiceModule() + "," + ServiceModule.SERVICE_2001.getServiceModule(), 101);
                    }
                    // 同时执行 ivMainJxz 的操作
                    mvpPresenter.gotoWeiXinSmallProgram(activity);
                    break;
                case R.id.layoutLogin://去登陆
                    goLogin();
                    break;
                case R.id.rlMainHeadCar://车辆管理
                    VehicleHomeListActivity.launch(activity, 13);
                    break;
                case R.id.tvMainHeadManager://保养管理
                    if (isLoginEnter()) {
                        if (SharedFileUtils.getVehicleMessage() == null) {
                            showToast("请先设置默认车型");
                            gotoVehicleNoCar();
                        } else {
                            MaintainManagerActivity.launch(activity);
                        }
                    }
                    break;
                case R.id.tvMainHeadNoCarAdd://添加车辆
                    gotoVehicleNoCar();
                    break;
                case R.id.tvMainHeadBidRecord://竞标记录
                    if (isLoginEnter()) {
                        BidServiceHomeListActivity.launch(activity, "-1", 100);
                    }
                    break;
                case R.id.tvMainHeadCheckRecord://检测记录
                    // Has no login check, but needs a loaded vehicle. Mode 3 is used for the
                    // default vehicle, 6 for any other, with its VIN.
                    if (mVehicleListBean != null) {
                        if (mVehicleListBean.isDefaultVehicle()) {
                            FaultReportActivity.launch(activity, 3, mVehicleListBean.getVin(), "检测记录");
                        } else {
                            FaultReportActivity.launch(activity, 6, mVehicleListBean.getVin(), "检测记录");
                        }
                    } else {
                        showToast("加载数据失败");
                    }
                    break;
                case R.id.tvMainHeadReport://检测报告
                    if (isLoginEnter()) {
                        FalultReportNewActivity.launch(getActivity(), 3, 1);
                    }
                    break;
                case R.id.tvMainCarLocation://实时定位
                    CarLocationActivity.launch(activity);
                    break;
                case R.id.tvMainUpSpeed://测速
                    if (isLoginEnter()) {
                        Intent intent = new Intent(activity, SpeedTestActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.tvMainCarRecord://车况查询
                    // After login is confirmed, BindUtils.assertNewSn checks the cached vehicle
                    // and calls back only on success. The same pattern guards route management and
                    // safety check.
                    if (LoginUtil.isLoginSuccess(activity, true)) {
                        BindUtils.assertNewSn(mHeaderViewHolder,
                                SharedFileUtils.getVehicleMessage(),
                                true, new BindUtils.OnAssertSuccessListener() {
                                    @Override
                                    public void onAssertSuccess() {
                                        gotoCarConditionRecord();
                                    }
                                });
                    }
                    break;
                case R.id.tvMainCarManager://行程管理
                    if (LoginUtil.isLoginSuccess(activity, true)) {
                        BindUtils.assertNewSn(mHeaderViewHolder,
                                SharedFileUtils.getVehicleMessage(),
                                true, new BindUtils.OnAssertSuccessListener() {
                                    @Override
                                    public void onAssertSuccess() {
                                        gotoRouteManage();
                                    }
                                });
                    }
                    break;
                case R.id.rlCLY://蓝牙设备
                    clyDeviceOnclick();
                    break;
                case R.id.ivMainJxz:
                    mvpPresenter.gotoWeiXinSmallProgram(activity);
                    break;
                case R.id.tvMainCheckSafe://安全检测
                    if (LoginUtil.isLoginSuccess(activity, true)) {
                        BindUtils.assertNewSn(mHeaderViewHolder,
                                SharedFileUtils.getVehicleMessage(),
                                true, new BindUtils.OnAssertSuccessListener() {
                                    @Override
                                    public void onAssertSuccess() {
                                        gotoSafetyCheck();
                                    }
                                });
                    }
                    break;
                case R.id.rlCbb:
                    if (isLoginEnter()) {
                        // Without a vehicle the user goes to add one. If brand/series or year is
                        // missing, a dialog offers the detail screen with code 2001. With a CBB
                        // device gotoCbb runs, and otherwise the bind screen opens with code 100.
                        if (mVehicleListBean == null) {
                            //未添加车辆
                            gotoVehicleNoCar();
                            return;
                        }
                        //请完善车辆信息
                        if (TextUtils.isEmpty(mVehicleListBean.getVehicleBrandAndSeries()) ||
                                TextUtils.isEmpty(mVehicleListBean.getVehicleYear())) {
                            CommDialogHelper.builder()
                                    .withNoticeWords("请先完善车辆信息")
                                    .withLeftWords("取消")
                                    .withRightWords("确定")
                                    .withRightCallBack(() -> VehicleDetailInfoActivity.launch(activity, 2001))
                                    .build()
                                    .showDialog(activity);
                            return;
                        }
                        if (isHasCbbDevice) {
                            gotoCbb();
                        } else {
                            Intent intent = new Intent(activity, BindDeviceActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("VehicleInfo", mVehicleListBean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isCbbButtonOnClick = true;

    /**
     * 根据默认车辆更新首页显示
     */
    private void updateMainCareMiles(VehicleListBean vehicleListBean) {
        // Makes the given vehicle current. It switches the header to the car view, passes the
        // token and car sequence to the CBB and 4G SDK statics, fills the name, plate, VIP mark
        // and image, and then rebuilds both device tiles from the device list.
        mVehicleListBean = vehicleListBean;
        if (mVehicleListBean != null) {
            vehicleVin = mVehicleListBean.getCarSequence();
        }
        mHeaderViewHolder.linearMainHeadNoCar.setVisibility(View.GONE);
        mHeaderViewHolder.rlMainHeadCar.setVisibility(View.VISIBLE);
        mHeaderViewHolder.layoutLogin.setVisibility(View.GONE);
        // The CBB token must be set before the presenter call below, which asks which CBB SN is
        // bound to this car sequence.
        com.jallalor.mds.sdk.common.Config.CBB_TOKEN = SharedFileUtils.getToken();
        //cbb设备绑定
        mCbbDevicePresenter.getBindCbbDeviceSn(mVehicleListBean.getCarSequence());
        Cly4GCommonParam.mCarSequence = vehicleListBean.getCarSequence();
        Cly4GCommonParam.mDeviceId = vehicleListBean.getSn();
        SharedFileUtils.setVehicleMessage(vehicleListBean);

        // The name shows only when both brand/series and year are present. Otherwise a placeholder
        // shows.
        if (!TextUtils.isEmpty(mVehicleListBean.getVehicleBrandAndSeries())
                && !TextUtils.isEmpty(mVehicleListBean.getVehicleYear())) {
            mHeaderViewHolder.tvMainHeadCarName.setText(mVehicleListBean.getVehicleBrandAndSeries());
        } else {
            mHeaderViewHolder.tvMainHeadCarName.setText("车型信息未录入");
        }

        //车牌号
        if (!com.jallalor.common.utils.TextUtils.isEmpty(mVehicleListBean.getPlateNum())) {
            mHeaderViewHolder.linearMainCarNum.setVisibility(View.VISIBLE);
            mHeaderViewHolder.tvMainCarNum.setText(mVehicleListBean.getPlateNum());
            if (!com.jallalor.common.utils.TextUtils.isEmpty(mVehicleListBean.getPlateNum())) {
                mHeaderViewHolder.linearMainCarNum.setVisibility(View.VISIBLE);
                // Plates of 8 or more characters get the second background. A 7-character plate
                // uses _1 and an 8-character plate uses _2.
                if (mVehicleListBean.getPlateNum().length() >= 8) {
                    mHeaderViewHolder.linearMainCarNum.setBackgroundResource(R.drawable.corner_back_car_num_2);
                } else {
                    mHeaderViewHolder.linearMainCarNum.setBackgroundResource(R.drawable.corner_back_car_num_1);
                }
            } else {
                mHeaderViewHolder.linearMainCarNum.setVisibility(View.INVISIBLE);
            }
        } else {
            mHeaderViewHolder.linearMainCarNum.setVisibility(View.INVISIBLE);
        }

        if (mVehicleListBean.isMember()) {
            mHeaderViewHolder.ivCarVip.setVisibility(View.VISIBLE);
        } else {
            mHeaderViewHolder.ivCarVip.setVisibility(View.GONE);
        }

        // Also stores the vehicle name, number and plate separately in shared storage.
        mSharedFileUtils.setCarVehicle(mVehicleListBean.getVehicleName());
        mSharedFileUtils.setCarVehicleId(mVehicleListBean.getVehicleNum());
        mSharedFileUtils.setMainCarNum(mVehicleListBean.getPlateNum());

        //图片显示
        ImageLoader.build().load(mVehicleListBean.getImage() + "")
                .context(activity)
                .placeholder(R.drawable.auto_head)
                .error(R.drawable.auto_head)
                .into(mHeaderViewHolder.ivMainCar);

        // Both tiles are reset to "未添加" and both device holders cleared before the loop, so a
        // vehicle with fewer devices does not keep the previous vehicle's state.
        carClyDevice = null;
        //CLY
        mHeaderViewHolder.tvMainClySn.setText("未添加");
        mHeaderViewHolder.tvMainDeviceCLY.setTextColor(activity.getResources().getColor(R.color.text_check));
        mHeaderViewHolder.linearMainClyBluetooth.setVisibility(View.VISIBLE);

        //CBB
        isHasCbbDevice = false;
        mCbbDeviceInfoBean = null;
        mHeaderViewHolder.tvMainCbbSn.setText("未添加");
        mHeaderViewHolder.tvMainDeviceCbb.setTextColor(activity.getResources().getColor(R.color.text_check));
        mHeaderViewHolder.linearCLYService.setVisibility(View.GONE);

        // With no devices both tiles are also greyed, which the reset above does not do.
        if (mVehicleListBean.getDevice() == null || mVehicleListBean.getDevice().size() == 0) {
            carClyDevice = null;
            //CLY
            mHeaderViewHolder.tvMainClySn.setText("未添加");
            mHeaderViewHolder.tvMainDeviceCLY.setTextColor(activity.getResources().getColor(R.color.text_check));
            mHeaderViewHolder.rlCLY.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_device_gray));
            mHeaderViewHolder.linearMainClyBluetooth.setVisibility(View.VISIBLE);

            //CBB
            mHeaderViewHolder.tvMainCbbSn.setText("未添加");
            mHeaderViewHolder.tvMainDeviceCbb.setTextColor(activity.getResources().getColor(R.color.text_check));
            mHeaderViewHolder.rlCbb.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_device_gray));
        } else {
            // Types 1 and 2 set the CLY tile, type 3 sets the CBB tile, and other types are
            // skipped. A later device of the same kind overrides an earlier one: [type 3 "X", type
            // 3 ""] ends with no CBB device.
            for (int i = 0; i < mVehicleListBean.getDevice().size(); i++) {
                CarDevice mCarDevice = mVehicleListBean.getDevice().get(i);
                switch (mCarDevice.getDeviceType()) {
                    case 1:
                    case 2:
                        //cly判断
                        if (!com.jallalor.common.utils.TextUtils.isEmpty(mCarDevice.getSn())) {
                            //存在
                            carClyDevice = mCarDevice;
                            mHeaderViewHolder.tvMainClySn.setText("设备SN:" + mCarDevice.getSn());
                            mHeaderViewHolder.tvMainDeviceCLY.setTextColor(activity.getResources().getColor(R.color.color_text_5C5A5A));
                            mHeaderViewHolder.linearMainClyBluetooth.setVisibility(View.INVISIBLE);
                            mHeaderViewHolder.rlCLY.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_device_light));
                        } else {
                            //不存在
                            carClyDevice = null;
                            //CLY
                            mHeaderViewHolder.tvMainClySn.setText("未添加");
                            mHeaderViewHolder.tvMainDeviceCLY.setTextColor(activity.getResources().getColor(R.color.text_check));
                            mHeaderViewHolder.linearMainClyBluetooth.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        //cbb的判断
                        if (!com.jallalor.common.utils.TextUtils.isEmpty(mCarDevice.getSn())) {
                            //存在
                            isHasCbbDevice = true;
                            mHeaderViewHolder.tvMainCbbSn.setText("设备SN:" + mCarDevice.getSn());
                            mHeaderViewHolder.tvMainDeviceCbb.setTextColor(activity.getResources().getColor(R.color.color_text_5C5A5A));
                            mHeaderViewHolder.rlCbb.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_device_light));

                            //保存CBB设备信息
                            mCbbDeviceInfoBean = new CbbDeviceInfoBean();
                            mCbbDeviceInfoBean.setDeviceSn(mCarDevice.getSn());
                            mCbbDeviceInfoBean.setCarSeq(mVehicleListBean.getCarSequence());
                        } else {
                            //为空
                            mCbbDeviceInfoBean = null;
                            isHasCbbDevice = false;

                            //CBB
                            mHeaderViewHolder.tvMainCbbSn.setText("未添加");
                            mHeaderViewHolder.tvMainDeviceCbb.setTextColor(activity.getResources().getColor(R.color.text_check));
                        }
                        break;
                }
            }
        }
        // Orders the tiles from the loop's outcome, putting the device that exists first.
        mHeaderViewHolder.showClyAndCBBPosition(isHasCbbDevice, carClyDevice != null);
    }

    /**
     * 定位
     */
    private BdLocationHelper.OnReceiveLocationCallBack mOnReceiveLocationCallBack = (location) -> {
        // A null location is ignored. Only a fix with a city stores "lat,lon" and the city and may
        // prompt for a switch. Exceptions are caught and printed.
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


    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always reloads page 1 of shops. Vehicle, address, unread count and bids
            // are requested only when logged in. Otherwise the login entry shows and the badge is
            // cleared.
            refresh = true;
            page = 1;
            requestWashBeautyShops("");

            if (isLogin()) {
                requestDefCarInfo();
                requestAddressList();
                requestMessageCount();
                getBidServiceListRequest();
            } else {
                loginShow();
                updateMessageCount(null);
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Switches to append mode. After 2000 ms both indicators are ended and no-more-data is
            // set, which stops further automatic load-more triggers.
            refresh = false;
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(true);
            }, 2000);
        }
    };

    /**
     * 获取竞标服务
     */
    @Override
    public void getBidServiceListRequest() {
        // Requests bids in state "20", first page, three per page, for the header marquee.
        WeakHashMap<String, Object> dataMap = new WeakHashMap<String, Object>();
        dataMap.put("method", "ims.bid.bidding.publish.list");
        dataMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        dataMap.put("page", 1);
        dataMap.put("biddingState", "20");
        dataMap.put("pageSize", 3);
        mvpPresenter.bidPublishList(dataMap);
    }

    @Override
    public void orderConfirmRequest() {
        // Module 3008 sends the scheme as "items" and 3030 as "schemeNumber". gps is added only
        // when a location was stored.
        showLoading("");
        WeakHashMap<String, Object> dataMap = new WeakHashMap<String, Object>();
        dataMap.put("method", "ims.bid.order.user.confirm");
        dataMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        dataMap.put("serviceModule", serviceModuleValue);
        dataMap.put("businessId", businessId);
        if (serviceModuleValue == 3008) {
            dataMap.put("items", scheme);
        } else if (serviceModuleValue == 3030) {
            dataMap.put("schemeNumber", scheme);
        }
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            dataMap.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        repairOrderConfirmPresenter.orderConfim(dataMap);
    }

    @Override
    public void commitOrderRequest() {
        // Unlike the confirm request, the scheme always goes out as "items". vehicleVin and tel
        // are added only when non-empty.
        showLoading("");
        WeakHashMap<String, Object> dataMap = new WeakHashMap<String, Object>();
        dataMap.put("method", "ims.bid.order.user.create");
        dataMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        dataMap.put("serviceModule", serviceModuleValue);
        dataMap.put("businessId", businessId);
        dataMap.put("items", scheme);
        if (!TextUtils.isEmpty(vehicleVin)) {
            dataMap.put("vehicleVin", vehicleVin);
        }
        if (!TextUtils.isEmpty(ClySDK.getInstance().getPhone())) {
            dataMap.put("tel", ClySDK.getInstance().getPhone());
        }
        repairOrderConfirmPresenter.orderCreate(dataMap);

    }

    @Override
    public void getOrderConfirmResponseSuccess(OrderConfimResponse data) {
        hideLoading();
        // An ok response with data opens the confirm dialog. Picking an option stores its
        // businessId and scheme, then creates the order, and joinJbt opens the VIP page with the
        // same token rule as the menu image.
        if (data.isOk() && data.getData() != null) {
            WashOrderConfirmDialogHelper.builder()
                    .withActivity(activity)
                    .withContent(data)
                    .withScheme(scheme)
                    .withVip(SharedFileUtils.getInstance(activity).isUserVip())
                    .withServiceMoudle(serviceModuleValue)
                    .withItemListener(new WashOrderConfirmDialogHelper.OnItemClickListListener() {
                        @Override
                        public void onItemClick(String businessId, String scheme) {
                            MainFragment.this.businessId = businessId;
                            MainFragment.this.scheme = scheme;
                            commitOrderRequest();
                        }

                        @Override
                        public void joinJbt() {
                            if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                                showToast("网络错误");
                                return;
                            }

                            String url;
                            if (mSharedFileUtils.getUserName().equals("100000000000000000")) {
                                url = "https://app-web.example/vip/pay?vip=&token=&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                            } else {
                                url = "https://app-web.example/vip/pay?vip=&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                            }
                            SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", url, "");
                        }
                    })
                    .build()
                    .showDialog(activity);
        } else {
            showToast("");
        }
    }

    @Override
    public void getOrderConfirmResponseErrors(String code, String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void orderCommitResponseSuccess(CreateOrderResponse data) {
        hideLoading();
        // A created order opens payment with request code 1001. A not-ok response only hides the
        // loading dialog.
        if (data.isOk()) {
            CommonPayActivity.launch(activity, data.getData(), 1001);
        }
    }

    @Override
    public void orderCommitResponseErrors(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a picked city, refreshGoldShop is posted only when the stored city was empty or
        // differs. The comparison needs the old value, so it runs before storing. The region is
        // cleared, and a refresh follows.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
                if (cityInfo != null) {
                    tvLocation.setText(cityInfo.getCityName());
                    if (TextUtils.isEmpty(mSharedFileUtils.getShopsCity()) || !cityInfo.getCityName().equals(mSharedFileUtils.getShopsCity())) {
                        EventBus.getDefault().post(EvenTag.build("refreshGoldShop", cityInfo));
                    }
                    mSharedFileUtils.setShopsCity(cityInfo.getCityName());
                    mSharedFileUtils.setRegion("");
                    mSharedFileUtils.setShopsCityId(cityInfo.getCityCode());
                    city = cityInfo.getCityName();
                    cityCode = cityInfo.getCityCode();
                    if (!TextUtils.isEmpty(cityInfo.getLat()) && !TextUtils.isEmpty(cityInfo.getLng())) {
                        mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                    }
                    refreshLayout.autoRefresh();
                }
            }
        } else if (requestCode == 10111) {
            if (SharedFileUtils.getVehicleMessage() != null) {
                updateMainCareMiles(SharedFileUtils.getVehicleMessage());
                refreshLayout.autoRefresh();
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            BindUtils.handleResult(requestCode, resultCode, data);

            String preActivityResult = CustomCaptureActivity.getActivityResult(data);
            if (preActivityResult != null) {
                if (preActivityResult.startsWith("jbtreport://")) {
                    String cmd = preActivityResult.substring(12);
                    String url = "https://app-web.example/report/pay?report=" + cmd + "&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                    SelfDiagnosisReportActivity.launch(this.activity, 40003, "汽车健康检测报告", url, preActivityResult);
                } else if (preActivityResult.startsWith("jbtvip://")) {
                    String cmd = preActivityResult.substring(9);
                    String url = "https://app-web.example/vip/pay?vip=" + cmd + "&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                    SelfDiagnosisReportActivity.launch(this.activity, 40003, "升级VIP", url, preActivityResult);
                } else {
                    BaseWebViewActivity.launch(this.activity, 1002, "汽修竞价", preActivityResult);
                }
            }
        } else if (requestCode == 108) {
            if (SharedFileUtils.getVehicleMessage() != null) {
                updateMainCareMiles(SharedFileUtils.getVehicleMessage());
            }
        } else if (requestCode == CBB_REQUEST_CODE) {
            // Any return from a CBB screen triggers a refresh, whatever the result code.
            refreshLayout.autoRefresh();
        }
    }
}
