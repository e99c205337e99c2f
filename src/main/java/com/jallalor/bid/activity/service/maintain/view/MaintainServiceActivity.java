/*
 * Lists maintenance service shops one page of 10 at a time, filtered by city or region, service
 * category, ordering, level and certification state, and by the chosen vehicle. Two filter bars
 * work together: one is added as a list header and scrolls away, and an overlay copy
 * (realFilterView) becomes visible once that header leaves the top and opens the tapped tab's
 * panel. Every filter choice writes a field and calls refreshData, and pull-to-refresh does the
 * same. Both reset paging and call requestQueryMaintainServiceShops, which builds the request map
 * for the presenter. getQueryMaintainServiceShopsResult then replaces or appends rows. The city
 * picker and vehicle picker report back through onActivityResult, which updates the state and
 * starts a new refresh.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.Manifest;
import android.app.Activity;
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
import com.jallalor.bid.activity.service.maintain.presenter.MaintainServicePresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.maintain.MainTainServiceAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.OnFilterClickListener;
import com.jallalor.bid.widget.drop.OnItemCityClickListener;
import com.jallalor.bid.widget.drop.OnItemTypeClickListener;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.maintain.MaintainServiceBean;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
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

/**
 * Acts as the view for two presenters: MaintainServicePresenter delivers shop-list and bulletin
 * results, and AreaByCityPresenter delivers the area list for the city filter; it also handles
 * clicks on the list's header row.
 */
