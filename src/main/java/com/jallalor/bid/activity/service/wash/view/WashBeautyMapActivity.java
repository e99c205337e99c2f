/*
 * Shows car wash and beauty shops for service module "3030" on a Baidu map, with a card pager
 * below it, and opens a slide-up detail panel in which the user can browse a shop's services and
 * reviews and place an order. initData requests the filter types. That result picks the default
 * filter and requests the shop list, whose result puts one marker per shop in listResult order, so
 * marker index, shop index and pager page all match. An upward swipe on the pager sets businessId
 * and refreshes layoutSmartC, which chains getBusinessInfo, then requestShopServiceDetailInfo,
 * then getShopEvaInfo, each filling listResultItem for the detail adapter. Ordering runs
 * orderConfirmRequest, then a confirm dialog, then commitOrderRequest, then the pay screen,
 * sharing the serviceModule, scheme and businessId fields.
 */
package com.jallalor.bid.activity.service.wash.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.presenter.AreaByCityPresenter;
import com.jallalor.bid.activity.city.view.AreaByCityView;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.common.eva.presenter.CommonShopEvaPresenter;
import com.jallalor.bid.activity.common.eva.view.CommonShopEvaView;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStoreServiceDetailPresenter;
import com.jallalor.bid.activity.service.goldstore.view.GoldShopDetailEvaFragment;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreDetailEvaActivity;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceDetailView;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceProfileActivity;
import com.jallalor.bid.activity.service.goldstore.view.IGetServiceDetailValueCallBack;
import com.jallalor.bid.activity.service.repair.presenter.RepairOrderConfirmPresenter;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmView;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashBeautyPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.goldstore.GoldStoreServiceListAdapter;
import com.jallalor.bid.adapter.goldstore.ServiceTypeView;
import com.jallalor.bid.adapter.map.BeautyDisMapAdapter;
import com.jallalor.bid.adapter.map.BeautyMapPagerAdapter;
import com.jallalor.bid.adapter.map.BeautyPageChangeListener;
import com.jallalor.bid.adapter.wash.WashItemNumTypeAdapter;
import com.jallalor.bid.dialog.maintain.CommonListMaintainDialogHelper;
import com.jallalor.bid.dialog.wash.WashOrderConfirmDialogHelper;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.model.goldshop.MaintainDetailInfo;
import com.jallalor.bid.model.goldshop.MaintainSencondItem;
import com.jallalor.bid.model.goldshop.TreeItem;
import com.jallalor.bid.popup.CityChoosePopupWindow;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.view.scheme.IGetRefreshData;
import com.jallalor.bid.view.scheme.SchemeVehicleWindow;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.WrapContentHeightViewPager;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.bid.widget.drop.OnItemCityClickListener;
import com.jallalor.bid.widget.recycler.SmoothScrollLayoutManager;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.shops.BusinessServiceListResponse;
import com.jallalor.cly.sdk.bean.shops.ServiceLocation;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBean;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides its own presenter, the activity implements the view callbacks of four more presenters:
 * shop detail, area lookup, order confirm and shop reviews. initUI creates all of them with the
 * same lifecycleSubject and their results come back to the matching methods below.
 */
