/*
 * Lists car-wash shops for the user's default vehicle, filtered by city or region, category,
 * level, certification, ordering and wash type. The ListView carries a header with the vehicle and
 * wash-type tabs, followed by a filter row. A second FilterView outside the list, mRealFilterView,
 * appears as a sticky copy once that row scrolls away. Filter listeners update fields and call
 * refreshData, which resets paging and calls getWashServiceShops. The presenter answers in
 * getWashServiceShopsResult, which either replaces or extends shopsList. Region entries are
 * fetched lazily through AreaByCityPresenter. onActivityResult handles the city picker (11), the
 * vehicle chooser (1000) and the store page (1001).
 */
package com.jallalor.bid.activity.service.wash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import com.jallalor.bid.activity.service.wash.presenter.WashServicePresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.WashServiceStoresAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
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
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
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

/**
 * 洗车服务
 */
public class WashServiceActivity extends BaseMVPActivity<WashServicePresenter> implements WashServiceView, AreaByCityView {

    /**
     * Request code passed by both launch overloads when this screen is started for a result.
     */
    private static final int CAR_TYPE_REQUEST_CODE = 100;

    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.real_filterView)
    FilterView mRealFilterView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mJbtRefreshLayout;
    @BindView(R.id.pull_refresh_list)
    ListView mListView;
    @BindView(R.id.layoutNetError)
    RelativeLayout layoutNetError;
    /**
     * List position of the in-list filter row; initUI overwrites the starting 4 with the header
     * count minus one.
     */
    private int filterViewPosition = 4;
    /**
     * Index of the filter tab tapped last; it is reused to reopen that tab's popup after scrolling
     * or after regions arrive.
     */
    private int filterPosition = -1;
    /**
     * Armed by getAreaByCityResult when the popup must wait for the scroll; onScroll consumes it
     * once the filter becomes sticky.
     */
    private boolean isSmooth = false;//是否滚动,
    private boolean isStickyTop = false;//是否置顶
    /**
     * Always 0 here, so dip2px gives a 0 offset and scrolls put the filter row flush with the list
     * top.
     */
    private int titleViewHeight = 0;
    private List<WashShopListBean.BusinessListBean> shopsList = new ArrayList<>();
    private WashServiceStoresAdapter mWashServiceStoresAdapter;
    /**
     * Next page to request: reset to 1 on every refresh and incremented only after a successful
     * response.
     */
    private int page = 1;
    private FilterData filterData;
    private HeaderFilterView headerFilterView;
    private List<CityInfo> listCity;
    private String gps;
    private String cityCode;
    private String city;
    private String region;
    private String regionCode;
    private String category;
    private String level;
    private String certifiedState;
    private String ordering;
    /**
     * True means the next shop result replaces shopsList; false means it is appended as a further
     * page.
     */
    private boolean refresh = true;
    private SharedFileUtils mSharedFileUtils;
    private AreaByCityPresenter areaByCityPresenter;
    private LinearLayout linearNotifyHot;
    private FrameLayout layoutHotNotice;
    private ImageView imgNoticeDelete;
    private TextView tvHotValue;
    private GetBulletinBoardResponse.DataBean dataBean;
    /**
     * While this is null, getWashServiceShops sends no request.
     */
    private VehicleListBean vehicleListBean;
    /**
     * 洗车类型
     */
    private String washType;
    private HeaderHolder mHeaderHolder;

    /**
     * 列表item
     */
    private WashServiceStoresAdapter.OnStoreItemclickListener mOnItemClickListener = new WashServiceStoresAdapter.OnStoreItemclickListener() {
        @Override
        public void onAllItemClick(WashShopListBean.BusinessListBean businessListBean) {
            // Ids 0 and -1 open nothing; any other id opens the store with request code 1001,
            // whose result reloads the vehicle.
            if (businessListBean.getId() != 0 && businessListBean.getId() != -1) {
                GoldStoreActivity.launch(activity, businessListBean.getId() + "",1001);
            }
        }

        @Override
        public void onBuyClick(WashShopListBean.BusinessListBean businessListBean) {
            // Ordering only proceeds when isLoginSuccessUser returns true for the current user.
            if(LoginUtil.isLoginSuccessUser(activity,true)) {
                WashOrderConfirmActivity.launch(activity, businessListBean.getId() + "", vehicleListBean);
            }
        }

        @Override
        public void onFeatureClick(WashShopListBean.BusinessListBean businessListBean) {
            // The feature text is prefixed with two full-width spaces as a paragraph indent.
            CommDialogHelper.builder()
                    .withNoticeWords("　　"+businessListBean.getFeature()).build()
                    .showFeatureDialog(activity);
        }
    };

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh restarts at page 1 and also reloads the bulletin; offline it stops
            // the spinner and shows the error layout instead.
            super.onRefresh(refreshLayout);
            refresh = true;
            page = 1;
            if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                getWashServiceShops();
                requestGetBulletinBoard();
            } else {
                mJbtRefreshLayout.finishRefresh();
                mListView.setVisibility(View.GONE);
                layoutNetError.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                // refresh is cleared only when a request actually goes out, so the result is
                // appended to the current list.
                refresh = false;
                getWashServiceShops();
            } else {
                mJbtRefreshLayout.finishLoadMore();
            }
        }
    };

    private SmoothListView.OnSmoothScrollListener mOnSmoothScrollListener = new SmoothListView.OnSmoothScrollListener() {
        @Override
        public void onSmoothScrolling(View view) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Any exception while reading the header position is printed, and isStickyTop keeps
            // its previous value.
            try {
                //ListView由于Item被回收的原因，每次获取top需要传入正确的位置。如果不正确，top就会偏移
                if (headerFilterView.getTop() >= 0 && firstVisibleItem < 1) {
                    mRealFilterView.setVisibility(View.INVISIBLE);
                    isStickyTop = false;
                } else {
                    isStickyTop = true;
                    mRealFilterView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // One-shot: once a pending area-triggered scroll makes the filter sticky, open the
            // remembered tab's popup and disarm the flag.
            if (isSmooth && isStickyTop) {
                isSmooth = false;
                //滚动到指定位置后，展示FilterView的pop
                mRealFilterView.show(filterPosition);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };

    /**
     * Created on the activity's thread; message 0 runs refreshData, and the delayed post in
     * switchServiceTab uses it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                refreshData();
            }
        }
    };
    private OnItemCityClickListener mOnItemCityClickListener = new OnItemCityClickListener() {
        @Override
        public void onItemCityClick(CityInfo selectCityInfo, int position) {
            headerFilterView.getFilterView().setCityText(selectCityInfo.getCityName());
            // Index 0 of listCity is always the city itself, built by initCity or after a city
            // pick. Choosing it selects the whole city and clears any region; other indexes are
            // regions appended by getAreaByCityResult.
            if (position == 0) {
                city = selectCityInfo.getCityName();
                cityCode = selectCityInfo.getCityCode();
                region = "";
                regionCode = "";
            } else {
                region = selectCityInfo.getCityName();
                regionCode = selectCityInfo.getCityCode();
            }
            refreshData();
        }

        @Override
        public void onItemCitySwitchClick(CityInfo selectCityInfo, int switchCount) {
            //从城市Activity过来的切换城市不在数据库内
            CityPickerNewActivity.launch(activity, false, 11);
        }
    };
    private OnItemTypeClickListener mOnItemTypeClickListener = new OnItemTypeClickListener() {
        @Override
        public void onItemTypeClick(String s, int position) {
            headerFilterView.getFilterView().setTypeText(s);
            // The shown label is mapped to the request's category value; refreshData then reloads
            // from page 1.
            category = LogicUtils.getMaintainServiceCategory(activity, s);
            refreshData();
        }
    };
    private OnItemCompreClickListener mOnItemCompreClickListener = new OnItemCompreClickListener() {
        @Override
        public void onItemCompreClick(final String content, int position) {
            // The first composite option needs location permission. Label, ordering and reload are
            // applied only on grant; a denial leaves everything unchanged.
            if (content.equals(activity.getString(R.string.maintain_service_filter_composite_1))) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantedPermissions) {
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
            // Both values are sent to the server only when non-empty.
            level = map.get("actionCategory");
            certifiedState = map.get("actionAuth");
            refreshData();
        }
    };
    private OnFilterClickListener mOnFilterClickListener = new OnFilterClickListener() {
        @Override
        public void onFilterClick(int position) {
            // The city tab needs the region list. If it is already loaded, the popup opens now.
            // Otherwise requetAreaByCity runs, and getAreaByCityResult opens the popup when the
            // regions arrive.
            if (position == 0) {
                filterPosition = position;
                if (isGetAreaSuccess) {
                    isRealCityClick = true;
                    mRealFilterView.show(position);
                    //直接滚动顶部
                    mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                } else {
                    requetAreaByCity();
                }
            } else {
                filterPosition = position;
                mRealFilterView.show(position);
                mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
            }
        }
    };


    /**
     * @param activity 启动方式
     */
    public static void launch(Fragment activity) {
        // Started through the fragment so the result is delivered to the fragment, not its
        // activity.
        Intent intent = new Intent(activity.getActivity(), WashServiceActivity.class);
        activity.startActivityForResult(intent, CAR_TYPE_REQUEST_CODE);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WashServiceActivity.class);
        activity.startActivityForResult(intent, CAR_TYPE_REQUEST_CODE);
    }

    @Override
    protected WashServicePresenter createPresenter() {
        // The presenter receives lifecycleSubject together with this view.
        return new WashServicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initUI uses them, and listeners are set after
        // initUI creates the adapter and filter views. initData runs last because it triggers the
        // first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_service);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        areaByCityPresenter = new AreaByCityPresenter(this, lifecycleSubject);
        tv_right.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.record);
        linearNotifyHot = (LinearLayout) findViewById(R.id.linearNotifyHot);
        layoutHotNotice = (FrameLayout) findViewById(R.id.layoutHotNotice);
        imgNoticeDelete = (ImageView) findViewById(R.id.imgNoticeDelete);
        tvHotValue = (TextView) findViewById(R.id.tvHotValue);
        mJbtRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mJbtRefreshLayout.setHeaderHeight(60);
        /**************************************headView：洗车类型***************************************************/
        View headView = LayoutInflater.from(this).inflate(R.layout.header_wash_service, null);
        mHeaderHolder = new HeaderHolder(headView);
        mListView.addHeaderView(headView, null, true);
        mWashServiceStoresAdapter = new WashServiceStoresAdapter(this, shopsList);
        mListView.setAdapter(mWashServiceStoresAdapter);

        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), mListView);

        headerFilterView.getFilterView().hideSelectItemLine();
        filterData = new FilterData();

        // Both filter views share one FilterData, so the city list set in initData reaches both.
        mRealFilterView.setFilterData(this, filterData);
        mRealFilterView.setVisibility(View.VISIBLE);

        headerFilterView.getFilterView().setFilterData(this, filterData);

        // For example, with the wash-type header and the filter row as headers the count is 2, so
        // the filter sits at position 1.
        filterViewPosition = mListView.getHeaderViewsCount() - 1;
        // A stored serviceTag of any value other than -1 starts the header with the description
        // hidden and the arrow up. The key is then reset to 0 and tab 0 selected. isFirstSwitch
        // keeps that selection from reloading, leaving the first load to initData's autoRefresh.
        if (SharedFileUtils.getInstance(this).getInt("serviceTag", -1) != -1) {
            //如果存在 洗车方式选项卡
            mHeaderHolder.tvWashTypeDesc.setVisibility(View.GONE);
            mHeaderHolder.ivServiceTag.setImageResource(R.drawable.icon_triggle_up);
        } else {
            mHeaderHolder.tvWashTypeDesc.setVisibility(View.VISIBLE);
        }
        SharedFileUtils.getInstance(this).putInt("serviceTag", 0);
        mHeaderHolder.switchServiceTab(0);

    }

    @Override
    public void setListener() {
        mJbtRefreshLayout.setEnableAutoLoadMore(true);
        mJbtRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mListView.setOnScrollListener(mOnSmoothScrollListener);
        mWashServiceStoresAdapter.setOnStoreItemclickListener(mOnItemClickListener);
        // The same listener instances go to both filter views, so a choice in either drives one
        // shared set of fields.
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
        cityCode = mSharedFileUtils.getShopsCityId();
        gps = mSharedFileUtils.getMineAddressLatLon();
        // initCity must follow the city read above, because it builds listCity's first entry from
        // city.
        initCity();
        washType = "0";//洗车类型

        headerFilterView.getFilterView().setCityText(city);
        mRealFilterView.setCityText(city);

        filterData.setCity(listCity);
        filterData.setType(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_category)));
        filterData.setCompre(Arrays.asList(activity.getResources().getStringArray(R.array.maintain_composite)));
        // autoRefresh enters onRefresh, which requests page 1 and the bulletin.
        mJbtRefreshLayout.autoRefresh();
        vehicleListBean = SharedFileUtils.getVehicleMessage();
        // Without a saved default vehicle the user is sent to the vehicle list; shop requests stay
        // skipped while vehicleListBean is null.
        if(vehicleListBean != null){
            updateMainCareMiles(vehicleListBean);
        }else{
            showToast("请先设置默认车型");
            VehicleHomeListActivity.launch(activity, 2);
        }
    }

    private void initCity() {
        // Resets the list to the single city entry and clears isGetAreaSuccess, so the next
        // city-tab tap fetches regions again.
        listCity = new ArrayList<>();

        CityInfo cityInfo = new CityInfo();
        cityInfo.setCityName(city);
        cityInfo.setCityCode(mSharedFileUtils.getShopsCityId());
        listCity.add(cityInfo);
        isGetAreaSuccess = false;
    }

    /**
     * 获取洗车服务门店列表
     */
    @Override
    public void getWashServiceShops() {
        // With no vehicle, both refresh indicators and the loading dialog are stopped so no
        // spinner is left running.
        if(vehicleListBean == null){
            mJbtRefreshLayout.finishRefresh();
            mJbtRefreshLayout.finishLoadMore();
            hideLoading();
            return;
        }

        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("gps", gps);
        params.put("city", city);
        // Optional filters are added only when non-empty; page, washType, modelNum and gps are
        // always sent.
        if (!TextUtils.isEmpty(cityCode)) {
            params.put("cityCode", cityCode);
        }
        if (!TextUtils.isEmpty(region)) {
            params.put("region", region);
        }
        if (!TextUtils.isEmpty(regionCode)) {
            params.put("areaCode", regionCode);
        }
        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
        }
        if (!TextUtils.isEmpty(level)) {
            params.put("level", level);
        }
        if (!TextUtils.isEmpty(certifiedState)) {
            params.put("certifiedState", certifiedState);
        }
        params.put("page", page);
        params.put("washType",washType);
        params.put("modelNum",vehicleListBean.getVehicleNum());

        if (!TextUtils.isEmpty(ordering)) {
            params.put("ordering", ordering);
        }
        // The method value selects the server operation; the presenter sends the map as given.
        params.put("method", "ims.bid.carwash.getCarwashBusiness");
        mvpPresenter.getWashServiceShops(params);
    }

    /**
     * 洗车服务列表返回结果
     *
     * @param success               是否请求成功
     * @param message               提示语
     * @param washShopListBeanList 门店列表
     */
    @Override
    public void getWashServiceShopsResult(boolean success, String message, List<WashShopListBean.BusinessListBean> washShopListBeanList) {
        // Both finish calls run because the request may come from either gesture.
        mJbtRefreshLayout.finishRefresh();
        mJbtRefreshLayout.finishLoadMore();

        hideLoading();
        // The list is cleared before success is checked, so a failed refresh ends with only the
        // empty placeholder below.
        if (refresh) {
            shopsList.clear();
        }

        if (success) {
            layoutNetError.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // Page advances only on success; after the first page loads it is 2, so load-more
            // requests page 2.
            ++page;
            shopsList.addAll(washShopListBeanList);
        } else {
            showToast(message);
            // Failure turns off load-more; refreshData turns it back on.
            mJbtRefreshLayout.setNoMoreData(true);
        }
        // An empty result becomes one placeholder item, which checkEmptyData uses to show the
        // empty state.
        if (shopsList.size() == 0) {
            WashShopListBean.BusinessListBean data = WashShopListBean.BusinessListBean.buildEmpty();
            shopsList.add(data);
        }
        mWashServiceStoresAdapter.checkEmptyData();
    }

    /**
     * 获取公告
     */
    @Override
    public void requestGetBulletinBoard() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bulletin.board");
        //终端受众
        params.put("audiences", 1);
        mvpPresenter.getBulletinBoard(params);
    }

    /**
     * 热点公告返回结果
     *
     * @param success             是否成功
     * @param message             提示信息
     * @param getBulletinBoardResponse 公告数据
     */
    @Override
    public void getBulletinBoardResult(boolean success, String message, GetBulletinBoardResponse getBulletinBoardResponse) {
        // Only the first bulletin is shown; setSelected(true) lets a marquee TextView scroll.
        if (success && getBulletinBoardResponse.getData() != null && getBulletinBoardResponse.getData().size() != 0) {
            dataBean = getBulletinBoardResponse.getData().get(0);
            if (dataBean != null) {
                tvHotValue.setText(dataBean.getContent());
                layoutHotNotice.setVisibility(View.VISIBLE);
                tvHotValue.setSelected(true);
            }
        }
    }


    /**
     * 更新车型名称与图标
     *
     * @param vehicleListBean 车型
     */
    private void updateMainCareMiles(VehicleListBean vehicleListBean) {
        this.vehicleListBean = vehicleListBean;
        // The store-page result may carry no vehicle, so an empty bean is used and the placeholder
        // label is shown.
        if (this.vehicleListBean == null) {
            this.vehicleListBean = new VehicleListBean();
        }
        if (android.text.TextUtils.isEmpty(this.vehicleListBean.getVehicleName())) {
            mHeaderHolder.tvCarTypeMS.setText("请选择车型进行筛选");
        } else {
            mHeaderHolder.tvCarTypeMS.setText(this.vehicleListBean.getVehicleName());
        }

        // Prefer the vehicle image. Fall back to the model icon only when a vehicle number exists;
        // otherwise the logo keeps its current image.
        if (android.text.TextUtils.isEmpty(this.vehicleListBean.getImage())) {
            if (!android.text.TextUtils.isEmpty(this.vehicleListBean.getVehicleNum())) {
                ImageLoader.build().load(this.vehicleListBean.getModelIconUrl() + "")
                        .context(activity).placeholder(R.drawable.icon_car_logo)
                        .into(mHeaderHolder.imgCarLogo);
            }
        } else {
            ImageLoader.build().load(this.vehicleListBean.getImage() + "")
                    .context(activity).placeholder(R.drawable.icon_car_logo)
                    .into(mHeaderHolder.imgCarLogo);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Unlike pull-to-refresh, this reloads only the shops, shows a loading dialog and
        // re-enables load-more before requesting page 1.
        refresh = true;
        page = 1;
        mJbtRefreshLayout.setNoMoreData(false);
        if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
            showLoading("加载中");
            getWashServiceShops();
        } else {
            mListView.setVisibility(View.GONE);
            layoutNetError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter popup; only with no popup open does it leave the
        // screen.
        if (mRealFilterView.isShowing()) {
            mRealFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == RESULT_OK && data != null) {
                    CityInfo cityInfo = (CityInfo) data.getSerializableExtra("picked_city_info");
                    if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getCityName())) {
                        // Picking the current city again does nothing. A new city clears the
                        // region and saves the name, code and, when present, the lat,lng pair. It
                        // resets the city adapter, updates both labels, posts "updateCity" and
                        // resets listCity so regions are fetched again. It then scrolls to the top
                        // and reloads.
                        if (!city.equals(cityInfo.getCityName())) {
                            city = cityInfo.getCityName();
                            cityCode = cityInfo.getCityCode();
                            region = "";
                            regionCode = "";
                            mSharedFileUtils.setShopsCity(city);
                            mSharedFileUtils.setShopsCityId(cityCode);
                            if (!android.text.TextUtils.isEmpty(cityInfo.getLat()) && !android.text.TextUtils.isEmpty(cityInfo.getLng())) {
                                mSharedFileUtils.setShopsCityLatAndLon(cityInfo.getLat() + "," + cityInfo.getLng());
                            }
                            if (mRealFilterView.getCityAdapter() != null) {
                                mRealFilterView.setLocationCity(0);
                            }
                            mRealFilterView.setCityText(cityInfo.getCityName());
                            headerFilterView.getFilterView().setCityText(cityInfo.getCityName());
                            EventBus.getDefault().post(EvenTag.build("updateCity", null));
                            listCity.clear();
                            listCity.add(cityInfo);
                            isGetAreaSuccess = false;
                            mListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(activity, titleViewHeight));
                            mJbtRefreshLayout.autoRefresh();
                        }
                    }
                }
                break;

            case 1000:
                // The vehicle chooser answers with result code 2000. The bean is cleared first so
                // an old image or icon does not survive next to the new name and code.
                if (resultCode == 2000 && data != null && data.getExtras() != null) {
                    String vehicleName = data.getExtras().getString("maintainVehicle");
                    String vehicleCode = data.getExtras().getString("maintainVehicleCode");
                    if (vehicleListBean == null) {
                        vehicleListBean = new VehicleListBean();
                    }
                    vehicleListBean.clearVehicleData();
                    vehicleListBean.setVehicleName(vehicleName);
                    vehicleListBean.setVehicleNum(vehicleCode);
                    updateMainCareMiles(vehicleListBean);
                    mJbtRefreshLayout.autoRefresh();
                }
                break;

            case 1001:
                // The store page answers with result code 1002 and a serialized "vehicleHistory"
                // vehicle, which replaces the current one before reloading.
                if (resultCode == 1002 && data != null && data.getExtras() != null) {
                    updateMainCareMiles(vehicleListBean = (VehicleListBean) data.getExtras().getSerializable("vehicleHistory"));
                    mJbtRefreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True once regions for the current city have been appended to listCity; initCity and a city
     * change reset it.
     */
    private boolean isGetAreaSuccess = false;

    @Override
    public void getAreaByCityResult(boolean success, String msg, String status, AreaByCityResponse areaByCityResponse) {
        hideLoading();
        // On failure isGetAreaSuccess stays false, so the next city-tab tap retries; the scroll
        // and popup logic below still run.
        if (success) {
            isGetAreaSuccess = true;

            if (areaByCityResponse != null && areaByCityResponse.getData() != null) {
                // Regions are appended after the city entry at index 0, matching the index
                // handling in onItemCityClick.
                for (int i = 0; i < areaByCityResponse.getData().size(); i++) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setCityName(areaByCityResponse.getData().get(i).getAreaName());
                    cityInfo.setCityCode(areaByCityResponse.getData().get(i).getAreaCode());
                    listCity.add(cityInfo);
                }
            }
        }
        if (isRealCityClick) {
            mRealFilterView.show(filterPosition);
        } else {
            isSmooth = true;
        }

        mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
    }

    /**
     * Keeps the initial tab selection in initUI from scheduling a reload.
     */
    private boolean isFirstSwitch = true;
    private boolean isRealCityClick = true;


    @Override
    public void requetAreaByCity() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.address.areaByCity");
        // Uses the stored shop city id; a city pick saves its code there, so it matches cityCode
        // afterwards.
        params.put("cityCode", mSharedFileUtils.getShopsCityId());
        areaByCityPresenter.getAreaByCityInfo(params);
    }

    @OnClick(R.id.imgRight)
    public void record() {
        VehicleFilterActivity.launch(activity, 2);
    }

    @OnClick(R.id.imgLeft)
    public void reback() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tvReLoadClick)
    public void tvReLoadClick() {
        // Retry re-reads the stored city and vehicle, rebuilds the city list and reloads.
        initData();
    }

    @OnClick(R.id.tvHotNotify)
    public void tvHotNotifyClick() {
        HotNotifyActivity.launch(activity, dataBean);
    }

    @OnClick(R.id.tvCloseHot)
    public void tvCloseHotClick() {
        layoutHotNotice.setVisibility(View.GONE);
    }

    /**
     * Inner, non-static class, so its handlers change the activity's fields and list directly.
     */
    class HeaderHolder {
        @BindView(R.id.ivCarType)
        ImageView imgCarLogo;
        @BindView(R.id.tvCarTypeMS)
        TextView tvCarTypeMS;
        @BindView(R.id.iv_service_tag)
        ImageView ivServiceTag;
        @BindView(R.id.layoutServiceTag)
        LinearLayout layoutServiceTag;
        @BindView(R.id.tvWashTypePercent)
        TextView tvWashTypePercent;
        @BindView(R.id.tvWashTypeDesc)
        TextView tvWashTypeDesc;
        @BindView(R.id.tv_washing_all)
        TextView tvWashingAll;
        @BindView(R.id.tv_universal_washing)
        TextView tvUniversalWashing;
        @BindView(R.id.tv_fine_washing)
        TextView tvFineWashing;
        @BindView(R.id.tv_computer_washing)
        TextView tvComputerWashing;

        View mView;

        HeaderHolder(View view) {
            mView = view;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rlCarInfoMS)
        public void layoutCarTypeClick() {
            gotoVehicleChoose();
        }

        @OnClick(R.id.iv_service_tag)
        public void serviceTagClick() {
            // The current description visibility decides the direction: visible means collapse,
            // hidden means expand.
            rotateArrowAnimation(tvWashTypeDesc.getVisibility() == View.VISIBLE, ivServiceTag);
        }

        @OnClick(R.id.tv_washing_all)
        public void serviceAllClick() {
            switchServiceTab(0);
        }

        @OnClick(R.id.tv_universal_washing)
        public void manualNormalClick() {
            switchServiceTab(1);
        }

        @OnClick(R.id.tv_fine_washing)
        public void fineWashClick() {
            switchServiceTab(2);
        }

        @OnClick(R.id.tv_computer_washing)
        public void computerWashClick() {
            switchServiceTab(3);
        }

        /**
         * Resets all four tabs to the plain style, highlights the chosen one and saves its index.
         * Except on the first call, it then scrolls the filter row up and reloads with the new
         * washType. Since refresh is set true here, the check below depends only on isFirstSwitch.
         */
        private void switchServiceTab(int action) {
            refresh = true;
            tvWashingAll.setBackgroundResource(R.drawable.bn_circle_gray);
            tvUniversalWashing.setBackgroundResource(R.drawable.bn_circle_gray);
            tvFineWashing.setBackgroundResource(R.drawable.bn_circle_gray);
            tvComputerWashing.setBackgroundResource(R.drawable.bn_circle_gray);

            tvWashingAll.getPaint().setFakeBoldText(false);
            tvUniversalWashing.getPaint().setFakeBoldText(false);
            tvFineWashing.getPaint().setFakeBoldText(false);
            tvComputerWashing.getPaint().setFakeBoldText(false);

            tvWashingAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvUniversalWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvFineWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
            tvComputerWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));

            SharedFileUtils.getInstance(activity).putInt("serviceTag", action);

            switch (action) {
                case 0:
                    tvWashingAll.setBackgroundResource(R.drawable.bn_circle_little_yellow_2dp);
                    tvWashingAll.getPaint().setFakeBoldText(true);
                    tvWashingAll.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("综合推荐方式,若要精准推荐请切换选项卡");
                    tvWashTypeDesc.setText(R.string.wash_all);
                    break;
                case 1:
                    tvUniversalWashing.setBackgroundResource(R.drawable.bn_circle_little_yellow_2dp);
                    tvUniversalWashing.getPaint().setFakeBoldText(true);
                    tvUniversalWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("95%的车主选择");
                    tvWashTypeDesc.setText(R.string.wash_normal);
                    break;
                case 2:
                    tvFineWashing.setBackgroundResource(R.drawable.bn_circle_little_yellow_2dp);
                    tvFineWashing.getPaint().setFakeBoldText(true);
                    tvFineWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("15万到30万车型车主的首选洗车方式");
                    tvWashTypeDesc.setText(R.string.wash_fine);
                    break;
                case 3:
                    tvComputerWashing.setBackgroundResource(R.drawable.bn_circle_little_yellow_2dp);
                    tvComputerWashing.getPaint().setFakeBoldText(true);
                    tvComputerWashing.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                    tvWashTypePercent.setText("30万以上车型车主的洗车方式");
                    tvWashTypeDesc.setText(R.string.wash_computer);
                    break;
                default:
                    break;
            }
            // For example, tapping the fine-wash tab gives action 2, so washType becomes "2". 200
            // ms later, message 0 makes mHandler run refreshData from page 1.
            if (WashServiceActivity.this.refresh && !isFirstSwitch) {
                mListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(activity, titleViewHeight));
                washType = "" + action;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }
                }, 200);
            }
            isFirstSwitch = false;
        }

        private void rotateArrowAnimation(boolean isShow, ImageView imageView) {
            if (imageView == null) {
                return;
            }
            float start;
            // Expanding shows the description with the down icon and rotates from -180 to 0
            // degrees. Collapsing hides it with the up icon and rotates from 180 to 0.
            if (!isShow) {
                imageView.setImageResource(R.drawable.icon_down);
                tvWashTypeDesc.setVisibility(View.VISIBLE);
                start = -180;
            } else {
                imageView.setImageResource(R.drawable.icon_triggle_up);
                tvWashTypeDesc.setVisibility(View.GONE);
                start = 180;
            }
            // The rotation pivots on the view's centre; fillAfter keeps the final angle once the
            // 200 ms animation ends.
            RotateAnimation animation = new RotateAnimation(start, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            imageView.startAnimation(animation);
        }
    }

    private void gotoVehicleChoose(){
        // Opens the vehicle chooser with request code 1000; onActivityResult accepts only its
        // result code 2000.
        Intent intent = new Intent(WashServiceActivity.this, CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 1);
        bundle.putInt("regeistintent",7);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }
}