public class MaintainServiceActivity extends BaseMVPActivity<MaintainServicePresenter> implements
        AdapterView.OnItemClickListener, MaintainServiceView, AreaByCityView {
    /**
     * Filter bar placed in the list header; onScroll reads its top to decide whether the overlay
     * bar must be shown.
     */
    HeaderFilterView headerFilterView;
    /**
     * Stays 0 in this class, so every dip2px offset built from it is 0 px and scrolled-to rows
     * land flush with the list top.
     */
    int titleViewHeight = 0;
    private LinearLayout linearNotifyHot;
    private FrameLayout layoutHotNotice;
    private ImageView imgNoticeDelete;
    private TextView tvHotValue;
    private View headerCarNum;
    private TextView tvCarTypeMS;
    private ImageView ivCarType;
    /**
     * city, cityCode, region and regionCode are sent with each query; picking a whole city clears
     * region and regionCode, while picking an area keeps the city and fills them.
     */
    private String city;
    private String cityCode;
    private String region;
    private String regionCode;
    /**
     * First bulletin entry, shown in the notice bar and handed to HotNotifyActivity when the bar
     * is tapped.
     */
    private GetBulletinBoardResponse.DataBean dataBean;
    /**
     * Ordering key derived from the composite option label; sent as "ordering".
     */
    String ording;
    private String level;
    private String category;
    private String certifief_state;
    /**
     * Stored "lat,lon" text read once in initCity; sent as "gps" when not empty.
     */
    private String gps;
    /**
     * Overlay filter bar, GONE until the first scroll event, then INVISIBLE or VISIBLE depending
     * on whether the header bar is still on screen.
     */
    @BindView(R.id.real_filterView)
    FilterView realFilterView;
    private FilterData filterData;
    /**
     * Set in initView to the index of the last list header, the row the filter tabs scroll to; for
     * example two header rows give 1.
     */
    private int filterViewPosition = 4;
    /**
     * True while the header bar is off screen and the overlay bar is visible.
     */
    private boolean isStickyTop = false;
    /**
     * Set when a tab on the header bar asks to open a panel; onScroll consumes it once the overlay
     * is sticky, so the panel opens only after the scroll finishes.
     */
    private boolean isSmooth = false;
    /**
     * Last tapped filter tab; 0 is the city tab, which needs the area list first.
     */
    private int filterPosition = -1;
    /**
     * Whether the area list has been appended to listCity; cleared when a new city is picked so
     * the next city tap reloads areas.
     */
    private boolean isGetAreaSuccess = false;
    /**
     * Records which bar started the area request, so getAreaByCityResult knows whether to open the
     * overlay panel at once or defer to onScroll.
     */
    private boolean isRealCityClick = true;
    private AreaByCityPresenter areaByCityPresenter;
    private Activity mActivity;
    /**
     * City options for the filter: entry 0 is the current city, and fetched areas are appended
     * after it; handed to filterData in initDataCurrent.
     */
    private List<CityInfo> listCity;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout prlRefresh;
    @BindView(R.id.pullRefreshMainTainService)
    ListView smoothListView;

    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;


    private SharedFileUtils mSharedFileUtils;

    /**
     * Selected vehicle; its number and non-zero mileage narrow the shop query, and its name and
     * image fill the list header.
     */
    private VehicleListBean mVehicleListBean;

    private MainTainServiceAdapter mMainTainServiceAdapter;
    /**
     * Next page number to request, starting at 1 and incremented only after a non-empty page
     * arrives.
     */
    private int status = 1;
    //是否下拉刷新 true 是 false 上拉加载
    private boolean isRefresh = true;
    /**
     * Backing list shared with the adapter and mutated in place; when a result leaves it empty, it
     * holds a single placeholder whose id is -1.
     */
    List<MaintainServiceBean> mCarChildMaintainShopsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_service);
        ButterKnife.bind(this);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        mActivity = MaintainServiceActivity.this;
        // initCity must run before initDataCurrent, because listCity is created here and then
        // handed to filterData.
        initCity();
        initDataCurrent();
        // initUI creates areaByCityPresenter, which requetAreaByCity needs.
        initUI();
        // initView must precede initListener, which uses headerFilterView and the adapter created
        // here.
        initView();
        // Shows cached results and the stored vehicle before the network refresh finishes.
        initDataCurrentMaintian();
        initListener();
        setListener();
        // Both permission callbacks are empty, so the list loads whether or not location access is
        // granted.
        PermissionUtils.getRequestGpsLocationPermission(activity, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
        // Starts the first refresh, which loads the bulletin and page 1.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initCity() {
        // Restores the last city chosen in the picker, which onActivityResult persists; listCity
        // starts with just this city until areas are fetched.
        city = mSharedFileUtils.getShopsCity();
        cityCode = mSharedFileUtils.getShopsCityId();
        gps = mSharedFileUtils.getMineAddressLatLon();
        listCity = new ArrayList<>();
        CityInfo info = new CityInfo();
        info.setCityName(city);
        info.setCityCode(mSharedFileUtils.getShopsCityId());
        listCity.add(info);
    }

    @Override
    public void setListener() {
        prlRefresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh reloads the bulletin and page 1 in replace mode; when offline it shows
                // the error layout instead and stops the header animation so it does not keep
                // spinning.
                if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                    requestGetBulletinBoard();
                    isRefresh = true;
                    status = 1;
                    requestQueryMaintainServiceShops();
                }else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                    // Load-more keeps status, which already points at the next page, and sets
                    // append mode; when offline it ends the footer animation.
                    isRefresh = false;
                    requestQueryMaintainServiceShops();
                }else {
                    smoothListView.setVisibility(View.GONE);
                    layoutNetError.setVisibility(View.VISIBLE);
                    prlRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh starts the pull-to-refresh, whose onRefresh handler in setListener performs
        // the actual requests.
        prlRefresh.autoRefresh();
    }

    private void initDataCurrent() {
        // City, type and composite options; type and composite labels come from string arrays and
        // are later mapped to request values by LogicUtils.
        filterData = new FilterData();
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));
    }

    private void initView() {
        prlRefresh.setRefreshHeader(new ClassicsHeader(activity));
        prlRefresh.setHeaderHeight(60);
        linearNotifyHot = (LinearLayout) findViewById(R.id.linearNotifyHot);
        layoutHotNotice = (FrameLayout) findViewById(R.id.layoutHotNotice);
        linearNotifyHot.setOnClickListener(this);
        imgNoticeDelete = (ImageView) findViewById(R.id.imgNoticeDelete);
        tvHotValue = (TextView) findViewById(R.id.tvHotValue);
        imgNoticeDelete.setOnClickListener(this);
        // Vehicle header inflated without a parent; addHeaderView gives it list position 0, which
        // onItemClick treats as the vehicle picker.
        headerCarNum = LayoutInflater.from(this).inflate(R.layout.include_carnum_maintain_service, null);
        tvCarTypeMS = (TextView) headerCarNum.findViewById(R.id.tvCarTypeMS);
        ivCarType = (ImageView) headerCarNum.findViewById(R.id.ivCarType);
        smoothListView.addHeaderView(headerCarNum, null, true);
        headerFilterView = new HeaderFilterView(this);
        // Adds the header filter bar to the list; its separator line under the selected tab is
        // hidden.
        headerFilterView.fillView(new Object(), smoothListView);
        headerFilterView.getFilterView().hideSelectItemLine();
        realFilterView.setFilterData(mActivity, filterData);
        realFilterView.setVisibility(View.GONE);
        smoothListView.setOnItemClickListener(this);
        // Computed after both headers exist so it indexes the filter header row.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
        mMainTainServiceAdapter = new MainTainServiceAdapter(activity, mCarChildMaintainShopsList);
        smoothListView.setAdapter(mMainTainServiceAdapter);
        // Fills the vehicle header from the stored vehicle, or with the prompt text when there is
        // none.
        updateMainCareMiles(mVehicleListBean);
    }

    private void initListener() {
        // Both bars start with the same city label; later picks update the header bar text in each
        // listener.
        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);
        headerFilterView.getFilterView().setOnFilterClickListener(new OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // City tab on the header bar: when areas are loaded, scroll the bar to the top and
                // let onScroll open the panel through isSmooth; otherwise fetch areas first and
                // getAreaByCityResult continues the flow.
                if (position == 0) {//城市点击
                    filterPosition = position;
                    if (isGetAreaSuccess) {//城市数据加载成功，显示城市
                        isRealCityClick = false;
                        isSmooth = true;
                        smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                    } else {//反之，则加载城市数据
                        isRealCityClick = false;
                        requetAreaByCity();
                    }
                } else {
                    filterPosition = position;
                    isSmooth = true;
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                }
            }
        });
        // type 0 means a whole city was chosen, so any region is cleared; any other type is an
        // area inside the current city. Either way the list reloads from page 1.
        headerFilterView.getFilterView().setOnItemCityClickListener(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo cityInfo, int type) {
                headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                if (type == 0) {
                    city = cityInfo.getCityName();
                    cityCode = cityInfo.getCityCode();
                    region = "";
                    regionCode = "";
                } else {
                    region = cityInfo.getCityName();
                    regionCode = cityInfo.getCityCode();
                }
                refreshData();
            }

            @Override
            public void onItemCitySwitchClick(CityInfo cityInfo, int type) {
                // Opens the full city picker with request code 11; its choice returns through
                // onActivityResult.
                CityPickerNewActivity.launch(activity, false, 11);
            }
        });

        headerFilterView.getFilterView().setOnItemTypeClickListener((s, position) -> {
            headerFilterView.getFilterView().setTypeText(s);
            // The chosen label is mapped to the request's category value.
            category = LogicUtils.getMaintainServiceCategory(activity, s);
            refreshData();
        });
        headerFilterView.getFilterView().setOnItemCompreClickListener((s, position) -> {
            headerFilterView.getFilterView().setCompreText(s);
            // The first composite option needs fine or coarse location permission; ording and the
            // reload wait for the grant, and a denial changes nothing but the label already set on
            // the header bar.
            if (s.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                String[] permissionStr = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissionStr, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        ording = LogicUtils.getMaintainServiceCompre(activity, s);
                        refreshData();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {

                    }
                });
            } else {
                ording = LogicUtils.getMaintainServiceCompre(activity, s);
                refreshData();
            }
        });
        headerFilterView.getFilterView().setOnItemFilterClickListener((map, position) -> {
            // The filter panel reports its picks in a map; "actionCategory" becomes LEVEL and
            // "actionAuth" becomes certifiedState.
            level = map.get("actionCategory");
            certifief_state = map.get("actionAuth");
            refreshData();
        });
        // The overlay bar is already on screen, so a tab tap opens its panel right away while
        // scrolling the header bar to the top; without areas, the city tab fetches them and the
        // panel opens in getAreaByCityResult.
        realFilterView.setOnFilterClickListener((int filterPosition) -> {
            if (filterPosition == 0) {//城市点击
                this.filterPosition = filterPosition;
                if (isGetAreaSuccess) {//城市数据加载成功，显示城市
                    isRealCityClick = true;
                    realFilterView.show(filterPosition);
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                } else {//反之，则加载城市数据
                    isRealCityClick = true;
                    requetAreaByCity();
                }
            } else {
                this.filterPosition = filterPosition;
                realFilterView.show(filterPosition);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
            }
        });
        realFilterView.setOnItemCityClickListener(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo cityInfo, int type) {
                // Same city and region rules as the header bar, plus a scroll back to the first
                // row so the reloaded list is seen from its start.
                headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                if (type == 0) {
                    city = cityInfo.getCityName();
                    cityCode = cityInfo.getCityCode();
                    region = "";
                    regionCode = "";
                } else {
                    region = cityInfo.getCityName();
                    regionCode = cityInfo.getCityCode();
                }
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                refreshData();
            }

            @Override
            public void onItemCitySwitchClick(CityInfo cityInfo, int type) {
                CityPickerNewActivity.launch(activity, false, 11);
            }
        });
        realFilterView.setOnItemTypeClickListener(new OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(String s, int position) {
                headerFilterView.getFilterView().setTypeText(s);
                category = LogicUtils.getMaintainServiceCategory(activity, s);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                refreshData();
            }
        });
        realFilterView.setOnItemCompreClickListener((s, position) -> {
            // Unlike the header bar, the label here changes only after location permission is
            // granted for the first composite option.
            if (s.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                String[] permissionStr = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissionStr, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        headerFilterView.getFilterView().setCompreText(s);
                        ording = LogicUtils.getMaintainServiceCompre(activity, s);
                        smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                        refreshData();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {

                    }
                });
            } else {
                headerFilterView.getFilterView().setCompreText(s);
                ording = LogicUtils.getMaintainServiceCompre(activity, s);
                smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                refreshData();
            }
        });
        realFilterView.setOnItemFilterClickListener((map, position) -> {
            level = map.get("actionCategory");
            certifief_state = map.get("actionAuth");
            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
            refreshData();
        });
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // The header bar still counts as on screen only while its top is not negative
                    // and row 0, the vehicle header, is visible; otherwise the overlay takes its
                    // place. For example, once the vehicle header has scrolled off,
                    // firstVisibleItem is at least 1 and the overlay shows.
                    if (headerFilterView.getTop() >= 0 &&
                            firstVisibleItem < 1) {//如果假筛选的top小于零说明真筛选有显示，也就是真筛选吸附到顶部了
                        realFilterView.setVisibility(View.INVISIBLE);
                        isStickyTop = false;
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Completes a header-bar tab tap: once scrolling has made the overlay sticky, open
                // the tapped panel once and clear the request.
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
        mMainTainServiceAdapter.setOnItemClickListener(new MainTainServiceAdapter.OnItemClickListener() {
            @Override
            public void onAllItemClick(MaintainServiceBean maintainServiceBean) {
                // The shop id is passed as text for both of the first two arguments, together with
                // the current vehicle.
                MaintainServiceChooseProjectActivity.launch(activity, maintainServiceBean.getId() + "", maintainServiceBean.getId() + "", mVehicleListBean);
            }

            @Override
            public void onFeatureClick(MaintainServiceBean maintainServiceBean) {
                // The feature text is indented with two full-width spaces before it is shown in
                // the dialog.
                CommDialogHelper.builder().withNoticeWords("　　" + maintainServiceBean.getFeature()).build().showFeatureDialog(MaintainServiceActivity.this);
            }

            @Override
            public void onBuyClick(MaintainServiceBean maintainServiceBean) {

            }
        });
    }

    @Override
    protected MaintainServicePresenter createPresenter() {
        return new MaintainServicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay panel and only then leaves the screen.
        if (realFilterView.isShowing()) {
            realFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 具体的处理方式
     * 首先判断 当前item position 当前的位置
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header rows, so 0 is the vehicle header; shop rows are
        // handled by the adapter's own listener instead.
        switch (position) {
            case 0:
                gotoVehicleChoose();
                break;
            case 1:
                return;
            default:
                return;
        }
    }

    /**
     * 弹出 车辆选择页面
     */

    private void gotoVehicleChoose() {
        Intent intent = new Intent(this, CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 1);
        bundle.putInt("regeistintent", 7);
        intent.putExtras(bundle);
        // Request code 1000; the picker answers with result code 2000, handled in
        // onActivityResult.
        startActivityForResult(intent, 1000);
    }

    /**
     * Resets to page 1 in replace mode and shows a blocking loader; used by every filter change,
     * while pull-to-refresh uses its own header animation.
     */
    final void refreshData() {
        status = 1;
        isRefresh = true;
        showLoading("");
        requestQueryMaintainServiceShops();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                // The city picker result is applied only when it carries a name different from the
                // current city; picking the same city again triggers no reload.
                if (resultCode == RESULT_OK && data != null) {
                    CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
                    if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getCityName())) {
                        if (!city.equals(cityInfo.getCityName())) {
                            city = cityInfo.getCityName();
                            cityCode = cityInfo.getCityCode();
                            region = "";
                            regionCode = "";
                            // Persisted so initCity and requetAreaByCity, which reads the stored
                            // city id, use the new city.
                            mSharedFileUtils.setShopsCity(city);
                            mSharedFileUtils.setShopsCityId(cityCode);
                            if (!TextUtils.isEmpty(cityInfo.getLat()) && !TextUtils.isEmpty(cityInfo.getLng())) {
                                mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                            }
                            if (realFilterView.getCityAdapter() != null) {
                                // Resets the overlay city list selection to entry 0, the city
                                // itself.
                                realFilterView.setLocationCity(0);
                            }
                            realFilterView.setCityText(cityInfo.getCityName());
                            headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                            // Tells other subscribers of the bus that the shop city changed.
                            EventBus.getDefault().post(EvenTag.build("updateCity", null));
                            // Areas of the old city are dropped and must be fetched again for the
                            // new one on the next city tap.
                            listCity.clear();
                            listCity.add(cityInfo);
                            isGetAreaSuccess = false;
                            smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                            prlRefresh.autoRefresh();
                        }
                    }
                }
                break;
            case 1000://选择车辆
                if (resultCode == 2000) {
                    if (data != null && data.getExtras() != null) {
                        String result = data.getExtras().getString("maintainVehicle");
                        String resultNum = data.getExtras().getString("maintainVehicleCode");
                        if (mVehicleListBean == null) {
                            mVehicleListBean = new VehicleListBean();
                        }
                        // The bean is reused, so it is cleared before the new name and number are
                        // set; the reload then sends the new vehicleNumber.
                        mVehicleListBean.clearVehicleData();
                        mVehicleListBean.setVehicleName(result);
                        mVehicleListBean.setVehicleNum(resultNum);
                        updateMainCareMiles(mVehicleListBean);
                        prlRefresh.autoRefresh();
                    }
                }
                break;

            case 1001://保养里程车辆选择
                if (resultCode == 1002) {
                    if (data != null && data.getExtras() != null) {
                        // The returned bean replaces the current vehicle as is; if it is null,
                        // updateMainCareMiles shows the prompt and the query leaves out the
                        // vehicle fields.
                        VehicleListBean result = (VehicleListBean) data.getExtras().getSerializable("vehicleHistory");
                        mVehicleListBean = result;
                        updateMainCareMiles(result);
                        prlRefresh.autoRefresh();
                    }
                }
                break;
        }
    }

    /**
     * 更新显示的车型名称和图片
     *
     */
    private void updateMainCareMiles(VehicleListBean mileagsBean) {

        // A null vehicle is treated like an empty one, giving the prompt text and leaving the
        // image unchanged.
        if (mileagsBean == null)
            mileagsBean = new VehicleListBean();

        if (TextUtils.isEmpty(mileagsBean.getVehicleName())) {
            tvCarTypeMS.setText("请选择车型进行筛选");
        } else {
            tvCarTypeMS.setText(mileagsBean.getVehicleName());
        }
        // Image order: use the vehicle's own image when present, otherwise the model icon, but
        // only if a vehicle number exists; with neither, the previous image stays.
        if (TextUtils.isEmpty(mileagsBean.getImage())) {//默认车型图片
            if (!TextUtils.isEmpty(mileagsBean.getVehicleNum())) {//默认车型图片
                ImageLoader.build().load(mileagsBean.getModelIconUrl() + "")
                        .context(activity)
                        .placeholder(R.drawable.icon_car_logo)
                        .into(ivCarType);
            }
        } else {
            ImageLoader.build().load(mileagsBean.getImage() + "")
                    .context(activity)
                    .placeholder(R.drawable.icon_car_logo)
                    .into(ivCarType);
        }
    }

    /**
     * 保养记录  更新Data数据源
     */
    private void updateMainCareRecord(QueryMaintainListResponse queryMaintainListResponse, boolean isInitData) {
        // A null response leaves the list untouched; isInitData replaces rows instead of
        // appending.
        if (queryMaintainListResponse != null) {
            if (isInitData) {
                mCarChildMaintainShopsList.clear();
            }
            if (queryMaintainListResponse.getData() != null) {
                mCarChildMaintainShopsList.addAll(queryMaintainListResponse.getData());
            }
            mMainTainServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化 缓存中的保养记录
     */
    private void initDataCurrentMaintian() {
        // Cached results are read from the cache under this class's name, and only when a stored
        // vehicle exists.
        if (SharedFileUtils.getVehicleMessage() != null) {
            updateMainCareMiles(SharedFileUtils.getVehicleMessage());
            QueryMaintainListResponse queryMaintainListResponse = CacheUtils.getInstance().readGson(activity, MaintainServiceActivity.class.getName(), QueryMaintainListResponse.class);
            updateMainCareRecord(queryMaintainListResponse, true);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void initUI() {
        // Created here rather than through createPresenter, so the base class manages only
        // MaintainServicePresenter.
        areaByCityPresenter = new AreaByCityPresenter(this, lifecycleSubject);
        mTvTitle.setText("保养服务");
        mTvRight.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.record);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            // Opens the details of the bulletin shown in the notice bar.
            case R.id.linearNotifyHot:
                HotNotifyActivity.launch(activity, dataBean);
                break;
            case R.id.imgNoticeDelete:
                // Hides the notice until a later bulletin result makes it visible again.
                layoutHotNotice.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void requestQueryMaintainServiceShops() {
        // Only non-empty filters are added, so a cleared filter is omitted rather than sent empty.
        // For example, city chosen with no region, on the first page, sends method, city,
        // cityCode, page 1 and pageSize 10, plus gps, vehicleNumber and mileage when they are set.
        WeakHashMap<String, Object> stringObjectWeakHashMap = new WeakHashMap<>();
        stringObjectWeakHashMap.put("method", "ims.bid.maintain.new.business.list.more");
        if (mVehicleListBean != null && !TextUtils.isEmpty(mVehicleListBean.getVehicleNum())) {
            stringObjectWeakHashMap.put("vehicleNumber", mVehicleListBean.getVehicleNum());
        }
        if (!TextUtils.isEmpty(gps)) {
            stringObjectWeakHashMap.put("gps", gps);
        }
        if (!TextUtils.isEmpty(city)) {
            stringObjectWeakHashMap.put("city", city);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            stringObjectWeakHashMap.put("cityCode", cityCode);
        }
        if (!TextUtils.isEmpty(region)) {
            stringObjectWeakHashMap.put("region", region);
        }
        if (!TextUtils.isEmpty(regionCode)) {
            stringObjectWeakHashMap.put("areaCode", regionCode);
        }
        if (!TextUtils.isEmpty(level)) {
            stringObjectWeakHashMap.put("LEVEL", level);
        }
        if (!TextUtils.isEmpty(ording)) {
            stringObjectWeakHashMap.put("ordering", ording);
        }
        if (!TextUtils.isEmpty(category)) {
            stringObjectWeakHashMap.put("category", category);
        }
        if (!TextUtils.isEmpty(certifief_state)) {
            stringObjectWeakHashMap.put("certifiedState", certifief_state);
        }
        // A mileage of 0 counts as unknown and is not sent.
        if (mVehicleListBean != null && mVehicleListBean.getMileage() != 0) {
            stringObjectWeakHashMap.put("mileage", mVehicleListBean.getMileage());
        }
        stringObjectWeakHashMap.put("page", status);
        stringObjectWeakHashMap.put("pageSize", 10);
        mvpPresenter.getMaintainServiceShops(stringObjectWeakHashMap);
    }

    @Override
    public void getQueryMaintainServiceShopsResult(boolean success, String pkey, String msg, QueryMaintainListResponse queryFilterCarBean) {
        // Both refresh animations are ended, since the same callback serves refresh and load-more;
        // the list replaces any error layout.
        if (prlRefresh != null) {
            prlRefresh.finishLoadMore();
            prlRefresh.finishRefresh();
        }
        hideLoading();
        smoothListView.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
        if (success) {
            // Paging example: a refresh returning 10 shops leaves 10 rows and status 2; a later
            // load-more returning none sets no-more-data and keeps status at 2.
            if (isRefresh) {
                mCarChildMaintainShopsList.clear();
            }
            if (queryFilterCarBean.getData() == null || queryFilterCarBean.getData().size() == 0) {
                prlRefresh.setNoMoreData(true);
            } else {
                mCarChildMaintainShopsList.addAll(queryFilterCarBean.getData());
                status++;
            }
            // An empty result becomes one placeholder row with id -1, which the adapter's
            // checkEmptyData uses to show its empty state.
            if(mCarChildMaintainShopsList.size() == 0){
                MaintainServiceBean maintainServiceBean = new MaintainServiceBean();
                maintainServiceBean.setId(-1);
                mCarChildMaintainShopsList.add(maintainServiceBean);
            }
            mMainTainServiceAdapter.checkEmptyData();
        } else if("24001".equals(pkey)){
            if (isRefresh) {
                mCarChildMaintainShopsList.clear();
            }
            if(mCarChildMaintainShopsList.size() == 0){
                MaintainServiceBean maintainServiceBean = new MaintainServiceBean();
                maintainServiceBean.setId(-1);
                mCarChildMaintainShopsList.add(maintainServiceBean);
            }
            mMainTainServiceAdapter.checkEmptyData();
        }else {
            showToast(msg);
        }
    }

    @Override
    public void requestGetBulletinBoard() {
        WeakHashMap<String, Object> stringObjectWeakHashMap = new WeakHashMap<>();
        stringObjectWeakHashMap.put("method", "ims.bid.bulletin.board");
        // Requests the bulletin board for audience 1.
        stringObjectWeakHashMap.put("audiences", 1);
        mvpPresenter.getBulletinBoard(stringObjectWeakHashMap);
    }

    @Override
    public void getBulletinBoardResult(boolean success, String msg, GetBulletinBoardResponse getBulletinBoardResponse) {
        if (success) {
            if (getBulletinBoardResponse.getData() == null || getBulletinBoardResponse.getData().size() == 0) {

            } else {
                // Only the first bulletin entry is shown; an empty list leaves the notice bar as
                // it was.
                dataBean = getBulletinBoardResponse.getData().get(0);
                if (dataBean != null) {
                    tvHotValue.setText(dataBean.getContent());
                    layoutHotNotice.setVisibility(View.VISIBLE);
                    // Selecting the TextView is what starts marquee scrolling when its layout uses
                    // marquee ellipsizing.
                    tvHotValue.setSelected(true);
                }
            }
        }
    }

    @OnClick({R.id.tv_back})
    public void reBack() {
        // Routed through onBackPressed so the title back button also closes an open overlay panel
        // first.
        onBackPressed();
    }

    @OnClick({R.id.imgRight})
    public void record() {
        // Opens the vehicle record screen with mode 1.
        VehicleFilterActivity.launch(activity, 1);
    }

    @Override
    public void getAreaByCityResult(boolean success, String pkey, String msg, AreaByCityResponse queryFilterCarBean) {
        hideLoading();
        if (success) {
            // Areas are appended after the city entry at index 0 and marked loaded, so later city
            // taps skip the request.
            isGetAreaSuccess = true;
            if (queryFilterCarBean != null && queryFilterCarBean.getData() != null) {
                for (int i = 0; i < queryFilterCarBean.getData().size(); i++) {
                    CityInfo info = new CityInfo();
                    info.setCityName(queryFilterCarBean.getData().get(i).getAreaName());
                    info.setCityCode(queryFilterCarBean.getData().get(i).getAreaCode());
                    listCity.add(info);
                }
            }
        }
        // Runs even when the request fails: the overlay opens its panel now if it started the
        // request, and otherwise isSmooth lets onScroll open it after the scroll.
        if (isRealCityClick) {
            realFilterView.show(filterPosition);
        } else {
            isSmooth = true;
        }
        smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
    }

    @Override
    public void requetAreaByCity() {
        showLoading("");
        WeakHashMap<String, Object> stringObjectWeakHashMap = new WeakHashMap<>();
        stringObjectWeakHashMap.put("method", "ims.address.areaByCity");
        // Uses the stored city id, which the city picker updates.
        stringObjectWeakHashMap.put("cityCode", mSharedFileUtils.getShopsCityId());
        areaByCityPresenter.getAreaByCityInfo(stringObjectWeakHashMap);
    }

    @OnClick({R.id.tvReLoad})
    public void tvReLoadClick() {
        // Retry button on the network error layout: starts a new refresh, which shows the list
        // again once a result arrives.
        initData();
    }
}
