/*
 * Shows a list of shops for one service module, chosen by the launch intent, with a banner header,
 * a search header and a header filter bar inside the ListView. A second, pinned copy of the filter
 * bar (mRealFilterView) appears when the header bar scrolls away. Loading begins in initData. The
 * refresh listener set on layoutSmartC requests the filter items and the bulletin board, and the
 * filter-item result picks the default wash type and then requests the first shop page. Every
 * filter listener writes shared fields such as city, regionCode, ordering, discountItem and
 * carType, then calls refreshData, and paging reuses the same fields. Buying runs order confirm,
 * then a dialog, then order create, then the pay screen.
 */
package com.jallalor.bid.activity.service.wash.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.presenter.AreaByCityPresenter;
import com.jallalor.bid.activity.city.view.AreaByCityView;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceProfileActivity;
import com.jallalor.bid.activity.service.repair.presenter.RepairOrderConfirmPresenter;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmView;
import com.jallalor.bid.activity.service.wash.GoldStoreWashSearchActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashBeautyPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.wash.OnStoreItemclickListener;
import com.jallalor.bid.adapter.wash.WashBeautyShopsAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.wash.WashOrderConfirmDialogHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.widget.OnItemCompreClickListener;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.bid.widget.drop.FilterWashBeautyView;
import com.jallalor.bid.widget.drop.HeaderWashBeautyFilterView;
import com.jallalor.bid.widget.drop.OnFilterClickListener;
import com.jallalor.bid.widget.drop.OnItemCityClickListener;
import com.jallalor.bid.widget.drop.OnItemPriceClickListener;
import com.jallalor.bid.widget.drop.OnItemVehicleClickListener;
import com.jallalor.bid.widget.drop.OnItemWashTypeClickListener;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBean;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.ServingItem;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：金粉美容
 */
public class WashBeautyActivity extends BaseMVPActivity<WashBeautyPresenter> implements WashBeautyView, AreaByCityView, RepairOrderConfirmView {

