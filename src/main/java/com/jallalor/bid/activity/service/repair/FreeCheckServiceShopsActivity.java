/*
 * Shows a paged list of service shops for booking a detection, with two copies of the same filter
 * bar (one inside the list header, one pinned over the list) and a booking flow. onCreate runs
 * initUI, which reads the launch extras and builds the city list, the filter data, the views and
 * the listeners in that order. setListener then hooks up the refresh layout, and initData starts a
 * refresh whose callback calls requestGetShops; getShopsResultInfo fills the list shared with the
 * adapter. Picking a shop opens a time picker, and the chosen time then drives one of three modes
 * held in switchActivity: a new bidding publish (after any images are uploaded one by one), a
 * rebooking, or a reservation on an existing order. After a successful publish, delayed Handler
 * messages close the screen or open a bidding list, chosen by fromCode.
 */
package com.jallalor.bid.activity.service.repair;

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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.presenter.AreaByCityPresenter;
import com.jallalor.bid.activity.city.view.AreaByCityView;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceHomeListActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.repair.presenter.FreeCheckServiceShopsPresenter;
import com.jallalor.bid.activity.service.repair.view.FreeCheckServiceShopsView;
import com.jallalor.bid.adapter.repair.FreeCheckAdapter;
import com.jallalor.bid.common.presenter.ImageUpLoadPresenter;
import com.jallalor.bid.common.view.ImageTypeEnum;
import com.jallalor.bid.common.view.ImageUpLoadView;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.OnItemCityClickListener;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：标准检测服务商列表
 */

