/*
 * Shows a pull-to-refresh, paged list of shops below two header rows (service shortcuts and a
 * vehicle-model filter) and a filter bar that can stick to the top of the screen. The chosen city
 * or district, category, ordering, level, certifiedState, repairMode and brand are held in fields;
 * each change resets page and refresh and calls requestGetShops, which packs them all into one
 * request map for the presenter. The result callbacks replace or extend mGoldShopsModelList,
 * advance page, and add an id "-1" or "-2" placeholder row when there is nothing to show. Two
 * filter bars, one inside the list header and one overlaid, share the same FilterData and
 * listeners, so either can drive the filters. setListener and initData rely on the views, adapter
 * and filter header that initUI creates.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStoreHomeListPresenter;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreHomeListView;
import com.jallalor.bid.activity.service.wash.view.WashBeautyActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.goldstore.GoldStoreHomeListAdapter;
import com.jallalor.bid.dialog.PublishActivity;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.OnItemCompreClickListener;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.bid.widget.drop.HeaderFilterView;
import com.jallalor.bid.widget.drop.OnFilterClickListener;
import com.jallalor.bid.widget.drop.OnItemCityClickListener;
import com.jallalor.bid.widget.drop.OnItemFilterClickListener;
import com.jallalor.bid.widget.drop.OnItemTypeClickListener;
import com.jallalor.bid.widget.drop.SmoothListView;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class GoldStoreHomeListFragment extends BaseMVPFragment<GoldStoreHomeListPresenter> implements GoldStoreHomeListView, AreaByCityView {

    @BindView(R.id.lvShopList)
    ListView mLvShopList;
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;
    private GoldStoreHomeListAdapter mGoldStoreHomeListAdapter;
    private HeaderFilterView headerFilterView;
    private FilterData filterData;
    /**
     * List position used to scroll the filter bar to the top and as the sticky threshold in
     * onScroll; initUiN replaces the 4 with the last header's index.
     */
    private int filterViewPosition = 4;

    private String city; //城市
    private String cityCode; //城市Code
    private String region; //地区
    private String regionCode; //地区Code
    private String ordering; //综合排序
    private String category; //服务分类
    /**
     * Index of the filter tab last tapped in either bar; -1 until the first tap.
     * getAreaByCityResult reopens this tab once districts arrive.
     */
    private int filterPosition = -1;
    private SharedFileUtils mSharedFileUtils;
    private boolean isSmooth = false;
    /**
     * True while the list has scrolled past the in-list filter header, which is when the overlaid
     * mRealFilterView is visible.
     */
    private boolean isStickyTop = false;
    private String level; //门店类型
    private String certifiedState; //门店认证状态
    private String repairMode = ""; //驻场维修的服务
    /**
     * City dropdown entries: index 0 is the city itself, any later entries are its districts added
     * by getAreaByCityResult. onItemCityClick relies on this order.
     */
    private List<CityInfo> listCity;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private String brand = ""; //精修车型
    private CarTypeViewHolder mCarTypeViewHolder;
    private CarTypeViewHolderVehicle mCarTypeViewHolderVehicle; //筛选车型

    /**
     * Next page to request, starting at 1; getShopsResultInfo raises it only when a page brings
     * rows.
     */
    private int page = 1;
    /**
     * True when the next result should replace the list (pull-to-refresh, filter or city change),
     * false when it should be appended (load-more). requestGetShops also shows the loading dialog
     * only when it is true.
     */
    private boolean refresh = true;
    private List<GoldShopsModel> mGoldShopsModelList = new ArrayList<>();

    private View errorView;
    private View emptyView;

    /**
     * Turns the refresh layout's pull and load-more gestures into shop requests.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Rows can't be tapped while the list is being replaced. The list is enabled again in
            // getShopsResultInfo on success and in getShopsResultEmptyInfo.
            mLvShopList.setEnabled(false);
            refresh = true;
            page = 1;
            requestGetShops("");
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // page is left as the last non-empty result set it, so this asks for the following
            // page and the result is appended.
            super.onLoadMore(refreshLayout);
            refresh = false;
            requestGetShops("");
        }
    };

    /**
     * True once the current city's districts have been added to listCity; every city change resets
     * it so the first filter tab loads the new city's districts instead of showing the old ones.
     */
    private boolean isGetAreaSuccess = false;

    @Override
    protected GoldStoreHomeListPresenter createPresenter() {
        return new GoldStoreHomeListPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.act_gold_home_list;
    }

    @Override
    public void initUI() {
        initStatusBar(R.color.white_1, activity);
        ButterKnife.bind(this, contentView);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);

        // Created before initUiN and the listeners, since tapping the first filter tab requests
        // districts through it.
        areaByCityPresenter = new AreaByCityPresenter(this, lifecycleSubject);

        initUiN();
        PermissionUtils.getRequestGpsLocationPermission(activity, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The status bar colour is applied again whenever the fragment becomes visible, as in
        // initUI.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar(R.color.white_1, activity);
        }
    }

    private void initUiN() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);
        // Inflated once and used as the list's empty view: errorView after a failed load,
        // emptyView after a load with no shops. Tapping errorView's tip text retries.
        errorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) errorView.findViewById(R.id.tv_tip)).setText(getString(R.string.load_again_dtc));
        // Headers are added in order (shortcut row, vehicle row, then whatever
        // headerFilterView.fillView adds), and filterViewPosition is read from the header count
        // afterwards, so it points at the last header.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_view_goldstorelist2, null);
        mCarTypeViewHolder = new CarTypeViewHolder(headerView);
        mLvShopList.addHeaderView(headerView);
        View headerViewVehicle = LayoutInflater.from(activity).inflate(R.layout.header_view_goldstorelist, null);
        mCarTypeViewHolderVehicle = new CarTypeViewHolderVehicle(headerViewVehicle);
        mLvShopList.addHeaderView(headerViewVehicle);
        headerFilterView = new HeaderFilterView(activity);
        //初始化自动填充数据，field随便填，无意义
        headerFilterView.fillView(new Object(), mLvShopList);
        mRealFilterView.isShowService(true);
        mRealFilterView.setTitleDropMenuVisable(true);
        mRealFilterView.setTitleDropMenuText("附近的金粉店");
        headerFilterView.getFilterView().hideSelectItemLine();
        headerFilterView.getFilterView().setTitleDropMenuVisable(true);
        headerFilterView.getFilterView().setTitleDropMenuText("附近的金粉店");
        headerFilterView.getFilterView().isShowService(true);

        // One FilterData is shared by both filter bars so their dropdowns show the same lists;
        // initData fills it later.
        filterData = new FilterData();
        mRealFilterView.setFilterData(activity, filterData);
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(activity, filterData);


        // Index of the last header. Example: with three headers getHeaderViewsCount() is 3 and the
        // value is 2.
        filterViewPosition = mLvShopList.getHeaderViewsCount() - 1;
        // The result callbacks change mGoldShopsModelList and then call checkEmptyData on this
        // adapter.
        mGoldStoreHomeListAdapter = new GoldStoreHomeListAdapter(activity, mGoldShopsModelList);
        mLvShopList.setAdapter(mGoldStoreHomeListAdapter);

        errorView.findViewById(R.id.tv_tip).setOnClickListener(mRefreshClick);

    }

    /**
     * Rebuilds listCity with a single entry for the saved shop city, which becomes the first item
     * of the city dropdown.
     */
    private void initCity() {
        city = mSharedFileUtils.getShopsCity();
        cityCode = mSharedFileUtils.getShopsCityId();
        listCity = new ArrayList<>();
        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(city);
        cityInfo.setCityCode(mSharedFileUtils.getShopsCityId());
        listCity.add(cityInfo);

    }

    @Override
    public void setListener() {
        /*====================触发加载====================*/
        // 设置true，就能上拉加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        //设置滑动监听
        mLvShopList.setOnScrollListener(mOnSmoothScrollListener);
        mGoldStoreHomeListAdapter.setOnItemClickListener(mOnItemClickListener);

        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
        headerFilterView.getFilterView().setOnItemCityClickListener(mOnItemCityClickListener);
        headerFilterView.getFilterView().setOnItemTypeClickListener(mOnItemTypeClickListener);
        headerFilterView.getFilterView().setOnItemCompreClickListener(mOnItemCompreClickListener);
        headerFilterView.getFilterView().setOnItemFilterClickListener(mOnItemFilterClickListener);

        mRealFilterView.setOnFilterClickListener(mOnFilterClickListener);
        mRealFilterView.setOnItemCityClickListener(mOnItemCityClickListener);
        mRealFilterView.setOnItemTypeClickListener(mOnItemTypeClickListener);
        mRealFilterView.setOnItemCompreClickListener(mOnItemCompreClickListener);
        mRealFilterView.setOnItemFilterClickListener(mOnItemFilterClickListener);
    }

    @Override
    public void initData() {
        city = mSharedFileUtils.getShopsCity();
        initCity();

        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);
        // Set after initCity so the dropdown gets the new single-entry list.
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));

        // autoRefresh runs onRefresh in mSimpleMultiPurposeListener, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    /*====================触发加载====================*/
    //刷新 重置复位等等
    private void refreshData() {
        // Every filter change ends here. Unlike a pull-to-refresh it also clears the no-more-data
        // flag, so load-more works again after an earlier filter reached its last page.
        refresh = true;
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        requestGetShops("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // City picker result; onItemCitySwitchClick launches the picker with request code 11.
            // A resultCode of -1 is Activity.RESULT_OK.
            case 11:
                if (resultCode == -1 && data != null) {
                    CityInfo pickedCityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
                    // A result without a city name, or one naming the city already in use, changes
                    // nothing and does not reload.
                    if (pickedCityInfo == null || TextUtils.isEmpty(pickedCityInfo.getCityName()) || city.equals(pickedCityInfo.getCityName())) {
                        return;
                    }
                    city = pickedCityInfo.getCityName();
                    cityCode = pickedCityInfo.getCityCode();
                    // Districts belong to the old city, so region is cleared here and
                    // isGetAreaSuccess is reset below.
                    region = "";
                    regionCode = "";
                    mSharedFileUtils.setShopsCity(city);
                    mSharedFileUtils.setShopsCityId(cityCode);
                    if (!TextUtils.isEmpty(pickedCityInfo.getLat()) && !TextUtils.isEmpty(pickedCityInfo.getLng())) {
                        // Saved only when both are present, as "lat,lng"; for example lat 30.5 and
                        // lng 114.3 give "30.5,114.3".
                        mSharedFileUtils.setShopsCityLatAndLon(pickedCityInfo.getLat() + "," + pickedCityInfo.getLng());
                    }
                    if (mRealFilterView.getCityAdapter() != null) {
                        mRealFilterView.setLocationCity(0);
                    }
                    mRealFilterView.setCityText(pickedCityInfo.getCityName());
                    headerFilterView.getFilterView().setCityText(pickedCityInfo.getCityName());
                    listCity.clear();
                    listCity.add(pickedCityInfo);
                    isGetAreaSuccess = false;
                    // Brings the filter bar to the top before the list reloads.
                    mLvShopList.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, 0));
                    refreshData();
                }
                break;
            // Vehicle model result: the chosen text becomes brand, is shown in the vehicle header
            // together with the clear icon, and the list reloads with it.
            case 108://切换精修车型
                if (null == data) return;
                brand = data.getStringExtra("carType");
                mCarTypeViewHolderVehicle.mTvCarType.setText("精修车型-");
                mCarTypeViewHolderVehicle.mTvCarType2.setText(brand);
                mCarTypeViewHolderVehicle.ivVehicleDel.setVisibility(View.VISIBLE);
                refreshData();
                break;
        }
    }

    @Override
    public void requestGetShops(String params) {
        if (refresh) {
            // The loading dialog is shown only for loads that replace the list; a load-more shows
            // none here.
            showLoading("");
        }
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("method", "ims.bid.businessList");
        weakHashMap.put("city", city);
        if (!TextUtils.isEmpty(cityCode)) {
            weakHashMap.put("cityCode", cityCode);
        }
        if (!TextUtils.isEmpty(region)) {
            weakHashMap.put("region", region);
        } else {
            weakHashMap.put("region", "");
        }
        if (!TextUtils.isEmpty(regionCode)) {
            // The district code is sent under the key areaCode.
            weakHashMap.put("areaCode", regionCode);
        }
        if (!TextUtils.isEmpty(ordering)) {
            weakHashMap.put("ordering", ordering);
        } else {
            weakHashMap.put("ordering", "");
        }

        if (!TextUtils.isEmpty(mSharedFileUtils.getMineAddressLatLon())) {
            weakHashMap.put("gps", mSharedFileUtils.getMineAddressLatLon());
        } else {
            weakHashMap.put("gps", "");
        }
        if (!TextUtils.isEmpty(level)) {
            weakHashMap.put("level", level);
        } else {
            weakHashMap.put("level", "");
        }

        if (!TextUtils.isEmpty(category)) {
            weakHashMap.put("category", category);
        } else {
            weakHashMap.put("category", "");
        }

        if (!TextUtils.isEmpty(certifiedState)) {
            weakHashMap.put("certifiedState", certifiedState);
        } else {
            weakHashMap.put("certifiedState", "");
        }
        if (!TextUtils.isEmpty(brand)) {
            weakHashMap.put("brand", brand);
        } else {
            weakHashMap.put("brand", "");
        }
        if (!TextUtils.isEmpty(repairMode)) {
            weakHashMap.put("repairMode", repairMode);
        } else {
            weakHashMap.put("repairMode", "");
        }
        // page goes as a number and pageSize as the string "10"; each non-empty result advances
        // page by one.
        weakHashMap.put("page", page);
        weakHashMap.put("pageSize", "10");
        // The presenter reports back through getShopsResultInfo or getShopsResultEmptyInfo.
        mvpPresenter.getFreeCheckShops(weakHashMap, "");

    }


    /*====================接口回调====================*/
    @Override
    public void getShopsResultInfo(boolean ifSuccess, String responseInfo, String responseCode, GoldShopsModelParent response, String params) {
        // Both finish calls are made whichever gesture started the load, so neither spinner stays
        // on.
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (ifSuccess) {
            // On a replacing load the old rows are dropped only now that the answer has arrived,
            // so the list keeps them while waiting.
            if (refresh) {
                mGoldShopsModelList.clear();
                mGoldStoreHomeListAdapter.checkEmptyData();
            }
            // Example: page 1 returning 10 shops appends them and sets page to 2; a missing or
            // empty data list leaves page unchanged and marks no more data.
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                page++;
                mGoldShopsModelList.addAll(response.getData());
            } else {
                if (null != mRefreshLayout) {
                    mRefreshLayout.setNoMoreData(true);
                }
            }
            // An id "-1" row stands for "no shops" so the adapter has something to draw; mapClick
            // filters such rows out.
            if (mGoldShopsModelList.size() == 0) {
                GoldShopsModel shopsModel = new GoldShopsModel();
                shopsModel.setId("-1");
                mGoldShopsModelList.add(shopsModel);
                mLvShopList.setEmptyView(emptyView);
            }
            mGoldStoreHomeListAdapter.checkEmptyData();
            if (null != mLvShopList) {
                // Re-enables taps that onRefresh or setCitySwi disabled.
                mLvShopList.setEnabled(true);
            }
        } else {
            // On failure the rows already shown stay; only an empty list gets an id "-2" row with
            // errorView, whose tip text retries.
            if (mGoldShopsModelList.size() == 0) {
                GoldShopsModel shopsModel = new GoldShopsModel();
                shopsModel.setId("-2");
                mGoldShopsModelList.add(shopsModel);
                mLvShopList.setEmptyView(errorView);
                mGoldStoreHomeListAdapter.checkEmptyData();
            }
            showToast(responseInfo);
        }
        hideLoading();
    }

    @Override
    public void getShopsResultEmptyInfo(boolean ifSuccess, String responseInfo, String responseCode, GoldShopsModelParent response, String params) {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        hideLoading();
        if (null != mLvShopList) {
            mLvShopList.setEnabled(true);
        }
        if (refresh) {
            mGoldShopsModelList.clear();
            GoldShopsModel shopsModel = new GoldShopsModel();
            shopsModel.setId("-1");
            mGoldShopsModelList.add(shopsModel);
            mLvShopList.setEmptyView(emptyView);
            mGoldStoreHomeListAdapter.checkEmptyData();
        } else {
            if (null != mRefreshLayout) {
                mRefreshLayout.setNoMoreData(true);
            }
            if (mGoldShopsModelList.size() == 0) {
                GoldShopsModel shopsModel = new GoldShopsModel();
                shopsModel.setId("-2");
                mGoldShopsModelList.add(shopsModel);
                mLvShopList.setEmptyView(errorView);
                mGoldStoreHomeListAdapter.checkEmptyData();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getAreaByCityResult(boolean ifSuccess, String responseInfo, String responseCode, AreaByCityResponse response) {
        hideLoading();
        if (ifSuccess) {
            isGetAreaSuccess = true;
            if (null != response && response.getData() != null) {
                for (int i = 0; i < response.getData().size(); i++) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityName(response.getData().get(i).getAreaName());
                    cityInfo.setCityCode(response.getData().get(i).getAreaCode());
                    listCity.add(cityInfo);
                }
            }
        }
        // In this class the area request starts only from tab 0, so filterPosition is 0 here.
        mRealFilterView.show(filterPosition);
        mLvShopList.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, 0));
    }

    /*==================== 事件监听 ====================*/
    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onSmoothScrolling(View view) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                if (headerFilterView.getTop() < 0 || firstVisibleItem > filterViewPosition) {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                } else {
                    mRealFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isSmooth) {
                if (isStickyTop) {
                    isSmooth = false;
                    mRealFilterView.show(filterPosition);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };


    private GoldStoreHomeListAdapter.OnItemClickListener mOnItemClickListener = new GoldStoreHomeListAdapter.OnItemClickListener() {
        @Override
        public void onClick(GoldShopsModel data) {
            GoldStoreActivity.launch(activity, data.getId(), 1001);

        }

        @Override
        public void loadAgain() {
            mRefreshLayout.autoRefresh();
        }
    };

    private OnItemCityClickListener mOnItemCityClickListener = new OnItemCityClickListener() {
        @Override
        public void onItemCityClick(CityInfo data, int position) {
            headerFilterView.getFilterView().setCityText(data.getCityName());
            if (position == 0) {
                city = data.getCityName();
                cityCode = data.getCityCode();
                region = "";
                regionCode = "";
            } else {
                region = data.getCityName();
                regionCode = data.getCityCode();
            }
            refreshData();
        }

        @Override
        public void onItemCitySwitchClick(CityInfo data, int position) {
            // Request code 11 is the one onActivityResult handles for a picked city.
            CityPickerNewActivity.launch(GoldStoreHomeListFragment.this, activity, false, 11);
        }
    };

    private OnItemTypeClickListener mOnItemTypeClickListener = new OnItemTypeClickListener() {
        @Override
        public void onItemTypeClick(String content, int position) {
            headerFilterView.getFilterView().setTypeText(content);
            // The label shown in the dropdown is turned into the request's category value by
            // LogicUtils.
            category = LogicUtils.getMaintainServiceCategory(activity, content);
            refreshData();

        }
    };

    private OnItemCompreClickListener mOnItemCompreClickListener = new OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(String content, int position) {
            // Only the option named by maintain_service_filter_composite_1 needs location
            // permission; if it is denied the choice is dropped and nothing reloads.
            if (content.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        headerFilterView.getFilterView().setCompreText(content);
                        ordering = LogicUtils.getMaintainServiceCompre(activity, content);
                        refreshData();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                    }
                });
            } else {
                headerFilterView.getFilterView().setCompreText(content);
                ordering = LogicUtils.getMaintainServiceCompre(activity, content);
                refreshData();
            }

        }

    };

    private OnItemFilterClickListener mOnItemFilterClickListener = new OnItemFilterClickListener() {
        @Override
        public void onItemFilterClick(HashMap<String, String> map, int position) {
            //处理点击确定按钮的数据
            level = map.get("actionCategory");
            certifiedState = map.get("actionAuth");
            repairMode = map.get("actionService");
            refreshData();
        }
    };

    private OnFilterClickListener mOnFilterClickListener = new OnFilterClickListener() {
        @Override
        public void onFilterClick(int position) {
            // Tab 0 (city) needs the current city's districts first: if they have not been loaded,
            // the tab opens only after getAreaByCityResult returns. Other tabs open at once.
            filterPosition = position;
            if (position == 0) {
                if (isGetAreaSuccess) {
                    mRealFilterView.show(position);
                    mLvShopList.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, 0));
                } else {
                    requetAreaByCity();
                }
            } else {
                mRealFilterView.show(position);
                mLvShopList.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, 0));
            }
        }
    };

    private View.OnClickListener mRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };

    /*====================视图====================*/

    class CarTypeViewHolder {

        @BindView(R.id.tvMainFirst)
        TextView tvMainFirst;
        @BindView(R.id.tvServiceDis)
        TextView tvServiceDis;
        @BindView(R.id.tvServiceMaintain)
        TextView tvServiceMaintain;
        @BindView(R.id.tvServiceSparry)
        TextView tvServiceSparry;
        @BindView(R.id.tvServiceLocation)
        TextView tvServiceLocation;
        @BindView(R.id.tvServiceTyre)
        TextView tvServiceTyre;
        @BindView(R.id.tvServiceRefit)
        TextView tvServiceRefit;
        @BindView(R.id.tvServiceNav)
        TextView tvServiceNav;
        @BindView(R.id.tvServiceBid)
        TextView tvServiceBid;
        @BindView(R.id.tvServiceStartBid)
        TextView tvServiceStartBid;

        CarTypeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * One handler for all ten shortcuts; the clicked view's id picks what opens. Most entries
         * open WashBeautyActivity for the same service module with a different number,
         * tvServiceNav opens NaviActivity, and both bid entries open PublishActivity.
         */
        @OnClick({R.id.tvMainFirst, R.id.tvServiceBid, R.id.tvServiceStartBid,
                R.id.tvServiceDis, R.id.tvServiceLocation, R.id.tvServiceMaintain,
                R.id.tvServiceNav, R.id.tvServiceRefit, R.id.tvServiceSparry, R.id.tvServiceTyre})
        public void ivVehicleDelClick(View view) {
            switch (view.getId()) {
                case R.id.tvMainFirst://首页
                    WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 2);
                    break;
                case R.id.tvServiceDis:
                    WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), -1);
                    break;
                case R.id.tvServiceMaintain:
                    WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 3);
                    break;
                case R.id.tvServiceSparry:
                    WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 4);
                    break;
                case R.id.tvServiceLocation:
                    WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 8);
                    break;
                case R.id.tvServiceTyre:
                    WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 5);
                    break;
                case R.id.tvServiceRefit:
                    WashBeautyActivity.launch(activity, ServiceModule.SERVICE_3030.getServiceModule(), 6);
                    break;
                case R.id.tvServiceNav:
                    Intent intent = new Intent(activity, NaviActivity.class);
                    GoldStoreHomeListFragment.this.startActivity(intent);
                    break;
                case R.id.tvServiceBid:
                case R.id.tvServiceStartBid: {//发起竞价
                    PublishActivity.launch(activity);
                    break;
                }
            }


        }

    }

    /**
     * Vehicle-model header: a label, the chosen brand, a clear icon that is visible only while a
     * brand is set, and an arrow that opens the model picker.
     */
    class CarTypeViewHolderVehicle {

        @BindView(R.id.tvCarType)
        TextView mTvCarType;
        @BindView(R.id.tvCarType2)
        TextView mTvCarType2;
        @BindView(R.id.ivVehicleDel)
        ImageView ivVehicleDel;
        @BindView(R.id.ivVehicleFilterNext)
        ImageView ivVehicleFilterNext;

        CarTypeViewHolderVehicle(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Clears the brand filter and restores the prompt text; the reload then sends brand as an
         * empty string.
         */
        @OnClick({R.id.ivVehicleDel})
        public void ivVehicleDelClick() {//精修车型
            brand = "";
            mCarTypeViewHolderVehicle.mTvCarType.setText("请选择精修车型进行筛选");
            mCarTypeViewHolderVehicle.mTvCarType2.setText("");
            mCarTypeViewHolderVehicle.ivVehicleDel.setVisibility(View.GONE);
            refreshData();
        }

        /**
         * Both the arrow and the whole rlFilterVehicle row open the picker, with request code
         * 1002.
         */
        @OnClick({R.id.ivVehicleFilterNext, R.id.rlFilterVehicle})
        public void ivVehicleFilterNextClick() {//车型向右箭头点击
            CarVehicleMaintainServiceActivity.launch(GoldStoreHomeListFragment.this, 1002);
        }
    }

    /*==================== 事件监听 ====================*/

    /*======================== 点击事件 ========================*/
    @OnClick(R.id.reback)
    public void reback() {
        activity.finish();
    }

    @OnClick(R.id.tvSearchShop)
    public void tvSearchClick() {//搜索点击
        GoldStoreListSearchActivity.launch(activity);
    }

    /**
     * Opens the map with the listed shops, leaving out rows whose id is empty, "-1", "-2" or "0".
     * Nothing opens while the list is empty.
     */
    @OnClick(R.id.mapLayout)
    public void mapClick() {
        GoldModel model = new GoldModel();
        List<GoldShopsModel> list = new ArrayList<>();
        if (mGoldShopsModelList == null || mGoldShopsModelList.size() == 0) return;
        for (GoldShopsModel goldShopsModel : mGoldShopsModelList) {
            if (!TextUtils.isEmpty(goldShopsModel.getId())
                    && !"-1".equals(goldShopsModel.getId())
                    && !"-2".equals(goldShopsModel.getId())
                    && !"0".equals(goldShopsModel.getId())) {
                list.add(goldShopsModel);
            }
        }
        model.setListGoldShops(list);
        GoldMapActivity.launch(activity, model, 1000);
    }
    /*======================== 点击事件 ========================*/


    private AreaByCityPresenter areaByCityPresenter;

    @Override
    public void requetAreaByCity() {
        // Uses the saved shop city id. The answer goes to getAreaByCityResult, which hides the
        // loading dialog shown here.
        showLoading("");
        //网络
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.address.areaByCity");
        map.put("cityCode", mSharedFileUtils.getShopsCityId());
        areaByCityPresenter.getAreaByCityInfo(map);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        if (null == event) return;
        if ("refreshGoldShop".equals(event.getTag())) {
            CityInfo info = (CityInfo) event.getVal();
            if (null != info) {
                setCitySwi(info);
            }
        } else if ("updateCity".equals(event.getTag())) {
            CityInfo info = new CityInfo();
            info.setCityName(mSharedFileUtils.getShopsCity());
            info.setCityCode(mSharedFileUtils.getShopsCityId());
            setCitySwi(info);
        }
    }

    /**
     * Same reset as a picked city in onActivityResult, but without saving the city or scrolling.
     * An open city dropdown is closed because its list is about to change.
     */
    private void setCitySwi(CityInfo info) {
        city = info.getCityName();
        cityCode = info.getCityCode();
        region = "";
        regionCode = "";
        isGetAreaSuccess = false;
        listCity.clear();
        listCity.add(info);
        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);

        if (filterPosition == 0) {
            if (mRealFilterView.isShowing()) {
                mRealFilterView.hide();
            }
        }
        // Taps stay blocked until a result callback enables the list again.
        mLvShopList.setEnabled(false);
        refresh = true;
        page = 1;
        if (null != mRefreshLayout) {
            mRefreshLayout.setNoMoreData(false);
        }
        requestGetShops("");
    }
}