public class  WashBeautyMapActivity extends BaseMVPActivity<WashBeautyPresenter> implements WashBeautyView, GoldStoreServiceDetailView
        , IGetRefreshData, RepairOrderConfirmView, CommonShopEvaView, AreaByCityView {
    @BindView(R.id.mapViewGoldMap)
    MapView mapViewGoldMap;
    @BindView(R.id.vpItemGoldMapBM)
    WrapContentHeightViewPager vpItemGoldMapBM;
    /**
     * These three objects all work on listResult. The page change listener also holds the map and
     * listMarkerTotal, so it can connect the current card with its marker.
     */
    private BeautyDisMapAdapter beautyDisMapAdapter;
    private BeautyPageChangeListener beautyPageChangeListener;
    private BeautyMapPagerAdapter beautyMapPagerAdapter;
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.recyclerWashMapBeauty)
    RecyclerView recyclerWashMapBeauty;
    private WashItemNumTypeAdapter mAdapter;

    /**
     * Shops currently on the map. Index i here is marker i in listMarkerTotal and page i in the
     * pager; getWashBeautyShopsResult rebuilds all three together.
     */
    private List<WashBeautyBean> listResult;
    /**
     * Rows of the detail panel. Index 0 is a TreeItem header of type 6, followed by the service
     * rows from LogicUtils and then the review rows. Because the adapter has a header view,
     * adapter positions are one higher than these indices.
     */
    private List<MultiItemEntity> listResultItem;
    /**
     * Last device position from the location callback. It stays null until the first fix arrives.
     */
    public LatLng meLatLng;

    private BaiduMap baiduMap;
    /**
     * One entry per shop in listResult order. The list can hold null entries, which keeps the
     * indices aligned; the marker click listener finds the page with indexOf.
     */
    private List<Marker> listMarkerTotal;
    private SlideUp slideUp;
    private View dim;
    private LinearLayout linearGoldDetail;
    private RecyclerView recyGoldShopDetailEva;

    private LinearLayout linearStorePhone;
    private LinearLayout linearStoreNav;
    private LinearLayout linearItemGoldStoreEva;
    private TextView tvLookMoreEva;
    private GoldStoreServiceListAdapter mAdapterGoldDetail;
    private SmartLayout layoutSmartC;
    private SmoothScrollLayoutManager smoothScrollLayoutManager;
    private TextView tvShopServiceTitleFootView;
    private boolean mShouldScroll;
    private int mToPosition;
    private View viewLineGSE;
    private View viewLineNGSE;

    private BdLocationHelper mBdLocationHelper;

    /**
     * Once true, the review scroll listener stops toggling the floating service tab bar. It is
     * copied from serviceLocation after the reviews load.
     */
    private boolean isHideAll = false;
    private VehicleListBean mVehicleListBean;
    /**
     * Shared with the header TreeItem and filled by LogicUtils while the shop detail is parsed.
     * Its list holds the tabs and the adapter position each tab jumps to.
     */
    private ServiceLocation serviceLocation;

    private GoldStoreServiceDetailPresenter goldStoreServiceDetailPresenter;

    private String vehicleVin;
    @BindView(R.id.linearPl)
    LinearLayout linearPl;

    private BusinessInfo mBusinessInfo;

    private TextView tvItemGSDistance;
    private ImageView img_car_logo;
    private TextView tv_car_type;
    private TextView tv_car_type3;
    private RelativeLayout layoutCarType;
    private RelativeLayout layoutCarTypeAdd;
    private RelativeLayout layoutLogin;
    private SelectNavPopupWindow2 menuWindow;
    @BindView(R.id.rlActionTitlebarNew)
    RelativeLayout rlActionTitlebarNew;
    private RepairOrderConfirmPresenter repairOrderConfirmPresenter;
    /**
     * serviceModule and scheme, together with businessId, are the order parameters. The buy
     * callbacks set them before orderConfirmRequest reads them, and the confirm dialog can
     * overwrite scheme before the commit.
     */
    private String serviceModule;
    @BindView(R.id.tvCityBM)
    TextView tvCityBM;
    private CityChoosePopupWindow cityChoosePopupWindow;
    /**
     * Code of the selected city, sent as cityCode in the shop request. It is seeded from saved
     * preferences and changed by the city popup or the city picker.
     */
    private String cityCode;
    @BindView(R.id.tvBeautyMapSearch)
    TextView tvBeautyMapSearch;
    @BindView(R.id.etBeautyMapSearch)
    EditText etBeautyMapSearch;
    /**
     * Field name and value of the selected filter type. The shop request sends them as one extra
     * key and value, for example a field "x" with an empty value becomes x="".
     */
    private String discountItem;
    private String city;
    private String discountItemValue;
    private CommonShopEvaPresenter commonShopEvaPresenter;
    private String scheme;
    private List<QuerySchemeVehicleListResponse.DataBean> lisVehicleScheme;
    private String businessId;
    private SchemeVehicleWindow selectSinglePopupWindow;
    private List<CommonTypeBean> lisTypeResult;
    /**
     * regionCode and region are set only when an area, not the whole city, is picked in the popup.
     * A city change clears both, and then the request has no areaCode.
     */
    private String regionCode;
    /**
     * Service packet id of the scheme whose matching vehicles are listed. Later pages of the
     * vehicle popup reuse it through getVechileData.
     */
    private String schemeNum;
    private View viewMatchingVehicle;
    private String region;


    /**
     * Entries for the city popup. Index 0 is the city itself and the city's areas follow once they
     * load; the popup treats position 0 as "whole city".
     */
    private List<CityInfo> listCity;
    private SharedFileUtils mSharedFileUtils;
    private AreaByCityPresenter areaByCityPresenter;
    /**
     * Areas are fetched once per city. This flag is set only on a successful fetch and is reset
     * when the city changes, so the next tap on the city label fetches again.
     */
    private boolean isGetAreaSuccess;

    @BindView(R.id.rlCommitGoldShopSale)
    RelativeLayout rlCommitGoldShopSale;
    @BindView(R.id.tvOriPriceOrder)
    TextView tvOriPriceOrder;
    @BindView(R.id.tvTotalPriceOrderConfirm)
    TextView tvTotalPriceOrderConfirm;
    ConvenientBanner<String> mIvBanner;
    private TextView tvItemGSName;
    private TextView tvItemGSEva;
    private TextView tvItemGSOrderValue;
    private TextView tvItemGSAddress;
    private RatingBar rbItemGSEva;
    private TextView tvShopDetail;
    private TextView tvBeautyItemBusinessTime;
    @BindView(R.id.linearMapSearch)
    LinearLayout linearMapSearch;

    /**
     * Set by tab and dock clicks that move the detail list, and cleared by the scroll listener
     * when scrolling goes idle.
     */
    private boolean isOnclickLocation;

    ServiceTypeView serviceTypeViewSD;

    /**
     * Starts this screen from the given activity with no extras. City and vehicle are read from
     * saved preferences instead.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WashBeautyMapActivity.class));
    }

    @Override
    protected WashBeautyPresenter createPresenter() {
        // The presenter reports shop lists and filter types back through the WashBeautyView
        // callbacks on this activity.
        return new WashBeautyPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initUI, because initUI uses the bound views right away. The
        // EventBus registration made here is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_beauty_map);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // The adapters built below keep these same list instances. So the code later changes the
        // lists with clear and addAll and then calls notify, and never assigns new lists.
        listResult = new ArrayList<>();
        listResultItem = new ArrayList<>();
        lisTypeResult = new ArrayList<>();
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        // Must run before the page change listener is built further down, because it sets baiduMap
        // and the listener is given that map.
        initMapUiData();
        goldStoreServiceDetailPresenter = new GoldStoreServiceDetailPresenter(this, lifecycleSubject);
        areaByCityPresenter = new AreaByCityPresenter(this, lifecycleSubject);
        // The shop city and its id come from saved preferences. initCity uses them to seed
        // listCity, and the label shows the city name.
        city = mSharedFileUtils.getShopsCity();
        cityCode = mSharedFileUtils.getShopsCityId();
        initCity();
        tvCityBM.setText(city);
        listMarkerTotal = new ArrayList<>();
        dim = findViewById(R.id.dim);
        linearGoldDetail = findViewById(R.id.linearGoldDetail);
        // A tap on linearPl closes the detail panel.
        linearPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp.hide();
            }
        });
        // Slide-up detail panel that starts hidden and can also be dragged from the root view.
        // While it slides, the search bar is hidden and the dim overlay goes to alpha 0.2. When
        // the panel becomes GONE, the search bar comes back and the dim is cleared.
        slideUp = new SlideUpBuilder(linearGoldDetail)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        if (linearMapSearch.getVisibility() == View.VISIBLE && percent < 100) {
                            linearMapSearch.setVisibility(View.GONE);
                            dim.setAlpha(0.2f);
                        }
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                        if(visibility == View.GONE){
                            linearMapSearch.setVisibility(View.VISIBLE);
                            dim.setAlpha(0.f);
                        }
                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withGesturesEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .withSlideFromOtherView(findViewById(R.id.rlRootView))
                .build();
        // Filter type chips. Picking one marks it selected, copies its field name and value into
        // discountItem and discountItemValue, and reloads the shop list with an empty keyword.
        // chargePosition does nothing here.
        mAdapter = new WashItemNumTypeAdapter(lisTypeResult, activity);
        mAdapter.setIgetCheckChage(new IGetChangeCheckBox() {
            @Override
            public void chargePosition(int position) {

            }

            @Override
            public void chargeTypePosition(int position) {
                mAdapter.setCurrentPosition(position);
                CommonTypeBean mCommonTypeBean = lisTypeResult.get(position);
                if (mCommonTypeBean != null) {
                    discountItemValue = mCommonTypeBean.getFieldValue();
                    discountItem = mCommonTypeBean.getFieldName();
                }
                mAdapter.notifyDataSetChanged();
                requestWashBeautyShops("");
            }
        });
        // Only the vertical distance between ACTION_DOWN and ACTION_UP is checked. For example, a
        // press at y 800 released at y 700 gives a distance of 100, which is more than 50. The
        // listener returns false, so the pager still handles the horizontal paging itself.
        vpItemGoldMapBM.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    y2 = event.getY();
                    // an upward swipe on the pager opens the shop detail panel
                    if (y1 - y2 > 50) {
                        // The data position comes from the page change listener. Checking it
                        // against the list size keeps a stale position from indexing past a list
                        // that has since shrunk.
                        int currentDataPosition = beautyPageChangeListener.getCurrentDataPosition();
                        if (currentDataPosition < listResult.size()) {
                            businessId = listResult.get(currentDataPosition).getBusinessId() + "";
                            slideUp.show();
                            // Calls the refresh listener set at the end of initUI, which starts
                            // the business info request chain for the businessId chosen above.
                            layoutSmartC.onRefresh();
                        } else {
                            showToast("数据异常");
                        }
                    }
                }
                return false;
            }
        });
        beautyDisMapAdapter = new BeautyDisMapAdapter(activity, listResult);
        // baiduMap is not null here because initMapUiData ran earlier in initUI. The listener also
        // receives the same marker list that the shop result fills.
        beautyPageChangeListener = new BeautyPageChangeListener(beautyDisMapAdapter, baiduMap, listMarkerTotal, vpItemGoldMapBM);
        beautyMapPagerAdapter = new BeautyMapPagerAdapter(beautyDisMapAdapter, vpItemGoldMapBM);
        vpItemGoldMapBM.setAdapter(beautyMapPagerAdapter);
        // Pages are spaced 10 dp apart, and up to three pages on each side of the current one stay
        // built.
        vpItemGoldMapBM.setPageMargin(CommonUtils.dip2px(activity, 10));
        vpItemGoldMapBM.setOffscreenPageLimit(3);
        beautyPageChangeListener.setCurrentDataPosition(0);
        vpItemGoldMapBM.addOnPageChangeListener(beautyPageChangeListener);
        GuiHelper.getInstance().initRecycleView(activity, recyclerWashMapBeauty, mAdapter, R.color.white_1, 0, true);
        // Vehicle saved in preferences. vehicleVin is filled only when a vehicle exists; otherwise
        // it stays null and the order request leaves it out.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        serviceLocation = new ServiceLocation();
        smoothScrollLayoutManager = new SmoothScrollLayoutManager(activity);
        // Floating service tab bar over the detail list. The serviceTypeClickListener field is
        // initialised when the object is built, so it is not null at this point.
        serviceTypeViewSD = activity.findViewById(R.id.serviceTypeViewN);
        serviceTypeViewSD.setServiceTypeClickListener(serviceTypeClickListener);
        if (mVehicleListBean != null) {
            vehicleVin = mVehicleListBean.getCarSequence();
        }
        repairOrderConfirmPresenter = new RepairOrderConfirmPresenter(this, lifecycleSubject);
        commonShopEvaPresenter = new CommonShopEvaPresenter(this, lifecycleSubject);

        tvTitleNew.setText("门店分布");

        layoutSmartC = findViewById(R.id.layoutSmartC);
        recyGoldShopDetailEva = findViewById(R.id.pullRefreshMainTain);
        // Shows the floating tab bar only after the first row has scrolled out of view. A first
        // visible position of 0 hides the bar, and 1 or more shows it. This switching is skipped
        // once isHideAll is true.
        recyGoldShopDetailEva.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isHideAll) {
                    if (recyclerView == null) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    View firstView = layoutManager.getChildAt(0);
                    if (firstView == null) {
                        return;
                    }
                    int mFirstPosition = layoutManager.getPosition(firstView);
                    serviceTypeViewSD.setVisibility(mFirstPosition < 1 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An idle scroll state ends the scroll started by a tab or dock click, so the flag
                // is cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isOnclickLocation) {
                        isOnclickLocation = false;
                    }
                }
            }
        });
        mAdapterGoldDetail = new GoldStoreServiceListAdapter(listResultItem, activity);
        recyGoldShopDetailEva.setNestedScrollingEnabled(false);
        recyGoldShopDetailEva.setFocusable(false);
        // Callbacks from rows in the detail list: price totals, vehicle matching, service links,
        // buying, and jumps to sections.
        mAdapterGoldDetail.setIGetServiceDetailValue(new IGetServiceDetailValueCallBack() {
            @Override
            public void getGroupValue(int groupPosition, int childPosition) {
                // Assumes the row at groupPosition is a MaintainSencondItem. The dialog lists the
                // dms entries of the tapped child item, together with that child's matId.
                MaintainSencondItem listDataHeader = (MaintainSencondItem) listResultItem.get(groupPosition);
                List<QueryMaintainDetailsBean.DisBean.DmsBean> list = listDataHeader.getMaintainItemList().get(childPosition).getDms();
                CommonListMaintainDialogHelper.builder().withTitleName("").withContent(list).withMatId(listDataHeader.getMaintainItemList().get(childPosition).getMatId()).withItemListener(new CommonListMaintainDialogHelper.OnItemClickListListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                }).build().showDialog(activity);
            }

            // The bottom order bar is shown only when both totals are nonzero. For example, 120
            // and 99 show 99 as the price and 120 struck through. If either total is zero, both
            // texts show 0.00 and the bar is hidden.
            @Override
            public void getPayPriceCheck(double totalValue, double payTotalValue, int currentPosition) {
                if (totalValue != 0 && payTotalValue != 0) {
                    tvTotalPriceOrderConfirm.setText(activity.getResources().getString(R.string.unit_money_en) + payTotalValue);
                    tvOriPriceOrder.setText(activity.getResources().getString(R.string.unit_money_en) + totalValue);
                    rlCommitGoldShopSale.setVisibility(View.VISIBLE);
                } else {
                    tvTotalPriceOrderConfirm.setText(activity.getResources().getString(R.string.unit_money_en) + "0.00");
                    tvOriPriceOrder.setText(activity.getResources().getString(R.string.unit_money_en) + "0.00");
                    rlCommitGoldShopSale.setVisibility(View.GONE);
                }
            }

            // Stores the anchor view and packet id, then requests page 0 with show and isOnFresh
            // both true. The result therefore builds a new vehicle popup anchored at that view.
            @Override
            public void queryVehicleListClick(View view, String servicePacketId) {
                WashBeautyMapActivity.this.showLoading("");
                WashBeautyMapActivity.this.viewMatchingVehicle = view;
                WashBeautyMapActivity.this.schemeNum = servicePacketId;
                requestQuerySchemeVehicleList(schemeNum, 0, true, true);
            }

            @Override
            public void clickMatService() {
                SprayPaintActivity.launch(activity, 1, businessId, mVehicleListBean);
            }

            @Override
            public void clickDisService(String businessId) {
                GoldStoreServiceProfileActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), WashBeautyMapActivity.this.businessId, businessId, vehicleVin);
            }

            // Does nothing unless the user is logged in. The first argument is stored as
            // serviceModule and the second as scheme before the order confirmation request.
            @Override
            public void buyDisCount(String killamount, String servicePacketId) {
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    serviceModule = killamount;
                    scheme = servicePacketId;
                    orderConfirmRequest();
                }
            }

            // The field serviceModule takes washServiceName, and scheme takes the argument named
            // serviceModule. orderConfirmRequest then reads both fields.
            @Override
            public void buyWashService(String serviceModule, String washServiceName) {
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    scheme = serviceModule;
                    WashBeautyMapActivity.this.serviceModule = washServiceName;
                    orderConfirmRequest();
                }
            }

            // Passes isChange as false, so the header row is not redrawn, unlike a tap on the
            // floating tab bar.
            @Override
            public void clickServiceType(ServiceTypeValue serviceTypeValue, int position) {
                isOnclickLocation = true;
                clickServiceTypeN(serviceTypeValue, position, false);
            }

            @Override
            public void dockClick(int groupPosition, int childPosition) {
                isOnclickLocation = true;
                smoothMoveToPosition(recyGoldShopDetailEva, childPosition);
            }
        });


        // Adds a strike-through to the original price so it reads as the pre-discount amount.
        tvOriPriceOrder.getPaint().setFlags(tvOriPriceOrder.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
//        通过LayoutInflater的inflat()方法加载item布局，得到一个view
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_service_detail_sale, null);
        linearStorePhone = headView.findViewById(R.id.linearStorePhone);
        linearStoreNav = headView.findViewById(R.id.linearStoreNav);
        // Uses the phone number of the loaded shop. If the business info has not loaded yet, a
        // toast is shown instead.
        linearStorePhone.setOnClickListener((View v) -> {
            if (mBusinessInfo != null) {
                CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());
            } else {
                showToast("数据异常");
            }
        });
        // The shop gps string is split on commas, and its first two parts are passed on unchanged.
        // The navigation popup is created once and then only given new coordinates. If there are
        // fewer than two parts, nothing happens.
        linearStoreNav.setOnClickListener((View v) -> {
            if (mBusinessInfo != null && !TextUtils.isEmpty(mBusinessInfo.getGps())) {
                String[] latLonArr = mBusinessInfo.getGps().split(",");
                if (latLonArr.length >= 2) {
                    if (menuWindow == null) {
                        menuWindow = new SelectNavPopupWindow2(activity, latLonArr[0], latLonArr[1]);
                    } else {
                        menuWindow.updateLatLon(latLonArr[0], latLonArr[1]);
                    }
                    menuWindow.showAtLocation(activity.getWindow().getDecorView(),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } else {
                showToast("商家数据加载失败");
            }

        });
        tvItemGSName = headView.findViewById(R.id.tvItemGSName);
        tvItemGSEva = headView.findViewById(R.id.tvItemGSEva);
        tvItemGSOrderValue = headView.findViewById(R.id.tvItemGSOrderValue);
        tvItemGSDistance = headView.findViewById(R.id.tvItemGSDistance);
        tvItemGSAddress = headView.findViewById(R.id.tvItemGSAddress);
        tvBeautyItemBusinessTime = headView.findViewById(R.id.tvBeautyItemBusinessTime);

        tvShopDetail = headView.findViewById(R.id.tvShopDetail);
        // Opens the full shop page for the current businessId with request code 1002.
        tvShopDetail.setOnClickListener((View v) -> GoldStoreActivity.launch(activity, businessId + "", 1002));

        rbItemGSEva = headView.findViewById(R.id.rbItemGSEva);
        mIvBanner = headView.findViewById(R.id.ivBannerShopDetail);
        img_car_logo = headView.findViewById(R.id.img_car_logo);
        tv_car_type = headView.findViewById(R.id.tv_car_type);
        tv_car_type3 = headView.findViewById(R.id.tv_car_type3);
        layoutLogin = headView.findViewById(R.id.layoutLogin);
        // The login, add-vehicle and vehicle rows all send their clicks to onClick. loginShow,
        // carAddShow and carTypeShow keep exactly one of the three visible.
        layoutLogin.setOnClickListener(this);
        layoutCarTypeAdd = headView.findViewById(R.id.layout_car_type_add);
        layoutCarTypeAdd.setOnClickListener(this);
        layoutCarType = headView.findViewById(R.id.layout_car_type);
        layoutCarType.setOnClickListener(this);

        // The header takes adapter position 0, which shifts every row of listResultItem down by
        // one position.
        mAdapterGoldDetail.addHeaderView(headView);
//通过LayoutInflater的inflat()方法加载item布局，得到一个view
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_gold_store_eva, null);
        tvLookMoreEva = footView.findViewById(R.id.tvLookMoreEva);
        tvShopServiceTitleFootView = footView.findViewById(R.id.tvShopServiceTitleFootView);
        tvLookMoreEva.setOnClickListener(this);
        linearItemGoldStoreEva = footView.findViewById(R.id.linearItemGoldStoreEva);
        viewLineGSE = footView.findViewById(R.id.viewLineGSE);
        viewLineNGSE = footView.findViewById(R.id.viewLineNGSE);
        // The footer holds the review summary: the "more" text and two divider variants, switched
        // by review count in the review callbacks.
        mAdapterGoldDetail.addFooterView(footView);
        GuiHelper.getInstance().initRecycleView(activity, smoothScrollLayoutManager, recyGoldShopDetailEva, mAdapterGoldDetail, R.color.white, 0);

        // Every refresh reloads the whole panel: business info first, then the service detail,
        // then the reviews.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            getBusinessInfo();
        });
    }

    @Override
    protected void initData() {
        // The first load only asks for filter types. The shop list follows from
        // getCommonItemTypeResult.
        requestConmonItemType();
    }

    /**
     * Sets up the map and starts locating the device. A marker tap looks up the marker's index and
     * moves the pager to that card. Returning false lets the map handle the tap as usual.
     */
    private void initMapUiData() {
        baiduMap = mapViewGoldMap.getMap();
        BaiduInfo.zoomInAndOut(mapViewGoldMap);
        BaiduInfo.removeViewLogo(mapViewGoldMap);
        BaiduInfo.getStartCenter(baiduMap, activity, 1);
        setLocation(baiduMap);
        baiduMap.setOnMarkerClickListener(marker -> {
            if (listMarkerTotal == null || listMarkerTotal.size() == 0) {
                return false;
            } else {
                int positonIndex = listMarkerTotal.indexOf(marker);
                vpItemGoldMapBM.setCurrentItem(positonIndex, true);
                return false;
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });
    }

    /**
     * Turns on the my-location layer and starts the location helper. On each fix it updates
     * meLatLng and the location icon, then centres the map. Saved shop-city coordinates take
     * priority over the device position. Parse errors are caught and printed.
     */
    public void setLocation(BaiduMap map) {
        // 开启地图的定位图层
        map.setMyLocationEnabled(true);

        // 定位初始化
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(activity)
                .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location == null) {
                            return;
                        }
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        meLatLng = latLng;
                        try {
                            MyLocationData myLocationData = new MyLocationData.Builder()
                                    .latitude(latLng.latitude)
                                    .longitude(latLng.longitude)
                                    .build();

                            //给地图设置获取到的定位数据
                            BitmapDescriptor bitmapDescriptorRed = BitmapDescriptorFactory.fromResource(R.drawable.ic_beauty_mine);
                            map.setMyLocationData(myLocationData);//设置定位数据
                            //设置我自己的定位数据加载进 baiduMap
                            map.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, bitmapDescriptorRed));

                            if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCityLat()) && !TextUtils.isEmpty(mSharedFileUtils.getShopsCityLon())) {
                                setPosition(new LatLng(Double.parseDouble(mSharedFileUtils.getShopsCityLat()), Double.parseDouble(mSharedFileUtils.getShopsCityLon())));
                            } else if (meLatLng != null) {
                                setPosition(meLatLng);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build();
        mBdLocationHelper.onStart();
    }

    public void setPosition(LatLng latLng) {
        // Changes only the target of the map status, so the zoom level stays as it is.
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
        baiduMap.setMapStatus(update);

    }


    protected void stopLocation() {
        // Stops location updates through the helper, which stays null until setLocation has run.
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onDestroyView();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location and unregisters from EventBus before the map view and the base class are
        // destroyed.
        stopLocation();
        EventBus.getDefault().unregister(this);
        mapViewGoldMap.onDestroy();
        super.onDestroy();
    }


    @Override
    public void requestWashBeautyShops(String condition) {
        // The keyword is the search text and is empty for filter and city reloads. areaCode is
        // sent only when an area is picked. Position comes from saved latitude and longitude, not
        // meLatLng. Page 1 with pageSize 1000 loads the list in one request, and the keyword is
        // passed back in the result.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.serving.businessList");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("keyword", condition);
        params.put("cityCode", cityCode);
        params.put("city", city);
        if (!com.jallalor.common.utils.TextUtils.isEmpty(regionCode)) {
            params.put("areaCode", regionCode);
        }
        if (!com.jallalor.common.utils.TextUtils.isEmpty(discountItem)) {
            if (!com.jallalor.common.utils.TextUtils.isEmpty(discountItemValue)) {
                params.put(discountItem, discountItemValue);
            } else {
                params.put(discountItem, "");
            }
        }
        params.put("latitude", SharedFileUtils.getLatitude());
        params.put("longitude", SharedFileUtils.getLongitude());
        params.put("serviceModule", "3030");
        params.put("page", 1);
        params.put("pageSize", "1000");
        mvpPresenter.getWashBeautyShops(params, condition);
    }

    @Override
    public void getWashBeautyShopsResult(boolean isSuccess, String errCode, WashBeautyBeans mWashBeautyBean, String mStrCondition) {
        // The list, map overlays and markers are cleared before the success check, so a failed
        // request also leaves the map empty.
        hideLoading();
        listResult.clear();
        baiduMap.clear();
        listMarkerTotal.clear();
        if (isSuccess) {
            if (mWashBeautyBean != null && mWashBeautyBean.getData() != null && mWashBeautyBean.getData().getList() != null) {
                if (mWashBeautyBean.getData().getList().size() != 0) {
                    listResult.addAll(mWashBeautyBean.getData().getList());
                    // Marks each shop at its parsed gps point; the first shop gets the "current"
                    // icon. For example, with three shops, markers 0 to 2 are added in list order
                    // and marker 0 is highlighted. A null marker is still added so the indices
                    // stay aligned.
                    for (int i = 0; i < listResult.size(); i++) {
                        Marker marker = null;
                        if (i == 0) {
                            marker = BaiduInfo.setMapPoint(getLatLng(i), R.drawable.ic_beauty_shop_current, baiduMap, false);
                        } else {
                            marker = BaiduInfo.setMapPoint(getLatLng(i), R.drawable.ic_beauty_shop, baiduMap, false);
                        }
                        if (marker != null) {
                            marker.setTitle(listResult.get(i).getCompany());
                            marker.setDraggable(false);
                        }
                        listMarkerTotal.add(marker);
                    }
                }
            }
        } else {
            showToast(errCode);
        }
        // Goes back to the first card and redraws the pager for the new list.
        if (beautyPageChangeListener != null) {
            beautyPageChangeListener.setCurrentDataPosition(0);
        }
        beautyMapPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getWashBeautyShopsResultEmpty(String errCode) {
        // An empty result clears the shops, map overlays and markers, and redraws the pager.
        hideLoading();
        listResult.clear();
        baiduMap.clear();
        listMarkerTotal.clear();
        beautyMapPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCommonItemTypeResult(boolean isSuccess, String errCode, CommonTypeBeans mCommonTypeBean) {
        // The first type whose defaultState is 1 becomes the active filter, and a null or empty
        // value is stored as "". If no type is the default, the previous filter stays. The shop
        // list is requested only when this call succeeded.
        hideLoading();
        if (isSuccess) {
            if (mCommonTypeBean != null && mCommonTypeBean.getData() != null) {
                if (mCommonTypeBean.getData() != null) {
                    lisTypeResult.clear();
                    lisTypeResult.addAll(mCommonTypeBean.getData());
                    for (int i = 0; i < mCommonTypeBean.getData().size(); i++) {
                        if (mCommonTypeBean.getData().get(i).getDefaultState() == 1) {
                            CommonTypeBean mCommonTypeBean1 = mCommonTypeBean.getData().get(i);
                            if (mCommonTypeBean1 != null) {
                                discountItem = mCommonTypeBean1.getFieldName();
                                if (com.jallalor.common.utils.TextUtils.isEmpty(mCommonTypeBean1.getFieldValue())) {
                                    discountItemValue = "";
                                } else {
                                    discountItemValue = mCommonTypeBean1.getFieldValue();
                                }
                            }
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
            requestWashBeautyShops("");
        }
    }

    @Override
    public void requestConmonItemType() {
        // Asks for the filter items of module "3030". It is also called again after the login and
        // re-sign events.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.serving.filterItem");
        params.put("serviceModule", "3030");
        params.put("type", "");

        mvpPresenter.getCommonServiceItemTypes(params);
    }


    /**
     * Parses the shop's gps as "latitude,longitude": part 0 is latitude and part 1 is longitude.
     * If a part is missing or not a number, the exception is printed and null is returned.
     */
    public LatLng getLatLng(int position) {
        LatLng latLng = null;
        try {
            latLng = new LatLng(Double.parseDouble(listResult.get(position).getGps().split(",")[0]), Double.parseDouble(listResult.get(position).getGps().split(",")[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        if (event == null) {
            return;
        }
        // After a login or re-sign event the filters and then the shops are reloaded, so results
        // can depend on the user.
        if ("loginRefresh".equals(event.getTag()) || "resignRefresh".equals(event.getTag())) {
            requestConmonItemType();
        }
    }

    @Override
    public void getShopEvaInfo(int page) {
        // Review page request with parentId "0" and pageSize 3, so the panel shows at most three
        // reviews inline. The rest are reached through the "more" footer.
        WeakHashMap<String, Object> mParams = new WeakHashMap<>();
        mParams.put("method", "ims.bid.comment.list");
        mParams.put("parentId", "0");
        mParams.put("businessId", businessId);
        mParams.put("page", page);
        mParams.put("pageSize", "3");
        commonShopEvaPresenter.getShopEva(mParams);
    }

    @Override
    public void getShopEvaResultInfo(boolean isSuccess, String errCode, CommentEvaListResponse commentEvaListResponse) {

        if (isSuccess) {
            if (commentEvaListResponse != null) {
                if (commentEvaListResponse.getData() != null) {
                    if (commentEvaListResponse.getData().getList() != null) {
                            // Adds a review tab that points at the adapter position of the first
                            // review. That is the current row count plus one for the header view,
                            // worked out before the reviews are appended. The tab is added only
                            // when the tab list already has entries.
                            ServiceTypeValue mServiceTypeValue = new ServiceTypeValue();
                            mServiceTypeValue.setTypeName("评论");
                            mServiceTypeValue.setLocationPosition(listResultItem.size() + 1);
                            if (serviceLocation.getList() != null) {
                                if (serviceLocation.getList().size() != 0) {
                                    serviceLocation.getList().add(mServiceTypeValue);
                                }
                            }
                            isHideAll = serviceLocation.isHideAll();
                            ((TreeItem) listResultItem.get(0)).setCurrentClickState(serviceLocation.getFirstCuttentLocationState());
                            List<TreeItem> list = LogicUtils.evaToListTreeItem(commentEvaListResponse.getData().getList());
                            listResultItem.addAll(list);
                            // A total of 0 shows "no reviews". A total of 1 to 3 hides the footer,
                            // because every review is inline. A total of 4 or more shows "more"
                            // with total minus 3; for example, 10 shows (7).
                            if (commentEvaListResponse.getData().getTotal() < 4) {
                                if (commentEvaListResponse.getData().getTotal() == 0) {
                                    viewLineGSE.setVisibility(View.GONE);
                                    viewLineNGSE.setVisibility(View.VISIBLE);
                                    tvShopServiceTitleFootView.setVisibility(View.VISIBLE);
                                    linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                                    tvLookMoreEva.setText("暂无评论");
                                } else {
                                    linearItemGoldStoreEva.setVisibility(View.GONE);
                                    tvShopServiceTitleFootView.setVisibility(View.GONE);
                                }
                            } else {
                                StringBuilder mStringBuilder = new StringBuilder();
                                mStringBuilder.append("查看更多评论(").append(commentEvaListResponse.getData().getTotal() - 3).append(")");
                                tvLookMoreEva.setText(mStringBuilder.toString());
                                linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                                viewLineGSE.setVisibility(View.VISIBLE);
                                viewLineNGSE.setVisibility(View.GONE);
                                tvShopServiceTitleFootView.setVisibility(View.GONE);
                            }
                            initServiceTypeAdapter();
                            mAdapterGoldDetail.notifyDataSetChanged();
                    }
                }
            }
        } else {
            showToast(errCode);
        }
        // Runs on success and on failure, so the loading view always ends.
        layoutSmartC.showNormal();
    }

    @Override
    public void getShopEvaResultEmpty() {
        layoutSmartC.showNormal();
        // With no reviews, the same review tab and header state are set as on success, and the
        // footer shows "no reviews".
        ServiceTypeValue mServiceTypeValue = new ServiceTypeValue();
        mServiceTypeValue.setTypeName("评论");
        mServiceTypeValue.setLocationPosition(listResultItem.size() + 1);
        if (serviceLocation.getList() != null) {
            if (serviceLocation.getList().size() != 0) {
                serviceLocation.getList().add(mServiceTypeValue);
            }
        }
        isHideAll = serviceLocation.isHideAll();
        ((TreeItem) listResultItem.get(0)).setCurrentClickState(serviceLocation.getFirstCuttentLocationState());

        initServiceTypeAdapter();
        mAdapterGoldDetail.notifyDataSetChanged();

        viewLineGSE.setVisibility(View.GONE);
        viewLineNGSE.setVisibility(View.VISIBLE);
        linearItemGoldStoreEva.setVisibility(View.VISIBLE);
        tvShopServiceTitleFootView.setVisibility(View.VISIBLE);
        tvLookMoreEva.setText("暂无评论");
    }

    @Override
    public void requestShopServiceDetailInfo() {
        // Detail request for the current businessId. vehicleNum is added only when a saved vehicle
        // has one, so the result can depend on the vehicle.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.serving.businessDetail");
        params.put("username", mSharedFileUtils.getUserName());
        params.put("businessId", businessId);
        if (mVehicleListBean != null) {
            if (mVehicleListBean.getVehicleNum() != null) {
                params.put("vehicleNum", mVehicleListBean.getVehicleNum());
            }
        }
        goldStoreServiceDetailPresenter.getBusinessServiceDetail(params);
    }

    @Override
    public void getShopServiceDetailResultInfo(boolean isSuccess, String errCode, BusinessServiceListResponse mBusinessServiceListResponse) {
        if (isSuccess) {
            // Rebuilds the rows: first a header TreeItem of type 6, click state 0, sharing
            // serviceLocation. LogicUtils then fills serviceLocation and returns the service rows,
            // and the review request appends the rest.
            listResultItem.clear();
            TreeItem modelTreeItem = new TreeItem();
            modelTreeItem.setFieldType(6);
            modelTreeItem.setType(6);
            modelTreeItem.setCurrentClickState(0);
            modelTreeItem.setServiceLocation(serviceLocation);
            listResultItem.add(modelTreeItem);
            MaintainDetailInfo mMaintainDetailInfo = LogicUtils.getItemGoldShopServiceInfo(this.serviceLocation, mBusinessServiceListResponse);
            if (mMaintainDetailInfo != null) {
                listResultItem.addAll(mMaintainDetailInfo.getListResult());
            }
            getShopEvaInfo(1);
        } else {
            showToast(errCode);
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void getShopServiceDetailResultEmpty() {
        // Clears the rows and hides the order bar, because there is nothing left to buy.
        layoutSmartC.showNormal();
        listResultItem.clear();
        mAdapterGoldDetail.notifyDataSetChanged();
        if (listResultItem.size() == 0) {
            rlCommitGoldShopSale.setVisibility(View.GONE);
        } else {
            rlCommitGoldShopSale.setVisibility(View.VISIBLE);
        }

    }

    /**************************************************************
     * 获取服务基本信息
     **************************************************************/
    @Override
    public void getBusinessInfo() {
        // First link of the detail chain, started by the pull-to-refresh listener. The result
        // stores the shop, draws the header and then asks for the service detail.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.getBusinessInfo");
        params.put("businessId", businessId);

        goldStoreServiceDetailPresenter.getBusinessInfo(params);

    }

    @Override
    public void getBusinessInfoResult(boolean isSuccess, String errCode, BusinessInfo mBusinessInfo) {
        if (isSuccess) {
            // The stored shop info feeds the header and also the phone and navigation buttons.
            this.mBusinessInfo = mBusinessInfo;
            refreshUi();
            // Picks which vehicle row the header shows: login if logged out, add-vehicle if no
            // vehicle is saved, otherwise the current vehicle.
            if (LoginUtil.isLoginSuccess()) {
                if (SharedFileUtils.getVehicleMessage() == null) {
                    carAddShow();
                } else {
                    carTypeShow();
                    updateVehicleUi(mVehicleListBean);
                }
            } else {
                loginShow();
            }
            // The service detail is requested only after the business info has succeeded; on
            // failure the chain stops at the error view.
            requestShopServiceDetailInfo();
        } else {
            showToast("数据加载失败");
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void getBusinessInfoResultEmpty(boolean isSuccess, String errCode, BusinessInfo mBusinessInfo) {

    }

    /**************************************************************
     * 获取方案车辆信息
     **************************************************************/
    @Override
    public void requestQuerySchemeVehicleList(String schemeNum, int page, boolean show, boolean isOnFresh) {
        // Page number is sent as a string, with 10 vehicles per page.
        WeakHashMap<String, Object> mParams = new WeakHashMap<>();
        mParams.put("method", "ims.bid.maintain.new.scheme.vehicle");
        mParams.put("schemeNumber", schemeNum);
        mParams.put("page", "" + page);
        mParams.put("pageSize", "10");
        goldStoreServiceDetailPresenter.querySchemeVehicleList(mParams, show, isOnFresh);
    }

    @Override
    public void getQuerySchemeVehicleListResult(boolean isSuccess, String errCode, String mesage,
                                                QuerySchemeVehicleListResponse mSchemeVehicleListResponse, boolean show, boolean isOnFresh) {
        hideLoading();
        // Ends any refresh or load-more still running on the popup before the new data is applied,
        // whether the call succeeded or not.
        if (selectSinglePopupWindow != null) {
            if (selectSinglePopupWindow.getRefresh() != null) {
                selectSinglePopupWindow.getRefresh().finishRefresh();
                selectSinglePopupWindow.getRefresh().finishLoadMore();
            }
        }
        if (isSuccess) {
            // show builds a new list and popup starting at page 1. Both branches then add 1 to the
            // page, so the first open leaves the popup at page 2 for the next load. isOnFresh
            // clears the list before adding; otherwise rows are appended.
            if (show) {
                lisVehicleScheme = new ArrayList<>();
                selectSinglePopupWindow = new SchemeVehicleWindow(activity, activity, lisVehicleScheme, this, viewMatchingVehicle);
                selectSinglePopupWindow.setPage(1);
            }
            if (isOnFresh) {
                lisVehicleScheme.clear();
                selectSinglePopupWindow.setPage(selectSinglePopupWindow.getPage() + 1);
                lisVehicleScheme.addAll(mSchemeVehicleListResponse.getData());
            } else {
                selectSinglePopupWindow.setPage(selectSinglePopupWindow.getPage() + 1);
                lisVehicleScheme.addAll(mSchemeVehicleListResponse.getData());
            }

            if (show) {
                selectSinglePopupWindow.show();
            } else {
                if (selectSinglePopupWindow != null) {
                    selectSinglePopupWindow.upDataView();
                }
            }
        }
    }

    /**************************************************************
     * 通过接口query获取方案车辆列表(弹窗)
     **************************************************************/
    @Override
    public void getVechileData(boolean isOnFresh, int page) {
        // Called by the vehicle popup for refresh and load-more. show is false, so the existing
        // popup is updated in place and no new one is built.
        requestQuerySchemeVehicleList(schemeNum, page, false, isOnFresh);
    }


    @Override
    public void requestDefCarInfo() {
        // Loads the user's vehicle list so that a default vehicle can be chosen.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.passport.vehicle.list");
        params.put("username", mSharedFileUtils.getUserName());
        goldStoreServiceDetailPresenter.getDefCarInfo(params);
    }

    @Override
    public void getDefCarInfoResult(boolean isSuccess, String errCode, VehicleListResponse mVehicleListResponse) {
        hideLoading();
        if (isSuccess) {
            VehicleListBean mVehicleListBean = null;
            if (mVehicleListResponse != null && mVehicleListResponse.getVehicleList() != null) {
                // An empty list clears the saved vehicle and shows the add row. Otherwise the
                // vehicle with isDefault 1 wins, falling back to the first one. It records how
                // many vehicles there are and saves it as the current vehicle and VIN.
                if (mVehicleListResponse.getVehicleList().size() == 0) {
                    SharedFileUtils.setVehicleMessage(null);
                    carAddShow();
                    return;
                }
                for (VehicleListBean vehicleListBean : mVehicleListResponse.getVehicleList()) {
                    if (vehicleListBean.getIsDefault() == 1) {
                        mVehicleListBean = vehicleListBean;
                        break;
                    }
                }
                if (mVehicleListBean == null) {
                    mVehicleListBean = mVehicleListResponse.getVehicleList().get(0);
                }
                mVehicleListBean.setVehicleCount(mVehicleListResponse.getVehicleList().size());
                SharedFileUtils.setVehicleMessage(mVehicleListBean);
                this.mVehicleListBean = mVehicleListBean;
                vehicleVin = mVehicleListBean.getCarSequence();
            } else {
                SharedFileUtils.setVehicleMessage(null);
                carAddShow();
            }

        } else {
            showToast(errCode);
        }
    }

    @Override
    public void getDefCarInfoResultEmpty(boolean isSuccess, String errCode, String message) {
        hideLoading();
        carAddShow();
    }

    @Override
    public void orderConfirmRequest() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.confirm");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("serviceModule", serviceModule);
        params.put("businessId", businessId);
        if (serviceModule.equals(ServiceModule.SERVICE_3030.getServiceModule() + "")) {
            params.put("schemeNumber", scheme);
        } else if (serviceModule.equals(ServiceModule.SERVICE_3008.getServiceModule() + "")) {
            params.put("items", scheme);
        }
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        repairOrderConfirmPresenter.orderConfim(params);
    }

    @Override
    public void commitOrderRequest() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.create");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("serviceModule", serviceModule);
        params.put("businessId", businessId);
        if (serviceModule.equals(ServiceModule.SERVICE_3030.getServiceModule() + "")) {
            params.put("schemeNumber", scheme);
        } else if (serviceModule.equals(ServiceModule.SERVICE_3008.getServiceModule() + "")) {
            params.put("items", scheme);
        }
        if (!TextUtils.isEmpty(vehicleVin)) {
            params.put("vehicleVin", vehicleVin);
        }
        if (!TextUtils.isEmpty(ClySDK.getInstance().getPhone())) {
            params.put("tel", ClySDK.getInstance().getPhone());
        }

        repairOrderConfirmPresenter.orderCreate(params);
    }

    @Override
    public void getOrderConfirmResponseSuccess(OrderConfimResponse orderConfimResponse) {
        hideLoading();
        if (orderConfimResponse.isOk() && orderConfimResponse.getData() != null) {

            // serviceModule must be numeric here because of parseInt. The dialog gets the confirm
            // response, scheme and the saved VIP state.
            WashOrderConfirmDialogHelper.builder().withContent(orderConfimResponse).withActivity(activity).withScheme(scheme).withServiceMoudle(Integer.parseInt(serviceModule)).withVip(SharedFileUtils.getInstance(activity).isUserVip()).withItemListener(new WashOrderConfirmDialogHelper.OnItemClickListListener() {
                @Override
                public void onItemClick(String skuId, String businessId) {
                    // The dialog's skuId is stored in businessId, and its businessId argument is
                    // stored in scheme, before the order is created.
                    WashBeautyMapActivity.this.businessId = skuId;
                    scheme = businessId;
                    commitOrderRequest();
                }

                @Override
                public void joinJbt() {
                    // Opens the VIP payment page in a web screen only when a network is available.
                    // The page address carries the saved token, package name and device
                    // identifier.
                    if (NetWorkUtils.isNetworkAvailable(activity) != 0) {
                        String urlSD;
                        if (mSharedFileUtils.getUserName().equals("100000000000000001")) {
                            urlSD = "https://pay.example/vip/pay?vip=&token=&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                        } else {
                            urlSD = "https://pay.example/vip/pay?vip=&token=" + SharedFileUtils.getToken() + "&app_name=汽修竞价&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                        }
                        SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", urlSD, "");
                    } else {
                        showToast("网络错误");
                    }

                }
            }).build().showDialog(activity);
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
    public void orderCommitResponseSuccess(CreateOrderResponse response) {
        hideLoading();
        if (response.isOk()) {
            // A created order goes to the pay screen with request code 1001; a response that is
            // not ok is ignored here.
            CommonPayActivity.launch(activity, response.getData(), 1001);
        }
    }

    @Override
    public void orderCommitResponseErrors(String message) {
        hideLoading();
        showToast(message);
    }

    private void loginShow() {
        // The three header vehicle rows are exclusive; each of these methods shows one of them and
        // hides the other two.
        layoutLogin.setVisibility(View.VISIBLE);
        layoutCarTypeAdd.setVisibility(View.GONE);
        layoutCarType.setVisibility(View.GONE);
    }

    private void carAddShow() {
        layoutLogin.setVisibility(View.GONE);
        layoutCarTypeAdd.setVisibility(View.VISIBLE);
        layoutCarType.setVisibility(View.GONE);
    }

    private void carTypeShow() {
        layoutLogin.setVisibility(View.GONE);
        layoutCarTypeAdd.setVisibility(View.GONE);
        layoutCarType.setVisibility(View.VISIBLE);
    }


    private void initServiceTypeAdapter() {
        // Feeds the floating tab bar the same tab list that the header row and the review
        // callbacks fill.
        serviceTypeViewSD.setServieTypeData(serviceLocation.getList());
    }

    private void updateVehicleUi(VehicleListBean mVehicleListResponse) {
        if (mVehicleListResponse == null) {
            return;
        }
        // Brand and series and year are needed together; if either is empty, placeholder texts are
        // shown instead.
        if (TextUtils.isEmpty(mVehicleListResponse.getVehicleBrandAndSeries()) || TextUtils.isEmpty(mVehicleListResponse.getVehicleYear())) {
            tv_car_type.setText("车型信息未录入");
            tv_car_type3.setText("请完善信息以便更好地为您服务");
        } else {
            tv_car_type.setText(mVehicleListResponse.getVehicleBrandAndSeries());
            tv_car_type3.setText(mVehicleListResponse.getVehicleYear());
        }
        // Loads the vehicle image, using the default car picture as both the placeholder and the
        // error image.
        ImageLoader.build().load(mVehicleListResponse.getImage() + "").context(activity).placeholder(R.drawable.auto_head).error(R.drawable.auto_head).into(img_car_logo);
    }

    /**
     * 刷新UI
     */
    private void refreshUi() {
        if (mBusinessInfo == null) {
            return;
        }
        // Banner of shop images; tapping one opens the photo viewer at that image.
        BannerCreator.setDefault(mIvBanner, (ArrayList) mBusinessInfo.getShopStyle(), ImageView.ScaleType.CENTER_CROP, new BannerClickListener(mBusinessInfo.getShopStyle()));
        if (mBusinessInfo != null) {
            tvItemGSName.setText(mBusinessInfo.getCompany());
            tvBeautyItemBusinessTime.setText("营业时间：" + mBusinessInfo.getShopHours());
            String evaluateLevel = mBusinessInfo.getEvaluateLevel();
            // The rating bar always has five stars.
            rbItemGSEva.setStarCount(5);
            // evaluateLevel is a numeric string; "4.5" fills four and a half of the five
            // stars. Null or empty shows no stars; any other non-numeric value throws here.
            rbItemGSEva.setStar(TextUtils.isEmpty(evaluateLevel) ? 0f : Float.parseFloat(evaluateLevel));
            tvItemGSEva.setText(evaluateLevel);
            tvItemGSOrderValue.setText(mBusinessInfo.getCount() + "");
            tvItemGSAddress.setText(mBusinessInfo.getAddress());
            String localLatLonStr = SharedFileUtils.getInstance(activity).getMineAddressLatLon();
            String gpsStr = mBusinessInfo.getGps();
            // The distance is shown only when the saved user position and the shop gps both split
            // into at least two parts. Otherwise the view is set INVISIBLE and keeps its space.
            if (TextUtils.isEmpty(localLatLonStr) || TextUtils.isEmpty(gpsStr) || localLatLonStr.split(",").length < 2 || gpsStr.split(",").length < 2) {
                tvItemGSDistance.setVisibility(View.INVISIBLE);
            } else {
                // For both points, the second part is passed before the first.
                double distance = BDMapUtils.getDistance(Double.parseDouble(localLatLonStr.split(",")[1]), Double.parseDouble(localLatLonStr.split(",")[0]), Double.parseDouble(gpsStr.split(",")[1]), Double
                        .parseDouble(gpsStr.split(",")[0]));
                tvItemGSDistance.setText(NumberUtils.formatNumberofDistance(distance));
                tvItemGSDistance.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getAreaByCityResult(boolean isSucess, String errorCode, String errorMsg, AreaByCityResponse response) {
        hideLoading();
        if (isSucess) {
            // Areas are added after the city entry at index 0. The popup opens even when the call
            // fails, showing only the city, and the flag stays false so the next tap tries again.
            isGetAreaSuccess = true;
            if (response != null && response.getData() != null) {
                for (int i = 0; i < response.getData().size(); i++) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityName(response.getData().get(i).getAreaName());
                    cityInfo.setCityCode(response.getData().get(i).getAreaCode());
                    listCity.add(cityInfo);
                }

            }
        }
        showCityChooseWindow();
    }

    @Override
    public void requetAreaByCity() {
        // Uses the saved shop city id. The city picker result saves the new id, so it matches
        // cityCode after a change.
        showLoading("");
        WeakHashMap<String, Object> pairs = new WeakHashMap<>();
        pairs.put("method", "ims.address.areaByCity");
        pairs.put("cityCode", mSharedFileUtils.getShopsCityId());
        areaByCityPresenter.getAreaByCityInfo(pairs);
    }

    /**
     * Turns each shop image URL into a viewer item and opens the photo viewer at the tapped index.
     */
    private class BannerClickListener implements OnItemClickListener {

        private List<String> dataBeans;

        public BannerClickListener(List<String> dataBean) {
            dataBeans = dataBean;
        }

        @Override
        public void onItemClick(int position) {
            ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
            for (String dataBean : dataBeans) {
                mThumbViewInfoList.add(new ThumbViewInfo(dataBean));
            }
            PhotoActivity.startActivity(activity, mThumbViewInfoList, position, true);
        }
    }

    /**
     * A tap on the floating tab bar passes isChange as true, so the tab row in the list is redrawn
     * as well.
     */
    private ServiceTypeView.ServiceTypeClickListener serviceTypeClickListener = (serviceTypeValue, position) -> {
        clickServiceTypeN(serviceTypeValue, position, true);
    };

    /**
     * Highlights the tab and scrolls to its location position. With isChange, adapter position 1
     * is redrawn; that is listResultItem index 0, the header tab row, and redrawing it keeps both
     * tab strips showing the same selection.
     */
    private void clickServiceTypeN(ServiceTypeValue serviceTypeValue, int position, boolean isChange) {
        if (serviceTypeValue != null) {
            serviceTypeViewSD.setServieTypeCurrentData(position);
            if (isChange) {
                mAdapterGoldDetail.notifyItemChanged(1);
            }
            smoothMoveToPosition(recyGoldShopDetailEva, serviceTypeValue.getLocationPosition());
        }
    }

    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // scrollToPositionWithOffset with offset 0 puts the row at the top of the list;
        // scrollToPosition alone only brings it into view. The jump is immediate and has no
        // animation.
        recyclerView.scrollToPosition(position);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    private void initCity() {
        // Seeds the popup list with only the current city at index 0, which the popup uses for
        // "whole city".
        listCity = new ArrayList<>();
        CityInfo mCityInfo = new CityInfo();
        mCityInfo.setCityName(city);
        mCityInfo.setCityCode(cityCode);
        listCity.add(mCityInfo);
    }

    /**
     * Touch points of the last press and release on the pager, compared by the swipe-up check.
     */
    private float y1, y2;

    /**
     * The popup is created once and then only given new data. A pick at position 0 selects the
     * whole city and clears the area; any other position selects an area. Both cases reload the
     * shops. The switch link opens the city picker with request code 11.
     */
    private void showCityChooseWindow() {
        if (cityChoosePopupWindow == null) {
            cityChoosePopupWindow = new CityChoosePopupWindow(activity, activity, listCity);
        } else {
            cityChoosePopupWindow.fillData(listCity);
        }
        cityChoosePopupWindow.setOnItemCityClickListener(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo mCityInfo, int position) {
                if (position == 0) {
                    if (mCityInfo != null) {
                        city = mCityInfo.getCityName();
                        cityCode = mCityInfo.getCityCode();
                        region = "";
                        regionCode = "";
                        tvCityBM.setText(city);
                    }
                } else {
                    if (mCityInfo != null) {
                        region = mCityInfo.getCityName();
                        regionCode = mCityInfo.getCityCode();
                        tvCityBM.setText(region);
                    }
                }

                requestWashBeautyShops("");
            }

            @Override
            public void onItemCitySwitchClick(CityInfo mCityInfo, int position) {
                CityPickerNewActivity.launch(activity, false, 11);
            }
        });
        cityChoosePopupWindow.showAsDropDown(tvCityBM, 0, 10);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result for request code 108: if a vehicle is now saved, it becomes the current
            // vehicle and the panel reloads.
            case 108:
                if (SharedFileUtils.getVehicleMessage() != null) {
                    mVehicleListBean = SharedFileUtils.getVehicleMessage();
                    if (mVehicleListBean != null) {
                        vehicleVin = mVehicleListBean.getCarSequence();
                    }
                    layoutSmartC.onRefresh();
                }
                break;
            // Result for request code 10111 with RESULT_OK: the vehicle comes from the result
            // extra, then the header is updated and the panel reloads.
            case 10111:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        mVehicleListBean = (VehicleListBean) data.getSerializableExtra("VehicleInfoBean");
                        if (mVehicleListBean != null) {

                            vehicleVin = mVehicleListBean.getCarSequence();
                            updateVehicleUi(mVehicleListBean);
                            layoutSmartC.onRefresh();
                        }
                    }
                }

                break;
            // City picker result. Only a city different from the current one is handled: it is
            // saved, the map moves to it if it has coordinates, "updateCity" is posted, the area
            // list is reset to this city, and the shops reload.
            case 11:
                if (resultCode == RESULT_OK && data != null) {
                    CityInfo mCityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
                    if (mCityInfo != null && !com.jallalor.common.utils.TextUtils.isEmpty(mCityInfo.getCityName())) {
                        if (!city.equals(mCityInfo.getCityName())) {
                            city = mCityInfo.getCityName();
                            cityCode = mCityInfo.getCityCode();
                            region = "";
                            regionCode = "";
                            mSharedFileUtils.setShopsCity(city);
                            mSharedFileUtils.setShopsCityId(cityCode);
                            if (!TextUtils.isEmpty(mCityInfo.getLat()) && !TextUtils.isEmpty(mCityInfo.getLng())) {
                                mSharedFileUtils.setShopsCityLatAndLon(mCityInfo.getLat() + "," + mCityInfo.getLng());
                                setPosition(new LatLng(Double.parseDouble(mCityInfo.getLat()), Double.parseDouble(mCityInfo.getLng())));
                            }

                            EventBus.getDefault().post(EvenTag.build("updateCity", null));
                            listCity.clear();
                            listCity.add(mCityInfo);
                            // Resetting the flag makes the next tap on the city label fetch the
                            // new city's areas.
                            isGetAreaSuccess = false;
                            tvCityBM.setText(city);
                            requestWashBeautyShops("");
                        }
                    }
                }
                break;
        }
    }

    @OnClick({R.id.ibListGoldMapNew, R.id.ibLocationGoldMap, R.id.tvBeautyMapSearch, R.id.tvTitleNew, R.id.tvCityBM})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ibListGoldMapNew:
            case R.id.tvTitleNew:
                finish();
                break;
            case R.id.ibLocationGoldMap:
                // Centres the map on the last device fix held in meLatLng.
                setPosition(meLatLng);
                break;
            case R.id.tvBeautyMapSearch:
                // Searches with the typed text as the keyword, keeping the current city, area and
                // filter.
                requestWashBeautyShops(etBeautyMapSearch.getText().toString());
                break;
            case R.id.tvCityBM:
                // The first tap fetches the areas and opens the popup from the result; later taps
                // reuse listCity without a new request.
                if (!isGetAreaSuccess) {
                    requetAreaByCity();
                } else if (listCity != null && listCity.size() != 0) {
                    showCityChooseWindow();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the full review list for the current shop, passing the shop id both in the
            // fragment bundle and to the launcher.
            case R.id.tvLookMoreEva:
                GoldShopDetailEvaFragment mGoldShopDetailEvaFragment = new GoldShopDetailEvaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shopId", "" + businessId);
                mGoldShopDetailEvaFragment.onGetBundle(bundle);
                GoldStoreDetailEvaActivity.launch(activity, mGoldShopDetailEvaFragment, businessId + "", 1);
                break;
            case R.id.layout_car_type:
                // With no saved vehicle, the tap goes to the add-vehicle screen (request code
                // 1003); otherwise it goes to the vehicle list (request code 14).
                if (SharedFileUtils.getVehicleMessage() == null) {
                    gotoVehicleNoCar();
                } else {
                    gotoVehicleCar();
                }
                break;
            case R.id.layoutLogin:
                SignInActivity.launch(activity, false, true);
                break;
            case R.id.layout_car_type_add:
                gotoVehicleNoCar();
                break;
        }
    }

    private void gotoVehicleCar() {
        VehicleHomeListActivity.launch(activity, 14);
    }

    private void gotoVehicleNoCar() {
        CarVehicleMaintainServiceActivity.launch(activity, 1003);
    }

    @Override
    public void getBulletinBoardResult(boolean isSuccess, String errCode, GetBulletinBoardResponse mGetBulletinBoardResponse) {

    }

    @Override
    public void requestGetBulletinBoard() {

    }
}