public class FreeCheckServiceShopsActivity extends BaseMVPActivity<FreeCheckServiceShopsPresenter> implements FreeCheckServiceShopsView, ImageUpLoadView,
        DtcEnterOnclickToBiddingRecord, AreaByCityView {


    /**
     * Extra key for the serialized RepairFreeCheck; it is read only when the mode extra
     * "freecheckshop" is 0.
     */
    public static final String FREE_CHECK = "freecheck";
    /**
     * Read in modes 0 and 2. After a publish succeeds, the Handler routes on it: 0 returns with
     * RESULT_OK, 4 opens a bidding list and posts "bidClearData", and any other value opens a
     * bidding list and posts OnBiddingSuccessEvent.
     */
    public int fromCode;
    public static final String FROM_CODE = "fromCode";
    public static final String SERVICE_MOUDLE = "serviceMoudle";
    public static final String SERVICE_ORDER_NUMBER="orderNumber";

    /**
     * Module code passed to gotoBiddingRepairList. When the extra is absent it defaults to the
     * SERVICE_1001 module value.
     */
    public int serviceMoudle;
    /**
     * Starts as the shops city stored in SharedFileUtils and is replaced when a city is picked. It
     * is sent as the "city" parameter of every list request.
     */
    private String city;
    private String cityCode;
    /**
     * Cleared to "" whenever the whole city (position 0 in a city list) or a new city is chosen.
     * When set, requestGetShops also sends regionCode as "areaCode".
     */
    private String region;
    private String regionCode;
    /**
     * 分类、认证状态、等级筛选条件
     */
    private String category;
    /**
     * Filled from the "actionAuth" entry of the filter map, while level comes from
     * "actionCategory". A null or empty value is sent to the server as "".
     */
    private String certifiefState;
    private String level;

    /**
     * 综合排序商家状态
     */
    String ording;


    /**
     * Opening hours of the shop being booked, filled by initAppointTime. When startHour and
     * endHour are both 0, onDateTimePicker treats the shop as having no time limit.
     */
    private int startHour = 0;
    private int endHour = 0;
    private int startMinute;
    private int endMinute;
    @BindView(R.id.bnCommitFreeCheck)
    Button bnCommitFreeCheck;
    /**
     * Collects uploaded image URLs in upload order. It is cleared after a publish result or an
     * upload error, so a retry starts from an empty list.
     */
    private List<String> urlImage = new ArrayList<>(6);
    private ImageUpLoadPresenter imageUpLoadPresenter;
    /**
     * Set to true only when the commit comes from the time picker, that is, with a shop and time
     * chosen. It picks the success text and the MESSAGE_DTC_SUCCESS path instead of
     * MESSAGE_SERVICE_SUCCESS.
     */
    private boolean isFreeCheck = false;
    /**
     * switchActivity 值为0：提交新的检测竞价
     * 值为1：重新预约检测
     * 值为2：为已有订单预约检测
     */
    private int switchActivity;
    /**
     * Read only in mode 1, from the "fault_id" and "old_business_id" extras, and sent by
     * requestAgainFreeCheck.
     */
    private String faultId;
    /**
     * Read only in mode 2 and sent by requestgotoNoQuoteFreeCheck to reserve against that order.
     */
    private String orderNumber;
    private String oldBusinessId;
    private RepairFreeCheck mRepairFreeCheck;
    private RepairBiddingRequest repairBiddingRequest;
    /**
     * Set in initDataCurrent, before initView uses it for realFilterView.setFilterData.
     */
    private Activity mActivity;
    SharedFileUtils mSharedFileUtils;
    HeaderFilterView headerFilterView;
    /**
     * The first entry is always the city itself, and area results are appended after it. This is
     * why position 0 in the city click handlers means "whole city".
     */
    private List<CityInfo> listCity;
    private FilterData filterData;
    /**
     * List index of the header that holds the filter bar. initView recomputes it as the header
     * count minus one, after the optional description header and the filter header are both added.
     */
    private int filterViewPosition = 4;
    private FreeCheckAdapter mFreeCheckAdapter;
    /**
     * Next page to request. The refresh callback resets it to 1, and getShopsResultInfo increments
     * it only when a page returns data.
     */
    private int statusPage = 1;
    /**
     * Backing list shared with FreeCheckAdapter, so it is cleared and refilled in place rather
     * than replaced. An entry with id "-1" is added as a placeholder when nothing is loaded, and
     * both map launches filter that id out.
     */
    List<GoldShopsModel> mGoldShopsModels = new ArrayList<>();
    /**
     * Stays 0 in this code. It is the dp value converted for every smoothScrollToPositionFromTop
     * offset.
     */
    int titleViewHeight = 0;
    private static final int UPLOAD_ICON = 300;
    private static final int UPLOAD_ERROR = 400;
    /**
     * Milliseconds the success dialog stays up before a delayed success message navigates away.
     */
    private static final int MESSAGE_SERVICE_SUCCESS_DELAY = 1500;
    /**
     * Handler codes for a successful publish: this one is used when a shop and time were chosen
     * (isFreeCheck), MESSAGE_SERVICE_SUCCESS otherwise.
     */
    private static final int MESSAGE_DTC_SUCCESS = 1000;
    private static final int MESSAGE_SERVICE_SUCCESS = 2000;
    /**
     * True while the in-list filter header has scrolled away and the pinned realFilterView is
     * shown.
     */
    private boolean isStickyTop = false;
    /**
     * Marks a pending panel opening: a tab click scrolled the list first, and onScroll opens
     * filterPosition once isStickyTop becomes true.
     */
    private boolean isSmooth = false;
    /**
     * Tab index last clicked on either filter bar; -1 until any tab is clicked.
     */
    private int filterPosition = -1;

    /**
     * True for a pull refresh, which replaces the list; false for load-more, which appends to it.
     */
    private boolean isRefresh=true;

    /**
     * Whether the areas of the current city have been fetched into listCity. A city change resets
     * it to false, so the next click on tab 0 fetches again.
     */
    private boolean isGetAreaSuccess=false;
    /**
     * Records which bar started the area fetch (true for the pinned bar), so getAreaByCityResult
     * knows how to open the panel.
     */
    private boolean isRealCityClick=true;
    /**
     * True only on the first visit, when the description header was added. In that case header tab
     * clicks scroll the list first instead of opening the pinned panel at once.
     */
    private boolean isShowDescHeader=false;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;
    @BindView(R.id.real_filterView)
    FilterView realFilterView;
    @BindView(R.id.pullRefreshMainTainService)
    ListView smoothListView;
    private AreaByCityPresenter areaByCityPresenter;


    /**
     * Launch used with an existing order number, which mode 2 reads. The freeCheckShop value
     * becomes switchActivity.
     */
    public static void launch(Activity activity, int freeCheckShop, int fromCode, int serviceMoudle, String orderNumber) {
        Intent intent = new Intent(activity, FreeCheckServiceShopsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_CODE, fromCode);
        bundle.putInt("freecheckshop", freeCheckShop);
        bundle.putInt(SERVICE_MOUDLE, serviceMoudle);
        bundle.putString(SERVICE_ORDER_NUMBER,orderNumber);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * Launch that carries the RepairFreeCheck. With freeCheckShop 0, initUI reads the request from
     * it straight away, so it must not be null in that mode.
     */
    public static void launch(Activity activity, int freeCheckShop, int fromCode, int serviceMoudle, RepairFreeCheck mRepairFreeCheck) {
        Intent intent = new Intent(activity, FreeCheckServiceShopsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("freecheckshop", freeCheckShop);
        bundle.putInt(FROM_CODE, fromCode);
        bundle.putInt(SERVICE_MOUDLE, serviceMoudle);
        bundle.putSerializable(FREE_CHECK, mRepairFreeCheck);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_service);
        ButterKnife.bind(this);
        // initUI runs first because it creates the views and listeners. setListener then attaches
        // the refresh callback, which initData's autoRefresh needs in order to trigger the first
        // requestGetShops.
        initUI();
        setListener();
        initData();
    }

    /**
     * 初始化试图
     */
    private void initView() {
        // Called from initUI after initCity and initDataCurrent, because setFilterData below needs
        // filterData, and the adapter and headerFilterView created here are then used by
        // initListener.
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60);
        mActivity = this;
        ording = "fans_age desc";
        // The description header is added only on the first visit. The flag is stored as false
        // straight away, so later visits go without it.
        if (mSharedFileUtils.getBoolean("IS_FIRST_FreeCheckServiceShopsActivity", true)){
            View view= LayoutInflater.from(this).inflate(R.layout.headview_listview_free_check,null);
            smoothListView.addHeaderView(view,null,true);
            mSharedFileUtils.putBoolean("IS_FIRST_FreeCheckServiceShopsActivity", false);
            isShowDescHeader=true;
        }

        // Added after the optional description header, so that header count minus one points at
        // this filter header.
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        realFilterView.setFilterData(mActivity, filterData);
        realFilterView.setTitleDropMenuVisable(false);
        realFilterView.setVisibility(View.GONE);
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        mFreeCheckAdapter = new FreeCheckAdapter(activity, mGoldShopsModels, this);
        smoothListView.setAdapter(mFreeCheckAdapter);
    }

    @Override
    public void setListener() {
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The click reaches onClick, which debounces it and starts commitFreeCheckResult.
        bnCommitFreeCheck.setOnClickListener(this);
        // Hiding a select panel hides the pinned bar again; see mOnSelectViewHideListener.
        realFilterView.setOnSelectViewHideListener(mOnSelectViewHideListener);
    }

    @Override
    protected void initUI() {

        // Both presenters are created before the intent is read. The mode and extras then decide
        // which requests the screen can make.
        areaByCityPresenter = new AreaByCityPresenter(this, lifecycleSubject);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        mTvTitle.setText("智能检测服务");
        mTvRight.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.map_icon);
        imageUpLoadPresenter = new ImageUpLoadPresenter(this, lifecycleSubject);
        // Mode selector. Only 0, 1 and 2 read extras; any other value reads none.
        switchActivity = getIntent().getIntExtra("freecheckshop", 0);
        if (switchActivity == 0) {
            mRepairFreeCheck = (RepairFreeCheck) getIntent().getSerializableExtra(FREE_CHECK);
            // Mode 0 copies the request out of the RepairFreeCheck extra. The time picker and the
            // image upload chain later mutate this same object before it is published.
            repairBiddingRequest = mRepairFreeCheck.getRepairBiddingRequest();
            bnCommitFreeCheck.setVisibility(View.VISIBLE);
            fromCode = getIntent().getIntExtra(FROM_CODE, 0);
            serviceMoudle = getIntent().getIntExtra(SERVICE_MOUDLE, ServiceModule.SERVICE_1001.getServiceModule());

        }else if (switchActivity==1){
            bnCommitFreeCheck.setVisibility(View.GONE);
            faultId = getIntent().getStringExtra("fault_id");
            oldBusinessId= getIntent().getStringExtra("old_business_id");
        }else if (switchActivity==2){
            bnCommitFreeCheck.setVisibility(View.GONE);
            orderNumber=getIntent().getStringExtra(SERVICE_ORDER_NUMBER);
            fromCode = getIntent().getIntExtra(FROM_CODE, 0);
            serviceMoudle = getIntent().getIntExtra(SERVICE_MOUDLE, ServiceModule.SERVICE_1001.getServiceModule());
        }
        // Order matters: initCity builds listCity for initDataCurrent, which builds filterData for
        // initView, which creates headerFilterView and the adapter used by initListener.
        initCity();
        initDataCurrent();
        initView();
        initListener();
    }

    @Override
    public void initData() {
        // Triggers the refresh callback in mSimpleMultiPurposeListener, which resets the page and
        // loads the first page of shops.
        mJbtRefreshLayout.autoRefresh();
    }

    /**
     * 初始化城市信息
     */
    private void initCity() {
        // Seeds listCity with a single entry for the stored city. Areas are added only after
        // requetAreaByCity succeeds.
        city = mSharedFileUtils.getShopsCity();
        listCity = new ArrayList<>();
        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(city);
        cityInfo.setCityCode(mSharedFileUtils.getShopsCityId());
        listCity.add(cityInfo);
    }

    /**
     * 初始化过滤条件数据
     */
    private void initDataCurrent() {
        mActivity = this;
        filterData = new FilterData();
        filterData.setCity(listCity);
        // Category and sort labels come from string arrays. The click handlers map a chosen label
        // back to a request value through LogicUtils.
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));
    }

    /**
     * fileter 监听
     */
    private void initListener() {
        headerFilterView.getFilterView().setCityText(city);
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        realFilterView.setCityText(city);
        // Tab 0 is the area tab. If the areas are not loaded yet it only fetches them, and
        // getAreaByCityResult opens the panel. Other tabs open directly, or, when the description
        // header is present, scroll the filter header to the top and set isSmooth so that onScroll
        // opens the panel.
        headerFilterView.getFilterView().setOnFilterClickListener(position -> {
            if (position==0){
                filterPosition = position;
                if (isGetAreaSuccess){
                    // Marks the in-list bar as the origin, so getAreaByCityResult repeats the same
                    // show-or-scroll choice made here.
                    isRealCityClick=false;
                    if (!isShowDescHeader) {
                        isSmooth=false;
                        realFilterView.setVisibility(View.VISIBLE);
                        realFilterView.show(position);
                    } else {
                        isSmooth=true;
                        smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                    }

                }else {//未获取到地区
                    requetAreaByCity();
                }
            }else {
                filterPosition = position;
                if (!isShowDescHeader) {
                    isSmooth=false;
                    realFilterView.setVisibility(View.VISIBLE);
                    realFilterView.show(position);
                } else {
                    isSmooth=true;
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                }
            }

        });

        //当监听为表头点击时
        headerFilterView.getFilterView().setOnItemCityClickListener(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo cityInfo, int position) {
                // Position 0 is the city entry, which selects the whole city and clears the
                // region. Any other position is an area within the current city.
                headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                if (position == 0) {
                    city = cityInfo.getCityName();
                    cityCode = cityInfo.getCityCode();
                    region = "";
                    regionCode = "";
                } else {
                    region = cityInfo.getCityName();
                    regionCode = cityInfo.getCityCode();
                }
                mJbtRefreshLayout.autoRefresh();
            }
            @Override
            public void onItemCitySwitchClick(CityInfo cityInfo, int position) {
                // Request code 11 is the one onActivityResult handles for the picked city.
                CityPickerNewActivity.launch(activity, false, 11);
            }
        });

        headerFilterView.getFilterView().setOnItemTypeClickListener((type, position) -> {
            headerFilterView.getFilterView().setTypeText(type);
            // Only the in-list bar's labels are updated in these handlers, although both bars
            // share the same filter fields.
            category = LogicUtils.getMaintainServiceCategory(activity, type);
            mJbtRefreshLayout.autoRefresh();
        });

        headerFilterView.getFilterView().setOnItemCompreClickListener((compre, position) -> {
            // The sort option maintain_service_filter_composite_1 needs location permission. If
            // permission is denied, the label, ordering and list stay unchanged; any other option
            // applies at once.
            if (compre.equals(activity.getString(R.string.maintain_service_filter_composite_1))){
                String[] premissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, premissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        headerFilterView.getFilterView().setCompreText(compre);
                        ording = LogicUtils.getMaintainServiceCompre(activity, compre);
                        mJbtRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                    }
                });
            }else {
                headerFilterView.getFilterView().setCompreText(compre);
                ording = LogicUtils.getMaintainServiceCompre(activity, compre);
                mJbtRefreshLayout.autoRefresh();
            }
        });

        // Keys "actionCategory" and "actionAuth" feed level and certifiefState. A missing key
        // gives null, which requestGetShops sends as "".
        headerFilterView.getFilterView().setOnItemFilterClickListener((filterMap, position) -> {
            level = filterMap.get("actionCategory");
            certifiefState = filterMap.get("actionAuth");
            mJbtRefreshLayout.autoRefresh();
        });

        // Pinned-bar tab clicks open the panel at once and also scroll the in-list filter header
        // to the top. Tab 0 first fetches the areas if needed.
        realFilterView.setOnFilterClickListener(position -> {
            filterPosition = position;
            if (position==0){
                if (isGetAreaSuccess){
                    // Marks the pinned bar as the origin, so getAreaByCityResult only calls show.
                    isRealCityClick=true;
                    realFilterView.show(position);
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                }else {//未获取到地区
                    requetAreaByCity();
                }
            }else {
                realFilterView.show(position);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
            }
        });

        realFilterView.setOnItemCityClickListener(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo cityInfo, int position) {
                headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                if (position == 0) {
                    city = cityInfo.getCityName();
                    cityCode = cityInfo.getCityCode();
                    region = "";
                    regionCode = "";
                } else {
                    region = cityInfo.getCityName();
                    regionCode = cityInfo.getCityCode();
                }
                // After a choice on the pinned bar, the list goes back to the top before the
                // refresh reloads page 1.
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }

            @Override
            public void onItemCitySwitchClick(CityInfo cityInfo, int position) {
                CityPickerNewActivity.launch(activity, false, 11);

            }
        });

        realFilterView.setOnItemTypeClickListener((type, position) -> {
            headerFilterView.getFilterView().setTypeText(type);
            category = LogicUtils.getMaintainServiceCategory(activity, type);
            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        });

        realFilterView.setOnItemCompreClickListener((compre, position) -> {
            if (compre.equals(activity.getString(R.string.maintain_service_filter_composite_1))){
                String[] premissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, premissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        headerFilterView.getFilterView().setCompreText(compre);
                        ording = LogicUtils.getMaintainServiceCompre(activity, compre);
                        smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                        mJbtRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                    }
                });
            }else {
                headerFilterView.getFilterView().setCompreText(compre);
                ording = LogicUtils.getMaintainServiceCompre(activity, compre);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }
        });

        realFilterView.setOnItemFilterClickListener((filterMap, position) -> {
            level = filterMap.get("actionCategory");
            certifiefState = filterMap.get("actionAuth");
            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        });

        // Switches between the two filter bars as the list scrolls.
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // The in-list header is fully on screen only when its top is not negative and
                    // the first visible item is index 0. Otherwise the pinned bar takes its place.
                    if (headerFilterView.getTop() >= 0 && firstVisibleItem < 1) {
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Completes a click that scrolled first: once the pinned bar is shown, the pending
                // panel opens once and isSmooth is cleared.
                if (isSmooth&&isStickyTop){
                    isSmooth=false;
                    realFilterView.show(filterPosition);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

        });

        // Tapping a shop card opens its store page; booking goes through onclickDtcBiddingRecord
        // instead.
        mFreeCheckAdapter.setOnItemClickListener(new FreeCheckAdapter.OnItemClickListener() {
            @Override
            public void onClick(GoldShopsModel goldShopsModel) {
                gotoGoldShopsDetail(goldShopsModel);
            }
        });
    }

    /**
     * Used only in mode 0, because it reads mRepairFreeCheck. The button is disabled until an
     * error or upload failure enables it again. With images, only index 0 is uploaded here, and
     * getUpLoadIconResult chains the rest and publishes after the last one. Without images, the
     * request is published at once.
     */
    private void commitFreeCheckResult() {
        bnCommitFreeCheck.setEnabled(false);
        if (mRepairFreeCheck.getDrr() != null && mRepairFreeCheck.getDrr().size() != 0) {
            requestOssPath(mRepairFreeCheck.getDrr().get(0).getUrlPath(), mRepairFreeCheck.getDrr().get(0).getIconName(), 0, mRepairFreeCheck.getDrr().size());
        } else {
            commitFreeCheck(repairBiddingRequest);
        }
    }

    @Override
    protected FreeCheckServiceShopsPresenter createPresenter() {
        return new FreeCheckServiceShopsPresenter(this, lifecycleSubject);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnCommitFreeCheck:
                // Ignores the tap when 500 ms or less have passed since Config.LastClick; for
                // example, 300 ms since the last click returns without committing.
                long currentTime = System.currentTimeMillis();
                long l = currentTime - Config.LastClick;
                if (l <= 500) {
                    return;
                }
                commitFreeCheckResult();
                break;
            // This id is not the imgRight view, whose clicks go to mapClick through @OnClick.
            case R.id.linearMaintainRight:
                gotoMapFreeCheck();
                break;
        }
    }

    /**
     * Only real shops are passed to the map (the "-1" placeholder is dropped). Mode 0 uses request
     * code 3001, modes 1 and 2 use 3002, and any other mode opens nothing.
     */
    private void gotoMapFreeCheck() {
        GoldModel goldModel = new GoldModel();
        List<GoldShopsModel> goldShopsModels = new ArrayList<>();
        for (GoldShopsModel goldShopsModel : mGoldShopsModels) {
            if (!TextUtils.isEmpty(goldShopsModel.getId()) && !("-1").equals(goldShopsModel.getId())) {
                goldShopsModels.add(goldShopsModel);
            }
        }
        goldModel.setListGoldShops(goldShopsModels);
        if (switchActivity == 0) {
            GoldMapActivity.launch(activity, goldModel, mRepairFreeCheck, faultId,oldBusinessId, 3001);
        } else if (switchActivity == 1) {
            GoldMapActivity.launch(activity, goldModel, mRepairFreeCheck, faultId,oldBusinessId, 3002);
        }else if (switchActivity == 2) {
            GoldMapActivity.launch(activity, goldModel,mRepairFreeCheck, faultId, oldBusinessId,3002);
        }
    }

    /**
     * 点击card 进入 金牌商家
     */
    private void gotoGoldShopsDetail(GoldShopsModel goldShopsModel) {
        // The id is turned into a string with "" + id, so a null id becomes "null".
        GoldStoreActivity.launch(activity, "" + goldShopsModel.getId(), 1001);
    }

    /**
     * dtc 点击竞价记录，返回
     */
    @Override
    public void onclickDtcBiddingRecord(int position, int type) {
        //DTC 点击竞价记录标识
        if (type == 0) {
            // Only type 0 starts booking. The position indexes mGoldShopsModels, and the hours of
            // that shop set the picker limits before it opens.
            initAppointTime(mGoldShopsModels.get(position).getShop_hours());
            onDateTimePicker(position);
        }
    }

    /**
     * 切换到预约的时间选择
     */
    public void onDateTimePicker(int position) {
        // Both branches set the same year range, this year to next year. They differ only in
        // whether hours and minutes are limited to the opening window.
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(this, 3);
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);// 不限制时分
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);// 起止年份和时分
        } else {
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);// 起止年份和时分
            picker.setLimitTime(true);// 限制时分
        }
        // Picks the preselected time. With hours 8:30-17:45: at 10:15 it is now; at 7:50 or 8:10
        // it is today 8:30, the later of startMinute and the current minute; at 18:20 it is
        // tomorrow 17:20, the earlier of endMinute and the current minute. With no limit (both
        // hours 0), a time of 14:20 gives tomorrow 0:00.
        if (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour) {
            //选择正确营业时间
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        } else {
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {

                if (startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                    picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE), startHour, Calendar.getInstance().get(Calendar.MINUTE));
                } else {
                    picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE), startHour, startMinute);
                }
            } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DATE, 1);
                if (endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                    picker.setSelectedItem(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE), endHour, endMinute);

                } else {
                    picker.setSelectedItem(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE), endHour, Calendar.getInstance().get(Calendar.MINUTE));

                }

            }
        }
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));// 取消颜色
        picker.setTopLineVisible(false);//不显示“请选择预约时间” 中间的2条线
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));//日期轮子颜色
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener((DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
            // Parts are not zero-padded; month 5, day 7, hour 9 and minute 5 give "year-5-7
            // 9:5:00".
            String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
            // The same chosen time feeds one of three requests. Mode 0 fills the pending bidding
            // request and publishes it through commitFreeCheckResult, with images first; mode 1
            // rebooks the fault with the new shop; mode 2 reserves the shop for orderNumber.
            if (switchActivity == 0) {
                if (repairBiddingRequest != null) {
                    repairBiddingRequest.getServiceContent().setAppointmentTime(time);
                    // The shop id must be numeric; a non-numeric id makes Integer.parseInt throw
                    // NumberFormatException.
                    repairBiddingRequest.getServiceContent().setBusinessId(Integer.parseInt(mGoldShopsModels.get(position).getId()));
                    repairBiddingRequest.getServiceContent().setReservationBusiness(1);
                }
                isFreeCheck = true;
                commitFreeCheckResult();
            } else if (switchActivity == 1) {
                requestAgainFreeCheck(mGoldShopsModels.get(position).getId(), time);

            } else if (switchActivity == 2) {
                requestgotoNoQuoteFreeCheck(mGoldShopsModels.get(position).getId(),time);
            }

        });
        picker.show();
    }

    /**
     * 初始化时间选择器
     *
     * @param shop_hours
     */
    private void initAppointTime(String shop_hours) {
        // This expects "HH:mm-HH:mm", and only the hours are compared. So "08:30-17:45" gives 8:30
        // to 17:45, while "22:00-06:00" or "09:00-09:30" set both hours to 0, which
        // onDateTimePicker treats as no limit. Empty input or input of another form sets no
        // limit either.
        startHour = 0;
        endHour = 0;
        startMinute = 0;
        endMinute = 0;
        // With all four fields already zeroed, any early return leaves no limit. A non-numeric
        // part such as "8h" makes Integer.parseInt throw out to onclickDtcBiddingRecord.
        if (!TextUtils.isEmpty(shop_hours)) {
            String[] openTime = shop_hours.split("-");
            if (openTime.length == 2) {
                String[] openStart = openTime[0].split(":");
                String[] openEnd = openTime[1].split(":");
                if (openStart.length == 2 && openEnd.length == 2) {
                    // Minutes are stored only when the start hour is before the end hour, so in
                    // the other branch they stay 0 as well.
                    if (Integer.parseInt(openStart[0]) >= Integer.parseInt(openEnd[0])) {
                        startHour = 0;
                        endHour = 0;
                    } else {
                        startHour = Integer.parseInt(openStart[0]);
                        endHour = Integer.parseInt(openEnd[0]);
                        startMinute = Integer.parseInt(openStart[1]);
                        endMinute = Integer.parseInt(openEnd[1]);
                    }
                }
            }
        }
    }

    /**
     * 成功后返回并刷新列表
     */
    private void gotoBiddingRepair() {
        // The result and the "refreshFreeCheckBidServiceList" tag let both the caller and any
        // subscriber refresh before this screen closes.
        setResult(RESULT_OK);
        EventBus.getDefault().post(EvenTag.build("refreshFreeCheckBidServiceList",""));
        finish();
    }

    private void gotoBiddingRepairList(int serviceModule) {
        // SERVICE_1001 and SERVICE_2001 open one list keyed by both codes joined with a comma,
        // with request code 101. SERVICE_1002 and SERVICE_1004 open their own list with code 100.
        // Any other module opens nothing, but the screen still finishes.
        ServiceModule moduleObj = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
        switch (moduleObj) {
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
        finish();
    }

    /**
     * 上传邀约图片
     *
     * @param urlPath
     * @param imageName
     */
    @Override
    public void requestOssPath(String urlPath, String imageName, int position, int size) {
        // Progress text counts from 1, so the first of three images shows "1/3".
        showLoading("正在上传图片（" + (position + 1) + "/" + size + "）...");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.obs.path");
        params.put("type", ImageTypeEnum.BID_BIDDING);
        // The presenter first asks for an upload path with these parameters, uploads the image,
        // and then answers through getUpLoadIconResult with the same position and size.
        imageUpLoadPresenter.getImageOssPath(params, urlPath, imageName, position, size);
    }

    /**
     * 图片上传返回结果
     *
     * @param isSuccess        是否成功
     * @param msg              错误信息
     * @param imageUrl         图片地址
     * @param position         图片位置
     * @param size             图片总共个数
     * @param ossPathResponse
     */
    @Override
    public void getUpLoadIconResult(boolean isSuccess, String msg, String imageUrl, int position, int size, OssPathResponse ossPathResponse) {
        // Upload chain. With size 3: position 0 succeeds, so "2/3" is shown and index 1 is
        // uploaded with the same ossPathResponse; position 2 equals size - 1, so the three
        // collected URLs are set as images and the request is published.
        if (isSuccess) {
            urlImage.add(imageUrl);
            if (position == size - 1) {
                repairBiddingRequest.getServiceContent().setImage(urlImage);
                commitFreeCheck(repairBiddingRequest);
            } else {
                int newPosition = position + 1;
                if (mRepairFreeCheck != null) {
                    // arg1 is the next position counted from 1, which the Handler shows as
                    // progress.
                    Message message = new Message();
                    message.arg1 = newPosition+1;
                    message.arg2 = size;
                    message.what = UPLOAD_ICON;
                    mHandler.sendMessage(message);
                    imageUpLoadPresenter.upLoadImage(ossPathResponse, mRepairFreeCheck.getDrr().get(newPosition).getIconName(), mRepairFreeCheck.getDrr().get(newPosition).getUrlPath(), newPosition, mRepairFreeCheck.getDrr().size());
                }
            }
        } else {
            // Any failed upload stops the chain. The Handler clears the URLs already collected and
            // enables the button again, so a retry uploads every image again.
            Message message = new Message();
            message.what = UPLOAD_ERROR;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 立即报价
     *
     * @param repairBiddingRequest
     */
    @Override
    public void commitFreeCheck(RepairBiddingRequest repairBiddingRequest) {
        // Publishes the bidding: serviceInfo and serviceContent are sent as JSON strings, and the
        // address is added only when it exists and has a non-empty city.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.publish.base");
        params.put("username", mSharedFileUtils.getUserName());
        params.put("serviceModule", repairBiddingRequest.getServiceModule());
        params.put("serviceInfo", GsonUtils.toJsonStr(repairBiddingRequest.getServiceInfo()));
        params.put("serviceContent", GsonUtils.toJsonStr(repairBiddingRequest.getServiceContent()));
        if (repairBiddingRequest.getLocationAddress() != null && !TextUtils.isEmpty(repairBiddingRequest.getLocationAddress().getCity())) {
            params.put("userAddressDto", GsonUtils.toJsonStr(repairBiddingRequest.getLocationAddress()));
        }
        mvpPresenter.publishBidding(params);
    }

    /**
     * 立即报价返回结果
     *
     * @param repairResp
     */
    @Override
    public void commitFreeCheckResultInfo(RepairResp repairResp) {
        // On success the button stays disabled. The dialog shows first, and the delayed message
        // navigates 1500 ms later; the text and the message code depend on isFreeCheck.
        hideLoading();
        bnCommitFreeCheck.setEnabled(false);
        urlImage.clear();
        if (isFreeCheck) {
            PromptDialog.showFreeCheckOrderFinish(activity, activity.getString(R.string.free_check_shops_appoint_success));
            mHandler.sendEmptyMessageDelayed(MESSAGE_DTC_SUCCESS, MESSAGE_SERVICE_SUCCESS_DELAY);
        } else {
            PromptDialog.showFreeCheckOrderFinish(activity, activity.getString(R.string.free_check_shops_success));
            mHandler.sendEmptyMessageDelayed(MESSAGE_SERVICE_SUCCESS, MESSAGE_SERVICE_SUCCESS_DELAY);
        }
    }

    /**
     * 立即报价返回错误结果
     *
     * @param errorCode
     * @param errorMessage
     */
    @Override
    public void commitFreeCheckResultInfoErrors(String errorCode, String errorMessage) {
        // On failure the button is enabled again and the collected URLs are dropped, so the next
        // commit uploads every image again.
        bnCommitFreeCheck.setEnabled(true);
        urlImage.clear();
        hideLoading();
        showToast(errorMessage);
    }

    /**
     * 请求服务商列表
     */
    @Override
    public void requestGetShops() {
        // Unset filters are sent as "", so those keys are present in every request, while
        // "areaCode" is added only when a region is chosen. The page comes from statusPage with a
        // fixed size of 10.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.businessList");
        params.put("city", city);
        if (!TextUtils.isEmpty(region)) {
            params.put("region", region);
        } else {
            params.put("region", "");
        }
        if (!TextUtils.isEmpty(regionCode)) {
            params.put("areaCode",regionCode);
        }

        if (!TextUtils.isEmpty(ording)) {
            params.put("ordering", ording);
        } else {
            params.put("ordering", "");
        }

        if (!TextUtils.isEmpty(mSharedFileUtils.getMineAddressLatLon())) {
            params.put("gps", mSharedFileUtils.getMineAddressLatLon());
        } else {
            params.put("gps", "");
        }
        if (!TextUtils.isEmpty(level)) {
            params.put("level", level);
        } else {
            params.put("level", "");
        }
        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
        } else {
            params.put("category", "");
        }
        if (!TextUtils.isEmpty(certifiefState)) {
            params.put("certifiedState", certifiefState);
        } else {
            params.put("certifiedState", "");
        }
        params.put("cooperation", "1");
        params.put("page", statusPage);
        params.put("pageSize", "10");
        mvpPresenter.getFreeCheckShops(params);
    }

    /**
     * 解析返回的商家数据
     */
    @Override
    public void getShopsResultInfo(boolean isSuccess, String msg, GoldShopsModelParent shopsModelParent) {
        // Both indicators are stopped, since either a refresh or a load-more may have started this
        // request. A refresh clears the list even when the request failed.
        mJbtRefreshLayout.finishRefresh();
        mJbtRefreshLayout.finishLoadMore();
        if (isRefresh){
            mGoldShopsModels.clear();
        }
        if (isSuccess) {
            // Data is appended and the page advanced only for result "10000" with a non-empty
            // list. Any other success, including an empty page, marks that there is no more data.
            if (shopsModelParent != null && "10000".equals(shopsModelParent.getResult()) && shopsModelParent.getData() != null && shopsModelParent.getData().size() > 0) {
                statusPage++;
                mGoldShopsModels.addAll(shopsModelParent.getData());
            } else {
                mJbtRefreshLayout.setNoMoreData(true);
            }
            // A "-1" placeholder keeps the list from being empty, so the adapter can show its
            // empty state. On failure the placeholder is added only when nothing is loaded, so a
            // failed load-more keeps the existing rows.
            if (mGoldShopsModels.size() == 0) {
                GoldShopsModel goldShopsModel = new GoldShopsModel();
                goldShopsModel.setId("-1");
                mGoldShopsModels.add(goldShopsModel);
            }
            mFreeCheckAdapter.checkEmptyData();
        } else {
            if (mGoldShopsModels.size() == 0) {
                GoldShopsModel goldShopsModel = new GoldShopsModel();
                goldShopsModel.setId("-1");
                mGoldShopsModels.add(goldShopsModel);
                mFreeCheckAdapter.checkEmptyData();
            }
        }

    }

    /**
     * 重新预约检测
     * @param businessId
     * @param appointmentTime
     */
    @Override
    public void requestAgainFreeCheck(String businessId, String appointmentTime) {
        // Rebooking sends the fault, the old shop, the newly chosen shop and the time. faultId and
        // oldBusinessId come only from the mode 1 extras.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "50");
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("username", mSharedFileUtils.getUserName());
        params.put("fault_id", faultId);
        params.put("old_business_id",oldBusinessId);
        params.put("new_business_id",businessId);
        params.put("appointment_time",appointmentTime);
        mvpPresenter.againFreeCheck(params);
    }

    /**
     * 重新预约检测
     * @param isSuccess
     * @param msg
     * @param baseBean
     */
    @Override
    public void againFreeCheckResultInfo(boolean isSuccess, String msg, BaseBean baseBean) {
        // On success the event is posted and the screen closes through gotoBiddingRepair; on
        // failure the server message is shown and the screen stays.
        hideLoading();
        if (isSuccess){
            EventBus.getDefault().post(new OnBiddingSuccessEvent());
            gotoBiddingRepair();
        }else {
            ToastView.setToast(activity,msg);
        }
    }

    /**
     * 无报价立即检测
     * @param businessId
     * @param appointmentTime
     */
    @Override
    public void requestgotoNoQuoteFreeCheck(String businessId, String appointmentTime) {
        // Reserves the chosen shop and time against the order given at launch in mode 2.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.publish.reservation");
        params.put("orderNumber", orderNumber);
        params.put("businessId", businessId);
        params.put("appointmentTime", appointmentTime);
        mvpPresenter.gotoFreeCheck(params);
    }
    /**
     * 无报价立即检测
     * @param isSuccess
     * @param msg
     * @param baseBean
     */

    @Override
    public void gotoNoQuoteFreeCheckResult(boolean isSuccess, String msg, BaseBean baseBean) {
        // Unlike the other two flows, success only posts the two tags and a toast; this screen is
        // not finished here.
        hideLoading();
        if (isSuccess){
            EventBus.getDefault().post(EvenTag.build("finishBidQuoteList",""));
            EventBus.getDefault().post(EvenTag.build("refreshFreeCheckBidServiceList",""));
            showToast("预约检测成功");
        }else {
            showToast(msg);
        }
    }

    @OnClick(R.id.tv_title)
    public void reBack() {
        onBackPressed();
    }

    /**
     * Unlike gotoMapFreeCheck, this also drops shops whose id is "0", and it launches the map
     * without the booking data, using request code 1000.
     */
    @OnClick(R.id.imgRight)
    public void mapClick() {
        GoldModel goldModel = new GoldModel();
        List<GoldShopsModel> goldShopsModels = new ArrayList<>();
        for (GoldShopsModel goldShopsModel : mGoldShopsModels) {
            if (!TextUtils.isEmpty(goldShopsModel.getId()) && !("-1").equals(goldShopsModel.getId()) && !("0").equals(goldShopsModel.getId())) {
                goldShopsModels.add(goldShopsModel);
            }
        }
        goldModel.setListGoldShops(goldShopsModels);
        GoldMapActivity.launch(activity, goldModel, 1000);
    }


    /**
     * Created with the activity, so it runs on the main thread. It shows upload progress, handles
     * upload failure and performs the navigation after a delayed publish success.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_ICON:
                    int position= msg.arg1;
                    int size = msg.arg2;
                    showLoading("正在上传图片（"+position+"/"+size+"）...");
                    break;
                case UPLOAD_ERROR:
                    hideLoading();
                    urlImage.clear();
                    bnCommitFreeCheck.setEnabled(true);
                    ToastUtils.show(activity,"上传图片失败");
                    break;
                // Only this path dismisses the prompt dialog itself before navigating. Both
                // success paths post "refreshMainBidNew", then route on fromCode.
                case MESSAGE_DTC_SUCCESS:
                    PromptDialog.dismissDialog();
                    EventBus.getDefault().post(EvenTag.build("refreshMainBidNew",""));
                    if (fromCode == 0) {
                        gotoBiddingRepair();
                        EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    } else if (fromCode == 4) {
                        gotoBiddingRepairList(serviceMoudle);
                        EventBus.getDefault().post(EvenTag.build("bidClearData",""));
                    } else {
                        gotoBiddingRepairList(serviceMoudle);
                        EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    }
                    break;
                case MESSAGE_SERVICE_SUCCESS:
                    EventBus.getDefault().post(EvenTag.build("refreshMainBidNew",""));
                    if (fromCode == 0) {
                        gotoBiddingRepair();
                        EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    } else if (fromCode == 4) {
                        gotoBiddingRepairList(serviceMoudle);
                        EventBus.getDefault().post(EvenTag.build("bidClearData",""));
                    } else {
                        gotoBiddingRepairList(serviceMoudle);
                        EventBus.getDefault().post(new OnBiddingSuccessEvent());
                    }
                    break;
            }


        }
    };
    /**
     * Refresh resets to page 1 and replaces the list; load-more keeps statusPage, which holds the
     * next page after a page that returned data.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener(){
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            isRefresh = true;
            statusPage = 1;
            requestGetShops();
        }
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            isRefresh = false;
            requestGetShops();
        }
    };

    /**
     * INVISIBLE keeps the pinned bar's layout space. onScroll makes it visible again once the
     * in-list header is off screen.
     */
    private FilterView.OnSelectViewHideListener mOnSelectViewHideListener = new FilterView.OnSelectViewHideListener() {
        @Override
        public void onHide() {
            realFilterView.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void getAreaByCityResult(boolean isSuccess, String result, String msg, AreaByCityResponse areaByCity) {
        hideLoading();
        if (isSuccess){
            isGetAreaSuccess=true;
            if (areaByCity!=null&&areaByCity.getData()!=null){
                for (int i = 0; i < areaByCity.getData().size(); i++) {
                    CityInfo cityInfo= new CityInfo();
                    cityInfo.setCityName(areaByCity.getData().get(i).getAreaName());
                    cityInfo.setCityCode(areaByCity.getData().get(i).getAreaCode());
                    listCity.add(cityInfo);
                }
            }
        }
        // A pinned-bar click shows the panel directly. An in-list click either shows it or, with
        // the description header, leaves isSmooth set so that onScroll opens it after the scroll
        // below.
        if (isRealCityClick){
            realFilterView.show(filterPosition);
        }else {
            if (!isShowDescHeader) {
                isSmooth=false;
                realFilterView.setVisibility(View.VISIBLE);
                realFilterView.show(filterPosition);
            } else {
                isSmooth=true;
            }
        }
        smoothListView.smoothScrollToPositionFromTop(filterViewPosition,
                DensityUtil.dip2px(activity, titleViewHeight));
    }

    @Override
    public void requetAreaByCity() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.address.areaByCity");
        // Uses the city id stored in SharedFileUtils, which onActivityResult updates when a new
        // city is picked.
        params.put("cityCode", mSharedFileUtils.getShopsCityId());
        areaByCityPresenter.getAreaByCityInfo(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the city picker started with request code 11. Only a different city name resets
        // the region, stores the city and its coordinates, resets listCity to that city alone and
        // reloads from page 1.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK && data != null) {
                CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
                if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getCityName())) {
                    if (!city.equals(cityInfo.getCityName())) {
                        city = cityInfo.getCityName();
                        cityCode = cityInfo.getCityCode();
                        region = "";
                        regionCode = "";
                        mSharedFileUtils.setShopsCity(city);
                        mSharedFileUtils.setShopsCityId(cityCode);
                        if (!TextUtils.isEmpty(cityInfo.getLat())&&!TextUtils.isEmpty(cityInfo.getLng())){
                            mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat()+","+cityInfo.getLng());
                        }
                        if (realFilterView.getCityAdapter() != null) {
                            realFilterView.setLocationCity(0);
                        }
                        realFilterView.setCityText(cityInfo.getCityName());
                        headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                        EventBus.getDefault().post(EvenTag.build("updateCity",null));
                        listCity.clear();
                        listCity.add(cityInfo);
                        // Forces the next click on the area tab to fetch the areas of the new
                        // city.
                        isGetAreaSuccess=false;
                        smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                        mJbtRefreshLayout.autoRefresh();
                    }
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
