/*
 * Shows a paged, filterable list of shops offering a free check and lets a signed-in user with a
 * stored vehicle book one. The refresh layout's onRefresh and onLoadMore set statusPage and
 * isRefresh and call requestGetShops, which builds a request from the filter fields; the presenter
 * answers in getShopsResultInfo, which fills mGoldShopsModels, the same list the adapter shows.
 * Two filter bars, one inside the list as a header and a floating one, share the same FilterData
 * and listeners, and each filter choice updates a field and starts a refresh. Booking runs from
 * the item's booking click through the login and vehicle checks, initAppointTime, the date picker
 * and requestGoldStoreFreeCheck to getGoldStoreFreeCheckResult. initUI must run before initData
 * and setListener, because both use the views and adapter it creates.
 */
package com.jallalor.bid.fragment.freedetection;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.presenter.AreaByCityPresenter;
import com.jallalor.bid.activity.city.view.AreaByCityView;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.detection.GoldStoreDetectionAdapter;
import com.jallalor.bid.fragment.freedetection.presenter.GoldStoreDetectionPresenter;
import com.jallalor.bid.fragment.freedetection.view.GoldStoreDetectionView;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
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
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 金店免费检测
 */
public class GoldStoreDetectionFragment extends BaseMVPFragment<GoldStoreDetectionPresenter> implements GoldStoreDetectionView ,AreaByCityView{
    /**
     * Preferences wrapper used for the shop city and its id, the user's GPS, guid and user name,
     * and the first-run flag; it is set in initUI.
     */
    private SharedFileUtils mSharedFileUtils;

