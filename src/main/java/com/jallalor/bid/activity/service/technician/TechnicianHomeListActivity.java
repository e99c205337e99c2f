/*
 * Shows a paged, filterable list of technicians in a pull-to-refresh layout, with a car-type
 * header and two copies of a filter bar: one scrolling inside the list header, one pinned on top
 * once that header scrolls away. Every filter listener writes into the shared query fields and
 * calls refreshData, which resets paging and asks the presenter through requestTechHomeList. The
 * presenter answers in getTechHomeListResult, which fills the list the adapter reads. Areas for
 * the city tab are fetched lazily through a second presenter and appended to listCity. The city
 * and car-type pickers report back through onActivityResult.
 */
package com.jallalor.bid.activity.service.technician;

import android.Manifest;
import android.app.Activity;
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
import com.jallalor.bid.activity.service.technician.presenter.GoldTechHomeListPresenter;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.bid.activity.service.technician.view.GoldTechHomeListView;
import com.jallalor.bid.activity.service.technician.view.GoldTechnicianDetailFragment;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.technician.TechnicianHomeListAdapter;
import com.jallalor.bid.helper.TechnianGrade;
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
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.tech.TechnicianHomeListResponse;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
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
 * Acts as the view for two presenters: the technician list result and the area-by-city result both
 * arrive here.
 */
public class TechnicianHomeListActivity extends BaseMVPActivity<GoldTechHomeListPresenter> implements GoldTechHomeListView, AreaByCityView {

    public static void launch(Activity context) {
        AppActivityManager.getInstance().goTo(context, TechnicianHomeListActivity.class);
    }

    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;
    @BindView(R.id.lvShopList)
    ListView mLvTechnician;

    /**
     * Index of the header row the list scrolls to when a dropdown opens; the starting 4 is
     * replaced in initUI by the real last-header index.
     */
    private int filterViewPosition = 4;

    private FilterData filterData;
    private TechnicianHomeListAdapter mTechnicianHomeListAdapter;
    private HeaderFilterView headerFilterView;
    private SharedFileUtils mSharedFileUtils;
    private AreaByCityPresenter areaByCityPresenter;


    /**
     * Tab last tapped in either filter bar, kept so getAreaByCityResult can open the right
     * dropdown after the area request returns.
     */
    private int filterPosition = -1;
    private boolean isSmooth = false;
    private boolean isStickyTop = false;
    /**
     * Current query filters; an empty string means no constraint on that field.
     */
    private String city = "", cityCode = "", region = "", regionCode = "", certifiedState = "", ordering = "", repairMode = "", brand = "", grade = "";
    /**
     * page is the next page to request; refresh tells the result handler whether to replace the
     * list or append to it.
     */
    private int page = 1;
    private boolean refresh = true;

    /**
     * Passed to the adapter in initUI, so the adapter reads this same list; results are written
     * here.
     */
    private List<GoldTechnicianModel> mGoldTechnicianModelList = new ArrayList<>();
    /**
     * The first entry is the whole city, built in initCity; area entries from getAreaByCityResult
     * follow it, which is why position 0 in the city dropdown means the whole city.
     */
    private List<CityInfo> listCity;

