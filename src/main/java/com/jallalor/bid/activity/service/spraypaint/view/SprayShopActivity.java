/*
 * Lists spray-paint shops for a chosen vehicle and city and lets the user filter, sort, page
 * through and book them. The presenter fetches each page of shops, and its onMetalShopRefresh or
 * onMetalShopMore callback fills one shared list that the adapter shows. The filter bar is drawn
 * twice: once as a list header that scrolls away and once as a floating copy that is shown once
 * the header has scrolled off. City, district, category, sort, level and certification choices are
 * stored in fields, and every request reads them. Results from the city picker, vehicle pickers
 * and shop page update those fields and start a refresh.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.presenter.AreaByCityPresenter;
import com.jallalor.bid.activity.city.view.AreaByCityView;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.common.record.view.VehicleFilterActivity;
import com.jallalor.bid.activity.hot.view.HotNotifyActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayShopPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.OnItemCityClickListener;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class SprayShopActivity extends BaseMVPActivity<SprayShopPresenter> implements SprayShopView, AreaByCityView, AdapterView.OnItemClickListener {
    /**
     * Set to this activity in onCreate; the listeners use it for resources, network checks and dip
     * conversion.
     */
    Context context;

    @BindView(R.id.tvMainTainTitle)
    TextView tvMainTainTitle;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.ivMaintainRight)
    ImageView ivMaintainRight;
    @BindView(R.id.pullRefreshMainTainService)
    ListView smoothListView;
    @BindView(R.id.real_filterView)
    FilterView realFilterView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout prlRefresh;
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;

    /**
     * Car label and icon inside the car header row; updateMainCareMiles writes them.
     */
    private TextView tvCarTypeMS;
    private ImageView ivCarType;
    /**
     * Created in initUI, so initListener must run after initUI or setting its click listener
     * fails.
     */
    private SprayShopAdapter mMainTainServiceAdapter;
    /**
     * Filter bar added to the list as a header; its selections are mirrored onto the floating
     * realFilterView.
     */
    HeaderFilterView headerFilterView;  //head
    private View headerCarNum;   //head
    /**
     * Stays 0 in the code shown, so every scroll to the filter bar passes dip2px of 0 as the top
     * offset.
     */
    int titleViewHeight = 0; // 顶部车型选择视图的高度，当点击三个分类按钮需要滚动时需要用到
    /**
     * The initial 4 is replaced in initUI by the index of the last header row.
     */
    private int filterViewPosition = 4; // 分类按钮所在位置
    private boolean isStickyTop = false;   //顶部的分类item是否已经悬停。true：已经悬停；    false：还没有悬停
    private boolean isSmooth = false;    //是否是平滑滚动中。true：正在滚动；    false：不在滚动状态
    /**
     * Stays -1 until a filter tab is tapped; the dropdown opened after a scroll uses this index.
     */
    private int filterPosition = -1;  // 第几个筛选按钮被点击了

    private SharedFileUtils mSharedFileUtils;
    /**
     * Vehicle the shops are filtered for; updateMainCareMiles replaces null with an empty bean, so
     * later reads see an object.
     */
    private VehicleListBean mVehicleListBean;
    /**
     * Vehicle number sent as the model argument of every shop request; only updateMainCareMiles
     * sets it.
     */
    private String modelNum;
    /**
     * Index 0 holds the current city, and the districts from getAreaByCityResult follow it; the
     * city listeners treat position 0 as "whole city".
     */
    private List<CityInfo> listCity;
    private FilterData filterData;

    private String city;
    private String cityCode;
    private String region;
    private String regionCode;
    /**
     * Read once in initUI from the stored address as "lat,lon" and sent unchanged with each
     * request.
     */
    private String gps;  //lat+","+lon
    private String category;
    String ording;
    private String level;
    /**
     * Last page loaded; load-more asks for page + 1, and the field only advances when
     * onMetalShopMore arrives.
     */
    private int page = 1;   //第几页
    private String certifief_state;
    /**
     * Rows shown by the adapter; a refresh clears it, and a single placeholder with id "-1" is
     * added whenever it would be empty.
     */
    List<MetalBusinessListResp.SprayShop> mCarChildMaintainShopsList = new ArrayList<>();

    /**
     * Item ids from the launch intent, forwarded to every shop request and to the order
     * confirmation page.
     */
    String itemIds;
    /**
     * Set when the vehicle changes through request 1000 or 10111; finish then reports
     * CAR_TYPE_RESULT_CODE to the caller.
     */
    private boolean refreshWithBack;

    private final int CAR_TYPE_RESULT_CODE = 200;

    @BindView(R.id.layoutHotNotice)
    FrameLayout layoutHotNotice;
    @BindView(R.id.imgNoticeDelete)
    ImageView imgNoticeDelete;
    @BindView(R.id.tvHotValue)
    TextView tvHotValue;
    @BindView(R.id.linearNotifyHot)
    LinearLayout linearNotifyHot;

    /**
     * The order matters: views are bound first, the shared-file helper must exist before initUI
     * reads the stored city, and initUI creates the header filter and adapter that initListener
     * attaches to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spray_activity_shop);
        context = this;
        ButterKnife.bind(this);

        mSharedFileUtils = SharedFileUtils.getInstance(this);

        // initData calls autoRefresh, so it runs after initListener has registered the refresh
        // listener that does the actual fetch.
        initUI();
        initListener();
        initData();
        // Registration lets onEventMainThread close this page on the "bidQuoteOrderDetail" tag;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a one-entry city list from the stored city name and city id; district entries are
     * appended later when they load.
     */
    private void initCity() {
        listCity = new ArrayList<>();
        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(city);
        cityInfo.setCityCode(mSharedFileUtils.getShopsCityId());
        listCity.add(cityInfo);
    }

    /**
     * With a vehicle in the intent, it shows that vehicle and pulls to refresh. Without one, it
     * opens the vehicle list instead and loads nothing.
     */
    @Override
    public void initData() {
        itemIds = getIntent().getStringExtra("itemIds");
        mVehicleListBean = (VehicleListBean) getIntent().getSerializableExtra("carInfo");
        if (mVehicleListBean != null) {
            updateMainCareMiles();
            prlRefresh.autoRefresh();
        } else {
            // No shop request is made on this path; a vehicle coming back through onActivityResult
            // triggers the first load.
            VehicleHomeListActivity.launch(activity, 2);
        }
    }

    /**
     * true means the area data was requested from the floating bar, so its dropdown opens directly
     * when areas arrive; false means the header bar asked, so the dropdown opens once the scroll
     * makes the bar sticky.
     */
    private boolean isRealCityClick = true;//筛选当前城市
    /**
     * Set after areas for the current city load, and cleared when a new city is picked, so
     * districts are fetched once per city.
     */
    private boolean isGetAreaSuccess = false;

    /**
     * Wires both filter bars, the scroll-driven sticky behaviour, the shop row actions and the
     * pull-to-refresh and load-more handlers.
     */
    private void initListener() {
        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);

        // Tapping a tab on the header bar scrolls the list until the filter bar reaches the top;
        // onScroll then opens the dropdown for filterPosition. The city tab (0) first fetches
        // districts if they have not loaded.
        headerFilterView.getFilterView().setOnFilterClickListener(position -> {
            if (position == 0) {
                filterPosition = position;
                // 区域数据已加载时不再重复请求
                if (isGetAreaSuccess) {
                    isRealCityClick = false;
                    isSmooth = true;
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                } else {
                    // isSmooth is not set here; getAreaByCityResult sets it after the districts
                    // arrive and starts the scroll.
                    isRealCityClick = false;
                    requetAreaByCity();
                }

            } else {
                filterPosition = position;
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
            }
        });

        // Position 0 selects the whole city and clears the district; any other position keeps the
        // city and sets the district.
        headerFilterView.getFilterView().setOnItemCityClickListener(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo item, int position) {
                headerFilterView.getFilterView().setCityText(item.getCityName());
                if (position == 0) {
                    city = item.getCityName();
                    cityCode = item.getCityCode();
                    region = "";
                    regionCode = "";
                } else {
                    region = item.getCityName();
                    regionCode = item.getCityCode();
                }
                // refreshData always asks for page 1 with the updated fields.
                refreshData();
            }

            @Override
            public void onItemCitySwitchClick(CityInfo text, int position) {
                // Request code 11; the picked city is handled in onActivityResult.
                CityPickerNewActivity.launch(SprayShopActivity.this.activity, false, 11);
            }
        });

        // 分类
        headerFilterView.getFilterView().setOnItemTypeClickListener((text, position) -> {
            // Maps the shown label to the category value sent to the server.
            headerFilterView.getFilterView().setTypeText(text);
            category = LogicUtils.getMaintainServiceCategory(context, text);
            refreshData();
        });

        // 综合
        headerFilterView.getFilterView().setOnItemCompreClickListener((text, position) -> {
            // The composite_1 sort option needs location permission; the sort and refresh happen
            // only in onSucceed, so a denial leaves the current sort unchanged.
            if (text.equals(context.getString(R.string.maintain_service_filter_composite_1))) {
                String[] permissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        headerFilterView.getFilterView().setCompreText(text);
                        ording = LogicUtils.getMaintainServiceCompre(context, text);
                        refreshData();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                    }
                });
            } else {
                headerFilterView.getFilterView().setCompreText(text);
                ording = LogicUtils.getMaintainServiceCompre(context, text);
                refreshData();
            }
        });

        // 筛选
        headerFilterView.getFilterView().setOnItemFilterClickListener((map, dismissStartPosition) -> {
            // The filter dropdown returns its choices under the keys "actionCategory" and
            // "actionAuth".
            level = map.get("actionCategory");
            certifief_state = map.get("actionAuth");
            refreshData();
        });


        // The floating bar is already at the top, so it opens its own dropdown straight away and
        // then aligns the list. If districts are missing, it requests them, and
        // getAreaByCityResult opens the dropdown.
        realFilterView.setOnFilterClickListener(position -> {
            if (position == 0) {
                filterPosition = position;
                // 区域数据已加载时不再重复请求
                if (isGetAreaSuccess) {
                    isRealCityClick = false;
                    realFilterView.show(position);
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
                } else requetAreaByCity();
            } else {
                filterPosition = position;
                realFilterView.show(position);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });

        realFilterView.setOnItemCityClickListener(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo item, int position) {
                // Only the header bar's city text is set here, as in the header bar's own handler.
                headerFilterView.getFilterView().setCityText(item.getCityName());
                if (position == 0) {
                    city = item.getCityName();
                    cityCode = item.getCityCode();
                    region = "";
                    regionCode = "";
                } else {
                    region = item.getCityName();
                    regionCode = item.getCityCode();
                }
                // Scrolls back to the first row before reloading, so the new results are shown
                // from the start.
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }

            @Override
            public void onItemCitySwitchClick(CityInfo text, int position) {
                CityPickerNewActivity.launch(SprayShopActivity.this.activity, false, 11);
            }
        });

        // 分类
        realFilterView.setOnItemTypeClickListener((text, position) -> {
            // Selections made on the floating bar are written to the header bar's labels so both
            // bars show the same choice.
            headerFilterView.getFilterView().setTypeText(text);
            category = LogicUtils.getMaintainServiceCategory(context, text);
            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
            refreshData();
        });

        // 综合
        realFilterView.setOnItemCompreClickListener((text, position) -> {
            if (text.equals(context.getString(R.string.maintain_service_filter_composite_1))) {
                String[] permissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        headerFilterView.getFilterView().setCompreText(text);
                        ording = LogicUtils.getMaintainServiceCompre(context, text);
                        smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                        refreshData();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                    }
                });
            } else {
                headerFilterView.getFilterView().setCompreText(text);
                ording = LogicUtils.getMaintainServiceCompre(context, text);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
                refreshData();
            }
        });

        // 筛选
        realFilterView.setOnItemFilterClickListener((map, dismissStartPosition) -> {
            level = map.get("actionCategory");
            certifief_state = map.get("actionAuth");
            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(context, titleViewHeight));
            refreshData();
        });

        // Keeps the floating bar in step with the header bar and opens any dropdown that a header
        // tap queued.
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int top = 0;
                try {
                    top = headerFilterView.getTop();
                    // While the header filter has not moved above the list top and the first row
                    // is still visible, the header copy is on screen, so the floating copy is
                    // hidden. Otherwise the floating copy is shown and counts as sticky.
                    if (top >= 0 && firstVisibleItem < 1) {
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Opens the dropdown a header tap asked for only once that tap's scroll has made
                // the bar sticky, and clears isSmooth so it opens once.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onSmoothScrolling(View view) {

            }
        });
        // Buying needs a logged-in user and a known vehicle. Tapping the whole row opens the shop
        // page under request 1001. The feature link shows the shop's feature text in a dialog.
        mMainTainServiceAdapter.setOnItemClickListener(new SprayShopAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(MetalBusinessListResp.SprayShop item) {
                // Passing true to the login check; a user who is not logged in gets no order page
                // here.
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    if (mVehicleListBean != null)
                        gotoSprayOrderConfirm(item, itemIds, mVehicleListBean);
                }
            }

            @Override
            public void onAllItemClick(MetalBusinessListResp.SprayShop item) {
                // The id is turned into a String by concatenation; the result comes back in case
                // 1001 of onActivityResult.
                GoldStoreActivity.launch(SprayShopActivity.this.activity, item.getId() + "", 1001);
            }

            @Override
            public void onFeatureClick(MetalBusinessListResp.SprayShop item) {
                // The feature text gets an indent prefix before it is shown.
                CommDialogHelper.builder()
                        .withNoticeWords("　　" + item.getFeature())
                        .build()
                        .showFeatureDialog(SprayShopActivity.this.activity);
            }
        });

        // Pull-to-refresh reloads page 1 and the bulletin; load-more asks for the next page. Both
        // show the network-error layout when offline.
        prlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){

            @Override
            public void onRefresh(RefreshLayout refresh) {
                super.onRefresh(refresh);
                if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
                    // page is reset before the request so that the field matches the page being
                    // loaded.
                    page = 1;
                    getMetalShopList(modelNum, city, region, gps, category, ording, level, certifief_state, page, pageSize, regionCode);
                    requestGetBulletinBoard();
                } else {
                    // Offline: hides the list, shows the error layout and stops the spinner, which
                    // would otherwise keep running.
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refresh) {
                super.onLoadMore(refresh);
                // Example: with page 2 loaded it asks for page 3; if the request fails, page stays
                // 2 and the next pull asks for 3 again.
                if (NetWorkWhetherConnect.isNetworkAvailable(context))  {
                    // page 在加载成功后才递增
                    getMetalShopList(modelNum, city, region, gps, category, ording, level, certifief_state, page + 1, pageSize, regionCode);
                } else {
                    // Stops the load-more footer, which no response will otherwise stop.
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishLoadMore();
                }
            }
        });
    }

    /**
     * Back closes an open filter dropdown before leaving the page.
     */
    @Override
    public void onBackPressed() {
        if (realFilterView.isShowing()) {
            realFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the car header row at position 0 acts here; position 1 and the shop rows, which have
     * their own listeners in the adapter, do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {
            return;
        }
        if (position == 0) {
            gotoVehicleChoose();
        }
    }

    /**
     * Opens the vehicle model picker with fixed mode extras under request 1000; case 1000 expects
     * result code 2000 with the model name and code.
     */
    private void gotoVehicleChoose() {
        Intent intent = new Intent(this, CarVehicleMaintainServiceActivity.class);
        Bundle b = new Bundle();
        b.putInt("maintainFragment", 1);
        b.putInt("regeistintent", 7);
        intent.putExtras(b);
        startActivityForResult(intent, 1000);
    }

    /**
     * 刷新真实筛选视图及列表
     */
    final void refreshData() {
        // Unlike a pull-to-refresh, this path shows a loading dialog, does not reload the bulletin
        // and leaves page as it is until onMetalShopRefresh sets it.
        showLoading("加载中");
        getMetalShopList(modelNum, city, region, gps, category, ording, level, certifief_state, 1, pageSize, regionCode);
    }

    /**
     * Each case expects its own result code and extras; anything that does not match is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All cases read from data, so a result without an intent is dropped here.
        if (null == data) return;
        switch (requestCode) {
            // City picker: the new city is saved, the district and the loaded areas are reset, and
            // the list reloads.
            case 11:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
                    if (null == cityInfo || TextUtils.isEmpty(cityInfo.getCityName())) return;
                    // Picking the city already in use changes nothing and does not reload.
                    if (city.equals(cityInfo.getCityName())) return;
                    city = cityInfo.getCityName();
                    cityCode = cityInfo.getCityCode();
                    region = "";
                    regionCode = "";

                    // The city id must be stored before any later requetAreaByCity, which reads
                    // the stored id rather than the cityCode field.
                    mSharedFileUtils.setShopsCity(city);
                    mSharedFileUtils.setShopsCityId(cityCode);
                    // Coordinates are saved as "lat,lng" only when both are present; the gps field
                    // read in initUI is not updated here.
                    if (!TextUtils.isEmpty(cityInfo.getLat()) && !TextUtils.isEmpty(cityInfo.getLng()))
                        mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());

                    // Resets the floating bar's city selection to the first entry, the city
                    // itself.
                    if (null != realFilterView.getCityAdapter()) {
                        realFilterView.setLocationCity(0);
                    }

                    realFilterView.setCityText(cityInfo.getCityName());
                    headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                    // Other screens listening for "updateCity" learn about the change.
                    EventBus.getDefault().post(EvenTag.build("updateCity", null));
                    listCity.clear();
                    listCity.add(cityInfo);
                    // Forces the next tap on the city tab to fetch the new city's districts into
                    // the one-entry list just rebuilt.
                    isGetAreaSuccess = false;
                    smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));

                    // autoRefresh runs onRefresh, which resets page to 1 and reloads the bulletin
                    // as well.
                    prlRefresh.autoRefresh();
                }

                break;
            // Vehicle chosen from another list; the returned vehicle replaces the current one, and
            // a null one becomes an empty bean in updateMainCareMiles.
            case 10111:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    VehicleListBean bean = (VehicleListBean) data.getSerializableExtra("VehicleInfoBean");
                    mVehicleListBean = bean;
                    updateMainCareMiles();
                    // Tells the caller through finish that the vehicle changed.
                    refreshWithBack = true;
                    prlRefresh.autoRefresh();
                }
                break;
            // Model picker from gotoVehicleChoose: only the name and number are kept, so the old
            // vehicle's other data is cleared first.
            case 1000:
                if (resultCode == 2000 && data != null && data.getExtras() != null) {
                    String modelName = data.getExtras().getString("maintainVehicle");
                    String modelCode = data.getExtras().getString("maintainVehicleCode");
                    if (mVehicleListBean == null) {
                        mVehicleListBean = new VehicleListBean();
                    }
                    mVehicleListBean.clearVehicleData();
                    mVehicleListBean.setVehicleName(modelName);
                    mVehicleListBean.setVehicleNum(modelCode);
                    updateMainCareMiles();
                    refreshWithBack = true;
                    prlRefresh.autoRefresh();
                }
                break;
            // Shop page from onAllItemClick can send back a vehicle under "vehicleHistory" with
            // result code 1002; the list reloads for it.
            case 1001:
                if (resultCode == 1002 && data != null && data.getExtras() != null) {
                    mVehicleListBean = (VehicleListBean) data.getExtras().getSerializable("vehicleHistory");
                    updateMainCareMiles();
                    prlRefresh.autoRefresh();
                }
                break;
        }
    }


    /**
     * The page argument hides the page field. City code, item ids and the parameter order the
     * presenter wants come from here, and cityCode is read from the field, not passed in.
     */
    public void getMetalShopList(String vehiclemodel, String city, String region, String gps, String category
            , String order_by, String shoplevels, String audit_state, int page, int pagesize, String regionCode) {
        mvpPresenter.metalBusinessList(vehiclemodel, itemIds, city, cityCode, gps, region, shoplevels, category, audit_state, order_by, page, pagesize, regionCode);
    }

    /**
     * Fills the car header from mVehicleListBean and sets modelNum for later requests; a missing
     * name shows a prompt to pick a model.
     */
    private void updateMainCareMiles() {
        if (mVehicleListBean == null) {
            mVehicleListBean = new VehicleListBean();
        }
        modelNum = mVehicleListBean.getVehicleNum();
        if (TextUtils.isEmpty(mVehicleListBean.getVehicleName())) {
            tvCarTypeMS.setText("请选择车型进行筛选");
        } else {
            tvCarTypeMS.setText(mVehicleListBean.getVehicleName());
        }
        // Prefers the vehicle's own image. Without one, it falls back to the model icon only when
        // a vehicle number exists; otherwise the icon view is left unchanged.
        if (TextUtils.isEmpty(mVehicleListBean.getImage())) {
            if (!TextUtils.isEmpty(mVehicleListBean.getVehicleNum())) {
                ImageLoader.build()
                        .load(mVehicleListBean.getModelIconUrl() + "")
                        .context(activity)
                        .placeholder(R.drawable.icon_car_logo)
                        .into(ivCarType);
            }
        } else {
            ImageLoader.build()
                    .load(mVehicleListBean.getImage() + "")
                    .context(activity)
                    .placeholder(R.drawable.icon_car_logo)
                    .into(ivCarType);
        }
    }

    /**
     * When refreshWithBack is set, the caller receives result code 200 with no data.
     */
    @Override
    public void finish() {
        if (refreshWithBack) {
            Intent intent = new Intent();
            setResult(CAR_TYPE_RESULT_CODE);
        }
        super.finish();
    }

    /**
     * The presenter is given lifecycleSubject from the base activity, which it can use to tie
     * requests to this activity's lifecycle.
     */
    @Override
    protected SprayShopPresenter createPresenter() {
        return new SprayShopPresenter(this, lifecycleSubject);
    }

    /**
     * The extras "itemIds" and "carInfo" are the ones initData reads.
     */
    public static void start(Context from, String itemIds, VehicleListBean vehicleInfo) {
        Intent starter = new Intent(from, SprayShopActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the page be started from a Context that is not an Activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("itemIds", itemIds);
        starter.putExtra("carInfo", vehicleInfo);
        from.startActivity(starter);
    }

    private AreaByCityPresenter areaByCityPresenter;

    /**
     * Builds the header rows, filter data and adapter. It reads the stored city first, because
     * initCity and the filter's city list depend on it.
     */
    @Override
    protected void initUI() {
        areaByCityPresenter = new AreaByCityPresenter(this, lifecycleSubject);

        city = mSharedFileUtils.getShopsCity();
        cityCode = mSharedFileUtils.getShopsCityId();
        gps = mSharedFileUtils.getMineAddressLatLon();

        // city must be set before this call, because the first list entry uses its name.
        initCity();

        prlRefresh.setRefreshHeader(new ClassicsHeader(activity));
        prlRefresh.setHeaderHeight(60);
        tvMainTainTitle.setText("店铺列表");
        ivMaintainBack.setImageResource(R.drawable.back_new_maintain);
        ivMaintainRight.setImageResource(R.drawable.record);
        ivMaintainRight.setVisibility(View.VISIBLE);
        ivMaintainBack.setVisibility(View.VISIBLE);
        ivMaintainBack.setOnClickListener(v -> onBackPressed());

        // 车辆开始筛选
        headerCarNum = LayoutInflater.from(this).inflate(R.layout.include_carnum_maintain_service, null);
        // Later updated by updateMainCareMiles; the header row itself is clickable and reaches
        // onItemClick as position 0.
        tvCarTypeMS = headerCarNum.findViewById(R.id.tvCarTypeMS);
        ivCarType = headerCarNum.findViewById(R.id.ivCarType);
        smoothListView.addHeaderView(headerCarNum, null, true);

        // 筛选开始
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();

        //FilterData
        filterData = new FilterData();
        // Type and sort options come from string arrays; the city list starts with the single
        // entry from initCity.
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(context.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(context.getResources().getStringArray(R.array.maintain_composite)));

        // 真实筛选开始
        realFilterView.setFilterData(this, filterData);
        // onScroll switches it between visible and invisible once the list scrolls.
        realFilterView.setVisibility(View.GONE);

        smoothListView.setOnItemClickListener(this);
        // 获取过滤大布局所在位置
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        // The adapter is given mCarChildMaintainShopsList, which the response handlers change
        // before calling checkEmptyData.
        mMainTainServiceAdapter = new SprayShopAdapter(context, mCarChildMaintainShopsList);
        smoothListView.setAdapter(mMainTainServiceAdapter);
    }

    /**
     * First-page result: page goes back to 1 and the list is replaced.
     */
    @Override
    public void onMetalShopRefresh(MetalBusinessListResp response) {
        page = 1;
        onMetalShopSuccess(response, true);
    }

    @Override
    public void onMetalShopMore(MetalBusinessListResp response) {
        // Next-page result: page advances only here. Example: page 1 plus a successful load-more
        // gives 2.
        page++;
        onMetalShopSuccess(response, false);
    }

    /**
     * Ends both refresh animations and the loading dialog, shows the list again, then appends rows
     * for result codes 10000 or 24001. Any other code adds nothing.
     */
    public void onMetalShopSuccess(MetalBusinessListResp response, boolean refresh) {
        prlRefresh.finishLoadMore();
        prlRefresh.finishRefresh();
        hideLoading();
        smoothListView.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
        // Clearing happens before the result check, so a refresh with another code leaves only the
        // placeholder row.
        if (refresh) {
            mCarChildMaintainShopsList.clear();
        }
        if ("10000".equals(response.getResult()) || "24001".equals(response.getResult())) {
            List<MetalBusinessListResp.SprayShop> sprayShops = response.getData();
            if (sprayShops != null) {
                mCarChildMaintainShopsList.addAll(sprayShops);
                // Fewer rows than pageSize marks the end. Example: 12 rows with pageSize 20 turns
                // load-more off; exactly 20 keeps it on.
                if (sprayShops.size() < pageSize) {
                    prlRefresh.setNoMoreData(true);
                } else {
                    prlRefresh.setNoMoreData(false);
                }
            } else {
                prlRefresh.setNoMoreData(true);
            }
        }
        // An empty list gets one row with id "-1" so the adapter has a row to show for the empty
        // state.
        if (mCarChildMaintainShopsList.size() == 0) {
            MetalBusinessListResp.SprayShop addItem = new MetalBusinessListResp.SprayShop();
            addItem.setId("-1");
            mCarChildMaintainShopsList.add(addItem);
        }
        mMainTainServiceAdapter.checkEmptyData();
    }


    /**
     * Rows already shown are kept on error; the placeholder is added only if nothing is listed.
     */
    @Override
    public void onMetalShopError(String msg) {
        prlRefresh.finishLoadMore();
        prlRefresh.finishRefresh();
        hideLoading();
        if (mCarChildMaintainShopsList.size() == 0) {
            MetalBusinessListResp.SprayShop addItem = new MetalBusinessListResp.SprayShop();
            addItem.setId("-1");
            mCarChildMaintainShopsList.add(addItem);
            mMainTainServiceAdapter.checkEmptyData();
        }
    }

    /**
     * Order confirmation for service module 3005, with the shop's id and scheme number, the item
     * ids, the given vehicle's frame number and the current vehicle.
     */
    @Override
    public void gotoSprayOrderConfirm(MetalBusinessListResp.SprayShop shop, String itemIds, VehicleListBean vehicle) {
        RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3005.getServiceModule(), shop.getId(), shop.getSchemeNumber(), itemIds, vehicle.getFrameNumber(), mVehicleListBean);
    }

    /**
     * Asks for the bulletin board with audience 1; the answer arrives in getBulletinBoardResult.
     */
    @Override
    public void requestGetBulletinBoard() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.bulletin.board");
        map.put("audiences", 1);
        mvpPresenter.getBulletinBoard(map);
    }

    private GetBulletinBoardResponse.DataBean dataBean;

    /**
     * Shows only the first bulletin entry. An empty or failed answer leaves the notice as it was.
     */
    @Override
    public void getBulletinBoardResult(boolean result, String info, GetBulletinBoardResponse response) {
        if (result && response.getData() != null && response.getData().size() != 0) {
            dataBean = response.getData().get(0);
            if (dataBean != null) {
                layoutHotNotice.setVisibility(View.VISIBLE);
                tvHotValue.setText(dataBean.getContent());
                // Selecting the TextView lets it scroll its text when the layout uses marquee.
                tvHotValue.setSelected(true);
            }
        }
    }

    /**
     * Opens the full notice for the bulletin stored in dataBean.
     */
    @OnClick(R.id.linearNotifyHot)
    public void tvHotNotifyClick() {
        HotNotifyActivity.launch(activity, dataBean);
    }

    /**
     * Hides the notice until a later successful bulletin fetch shows it again.
     */
    @OnClick(R.id.imgNoticeDelete)
    public void tvCloseHotClick() {
        layoutHotNotice.setVisibility(View.GONE);
    }

    /**
     * Opens the record page with type 3.
     */
    @OnClick(R.id.ivMaintainRight)
    public void record() {
        VehicleFilterActivity.launch(activity, 3);
    }

    /**
     * Besides the base handling, it closes this page when the "bidQuoteOrderDetail" tag is posted.
     */
    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        if (null != evenTag && "bidQuoteOrderDetail".equals(evenTag.getTag())) {
            finish();
        }
    }

    protected String TAG = getClass().getName();

    /**
     * Ends the loading dialog from requetAreaByCity and appends districts after the city entry. It
     * then opens the dropdown directly or queues it through isSmooth, and scrolls to the filter
     * bar in both cases.
     */
    @Override
    public void getAreaByCityResult(boolean result, String code, String info, AreaByCityResponse response) {
        hideLoading();
        if (result) {
            isGetAreaSuccess = true;
            if (response != null && response.getData() != null) {
                // Each area becomes a CityInfo with its area name and code, so choosing it sets
                // region and regionCode.
                for (int i = 0; i < response.getData().size(); i++) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityName(response.getData().get(i).getAreaName());
                    cityInfo.setCityCode(response.getData().get(i).getAreaCode());
                    listCity.add(cityInfo);
                }
            }
        }
        // A failed fetch leaves isGetAreaSuccess false, so the next tap retries, but the dropdown
        // is still opened or queued.
        if (isRealCityClick) {
            realFilterView.show(filterPosition);
        } else {
            isSmooth = true;
        }
        smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
    }

    /**
     * Rows per page; onMetalShopSuccess compares each page's size with it to decide whether more
     * pages exist.
     */
    int pageSize = 20;

    /**
     * Shows a loading dialog that getAreaByCityResult hides, and asks for the districts of the
     * stored city id.
     */
    @Override
    public void requetAreaByCity() {
        showLoading("");
        WeakHashMap<String, Object> reqMap = new WeakHashMap<>();
        reqMap.put("method", "ims.address.areaByCity");
        // Reads the city id saved in shared files, which onActivityResult updates before resetting
        // isGetAreaSuccess.
        reqMap.put("cityCode", mSharedFileUtils.getShopsCityId());
        areaByCityPresenter.getAreaByCityInfo(reqMap);

    }

}