    @BindView(com.jallalor.ui.R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;

    @BindView(R.id.pull_refresh_list)
    ListView mListView;

    /**
     * Floating copy of the filter bar, shown by the scroll listener once the header copy leaves
     * the top of the list.
     */
    @BindView(R.id.real_filterView)
    FilterView realFilterView;
    private HeaderFilterView headerFilterView;
    private GoldStoreDetectionAdapter mGoldStoreDetectionAdapter;

    /**
     * The same list instance is given to the adapter in initUI, so it is only cleared and
     * refilled, never reassigned; when a load leaves it empty it holds one placeholder whose id is
     * "-1".
     */
    private List<GoldShopsModel> mGoldShopsModels = new ArrayList<>();
    private FilterData filterData;
    /**
     * Stays 0 in this class, so every scroll offset computed as dip2px(activity, titleViewHeight)
     * is 0 and the target row is scrolled flush to the top.
     */
    private int titleViewHeight = 0;

    /**
     * The filter values below are read by requestGetShops; a null or empty value is sent as "",
     * except regionCode, whose areaCode key is then left out. cityCode is stored but not sent.
     */
    private String ording;
    private String category;
    private String city;
    private String cityCode;
    private String region;
    private String regionCode;
    private String level;
    private String certifiefState;
    /**标题是否吸顶*/
    private boolean isStickyTop = false;
    /**是否滚动*/
    private boolean isSmooth = false;
    /**参数点位置*/
    private int filterPosition = -1;
    /**筛选栏所处位置*/
    private int filterViewPosition = 5 - 1;
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a successful, non-empty
     * page.
     */
    private int statusPage = 1;
    /**
     * Opening hours parsed by initAppointTime; startHour and endHour both 0 means the picker puts
     * no time limit on the choice.
     */
    private int startHour = 0, endHour = 0, startMinute, endMinute;
    /**
     * True for a refresh, so getShopsResultInfo clears the list first; false for load-more, so the
     * new page is appended.
     */
    private boolean isRefresh = true;
    /**
     * Whether the district list for the current city has been loaded; it is reset on a city change
     * so the next tap on the city tab fetches it again.
     */
    private boolean isGetAreaSuccess = false;
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Options of the city tab: position 0 is the whole city and any districts from
     * getAreaByCityResult follow it, which is why onItemCityClick treats position 0 apart.
     */
    private List<CityInfo> listCity;
    private AreaByCityPresenter areaByCityPresenter;
    /**
     * True only when the one-time description header was added; it decides whether opening a tab
     * scrolls the list to the filter bar or pins the floating bar at once.
     */
    private boolean isShowDescHeader = false;
    @Override
    protected GoldStoreDetectionPresenter createPresenter() {
        return new GoldStoreDetectionPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_gold_store_detection;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this, contentView);
        // Second presenter used only for the district lookup; its answer comes back through
        // getAreaByCityResult.
        areaByCityPresenter  = new AreaByCityPresenter(this, lifecycleSubject);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60);
        // The stored city must be read before initCity, which uses it as the name of the
        // whole-city option.
        city = mSharedFileUtils.getShopsCity();
        initCity();
        // The flag is read with a default of true and written false at once, so the description
        // header appears only while the stored flag is absent or true.
        if(mSharedFileUtils.getBoolean("IS_FIRST_FREECHECK",true)){
            mSharedFileUtils.putBoolean("IS_FIRST_FREECHECK",false);
            isShowDescHeader = true;
            View headerView = LayoutInflater.from(activity).inflate(R.layout.header_view_detection, null);
            AlignTextView tvDesc = headerView.findViewById(R.id.tvDesc);
            tvDesc.setText(activity.getResources().getString(R.string.goldstore_detection_desc));
            // Headers are added here, before setAdapter at the end of this method, and the header
            // count then gives filterViewPosition.
            mListView.addHeaderView(headerView);
        }
        headerFilterView = new HeaderFilterView(activity);
        headerFilterView.fillView(new Object(), mListView);
        headerFilterView.getFilterView().setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().hideSelectItemLine();
        // One FilterData is given to both bars so they offer the same options; initData fills it
        // in.
        filterData = new FilterData();
        realFilterView.setFilterData(activity, filterData);
        realFilterView.setVisibility(View.VISIBLE);
        realFilterView.setTitleDropMenuVisable(false);
        headerFilterView.getFilterView().setFilterData(activity,filterData);
        // For example, with the description header and the filter header there are 2 headers,
        // giving 1; without the description header it gives 0.
        filterViewPosition = mListView.getHeaderViewsCount() - 1;
        mGoldStoreDetectionAdapter = new GoldStoreDetectionAdapter(activity , mGoldShopsModels);
        mListView.setAdapter(mGoldStoreDetectionAdapter);
    }

    @Override
    public void initData() {
        headerFilterView.getFilterView().setCityText(city);
        realFilterView.setCityText(city);
        // The city tab starts with only the whole-city entry; type and composite options come from
        // string arrays and are turned into request values by LogicUtils when chosen.
        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));
        // Starts the first load through the refresh listener's onRefresh, which requests page 1.
        mJbtRefreshLayout.autoRefresh();
    }

    @Override
    public void setListener() {
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mListView.setOnScrollListener(mOnSmoothScrollListener);
        mGoldStoreDetectionAdapter.setOnItemClickListener(mOnItemClickListener);
        // Both bars get the same listeners, so a choice on either one updates the same fields and
        // starts the same refresh.
        headerFilterView.getFilterView().setOnFilterClickListener(mOnFilterClickListener);
        headerFilterView.getFilterView().setOnItemCityClickListener(mOnItemCityClickListener);
        headerFilterView.getFilterView().setOnItemTypeClickListener(mOnItemTypeClickListener);
        headerFilterView.getFilterView().setOnItemCompreClickListener(mOnItemCompreClickListener);
        headerFilterView.getFilterView().setOnItemFilterClickListener(mOnItemFilterClickListener);

        realFilterView.setOnFilterClickListener(mOnFilterClickListener);
        realFilterView.setOnItemCityClickListener(mOnItemCityClickListener);
        realFilterView.setOnItemTypeClickListener(mOnItemTypeClickListener);
        realFilterView.setOnItemCompreClickListener(mOnItemCompreClickListener);
        realFilterView.setOnItemFilterClickListener(mOnItemFilterClickListener);
        // Only the floating bar gets the hide listener, which makes it invisible when its dropdown
        // closes.
        realFilterView.setOnSelectViewHideListener(mOnSelectViewHideListener);

    }
    private void initCity() {
        listCity = new ArrayList<>();
        CityInfo info = new CityInfo();
        info.setCityName(city);
        info.setCityCode(mSharedFileUtils.getShopsCityId());
        listCity.add(info);
    }
    /**
     * Returns a new list without the "-1" placeholder and rows with an empty or null id; the
     * backing list is left unchanged.
     */
    public List<GoldShopsModel> getGoldShopsModelList(){
        List<GoldShopsModel> list = new ArrayList<>();
        for (GoldShopsModel mGoldShopsModel : mGoldShopsModels) {
            if (!"-1".equals(mGoldShopsModel.getId()) && !TextUtils.isEmpty(mGoldShopsModel.getId()))
            {
                list.add(mGoldShopsModel);
            }
        }
        return list;
    }

    /**
     * method: 解析营业时间
     */
    private void initAppointTime(String shopHour){
        startHour = 0;
        endHour = 0;
        startMinute = 0;
        endMinute = 0;
        if(!TextUtils.isEmpty(shopHour)){
            String[] times = shopHour.split("-");
            if (times.length == 2) {
                String start = times[0];
                String end = times[1];
                String[] startDate = start.split(":");
                String[] endDate = end.split(":");
                if (startDate.length == 2 && endDate.length == 2) {
                    if (Integer.parseInt(startDate[0]) >= Integer.parseInt(endDate[0])) {
                        startHour = 0;
                        endHour = 0;
                    }else{
                        startHour = Integer.parseInt(startDate[0]);
                        endHour = Integer.parseInt(endDate[0]);
                        startMinute = Integer.parseInt(startDate[1]);
                        endMinute = Integer.parseInt(endDate[1]);
                    }
                }
            }
        }
    }
    /**
     * Reads the hour fields set by initAppointTime, so that call must come first; the range runs
     * from the current year to the next, and the time limit is switched on only when the hours are
     * not both 0.
     */
    public void onDateTimePicker(GoldShopsModel model) {
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
        if(startHour == 0 && endHour == 0){
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
        }else{
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }
        CommonUtils.showShopsTimeLitmit(picker,startHour,startMinute,endHour,endMinute);
        picker.setTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_little_black),getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener((DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
            // Parts are joined without zero-padding and then parsed with the pattern "yyyy-MM-dd
            // HH:mm"; the unpadded string itself is what is sent as the appointment.
            String appointToMill = year + "-" + month + "-" + day + " " + hour + ":" + minute;
            if (model != null) {
                long appointment = TimeUtils.date2LongTime(appointToMill, "yyyy-MM-dd HH:mm");
                long current = System.currentTimeMillis();
                // A chosen time earlier than now only shows a toast, and the user must pick again;
                // a time at or after now sends the booking.
                if (appointment - current < 0) {
                    showToast("您选择预约时间已失效，请重新选择时间进行预约");
                } else {
                    requestGoldStoreFreeCheck(model.getId(),appointToMill);
                }
            } else {
                ToastUtils.show(activity, "店铺信息获取失败");
            }
        });
        picker.show();
    }
    /**
     * Each call sends the current filter fields with the current statusPage; the page size is
     * fixed at 10, and "cooperation" is always "1".
     */
    @Override
    public void requestGetShops() {
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.businessList");
        map.put("city",city);
        if(!TextUtils.isEmpty(region)){
            map.put("region",region);
        }else{
            map.put("region","");
        }
        if(!TextUtils.isEmpty(regionCode)){
            map.put("areaCode",regionCode);
        }
        if(!TextUtils.isEmpty(ording)){
            map.put("ordering",ording);
        }else{
            map.put("ordering","");
        }
        if(!TextUtils.isEmpty(mSharedFileUtils.getMineAddressLatLon())){
            map.put("gps",mSharedFileUtils.getMineAddressLatLon());
        }else{
            map.put("gps","");
        }
        if(!TextUtils.isEmpty(level)){
            map.put("level",level);
        }else{
            map.put("level","");
        }
        if(!TextUtils.isEmpty(category)){
            map.put("category",category);
        }else{
            map.put("category","");
        }
        if(!TextUtils.isEmpty(certifiefState)){
            map.put("certifiedState",certifiefState);
        }else{
            map.put("certifiedState","");
        }
        map.put("cooperation","1");
        map.put("page",statusPage);
        map.put("pageSize","10");


        mvpPresenter.getFreeCheckShops(map);
    }

    @Override
    public void getShopsResultInfo(boolean isSuccess, String errorMsg, GoldShopsModelParent mBaseBean) {
        mJbtRefreshLayout.finishRefresh();
        mJbtRefreshLayout.finishLoadMore();
        if(isRefresh){
            mGoldShopsModels.clear();
        }
        if(mBaseBean != null && "10000".equals(mBaseBean.getResult())&&mBaseBean.getData() != null && mBaseBean.getData().size() > 0){
            statusPage ++;
            mGoldShopsModels.addAll(mBaseBean.getData());
        }else{
            mJbtRefreshLayout.setNoMoreData(true);
        }
        if(mGoldShopsModels.size() == 0){
            GoldShopsModel mGoldShopsModel = new GoldShopsModel();
            mGoldShopsModel.setId("-1");
            mGoldShopsModels.add(mGoldShopsModel);
        }
        mGoldStoreDetectionAdapter.checkEmptyData();
    }

    /**
     * Called from the booking click when no vehicle is stored; onActivityResult here acts only on
     * request code 11, so this result is not handled in this class.
     */
    private void gotoVehicleNoCar() {
        CarVehicleMaintainServiceActivity.launch(activity,1003);
    }

    @Override
    public void requestGoldStoreFreeCheck(String businessId,String appointment) {
        // The loading shown here is hidden in getGoldStoreFreeCheckResult, whether the booking
        // succeeds or fails.
        showLoading("正在预约...");
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.detect.reservationDetect");
        map.put("guid", mSharedFileUtils.getGuid());
        map.put("businessId", businessId);
        map.put("userName", mSharedFileUtils.getUserName());
        map.put("appointment", appointment);
        // Assumes stored user info exists; onPointmentClick reaches this path only after the login
        // check passes.
        map.put("tel", SharedFileUtils.getUserInfo().getTelephone());
        // Vehicle name and plate number are sent only when a vehicle is stored and, for the plate,
        // when it is not empty.
        if(SharedFileUtils.getVehicleMessage() != null){
            map.put("vehicle",SharedFileUtils.getVehicleMessage().getVehicleName());
        }
        if(SharedFileUtils.getVehicleMessage() != null && !TextUtils.isEmpty(SharedFileUtils.getVehicleMessage().getPlateNum())){
            map.put("plateNum",SharedFileUtils.getVehicleMessage().getPlateNum());
        }


        mvpPresenter.goldStoreFreeChck(map);
    }

    @Override
    public void getGoldStoreFreeCheckResult(boolean isSuccess, String error, BaseBean mBaseBean) {
        hideLoading();
        if(isSuccess){
            showToast("您已预约成功");
        }else{
            showToast(error);
        }
    }
    /**
     * Refresh restarts at page 1 and replaces the list; load-more keeps statusPage, which
     * getShopsResultInfo has already advanced past the last page received.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            statusPage = 1;
            isRefresh = true;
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
     * 列表滑动监听listener
     */
    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {

        @Override
        public void onSmoothScrolling(View view) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //判断标签栏是否滑动到顶部，如果到达头部就显示悬浮的标题栏
            try {
                // The floating bar is shown once the header filter bar's top is above the list's
                // top or the first visible row is past index 0; an exception in this check is only
                // printed, and visibility stays as it was.
                if (headerFilterView.getTop() < 0 || firstVisibleItem >= 1) {
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                } else {
                    realFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A pending open request is served only once the bar is pinned; the flag is then
            // cleared so the tab opens a single time.
            if (isSmooth) {
                if (isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };
    private OnItemCityClickListener mOnItemCityClickListener = new OnItemCityClickListener() {


        // Position 0 picks the whole city and clears the district; any other position keeps the
        // city and sets that district. For example, with [city, district A, district B], tapping 2
        // sets region to district B's name and code. Only the header bar's text is updated here.
        public void onItemCityClick(CityInfo cityInfo, int position) {
            //筛选状态改变
            headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
            if (position == 0) {
                city = cityInfo.getCityName();
                cityCode =  cityInfo.getCityCode();
                region = "";
                regionCode = "";
            } else {
                region = cityInfo.getCityName();
                regionCode = cityInfo.getCityCode();
            }
            //点击切换列表数据刷新数据
            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
            // The list is scrolled back to the first row, and the refresh reloads from page 1 with
            // the new filter.
            mJbtRefreshLayout.autoRefresh();
        }

        public void onItemCitySwitchClick(CityInfo cityInfo, int position) {
            // Opens the city picker with request code 11; the chosen city comes back through
            // onActivityResult.
            CityPickerNewActivity.launch(GoldStoreDetectionFragment.this,activity,false,11);
        }
    };

    /**
     * 类型筛选选项item点击listener
     */
    private OnItemTypeClickListener mOnItemTypeClickListener = new OnItemTypeClickListener() {
        public void onItemTypeClick(String typeName, int position) {
            headerFilterView.getFilterView().setTypeText(typeName);
            // The shown type name is mapped to the request's category value before the refresh.
            category = LogicUtils.getMaintainServiceCategory(activity,typeName);
            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();
        }

    };
    /**
     * 综合筛选选项item点击listener
     */
    private OnItemCompreClickListener mOnItemCompreClickListener = new OnItemCompreClickListener() {
        public void onItemCompreClick(final String content, int position) {
            //筛选状态改变
            if(content.equals(activity.getString(R.string.maintain_service_filter_composite_1))){
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                        headerFilterView.getFilterView().setCompreText(content);
                        ording = LogicUtils.getMaintainServiceCompre(activity,content);
                        mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                        mJbtRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                    }
                });
            }else{
                headerFilterView.getFilterView().setCompreText(content);
                ording = LogicUtils.getMaintainServiceCompre(activity,content);
                mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                mJbtRefreshLayout.autoRefresh();
            }

        }

    };
    /**
     * 条件筛选选项点击listener
     */
    private OnItemFilterClickListener mOnItemFilterClickListener = new OnItemFilterClickListener() {

        public void onItemFilterClick(HashMap<String, String> ms, int position) {
            // Missing keys give null here, which requestGetShops sends as "".
            level = ms.get("actionCategory");
            certifiefState = ms.get("actionAuth");
            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
            mJbtRefreshLayout.autoRefresh();

        }
    };
    /**
     * 筛选框隐藏
     */
    private FilterView.OnSelectViewHideListener mOnSelectViewHideListener = new FilterView.OnSelectViewHideListener() {

        @Override
        public void onHide() {
            // Hidden until the next scroll, which shows it again if the header bar is still off
            // the top.
            realFilterView.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * 顶部filter栏点击事件
     */
    private OnFilterClickListener mOnFilterClickListener = new OnFilterClickListener() {

        public void onFilterClick(int position) {
            // Tab 0 is the city tab and needs the district list; if it is not loaded yet, it is
            // requested and opening the dropdown moves to getAreaByCityResult.
            filterPosition = position;
            if(position == 0){
                if(isGetAreaSuccess){
                    // With the description header, the floating dropdown opens and the list
                    // scrolls to the filter header; without it, the floating bar is pinned and
                    // opened at once, and isSmooth is cleared so onScroll does not open it a
                    // second time.
                    if(isShowDescHeader){
                        realFilterView.show(position);
                        mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                    }else{
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                        isSmooth = false;
                        realFilterView.show(position);
                    }
                }else{
                    requetAreaByCity();
                }
            }else{
                if(isShowDescHeader){
                    realFilterView.show(position);
                    mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                }else{
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                    isSmooth = false;
                    realFilterView.show(position);
                }
            }
        }
    };

    @Override
    public void getAreaByCityResult(boolean isSuccess, String errorMsg, String resultCode, AreaByCityResponse response) {
        hideLoading();
        if(isSuccess){
            isGetAreaSuccess = true;
            if(response != null && response.getData() != null){
                for(int i = 0; i < response.getData().size(); i ++){
                    CityInfo info = new CityInfo();
                    info.setCityName(response.getData().get(i).getAreaName());
                    info.setCityCode(response.getData().get(i).getAreaCode());
                    listCity.add(info);
                }
            }
        }
        if(isShowDescHeader){
            realFilterView.show(filterPosition);
            mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
        }else{
            isStickyTop = true;
            realFilterView.setVisibility(View.VISIBLE);
            isSmooth = false;
            realFilterView.show(filterPosition);
        }
        // Runs in both branches, so even in the pinned case the list scrolls to the filter header
        // row.
        mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
    }

    @Override
    public void requetAreaByCity() {
        showLoading("");
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        map.put("method", "ims.address.areaByCity");
        // Uses the stored city id, which onActivityResult updates before any later lookup runs.
        map.put("cityCode", mSharedFileUtils.getShopsCityId());
        areaByCityPresenter.getAreaByCityInfo(map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if(resultCode == Activity.RESULT_OK && data != null){
                CityInfo info = (CityInfo) data.getSerializableExtra("picked_city_info");
                if(info != null && !TextUtils.isEmpty(info.getCityName())){
                    listCity.clear();
                    listCity.add(info);
                    city = info.getCityName();
                    cityCode = info.getCityCode();
                    region = "";
                    regionCode = "";

                    isGetAreaSuccess = false;
                    mSharedFileUtils.setShopsCity(city);
                    mSharedFileUtils.setShopsCityId(cityCode);

                    if(!TextUtils.isEmpty(info.getLat()) && !TextUtils.isEmpty(info.getLng())){
                        mSharedFileUtils.setShopsCityLatAndLon(info.getLat() +","+info.getLng());
                    }
                    if(realFilterView.getCityAdapter() != null){
                        // The floating bar's city selection is moved back to position 0, the whole
                        // city, but only once its city adapter exists.
                        realFilterView.setLocationCity(0);
                    }
                    realFilterView.setCityText(info.getCityName());
                    headerFilterView.getFilterView().setCityText(info.getCityName());

                    EventBus.getDefault().post(EvenTag.build("updateCity", null));
                    EventBus.getDefault().post(EvenTag.build("updateCityCheck", null));

                    listCity.clear();
                    listCity.add(info);
                    isGetAreaSuccess = false;

                    mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                    mJbtRefreshLayout.autoRefresh();

                }
            }
        }
    }

    private GoldStoreDetectionAdapter.OnItemClickListener mOnItemClickListener = new GoldStoreDetectionAdapter.OnItemClickListener() {
        @Override
        public void onNavigationClick(GoldShopsModel mGoldShopsModel) {
            if(mGoldShopsModel != null && !TextUtils.isEmpty(mGoldShopsModel.getGps())){
                // Expects "first,second" text; fewer than two parts does nothing, and the two
                // parts are passed to the popup in that order.
                String[] gps = mGoldShopsModel.getGps().split(",");
                if(gps.length >= 2){
                    // The popup is built once and then reused, with only its coordinates updated.
                    if(menuWindow == null){
                        menuWindow = new SelectNavPopupWindow2(activity, gps[0], gps[1]);
                    }else{
                        menuWindow.updateLatLon(gps[0], gps[1]);
                    }
                    menuWindow.showAtLocation(mJbtRefreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }

        @Override
        public void onPhoneClick(GoldShopsModel mGoldShopsModel) {
            CommonUtils.phoneRelate(activity,mGoldShopsModel.getTel());
        }

        @Override
        public void onPointmentClick(GoldShopsModel mGoldShopsModel) {

            // When the login check fails nothing more happens here; when no vehicle is stored the
            // vehicle screen opens instead of the picker.
            if(LoginUtil.isLoginSuccessUser(activity,true)){
                if(SharedFileUtils.getVehicleMessage() == null){
                    gotoVehicleNoCar();
                }else{
                    // Hours must be parsed before the picker opens, because onDateTimePicker reads
                    // the fields this call sets.
                    initAppointTime(mGoldShopsModel.getShop_hours());
                    onDateTimePicker(mGoldShopsModel);
                }

            }
        }

        @Override
        public void onAllItemClick(GoldShopsModel mGoldShopsModel) {
            // Joining the id with "" passes it on as a String; request code 1001 is not handled by
            // onActivityResult here.
            GoldStoreActivity.launch(activity,mGoldShopsModel.getId()+"", 1001);
        }
    };
}