    /**
     * Stops the areas from being fetched again; reset when a new city is picked so that city's
     * areas get loaded.
     */
    private boolean isGetAreaSuccess = false;

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Pull-down restarts at page 1 and marks the result to replace the list; no loading
            // dialog is shown because the header animation already shows progress.
            refresh = true;
            page = 1;
            requestTechHomeList("");
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more keeps page as the last non-empty result left it, and refresh=false makes
            // the handler append.
            refresh = false;
            requestTechHomeList("");
        }
    };

    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onSmoothScrolling(View view) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // 列表头部的筛选栏滑出顶部后显示吸顶的筛选栏
            try {
                // The pinned bar shows once the in-list filter bar's top goes above the list's top
                // edge or the first row is off screen; INVISIBLE hides it but keeps its layout
                // space.
                if (headerFilterView.getTop() < 0 || firstVisibleItem >= 1) {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                } else {
                    isStickyTop = false;
                    mRealFilterView.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isSmooth && isStickyTop) {
                isSmooth = false;
                mRealFilterView.show(filterPosition);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };

    private TechnicianHomeListAdapter.OnItemClickListener mOnItemClickListener = model -> {
        // Opens the detail screen for the tapped technician, keyed by its id.
        GoldTechnicianDetailFragment fragment = new GoldTechnicianDetailFragment();
        GoldTechDetailActivity.launch(activity,fragment,model.getId());
    };


    private OnItemCityClickListener mOnItemCityClickListener = new OnItemCityClickListener() {
        @Override
        public void onItemCitySwitchClick(CityInfo city, int position) {
            // Request code 11 is matched in onActivityResult to apply the picked city.
            CityPickerNewActivity.launch(activity, false, 11);
        }

        @Override
        public void onItemCityClick(CityInfo city, int position) {
            headerFilterView.getFilterView().setCityText(city.getCityName());
            // Position 0 is the whole-city entry, so it sets the city and clears any area; other
            // positions are areas inside the current city and leave the city as it is.
            if (position == 0) {
                TechnicianHomeListActivity.this.city = city.getCityName();
                TechnicianHomeListActivity.this.cityCode = city.getCityCode();
                region = "";
                regionCode = "";
            } else {
                region = city.getCityName();
                regionCode = city.getCityCode();
            }
            refreshData();
        }
    };

    private OnItemTypeClickListener mOnItemTypeClickListener = new OnItemTypeClickListener() {

        @Override
        public void onItemTypeClick(String content, int position) {
            // The tapped description becomes the grade code sent to the server, plus a short label
            // shown on both filter bars.
            grade = TechnianGrade.GRADE_1.descToGrade(content);
            String label = TechnianGrade.GRADE_1.descToShortDesc(content);
            headerFilterView.getFilterView().setTypeText(label);
            mRealFilterView.setTypeText(label);
            refreshData();
        }
    };

    private OnItemCompreClickListener mOnItemCompreClickListener = new OnItemCompreClickListener() {

        @Override
        public void onItemCompreClick(final String content, int position) {
            // This ordering option first needs location permission; if it is denied, the ordering
            // and its label stay unchanged and no reload happens.
            if (content.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                final String[] permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                JBTPermissionUtils.checkPermission(activity, permissions,
                        new PermissionListener() {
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

    private OnItemFilterClickListener mOnItemFilterClickListener = (data, position) -> {
        // Reads the two dropdown keys into the auth and service filters; a key missing from the
        // map gives null.
        certifiedState = data.get("actionAuth");
        repairMode = data.get("actionService");
        refreshData();
    };


    private OnFilterClickListener mOnFilterClickListener = new OnFilterClickListener() {

        @Override
        public void onFilterClick(int position) {
            filterPosition = position;
            // Tab 0 is the city/area tab. Its dropdown needs the area list, so when that has not
            // loaded yet the request is sent, and getAreaByCityResult opens the dropdown instead.
            if (position == 0) {
                if (isGetAreaSuccess) {
                    mRealFilterView.show(position);
                    // Scrolls the last header row to the very top (0 dp offset) so the pinned bar
                    // and its dropdown take over.
                    mLvTechnician.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, 0));
                } else {
                    requetAreaByCity();
                }
            } else {
                mRealFilterView.show(position);
                mLvTechnician.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, 0));
            }
        }
    };

    private CarTypeViewHolder mCarTypeViewHolder;

    @Override
    protected GoldTechHomeListPresenter createPresenter() {
        return new GoldTechHomeListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initUI uses them, initUI creates the adapter and
        // header filter that setListener wires, and initData starts the first load last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gold_home_list);
        ButterKnife.bind(this);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        initUI();
        setListener();
        initData();

        // Asks for GPS permission; both outcomes are ignored here, and the list loads either way.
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
    protected void initUI() {
        mTvSearch.setText("搜索金粉技师");
        ivMaintainBack.setVisibility(View.VISIBLE);
        areaByCityPresenter = new AreaByCityPresenter(this, lifecycleSubject);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);

        // The car-type header row is inflated with no parent and handed to its own holder so its
        // clicks can edit the brand filter.
        View header = LayoutInflater.from(this).inflate(R.layout.header_view_goldstorelist, null);
        mCarTypeViewHolder = new CarTypeViewHolder(header);
        mLvTechnician.addHeaderView(header);

        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), mLvTechnician);

        mRealFilterView.isShowService(true);
        mRealFilterView.isShowTechnianSelect(true);
        mRealFilterView.hideShopCategory(true);
        mRealFilterView.setTitleDropMenuVisable(false);

        headerFilterView.getFilterView().hideSelectItemLine();
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().isShowTechnianSelect(true);
        headerFilterView.getFilterView().hideShopCategory(true);
        headerFilterView.getFilterView().isShowService(true);

        // Both filter bars are given the same FilterData instance, which initData then fills.
        filterData = new FilterData();
        mRealFilterView.setFilterData(this, filterData);
        mRealFilterView.setVisibility(View.VISIBLE);
        headerFilterView.getFilterView().setFilterData(this, filterData);

        // Counts the header views after both header setups and uses the last index as the scroll
        // target; for example, two headers give 1.
        filterViewPosition = mLvTechnician.getHeaderViewsCount() - 1;

        mTechnicianHomeListAdapter = new TechnicianHomeListAdapter(this, mGoldTechnicianModelList);
        mLvTechnician.setAdapter(mTechnicianHomeListAdapter);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mLvTechnician.setOnScrollListener(mOnSmoothScrollListener);
        mTechnicianHomeListAdapter.setOnItemClickListener(mOnItemClickListener);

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
        // The saved city name seeds both the query and the single whole-city entry of listCity.
        city = mSharedFileUtils.getShopsCity();
        initCity();

        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);

        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.technian_list)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite_technician)));

        // autoRefresh fires the refresh listener, which performs the first request for page 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Every filter change goes through here: the same reset as pull-to-refresh, but with a loading
     * dialog instead of the header animation.
     */
    private void refreshData() {
        refresh = true;
        page = 1;
        showLoading("");
        requestTechHomeList("");
    }

    private void initCity() {
        listCity = new ArrayList<>();
        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(city);
        // The code comes from preferences, not from the cityCode field, which is still empty at
        // this point.
        cityInfo.setCityCode(mSharedFileUtils.getShopsCityId());
        listCity.add(cityInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the code used when the city picker is opened from the city dropdown.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");

                    if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getCityName())) {
                        // Picking the current city again changes nothing and skips the reload.
                        if (city.equals(cityInfo.getCityName())) {
                            return;
                        }
                        city = cityInfo.getCityName();
                        cityCode = cityInfo.getCityCode();

                        // A new city invalidates any chosen area.
                        region = "";
                        regionCode = "";

                        mSharedFileUtils.setShopsCity(city);
                        mSharedFileUtils.setShopsCityId(cityCode);
                        // Coordinates are saved only when both are present, joined as "lat,lng".
                        if (!TextUtils.isEmpty(cityInfo.getLat()) && !TextUtils.isEmpty(cityInfo.getLng())) {
                            mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                        }
                        if (mRealFilterView.getCityAdapter() != null) {
                            mRealFilterView.setLocationCity(0);
                        }
                        mRealFilterView.setCityText(cityInfo.getCityName());
                        headerFilterView.getFilterView().setCityText(cityInfo.getCityName());

                        // Tells other EventBus subscribers that the saved city changed.
                        EventBus.getDefault().post(EvenTag.build("updateCity", null));

                        // listCity drops back to just the whole-city entry and the area flag is
                        // cleared, so the next tap on the city tab fetches the new city's areas.
                        listCity.clear();
                        listCity.add(cityInfo);
                        isGetAreaSuccess = false;
                        mLvTechnician.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, 0));

                        refreshData();
                    }
                }
            }
        } else if (requestCode == 108) {
            // Code 108 carries a chosen car type back; its name becomes the brand filter, and the
            // delete icon appears so the choice can be cleared.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    brand = data.getStringExtra("carType");
                    mCarTypeViewHolder.mTvCarType.setText("精修车型-");
                    mCarTypeViewHolder.mTvCarType2.setText(brand);
                    mCarTypeViewHolder.ivVehicleDel.setVisibility(View.VISIBLE);

                    refreshData();
                }
            }
        }
    }


    @Override
    public void requestTechHomeList(String TAG) {
        // Builds the request from the current filter fields; pageSize is fixed at 10 and page is
        // the next page to fetch.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.technicianList");
        map.put("city", city);
        map.put("page", page + "");
        map.put("pageSize", "10");
        map.put("keyword", "");
        map.put("region", region);
        // areaCode is sent only when an area is chosen, while region is always sent, empty for the
        // whole city.
        if (!TextUtils.isEmpty(regionCode)) {
            map.put("areaCode", regionCode);
        }
        map.put("ordering", ordering);
        // gps comes from the user's stored address coordinates, not from the saved shops city.
        map.put("gps", mSharedFileUtils.getMineAddressLatLon());
        map.put("grade", grade);
        map.put("certifiedState", certifiedState);
        map.put("brand", brand);
        map.put("repairMode", repairMode);
        mvpPresenter.getTechInfo(map, TAG);
    }

    @Override
    public void getTechHomeListResult(boolean isOk, String tag, TechnicianHomeListResponse technicianHomeListResponse, String throwMsg) {
        // Ends the dialog and whichever refresh or load-more animation started this request.
        hideLoading();
        if (mRefreshLayout != null) {
            //隐藏刷新动画
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // A fresh query replaces the list; load-more appends to it.
        if (refresh) {
            mGoldTechnicianModelList.clear();
        }
        // page advances only on a non-empty page: when page 1 returns 10 items, page becomes 2 for
        // the next load-more. A null or empty response instead stops further load-more and leaves
        // page unchanged; isOk is not consulted.
        if (technicianHomeListResponse != null && technicianHomeListResponse.getData() != null && technicianHomeListResponse.getData().size() > 0) {
            page++;
            mGoldTechnicianModelList.addAll(technicianHomeListResponse.getData());
        } else {
            mRefreshLayout.setNoMoreData(true);
        }

        // An empty list gets one placeholder item whose nickname is "-1" in place of real rows.
        if (mGoldTechnicianModelList.size() == 0) {
            GoldTechnicianModel empty = new GoldTechnicianModel();
            empty.setNickName("-1");
            mGoldTechnicianModelList.add(empty);
        }
        mTechnicianHomeListAdapter.checkEmptyData();
    }

    @Override
    public void getAreaByCityResult(boolean isOk, String tag, String throwMsg, AreaByCityResponse res) {
        hideLoading();
        if (isOk) {
            // The flag is set on any successful call, even one with no data, so the areas are not
            // requested again for this city.
            isGetAreaSuccess = true;
            if (res != null && res.getData() != null) {
                // Each area is appended after the whole-city entry, taking its name and code.
                for (int i = 0; i < res.getData().size(); i++) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityName(res.getData().get(i).getAreaName());
                    cityInfo.setCityCode(res.getData().get(i).getAreaCode());
                    listCity.add(cityInfo);
                }
            }
        }

        // The dropdown opens for the stored tab even when the request failed, showing whatever
        // listCity then holds.
        mRealFilterView.show(filterPosition);
        mLvTechnician.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, 0));
    }

    @Override
    public void requetAreaByCity() {
        showLoading("");
        WeakHashMap<String, Object> tempMap = new WeakHashMap<>();
        tempMap.put("method", "ims.address.areaByCity");
        // Uses the saved city id, which onActivityResult updates when a new city is picked.
        tempMap.put("cityCode", mSharedFileUtils.getShopsCityId());
        areaByCityPresenter.getAreaByCityInfo(tempMap);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        TechnicianListSearchActivity.launch(activity);
    }

    @OnClick(R.id.tv_right)
    public void mapClick() {
        GoldModel data = new GoldModel();

        List<GoldTechnicianModel> tempgoldTechnicianModelList = new ArrayList<>();
        // Only entries with a usable id go to the map screen; ids that are empty, "-1" or "0" are
        // left out.
        for (GoldTechnicianModel temp : mGoldTechnicianModelList) {
            if (!TextUtils.isEmpty(temp.getId()) && !"-1".equals(temp.getId()) && !"0".equals(temp.getId())) {
                tempgoldTechnicianModelList.add(temp);
            }
        }
        data.setListGoldTechnician(tempgoldTechnicianModelList);

        GoldMapActivity.launch(activity, data, 2000);
    }

    /**
     * A non-static inner class, so its click handlers can change the activity's brand filter and
     * reload the list.
     */
    class CarTypeViewHolder {
        @BindView(R.id.tvCarType)
        TextView mTvCarType;
        @BindView(R.id.tvCarType2)
        TextView mTvCarType2;
        @BindView(R.id.ivVehicleDel)
        ImageView ivVehicleDel;
        @BindView(R.id.ivVehicleFilterNext)
        ImageView ivVehicleFilterNext;

        CarTypeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.ivVehicleFilterNext)
        public void ivVehicleFilterNextClick() {
            CarVehicleMaintainServiceActivity.launch(activity, 1002);
        }

        @OnClick(R.id.ivVehicleDel)
        public void ivVehicleDelClick() {
            // Clearing the car type resets the brand filter and header text, hides the delete icon
            // and reloads from page 1.
            brand = "";
            mCarTypeViewHolder.mTvCarType.setText("请选择精修车型进行筛选");
            mCarTypeViewHolder.mTvCarType2.setText("");
            mCarTypeViewHolder.ivVehicleDel.setVisibility(View.GONE);
            refreshData();
        }
    }
}