    /**
     * Switches between loading, normal and error states; its refresh listener, set in initUI,
     * reloads the filter items and the banner.
     */
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.listViewBeauty)
    ListView mListView;
    @BindView(R.id.refreshLayoutBeauty)
    JbtRefreshLayout mJbtRefreshLayout;
    /**
     * Pinned copy of the filter bar; onScroll shows it once the header filter inside the list has
     * scrolled off, and it shares filterData with the header bar.
     */
    @BindView(R.id.filterViewWashBeauty)
    FilterWashBeautyView mRealFilterView; //真实的筛选控件
    List<GetBulletinBoardResponse.DataBean> dataBeanList;
    @BindView(R.id.tv_title)
    TextView tvMain;//主标题
    @BindView(R.id.imgRight)
    ImageView imgRight;//搜索
    private LinearLayout linearBeautyHeadSearch;
    private TextView tvItemBeautyShops;
    private ImageView ivBeautyMap;//地图

    /**
     * Backing list passed to mAdapter in initUI, so it is changed in place; it is cleared on
     * refresh, appended on load more, and given one buildEmpty placeholder whenever it would be
     * empty.
     */
    private List<WashBeautyBean> listResult;
    /**
     * The one list of wash-type items handed to both filter views, so both show the same entries.
     */
    private List<CommonTypeBean> lisTypeResult;
    private ConvenientBanner ivCommonBanner;//banner
    private WashBeautyShopsAdapter mAdapter;// 金粉店
    private HeaderWashBeautyFilterView headerFilterView;
    /**
     * Current city sent with every shop request; initData reads it from the saved shop city, and
     * the picker result or an updateCity event replaces it.
     */
    private String city, cityCode;
    /**
     * Empty region means the whole city; regionCode is sent as areaCode only when non-empty, and
     * choosing the city entry or a new city clears both.
     */
    private String region, regionCode;
    /**
     * Read from the intent; it selects the vehicle options, the carType parameter name, the
     * bulletin audience and the scheme key in order confirm, with 3008 and 3030 as the handled
     * cases.
     */
    private int serviceModuleValue;//服务模块
    /**
     * Entry 0 is always the city itself and any areas from getAreaByCityResult follow it, which is
     * why the city listener treats position 0 as the whole city.
     */
    private List<CityInfo> listCity;
    /**
     * Sent as the ordering parameter; the price listener replaces it with checkId as given, and
     * the composite listener with the value LogicUtils maps from the display text.
     */
    private String ordering = "shopLevel desc"; // 综合排序
    /**
     * Used as a parameter name, not a value, in requestWashBeautyShops, so the server-supplied
     * field name decides which key the filter is sent under.
     */
    private String discountItem;//当前选中的服务菜单里面的名字
    private String discountItemValue;//当前选中的服务菜单里面的value
    /**
     * Sent as type in the filter-item request; 0 and -1 both mean no preset, and an empty string
     * is sent instead.
     */
    private int typeDis;//自动获取的value
    private VehicleListBean vehicleListBean;
    private String vehicleVin;//底盘号
    /**
     * Empty means all vehicles; otherwise "1", "2" or "3" as mapped in the vehicle listener, and
     * sent under a key that depends on the service module.
     */
    private String carType;//车型类别（轿车、SUV、MPV）


    private AreaByCityPresenter areaByCityPresenter;
    /**
     * Tells getWashBeautyShopsResult to clear listResult before appending; true after
     * pull-to-refresh or a filter change, false for load more.
     */
    private boolean refresh; //是否刷新数据，true为刷新，false为加载更多
    private FilterData filterData;
    /**
     * Next page to request; reset to 1 on refresh and advanced only when a response carries a
     * non-null list.
     */
    private int page = 1;
    /**
     * Overwritten in initUI with the real header count minus one, so the smooth scrolls target the
     * last header view.
     */
    private int filterViewPosition = 4; //这个是HeaderViewsCount - 1
    /**
     * Set when areas arrive without a direct open; onScroll then opens the pinned filter once it
     * is stuck, and clears the flag so it opens only once.
     */
    private boolean isSmooth = false;
    private boolean isStickyTop = false;
    /**
     * Offset in dp, converted with dip2px before each smoothScrollToPositionFromTop; negative
     * values place the target slightly above the list top.
     */
    private int titleViewHeight = -5; //悬浮标题栏的高度，可以为负值，这边距离头部有距离。
    /**
     * Tab index of the last filter click, -1 before any click; getAreaByCityResult and onScroll
     * reopen that tab.
     */
    private int filterPosition = -1;

    /**
     * Lets the area tab skip the network after the first success; reset on every city change so
     * areas are fetched again for the new city.
     */
    private boolean isGetAreaSuccess = false;//是否初始化获取到区域
    /**
     * Chooses, in getAreaByCityResult, between opening the pinned filter at once and deferring the
     * open to onScroll through isSmooth.
     */
    private boolean isRealCityClick = true;//点击的城市是真实的过滤栏

    private SharedFileUtils mSharedFileUtils;
    private RepairOrderConfirmPresenter repairOrderConfirmPresenter;
    /**
     * Scheme and businessId are set by a buy click or a dialog item click, and read by both
     * orderConfirmRequest and commitOrderRequest.
     */
    private String scheme;
    private String businessId;

    /**
     * Shared by both filter bars; position 0 is the city entry from initCity, so picking it clears
     * the region, while any other position keeps the city and narrows to that area.
     */
    private OnItemCityClickListener mOnItemCityClickListener = new OnItemCityClickListener() {
        @Override
        public void onItemCityClick(CityInfo cityInfo, int position) {
            headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
            if (position == 0) {
                // 主城区
                city = cityInfo.getCityName();
                cityCode = cityInfo.getCityCode();
                region = "";
                regionCode = "";
            } else {
                // 子区域
                region = cityInfo.getCityName();
                regionCode = cityInfo.getCityCode();
            }
            refreshData();
        }

        @Override
        public void onItemCitySwitchClick(CityInfo cityInfo, int position) {
            // Request code 11 is the one onActivityResult checks for a picked city.
            CityPickerNewActivity.launch(activity, false, 11);
        }
    };
    private OnFilterClickListener mOnFilterClickListener = new OnFilterClickListener() {

        @Override
        public void onFilterClick(int position) {
            // Tab 0 is the city and area tab; its area list is fetched lazily, and the first tap
            // only requests it, since the result handler opens the panel.
            if (position == 0) {
                filterPosition = position;
                if (isGetAreaSuccess) {
                    isRealCityClick = true;
                    mRealFilterView.show(position);
                    // Scrolls the list so the header filter reaches the top, where onScroll swaps
                    // in the pinned bar.
                    mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                } else {
                    //请求商修网点区域
                    requetAreaByCity();
                }
            } else {
                filterPosition = position;
                mRealFilterView.show(position);
                mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
            }
        }
    };
    //价格排序
    private OnItemPriceClickListener mOnItemPriceClickListener = (checkId, position, priceState) -> {
        // checkId becomes the ordering as given, and priceState only updates the header bar's
        // price indicator.
        headerFilterView.getFilterView().setPriceState(priceState);
        ordering = checkId;
        refreshData();
    };

    //综合排序
    private OnItemCompreClickListener mOnItemCompreClickListener = new OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(final String content, int position) {
            // Only the option matching the first composite string waits for location permissions;
            // if they are refused, onFailed is empty, so the text and ordering stay as they were.
            if (content.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] strings) {
                        headerFilterView.getFilterView().setCompreText(content);
                        ordering = LogicUtils.getMaintainServiceCompre(activity, content);
                        refreshData();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] strings) {
                    }
                });
            } else {
                headerFilterView.getFilterView().setCompreText(content);
                ordering = LogicUtils.getMaintainServiceCompre(activity, content);
                refreshData();
            }
        }
    };

    //车型分类
    private OnItemVehicleClickListener mOnItemVehicleClickListener = new OnItemVehicleClickListener() {
        @Override
        public void onItemVehicleClick(String companentItem, int position) {
            // "SUV/MPV" and "SUV" both map to "2"; a label matching none of these keeps the
            // previous carType, but its text is still shown and the list still reloads.
            if (companentItem.equals("全部车型")) {
                carType = "";
            } else if (companentItem.equals("轿车")) {
                carType = "1";
            } else if (companentItem.equals("SUV/MPV")) {
                carType = "2";
            } else if (companentItem.equals("SUV")) {
                carType = "2";
            } else if (companentItem.equals("MPV")) {
                carType = "3";
            }
            headerFilterView.getFilterView().setVehicleText(companentItem);
            refreshData();
        }
    };

    //头部洗车服务
    private OnItemWashTypeClickListener mOnItemWashClickListener = new OnItemWashTypeClickListener() {

        @Override
        public void onItemWashTypeClick(CommonTypeBean commonTypeBean, int position) {
            // Attached to the header bar; it mirrors the chosen position into the pinned view's
            // adapter so both bars highlight the same wash type.
            if (mRealFilterView.getWashTypeAdapter() != null) {
                mRealFilterView.getWashTypeAdapter().setCurrentPosition(position);
                mRealFilterView.getWashTypeAdapter().notifyDataSetChanged();
            }
            // A null bean leaves discountItem and its value unchanged, yet refreshData still
            // reloads with the old filter.
            if(commonTypeBean != null){
                discountItem = commonTypeBean.getFieldName();
                discountItemValue = commonTypeBean.getFieldValue();
            }
            refreshData();
        }
    };

    /**
     * Mirror of the listener above for the pinned view; it syncs the header bar's adapter instead,
     * and turns an empty field value into "" explicitly.
     */
    private OnItemWashTypeClickListener mOnItemWashClickListener2 = new OnItemWashTypeClickListener() {

        @Override
        public void onItemWashTypeClick(CommonTypeBean commonTypeBean, int position) {
            if (headerFilterView.getFilterView().getWashTypeAdapter() != null) {
                headerFilterView.getFilterView().getWashTypeAdapter().setCurrentPosition(position);
                headerFilterView.getFilterView().getWashTypeAdapter().notifyDataSetChanged();
            }
            if(commonTypeBean != null){
                discountItem = commonTypeBean.getFieldName();
                if(TextUtils.isEmpty(commonTypeBean.getFieldValue())){
                    discountItemValue = "";
                }else {
                    discountItemValue = commonTypeBean.getFieldValue();

                }
            }
            refreshData();
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resets paging before reloading; when offline it finishes the refresh so the spinner
            // stops, and shows the error view.
            refresh = true;
            page = 1;
            if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                refreshData();
            } else {
                mJbtRefreshLayout.finishRefresh();
                layoutSmartC.showErrorView();
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                // Only load more sets refresh to false, so the next page is appended; page is not
                // changed here because the result handler advances it.
                refresh = false;
                requestWashBeautyShops("");
            } else {
                mJbtRefreshLayout.finishLoadMore();
                layoutSmartC.showErrorView();
            }
        }
    };

    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onSmoothScrolling(View view) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // The header filter counts as visible while its top is not above the list and one
                // of the first two rows is showing; otherwise the pinned bar and the search icon
                // are shown.
                if (headerFilterView.getTop() >= 0 && firstVisibleItem < 2) {
                    mRealFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                    imgRight.setVisibility(View.GONE);
                } else {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                    imgRight.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Completes a deferred open from getAreaByCityResult: once the scroll has pinned the
            // bar, the tab last clicked is shown on the pinned view.
            if (isSmooth && isStickyTop) {
                isSmooth = false;
                mRealFilterView.show(filterPosition);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };

    /**
     * @param activity
     * @param serviceModule 服务模块ID
     * @param disType       默认值
     */
    public static void launch(Activity activity, int serviceModule, int disType) {
        // The extra keys must match those read in onGetBundle, including the "serviceMoudule"
        // spelling.
        Intent intent = new Intent(activity, WashBeautyActivity.class);
        intent.putExtra("serviceMoudule", serviceModule);
        intent.putExtra("typeDis", disType);
        activity.startActivity(intent);
    }

    @Override
    protected WashBeautyPresenter createPresenter() {
        return new WashBeautyPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before initUI uses them, setListener needs the
        // headerFilterView that initUI creates, and initData starts loading only after the
        // listeners exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_beauty);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive city updates; onDestroy unregisters before
        // the superclass teardown.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // A missing extra yields 0, which none of the module switches handle, and typeDis 0 sends
        // an empty type.
        serviceModuleValue = getIntent().getIntExtra("serviceMoudule", 0);
        typeDis = getIntent().getIntExtra("typeDis", 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        //UI初始化
        vehicleListBean = SharedFileUtils.getVehicleMessage();
        if (vehicleListBean != null) {
            this.vehicleVin = vehicleListBean.getCarSequence();
        }
        tvRight.setVisibility(View.GONE);
        imgRight.setImageResource(R.drawable.ic_beauty_search);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        listResult = new ArrayList<>();
        dataBeanList = new ArrayList<>();
        lisTypeResult = new ArrayList<>();
        areaByCityPresenter = new AreaByCityPresenter(this, lifecycleSubject);
        repairOrderConfirmPresenter = new RepairOrderConfirmPresenter(this, lifecycleSubject);
        // The adapter receives listResult itself, so later clear and addAll calls on that list
        // change what the adapter shows.
        mAdapter = new WashBeautyShopsAdapter(activity, listResult, serviceModuleValue);
        mAdapter.setmOnStoreItemclickListener(new OnStoreItemclickListener() {
            @Override
            public void onAllItemClick(WashBeautyBean bean) {
                //点击金粉店铺
                if (bean.getBusinessId() != 0 && bean.getBusinessId() != -1) {
                    GoldStoreActivity.launch(activity, bean.getBusinessId() + "",1001);
                }
            }

            @Override
            public void onBuyClick(ServingItem servingItem, String businessId) {
                //购买
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    scheme = servingItem.getSchemeNumber();
                    WashBeautyActivity.this.businessId = businessId;
                    orderConfirmRequest();
                }
            }

            @Override
            public void onFeatureClick(WashBeautyBean bean) {
                //点击特色服务
                CommDialogHelper.builder().withNoticeWords("　　" + bean.getFeature()).build()
                        .showFeatureDialog(activity);
            }

            @Override
            public void onFeatureMoreClick(WashBeautyBean bean) {
                //点击更多
                if (bean.getBusinessId() != 0 && bean.getBusinessId() != -1) {
                    // Same guard as the whole-item click: businessId 0 or -1 opens nothing.
                    GoldStoreActivity.launch(activity, bean.getBusinessId() + "",1001);
                }
            }

            @Override
            public void onFeatureMoreClick(ServingItem servingItem, String businessId) {
                //更多（套餐查看）
                GoldStoreServiceProfileActivity.launch(activity, servingItem.getServiceModule(), businessId,
                        servingItem.getSchemeNumber(), vehicleVin);
            }
        });
        View headerCommon = LayoutInflater.from(activity).inflate(R.layout.item_wash_beauty_banner, null);
        ivCommonBanner = (ConvenientBanner) headerCommon.findViewById(R.id.ivCommonBanner);

        mListView.addHeaderView(headerCommon); // 请注意：在listView add headview,必须在setAdapter之前
        View headerCommon2 = LayoutInflater.from(activity).inflate(R.layout.item_wash_beauty_search, null);
        tvItemBeautyShops = (TextView) headerCommon2.findViewById(R.id.tvItemBeautyShops);//选择金粉店
        ivBeautyMap = (ImageView) headerCommon2.findViewById(R.id.ivBeautyMap);//地图
        ivBeautyMap.setOnClickListener(view -> WashBeautyMapActivity.launch(activity));
        linearBeautyHeadSearch = (LinearLayout) headerCommon2.findViewById(R.id.linearBeautyHeadSearch);
        linearBeautyHeadSearch.setOnClickListener(v -> {
            //搜索
            GoldStoreWashSearchActivity.launch(activity,serviceModuleValue);
        });
        // The search row is the second header, added like the banner before setAdapter.
        mListView.addHeaderView(headerCommon2);
        mListView.setAdapter(mAdapter);
        headerFilterView = new HeaderWashBeautyFilterView(this);
        // The header filter bar is built from the list after the adapter is set.
        headerFilterView.fillView(new Object(), mListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        // One FilterData object is shared by both bars, so the city, type, composite and vehicle
        // lists filled in initData appear in each.
        filterData = new FilterData();
        mRealFilterView.setFilterData(this, filterData);
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(this, filterData);
        // Computed only after every header is added, so the count is final.
        filterViewPosition = mListView.getHeaderViewsCount() - 1;

        // A full reload: filter items first, because their result sets the default wash type and
        // only then requests shops, plus the banner in parallel.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            refresh = true;
            page = 1;
            requestConmonItemType();
            requestGetBulletinBoard();
        });
        tvMain.setText("优惠服务");
        tvItemBeautyShops.setText("选择金粉店");
    }

    /**
     * 事件处理
     */
    @Override
    protected void setListener() {
        super.setListener();
        //刷新加载事件
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mListView.setOnScrollListener(mOnSmoothScrollListener);
        //切换城市,地址,分区等
        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
        //切换点击城市
        headerFilterView.getFilterView().setOnItemCityClickListener(mOnItemCityClickListener);
        //切换价格排序
        headerFilterView.getFilterView().setOnItemPriceClickListener(mOnItemPriceClickListener);
        //切换综合排序
        headerFilterView.getFilterView().setOnItemCompreClickListener(mOnItemCompreClickListener);
        //切换车型分类
        headerFilterView.getFilterView().setOnItemVehicleClickListener(mOnItemVehicleClickListener);
        //切换洗车服务
        headerFilterView.getFilterView().setOnWashTypeClickListener(mOnItemWashClickListener);
        //切换城市,地址,分区等
        mRealFilterView.setOnFilterClickListener(mOnFilterClickListener);
        //切换点击城市
        mRealFilterView.setOnItemCityClickListener(mOnItemCityClickListener);
        //切换价格排序
        mRealFilterView.setOnItemPriceClickListener(mOnItemPriceClickListener);
        //切换综合排序
        mRealFilterView.setOnItemCompreClickListener(mOnItemCompreClickListener);
        //切换车型分类
        mRealFilterView.setOnItemVehicleClickListener(mOnItemVehicleClickListener);
        //切换洗车服务
        mRealFilterView.setOnWashTypeClickListener(mOnItemWashClickListener2);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The city code comes from the same saved store as the city, so the two stay paired.
        city = mSharedFileUtils.getShopsCity();
        cityCode = mSharedFileUtils.getShopsCityId();
        initCity();
        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));
        // Vehicle options exist only for modules 3008 and 3030; any other module leaves the
        // vehicle list unset.
        switch (serviceModuleValue){
            case 3008:
                filterData.setVehicle(Arrays.asList(activity.getResources().getStringArray(R.array.wash_vehicle)));
                break;
            case 3030:
                filterData.setVehicle(Arrays.asList(activity.getResources().getStringArray(R.array.dis_vehicle)));
                break;
        }
        // Starts the first load through the refresh listener set in initUI.
        layoutSmartC.onRefresh();
    }

    /**
     * Rebuilds the city list with just the current city as entry 0, which drops any areas loaded
     * for an earlier city.
     */
    private void initCity() {
        listCity = new ArrayList<>();
        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(city);
        cityInfo.setCityCode(mSharedFileUtils.getShopsCityId());
        listCity.add(cityInfo);
    }

    @Override
    public void requestWashBeautyShops(String keyWord) {
        WeakHashMap<String, Object> mWashBeautyMap = new WeakHashMap<>();
        mWashBeautyMap.put("method", "ims.bid.serving.businessList");//获取金粉店铺
        mWashBeautyMap.put("username", SharedFileUtils.getInstance(activity).getUserName());//用户名
        mWashBeautyMap.put("keyword", ""); //关键字
        mWashBeautyMap.put("cityCode", cityCode); //城市ID
        mWashBeautyMap.put("city", city); //城市名
        // areaCode is added only when an area was chosen; with the city entry selected it is left
        // out and the whole city is searched.
        if (!TextUtils.isEmpty(regionCode)) {
            mWashBeautyMap.put("areaCode", regionCode); //分区编码
        }

        if (!TextUtils.isEmpty(ordering)) {
            mWashBeautyMap.put("ordering", ordering); //排序规则
        }

        // The discount filter is sent only when a field name is known; with name "x" and an empty
        // value the map gets x mapped to "", so the key is still present.
        if (!TextUtils.isEmpty(discountItem)) {
            if(!TextUtils.isEmpty(discountItemValue)){
                mWashBeautyMap.put(discountItem, discountItemValue);//筛选项名作为参数名
            }else {
                mWashBeautyMap.put(discountItem, "");//筛选项名作为参数名
            }
        }

        mWashBeautyMap.put("latitude", SharedFileUtils.getLatitude());//纬度
        mWashBeautyMap.put("longitude", SharedFileUtils.getLongitude());//经度
        mWashBeautyMap.put("serviceModule", serviceModuleValue);//服务模块ID
        // The same carType value travels as carType for 3008 and as discountCarType for 3030;
        // other modules send no vehicle filter.
        switch (serviceModuleValue){
            case 3008:
                if (!TextUtils.isEmpty(carType)) {
                    mWashBeautyMap.put("carType", carType);
                }
                break;
            case 3030:
                if (!TextUtils.isEmpty(carType)) {
                    mWashBeautyMap.put("discountCarType", carType);
                }
                break;
        }
        mWashBeautyMap.put("page", page);
        mWashBeautyMap.put("pageSize", "10");
        mvpPresenter.getWashBeautyShops(mWashBeautyMap, "");
    }

    @Override
    public void getWashBeautyShopsResult(boolean cmd, String message, WashBeautyBeans washBeautyBeans, String none) {
        // Both indicators are finished because this handler serves pull-to-refresh and load more
        // alike.
        mJbtRefreshLayout.finishRefresh();
        mJbtRefreshLayout.finishLoadMore();
        hideLoading();

        // Clearing happens before the cmd check, so a failed refresh leaves only the placeholder.
        // For example, page 1 returning 10 shops clears the list, adds them and sets page to 2 for
        // the next load more.
        if (refresh) {
            listResult.clear();
        }
        if (cmd) {
            layoutSmartC.showNormal();
            // A success with no list is treated as the end: load more is disabled and page is not
            // advanced.
            if (washBeautyBeans.getData() == null || washBeautyBeans.getData().getList() == null) {
                showToast(message);
                mJbtRefreshLayout.setNoMoreData(true);
            } else {
                page++;
                listResult.addAll(washBeautyBeans.getData().getList());
            }
        } else {
            showToast(message);
            mJbtRefreshLayout.setNoMoreData(true);
            layoutSmartC.showErrorView();
        }
        // The placeholder keeps the list from being empty; refreshData re-enables load more via
        // setNoMoreData(false).
        if (listResult.size() == 0) {
            WashBeautyBean bean = WashBeautyBean.buildEmpty();
            listResult.add(bean);
        }
        mAdapter.checkEmptyData();
    }

    @Override
    public void getWashBeautyShopsResultEmpty(String message) {
        if (listResult.size() == 0) {
            WashBeautyBean bean = WashBeautyBean.buildEmpty();
            listResult.add(bean);
        }
        mAdapter.checkEmptyData();
    }

    @Override
    public void requestGetBulletinBoard() {
        WeakHashMap<String, Object> getBulletinBoardMap = new WeakHashMap<>();
        getBulletinBoardMap.put("method", "ims.bid.bulletin.board");//获取公告栏列表
        switch (serviceModuleValue){
            case 3008:
                getBulletinBoardMap.put("audiences", 5);
                break;
            case 3030:
                getBulletinBoardMap.put("audiences", 7);
                break;
        }
        mvpPresenter.getBulletinBoard(getBulletinBoardMap);
    }

    @Override
    public void getBulletinBoardResult(boolean cmd, String message, GetBulletinBoardResponse getBulletinBoardResponse) {
        if (cmd) {
            if (getBulletinBoardResponse != null && getBulletinBoardResponse.getData() != null) {
                ArrayList<String> list = new ArrayList<>();
                if (getBulletinBoardResponse.getData() != null && getBulletinBoardResponse.getData().size() != 0) {
                    for (GetBulletinBoardResponse.DataBean bean : getBulletinBoardResponse.getData()) {
                        if (bean != null && bean.getAttachment() != null) {
                            list.add(bean.getAttachment().getImage());
                        }
                    }
                }
                BannerCreator.setDefaultAddCircle(ivCommonBanner, list, R.drawable.m_auto_banner, R.drawable.m_auto_banner, ImageView.ScaleType.CENTER_CROP, null);
            }
        }
    }

    @Override
    public void getCommonItemTypeResult(boolean cmd, String message, CommonTypeBeans commonTypeBeans) {
        if (cmd) {
            if (commonTypeBeans != null && commonTypeBeans.getData() != null) {
                if (commonTypeBeans.getData() != null) {
                    lisTypeResult.clear();
                    lisTypeResult.addAll(commonTypeBeans.getData());
                    mRealFilterView.setWashDats(lisTypeResult);
                    headerFilterView.getFilterView().setWashDats(lisTypeResult);
                    // The first item with defaultState 1 becomes the selection and sets the
                    // discount filter; with none, the position stays -1 and discountItem keeps its
                    // previous value.
                    int currentLocation = -1;
                    for (int i = 0; i < commonTypeBeans.getData().size(); i++) {
                        if (commonTypeBeans.getData().get(i).getDefaultState() == 1) {//有些是默认选中的，需要判断
                            currentLocation = i;
                            CommonTypeBean bean = commonTypeBeans.getData().get(i);
                            if (bean != null) {
                                discountItem = bean.getFieldName();
                                if(TextUtils.isEmpty(bean.getFieldValue())){
                                    discountItemValue = "";
                                }else {
                                    discountItemValue = bean.getFieldValue();
                                }
                            }
                            break;
                        } else {
                            continue;
                        }
                    }
                    // Both bars get the same position, so they open with the same wash type
                    // highlighted.
                    mRealFilterView.setCurrentLocationPosition(currentLocation);
                    if (headerFilterView.getFilterView().getWashTypeAdapter() != null) {
                        headerFilterView.getFilterView().getWashTypeAdapter().setCurrentPosition(currentLocation);
                        headerFilterView.getFilterView().getWashTypeAdapter().notifyDataSetChanged();
                    }
                }
            }
            requestWashBeautyShops("");
        } else {
            mJbtRefreshLayout.finishRefresh();
            mJbtRefreshLayout.finishLoadMore();
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void requestConmonItemType() {
        WeakHashMap<String, Object> getCommonItemTypeMap = new WeakHashMap<>();
        getCommonItemTypeMap.put("method", "ims.bid.serving.filterItem");//金粉店服务筛选项
        getCommonItemTypeMap.put("serviceModule", serviceModuleValue);
        // typeDis 0 and -1 both send an empty type; any other value is sent as an int.
        if (typeDis != -1 && typeDis != 0) {
            getCommonItemTypeMap.put("type", typeDis);
        } else {
            getCommonItemTypeMap.put("type", "");
        }
        mvpPresenter.getCommonServiceItemTypes(getCommonItemTypeMap);
    }

    @OnClick({R.id.imgRight})
    public void itemClick(View view) {
        // The title bar search icon opens the same search screen as the search header row.
        switch (view.getId()) {
            case R.id.imgRight:
                GoldStoreWashSearchActivity.launch(activity,serviceModuleValue);
                break;
        }
    }

    /**
     * Restarts paging at page 1 and re-enables load more, which a previous end of data may have
     * turned off.
     */
    private void refreshData() {
        refresh = true;
        page = 1;
        mJbtRefreshLayout.setNoMoreData(false);
        // When offline, only the error view is shown; no loading dialog appears and no request is
        // made.
        if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
            showLoading("加载中");
            requestWashBeautyShops("");
        } else {
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void getAreaByCityResult(boolean cmd, String message, String none, AreaByCityResponse areaByCityInfo) {
        hideLoading();
        if (cmd) {
            isGetAreaSuccess = true;
            if (areaByCityInfo != null && areaByCityInfo.getData() != null) {
                for (int i = 0; i < areaByCityInfo.getData().size(); i++) {
                    //返回对象不是城市类型，使用CityInfo代替
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityName(areaByCityInfo.getData().get(i).getAreaName());//区域名称
                    cityInfo.setCityCode(areaByCityInfo.getData().get(i).getAreaCode());//区域id
                    listCity.add(cityInfo);//城市列表
                }
            }
        }
        // Picks between opening the pinned filter at once and setting isSmooth so onScroll opens
        // it after the scroll pins the bar.
        if (isRealCityClick) {
            //显示真实地址控件
            mRealFilterView.show(filterPosition);
        } else {
            //显示假想中的地址控件，再次滚动到显示真实控件位置
            isSmooth = true;
        }
        //滚动到顶部，显示filterVIew
        mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
    }

    @Override
    public void requetAreaByCity() {
        //根据城市，找对应的区域
        showLoading("");
        WeakHashMap<String, Object> areaByCityMap = new WeakHashMap<>();
        areaByCityMap.put("method", "ims.address.areaByCity");//城市区域
        areaByCityMap.put("cityCode", mSharedFileUtils.getShopsCityId());//城市Code
        areaByCityPresenter.getAreaByCityInfo(areaByCityMap);
    }

    @Override
    public void orderConfirmRequest() {
        //金粉店购买确定订单
        showLoading("");
        WeakHashMap<String, Object> orderConfirmMap = new WeakHashMap<>();
        orderConfirmMap.put("method", "ims.bid.order.user.confirm");// 订单确定网络请求
        orderConfirmMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        orderConfirmMap.put("serviceModule", serviceModuleValue);
        orderConfirmMap.put("businessId", businessId);
        switch (serviceModuleValue) {
            case 3008:
                orderConfirmMap.put("items", scheme);
                break;
            case 3030:
                orderConfirmMap.put("schemeNumber", scheme);
                break;
        }
        if (!android.text.TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            orderConfirmMap.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        repairOrderConfirmPresenter.orderConfim(orderConfirmMap);
    }

    @Override
    public void commitOrderRequest() {
        //金粉店购买提交订单
        showLoading("");
        WeakHashMap<String, Object> orderCommitMap = new WeakHashMap<>();
        orderCommitMap.put("method", "ims.bid.order.user.create");// 订单提交网络请求
        orderCommitMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        orderCommitMap.put("serviceModule", serviceModuleValue);
        orderCommitMap.put("businessId", businessId);
        orderCommitMap.put("items", scheme);
        if (!android.text.TextUtils.isEmpty(vehicleVin)) {
            orderCommitMap.put("vehicleVin", vehicleVin); //底盘号
        }
        if (!android.text.TextUtils.isEmpty(ClySDK.getInstance().getPhone())) {
            orderCommitMap.put("tel",  ClySDK.getInstance().getPhone());
        }
        repairOrderConfirmPresenter.orderCreate(orderCommitMap);
    }

    @Override
    public void getOrderConfirmResponseSuccess(OrderConfimResponse orderConfimResponse) {
        //订单确定成功
        hideLoading();
        // The dialog is shown only when the response is ok and carries data.
        if (orderConfimResponse.isOk() && orderConfimResponse.getData() != null) {
            WashOrderConfirmDialogHelper.builder()
                    .withActivity(activity)
                    .withContent(orderConfimResponse)
                    .withScheme(scheme)
                    .withVip(SharedFileUtils.getInstance(activity).isUserVip())
                    .withServiceMoudle(serviceModuleValue)
                    .withItemListener(new WashOrderConfirmDialogHelper.OnItemClickListListener() {
                        @Override
                        public void onItemClick(String businessId, String schemeNumber) {
                            //购买下单
                            WashBeautyActivity.this.businessId = businessId;
                            scheme = schemeNumber;
                            commitOrderRequest();
                        }

                        @Override
                        public void joinJbt() {
                            //升级VIP
                            if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                                showToast("网络错误");
                                return;
                            }
                            String url;
                            // For this one fixed username the page address gets an empty token;
                            // every other user gets the stored token, while package name, type and
                            // device id are always appended.
                            if (mSharedFileUtils.getUserName().equals("123456789012345678")) {
                                url = "https://pay.example/vip/pay?vip=&token=&app_name=汽修竞价" +
                                        "&package_name=" + activity.getPackageName() + "&type=Android" +
                                        "&deviceid=" + DeviceUtils.getIMEI(activity);
                            } else {
                                url = "https://pay.example/vip/pay?vip=&token=" + SharedFileUtils.getToken() +
                                        "&app_name=汽修竞价" +
                                        "&package_name=" + activity.getPackageName() + "&type=Android" +
                                        "&deviceid=" + DeviceUtils.getIMEI(activity);
                            }
                            SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", url, "");
                        }
                    }).build()
                    .showDialog(activity);
        } else {
            showToast("");
        }
    }

    @Override
    public void getOrderConfirmResponseErrors(String statusCode, String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void orderCommitResponseSuccess(CreateOrderResponse createOrderResponse) {
        //订单提交成功
        hideLoading();
        // Only an ok response opens the pay screen with request code 1001; otherwise the loading
        // dialog is simply hidden.
        if (createOrderResponse.isOk()) {
            CommonPayActivity.launch(activity, createOrderResponse.getData(),1001);
        }
    }

    @Override
    public void orderCommitResponseErrors(String error) {
        hideLoading();
        showToast(error);
    }

    @OnClick(2131299359)
    public void reBack() {
        // Closes the screen, bound to its view through a numeric id.
        finish();
    }


    @Override
    public void onEventMainThread(EvenTag tag) {
        super.onEventMainThread(tag);
        // Null tags are ignored.
        if (tag == null) return;
        // A city picked on this screen is already the current one here; onActivityResult reloads it.
        if ("updateCity".equals(tag.getTag()) && !city.equals(mSharedFileUtils.getShopsCity())) {
            city = mSharedFileUtils.getShopsCity();
            cityCode = mSharedFileUtils.getShopsCityId();
            // Clearing the flag and rebuilding listCity makes the area tab fetch areas for the new
            // city, after which layoutSmartC reloads everything.
            isGetAreaSuccess = false;
            initCity();
            headerFilterView.getFilterView().setCityText(city);
            mRealFilterView.setCityText(city);
            filterData.setCity(listCity);
            layoutSmartC.onRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 11 from the city switch, and only when the picked city name is
        // non-empty and differs from the current city.
        super.onActivityResult(requestCode, resultCode, data);
        // 城市选择
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
            if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getCityName()) && !city.equals(cityInfo.getCityName())) {
                city = cityInfo.getCityName();
                cityCode = cityInfo.getCityCode();
                region = "";
                regionCode = "";
                // The city is saved before updateCity is posted, so the event handler in this
                // screen finds the saved city equal to its own and skips the reload.
                mSharedFileUtils.setShopsCity(city);
                mSharedFileUtils.setShopsCityId(cityCode);
                // The coordinates are stored as "lat,lng" only when both parts are present;
                // otherwise the previous value is kept.
                if (!android.text.TextUtils.isEmpty(cityInfo.getLat()) && !android.text.TextUtils.isEmpty(cityInfo.getLng())) {
                    mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                }
                // The pinned city list is reset to position 0 only if its adapter already exists,
                // that is, after the area panel has been filled once.
                if (mRealFilterView.getCityAdapter() != null) {
                    mRealFilterView.setLocationCity(0);
                }
                mRealFilterView.setCityText(cityInfo.getCityName());
                headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                EventBus.getDefault().post(EvenTag.build("updateCity", null));
                // The list shrinks to the picked city alone, and the reset flag makes the area tab
                // fetch that city's areas on the next tap.
                listCity.clear();
                listCity.add(cityInfo);
                isGetAreaSuccess = false;
                // Scrolls back to the top and then starts a refresh of the list with the new city
                // and the cleared region.
                mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }
        }

    }
}
