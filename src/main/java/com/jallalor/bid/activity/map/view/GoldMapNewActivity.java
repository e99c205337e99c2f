/*
 * Shows detection points on a map with a swipeable card pager below it, in one of two modes held
 * in actionCode: self-check piles, which is the default, and gold shops. Each mode has its own
 * cached list that presenter requests fill. The view callbacks copy each result into that list,
 * draw one marker per item in the same order into listMarkerTotal, and then either build the pager
 * through initMapPager or refresh its adapter. The selected city is kept in shared storage, and
 * changing it here or through an event raises flags that make the next tab switch refetch instead
 * of reusing the cache. Shop cards also lead to navigation, phone calls and booking a check
 * through a date-time picker limited to the shop's hours.
 */
package com.jallalor.bid.activity.map.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.activity.common.FragmentCommonNewActivity;
import com.jallalor.bid.activity.map.presenter.GoldMapPresenter;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleDetailInfoActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreListSearchActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.adapter.detection.GoldStoreDetectionAdapter;
import com.jallalor.bid.adapter.map.GoldShopMapNewAdapter;
import com.jallalor.bid.adapter.map.SelfCheckMapNewAdapter;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, receiving request results through the GoldMapView callbacks, and
 * is also the collection click target handed to the self-check card adapter.
 */
public class GoldMapNewActivity extends BaseMVPActivity<GoldMapPresenter> implements GoldMapView, ICollectionClick{
    private static final String ACTION_CODE ="actionCode";
    @BindView(R.id.ivTitleRight)
    ImageView ivTitleRight;
    @BindView(R.id.vpGoldMapNew)
    ViewPager vpGoldMap;
    @BindView(R.id.ibLocationGoldMap)
    ImageButton ibLocationGoldMap;
    @BindView(R.id.ibCollectionGoldMap)
    ImageButton ibCollectionGoldMap;
    @BindView(R.id.mapViewGoldMapNew)
    MapView mapViewGoldMapNew;
    @BindView(R.id.ibListGoldMapNew)
    ImageButton ibListGoldMapNew;
    @BindView(R.id.tvSelfReportMap)
    TextView tvSelfReportMap;
    @BindView(R.id.tvGoldShopsMap)
    TextView tvGoldShopsMap;
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;

    private BdLocationHelper mBdLocationHelper;
    /**
     * Latest position from the location callback. It stays null until the first fix arrives, and
     * initData and the locate button both read it.
     */
    public LatLng meLatLng;
    private String city;
    /**
     * Read from shared storage in initUI and replaced by updateCity; city is sent as the city
     * parameter of both list requests and is compared against a newly picked city.
     */
    private String cityCode;
    private SelectNavPopupWindow2 menuWindow;
    private GoldShopMapNewAdapter mGoldShopMapAdapter;
    private SelfCheckMapNewAdapter mSelfCheckMapAdapter;
    private GoldViewPagerNewAdapter goldViewPagerAdapter;
    private MyPageChangeNewListener myPageChangeListener;
    /**
     * Markers of the current mode, in the same order as that mode's data list; entries may be
     * null. The marker click listener and the page listener both index into this one list object.
     */
    private List<Marker> listMarkerTotal;
    BaiduMap baiduMap;
    private SharedFileUtils mSharedFileUtils;
    public static final int ACTION_CODE_GOLDSHOP = 1000;//金店检测
    public static final int ACTION_CODE_SELFCHECK = 4000;//自检桩检测
    /**
     * Chooses which list initBizUiData draws and which list screen the list button opens; only
     * setTtextEnable changes it.
     */
    private int actionCode = ACTION_CODE_SELFCHECK;//默认自检桩检测
    private List<GoldShopsModel> listGoldShops = new ArrayList<>();
    private List<SelfDetectPileBean> mSelfDetectPileBeanList = new ArrayList<>();
    /**
     * Raised by setTtextEnable and the city event; the next adapter refresh consumes it once by
     * asking the pager adapter to clear its cached views.
     */
    private boolean swiCacheClear = false;//切换页面做变量

    /**
     * Set by updateCity and cleared by any shop-list result, so the first switch to the shop tab
     * after a city change refetches instead of drawing the old cache.
     */
    private boolean isSwiCity = false;//增加一个标志去决定是发起http还是显示缓存记住就是一个切换变量
    /**
     * Set by the city event. It makes the next tap on the self-check tab refetch, and it is
     * cleared when a pile-list result or the empty callback arrives.
     */
    private boolean isOutUpdateCity = false;//由外部事件切换了城市
    /**
     * Opening hours of the shop being booked, filled by initAppointTime; startHour and endHour
     * both 0 mean the picker is not limited.
     */
    private int startMinute;
    private int endMinute;
    private int startHour = 0;
    private int endHour = 0;
    /**
     * Becomes true once the map reports it has loaded; until then setCurrentZoom defers fitting
     * the markers.
     */
    private boolean isMapLoaded = false;


    @Override
    protected GoldMapPresenter createPresenter() {
    return new GoldMapPresenter(this,this.lifecycleSubject);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, GoldMapNewActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_map_new);
        // Views must be bound before initUI touches them, and mSharedFileUtils must be set first
        // because initUI reads the stored city from it.
        ButterKnife.bind(this);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        // Registered before any request goes out so the city and collection events are received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initUI();
        // initData runs after initUI so the map, the lists and the mode flags exist before the
        // first pile request.
        initData();
    }

    @Override
    protected void initUI() {
        ivTitleRight.setVisibility(View.VISIBLE);
        tvTitleNew.setText("智能检测服务");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(mSharedFileUtils.getShopsCity());

        Drawable drawableRight = getResources().getDrawable(R.drawable.m_location);
        // setCompoundDrawables does not size the drawable, so its bounds are set from its minimum
        // size; passing it first puts the icon left of the city name.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tvTitleRight.setCompoundDrawables(drawableRight, null, null, null);

        // Fresh lists are created before initMapUiData installs the marker click listener that
        // reads listMarkerTotal.
        listMarkerTotal = new ArrayList<>();
        listGoldShops = new ArrayList<>();
        mSelfDetectPileBeanList = new ArrayList<>();
        initMapUiData();
        city = mSharedFileUtils.getShopsCity();
        cityCode = mSharedFileUtils.getShopsCityId();
        // Starts in self-check mode, which also raises swiCacheClear.
        setTtextEnable(true);
    }

    /**
     * Builds both card adapters once and reuses them afterwards, but creates a new pager adapter
     * and page listener for the current actionCode on every call. The old listener is removed
     * first so only one stays attached.
     */
    private void initMapPager() {
        // Markers are redrawn first so listMarkerTotal is already filled when the new listener
        // receives it.
        initBizUiData();
        if (mGoldShopMapAdapter == null) {
            mGoldShopMapAdapter = GoldShopMapNewAdapter.build(activity, listGoldShops);
            mGoldShopMapAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        if (mSelfCheckMapAdapter == null) {
            mSelfCheckMapAdapter = SelfCheckMapNewAdapter.build(activity, mSelfDetectPileBeanList);
            mSelfCheckMapAdapter.setiCollectionClickListener(this);
        }
        goldViewPagerAdapter = new GoldViewPagerNewAdapter(activity, actionCode, mGoldShopMapAdapter, mSelfCheckMapAdapter, vpGoldMap);
        if (myPageChangeListener != null) {
            vpGoldMap.removeOnPageChangeListener(myPageChangeListener);
        }
        myPageChangeListener = new MyPageChangeNewListener(actionCode, mGoldShopMapAdapter, mSelfCheckMapAdapter, baiduMap, listMarkerTotal, vpGoldMap);
        vpGoldMap.setAdapter(goldViewPagerAdapter);
        vpGoldMap.setPageMargin(CommonUtils.dip2px(activity, 10));
        // Keeps up to three pages on each side of the current one alive.
        vpGoldMap.setOffscreenPageLimit(3);
        // The listener's position is reset and the pager moved to item 0 before the listener is
        // attached, so that move does not reach it.
        myPageChangeListener.setCurrentDataPosition(0);
        vpGoldMap.setCurrentItem(0);
        vpGoldMap.addOnPageChangeListener(myPageChangeListener);
    }

    private void refreshMarkers() {
        initBizUiData();
    }

    /**
     * Clears the map and draws one marker per item of the list chosen by actionCode, after telling
     * the page listener the mode. Marker titles carry the shop id or the pile sn. Example: three
     * piles give three markers, the first with the current-pile icon and the other two with the
     * normal icon.
     */
    private void initBizUiData() {

        switch (actionCode) {
            case ACTION_CODE_GOLDSHOP:
                if (myPageChangeListener != null) {
                    myPageChangeListener.setActionCode(actionCode);
                }
                listMarkerTotal.clear();
                // Clearing the map removes every overlay drawn before, including markers of the
                // other mode.
                baiduMap.clear();
                if (listGoldShops != null && listGoldShops.size() != 0) {
                    for (int i = 0; i < listGoldShops.size(); i++) {
                        // The shop's category picks the marker icon.
                        Marker marker = BaiduInfo.setMapPoint(getLatLng(listGoldShops.get(i).getGps()), LogicUtils.getLocationMapGoldShops(listGoldShops.get(i).getCategory()), baiduMap, false);
                        if (marker != null) {
                            marker.setTitle(listGoldShops.get(i).getId());
                            marker.setDraggable(false);
                        }
                        listMarkerTotal.add(marker);
                    }
                }

                break;
            case ACTION_CODE_SELFCHECK:
                if (myPageChangeListener != null) {
                    myPageChangeListener.setActionCode(actionCode);
                }
                listMarkerTotal.clear();
                baiduMap.clear();
                if (mSelfDetectPileBeanList != null && mSelfDetectPileBeanList.size() != 0) {
                    for (int i = 0; i < mSelfDetectPileBeanList.size(); i++) {
                        Marker marker2;
                        // Only the first pile of the response gets the current icon; the list is
                        // requested with ordering set to distance.
                        if (i == 0) {
                            marker2 = BaiduInfo.setMapPoint(getLatLng(mSelfDetectPileBeanList.get(i).getGps()), R.drawable.location_self_check_current, baiduMap, false);
                        } else {
                            marker2 = BaiduInfo.setMapPoint(getLatLng(mSelfDetectPileBeanList.get(i).getGps()), R.drawable.location_self_check_normal, baiduMap, false);
                        }
                        if (marker2 != null) {
                            marker2.setTitle(mSelfDetectPileBeanList.get(i).getSn());
                            marker2.setDraggable(false);
                        }
                        // As in the shop branch, a pile without a readable position keeps a null
                        // entry in listMarkerTotal.
                        listMarkerTotal.add(marker2);
                    }
                }
                break;
        }
        // The bounds are computed now if the map has loaded, else when the map-loaded callback
        // fires, from whatever listMarkerTotal holds at that moment. Markers with no position are left out.
        setCurrentZoom();
    }

    @Override
    protected void initData() {
        // Centres on the stored city coordinates when both parts are stored, else on the last fix.
        // If neither is available, the map keeps the start centre set in initMapUiData.
        if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCityLat()) && !TextUtils.isEmpty(mSharedFileUtils.getShopsCityLon())) {
            setPosition(new LatLng(Double.parseDouble(mSharedFileUtils.getShopsCityLat()), Double.parseDouble(mSharedFileUtils.getShopsCityLon())));
        } else if (meLatLng != null) {
            setPosition(meLatLng);
        }
        requestDetectPileList(); //首页默认调用自检桩列表，
    }

    @Override
    protected void onPause() {
        // The map view follows the activity lifecycle only through these forwarded pause, resume
        // and destroy calls.
        mapViewGoldMapNew.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapViewGoldMapNew.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Map and location updates are released before the event bus registration is dropped.
        mapViewGoldMapNew.onDestroy();
        stopLocation();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Asks for page 1 with up to 100 shops of the current city, with cooperation set to 1. gps is
     * the stored home-address coordinate string, or empty when none is stored, and the answer
     * comes back in getShopsResult.
     */
    @Override
    public void requestGetShops() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.businessList");
        params.put("city", city);
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        } else {
            params.put("gps", "");
        }
        params.put("cooperation", "1");
        params.put("page", "1");
        params.put("pageSize", "100");
        mvpPresenter.getFreeCheckShops(params);
    }


    @Override
    public void getShopsResult(boolean isSuc, String msg, GoldShopsModelParent response) {
        // Cleared on every result, success or not, so later tab switches reuse the cache until the
        // city changes again.
        isSwiCity = false;
        if (isSuc) {
            if (response.getData() != null && response.getData().size() != 0) {
                if (listGoldShops == null) {
                    listGoldShops = new ArrayList<>();
                }
                listGoldShops.clear();//记得每次请求都进行缓存大list的清理
                vpGoldMap.setVisibility(View.VISIBLE);
                listGoldShops.addAll(response.getData());
                // Markers are redrawn before the pager refresh so their order matches the new
                // list.
                refreshMarkers();
                if (goldViewPagerAdapter != null) {
                    goldViewPagerAdapter.setActionCodePger(actionCode);
                    // The one-off cache clear happens only on the first refresh after a mode or
                    // city change.
                    if (swiCacheClear) {
                        swiCacheClear = false;
                        goldViewPagerAdapter.setClearCacheView(true);
                    }
                    goldViewPagerAdapter.notifyDataSetChanged();
                } else {
                    // The first shop result that arrives before any pager exists builds the pager.
                    initMapPager();
                }
            } else {
                listGoldShops.clear();
                vpGoldMap.setVisibility(View.GONE);
                if (goldViewPagerAdapter != null) {
                    goldViewPagerAdapter.notifyDataSetChanged();
                }
            }
        } else {
            listGoldShops.clear();
            vpGoldMap.setVisibility(View.GONE);
            showToast(msg);
            if (goldViewPagerAdapter != null) {
                goldViewPagerAdapter.notifyDataSetChanged();
            }
        }
        // Loading is hidden on every path through this callback.
        hideLoading();
    }

    /**
     * Asks for page 1 with up to 100 piles of the current city, ordered by distance. It sends the
     * stored gps or an empty string, and the user name only when one is stored; results arrive in
     * getDetectPileListResult or getDetectPileListEmpty.
     */
    @Override
    public void requestDetectPileList() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.detect.detectPileList");
        params.put("city", city);
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        } else {
            params.put("gps", "");
        }
        params.put("ordering", "distance");
        params.put("page", "1");
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getUserName())) {
            params.put("userName", SharedFileUtils.getInstance(activity).getUserName());
        }
        params.put("pageSize", "100");
        mvpPresenter.detectPileList(params);
    }

    /**
     * Empties the pile cache, then rebuilds the pager when the list was null or the city was
     * changed by event, and otherwise only refreshes it. On every path the map markers are
     * cleared, the pager is hidden and the message is shown.
     */
    @Override
    public void getDetectPileListEmpty(String msg) {
        hideLoading();
        boolean isNullMap = false;
        if (mSelfDetectPileBeanList != null) {
            mSelfDetectPileBeanList.clear();
        } else {
            isNullMap = true;
        }
        if (isNullMap || isOutUpdateCity) {
            initMapPager();
        } else {
            if (goldViewPagerAdapter != null) {
                goldViewPagerAdapter.notifyDataSetChanged();
            }
        }
        // Cleared here so the next self-check tap reads the now empty cache, which triggers a new
        // request because it is empty.
        isOutUpdateCity = false;
        listMarkerTotal.clear();
        baiduMap.clear();
        vpGoldMap.setVisibility(View.GONE);
        showToast(msg);
    }

    @Override
    public void getDetectPileListResult(boolean isSuc, String msg, DetectPileListResponse response) {
        // Unlike the shop path, a non-empty result always rebuilds the whole pager through
        // initMapPager, which also redraws the markers and returns to card 0.
        if (isSuc) {
            if (response.getDetectPileList() != null && response.getDetectPileList().size() != 0) {
                if (mSelfDetectPileBeanList.size() != 0) {
                    mSelfDetectPileBeanList.clear();
                }
                vpGoldMap.setVisibility(View.VISIBLE);
                mSelfDetectPileBeanList.addAll(response.getDetectPileList());
                initMapPager();
            } else {
                vpGoldMap.setVisibility(View.GONE);
            }
        } else {
            vpGoldMap.setVisibility(View.GONE);
            showToast(msg);
        }
        hideLoading();
        // Cleared on every outcome, as in getDetectPileListEmpty.
        isOutUpdateCity = false;
    }


    @Override
    public void requestCollectionPile(boolean isCollection, String sn, SelfDetectPileBean mSelfDetectPile) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("sn", sn);
        if (isCollection) {
            params.put("method", "ims.bid.detect.collectionPile");
        } else {
            params.put("method", "ims.bid.detect.cancelCollection");
        }
        mvpPresenter.collectionPile(params, isCollection, mSelfDetectPile);
    }

    @Override
    public void getCollectionPileResult(boolean isSuc, String msg, BaseBean response, boolean isCollection, SelfDetectPileBean mSelfDetectPile) {
        if (isSuc) {
            String str = isCollection ? "收藏成功" : "取消收藏成功";
            // The bean is updated in place, 1 for collected and 0 for not, and the cards are then
            // redrawn from it.
            mSelfDetectPile.setCollection(isCollection ? 1 : 0);
            showToast(str);
            goldViewPagerAdapter.notifyDataSetChanged();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void requestGoldStoreFreeCheck(String shopId, String time) {
        showLoading("正在预约...");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.detect.reservationDetect");
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("businessId", shopId);
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("appointment", time);
        params.put("tel", SharedFileUtils.getUserInfo().getTelephone());
        if (SharedFileUtils.getVehicleMessage() != null) {
            params.put("vehicle", SharedFileUtils.getVehicleMessage().getVehicleName());
        }
        if (SharedFileUtils.getVehicleMessage() != null && !TextUtils.isEmpty(SharedFileUtils.getVehicleMessage().getPlateNum())) {
            params.put("plateNum", SharedFileUtils.getVehicleMessage().getPlateNum());
        }
        mvpPresenter.goldStoreFreeChck(params);
    }

    @Override
    public void getGoldStoreFreeCheckResult(boolean isSuc, String msg, BaseBean response) {
        hideLoading();
        if (isSuc) {
            showToast("您已预约成功");
        } else {
            showToast(msg);
        }
    }

    /**
     * Reads a "lat,lng" string, latitude first. Example: "31.2,121.5" gives LatLng(31.2, 121.5),
     * and any parts after the second are ignored. Empty input, fewer than two parts or a
     * non-number yields null, and the parse error is printed and swallowed.
     */
    public LatLng getLatLng(String gps) {
        if (TextUtils.isEmpty(gps)) {
            return null;
        }
        LatLng latLng = null;
        try {
            String[] latLngS = gps.split(",");
            if (latLngS.length >= 2) {
                latLng = new LatLng(Double.parseDouble(latLngS[0]), Double.parseDouble(latLngS[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    private void initMapUiData() {
        // Must run before any marker drawing, since it assigns baiduMap.
        baiduMap = mapViewGoldMapNew.getMap();
        BaiduInfo.zoomInAndOut(mapViewGoldMapNew);
        BaiduInfo.removeViewLogo(mapViewGoldMapNew);
        BaiduInfo.getStartCenter(baiduMap, activity, 1);
        setLocation(baiduMap);
        baiduMap.setOnMapLoadedCallback(() -> isMapLoaded = true);
        // Moves the pager to the tapped marker's index, except that index 0 moves it to the item
        // equal to the marker count. Example: with 4 markers, tapping the first moves to item 4
        // and tapping the third moves to item 2.
        baiduMap.setOnMarkerClickListener(marker -> {
                int itemTotalPo = -1;
                if (listMarkerTotal != null && listMarkerTotal.size() != 0) {
                    itemTotalPo = listMarkerTotal.indexOf(marker);
                    if (itemTotalPo == 0) {
                        vpGoldMap.setCurrentItem(listMarkerTotal.size(), true);
                    } else {
                        vpGoldMap.setCurrentItem(itemTotalPo, true);
                    }
                }
                return false;
        });
    }

    public void setLocation(BaiduMap bdMap) {
        // Turns on the my-location layer that setMyLocationData below feeds.
        bdMap.setMyLocationEnabled(true);
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(activity)
                .withOnReceiveLocationCallBack(bdLocation -> {
                    if (bdLocation == null) return;
                    LatLng ll = new LatLng(bdLocation.getLatitude(),
                            bdLocation.getLongitude());
                    meLatLng = ll;
                    try {
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(bdLocation.getRadius())
                                .direction(100).latitude(ll.latitude)
                                .longitude(ll.longitude).build();
                        bdMap.setMyLocationData(locData);

                        if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCityLat()) && !TextUtils.isEmpty(mSharedFileUtils.getShopsCityLon())) {
                            setPosition(new LatLng(Double.parseDouble(mSharedFileUtils.getShopsCityLat()),
                                    Double.parseDouble( mSharedFileUtils.getShopsCityLon())));
                        } else if (meLatLng != null) {
                            setPosition(meLatLng);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }).build();
        // Starts location updates; stopLocation in onDestroy ends them.
        mBdLocationHelper.onStart();
    }

    protected void stopLocation() {
        if (mBdLocationHelper != null)
            mBdLocationHelper.onDestroyView();
    }

    private void setCurrentZoom() {
        if (isMapLoaded) {
            zoomToMarkers();
            return;
        }
        // The callback set here also sets isMapLoaded, so once it has run, later calls zoom at
        // once.
        baiduMap.setOnMapLoadedCallback(() -> {
            isMapLoaded = true;
            zoomToMarkers();
        });
    }

    private void zoomToMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : listMarkerTotal) {
            if (marker != null && marker.getPosition() != null) {
                builder = builder.include(marker.getPosition());
            }
        }
        // Fits the bounds into the map view's current pixel width and height and animates the map
        // there.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapViewGoldMapNew.getWidth(), mapViewGoldMapNew.getHeight());
        baiduMap.animateMapStatus(status);
    }

    public void setPosition(LatLng latLng) {
        // Only the target is given in the new status.
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
        baiduMap.setMapStatus(status);
    }

    @OnClick({R.id.ibListGoldMapNew, R.id.ivTitleRight, R.id.tvSelfReportMap,
            R.id.tvGoldShopsMap, R.id.ibLocationGoldMap,R.id.ibCollectionGoldMap, R.id.tvTitleNew, R.id.tvTitleRight})
    public void clickItem(View v) {
        switch (v.getId()) {
            case R.id.tvTitleRight:
                // Request code 11 is matched in onActivityResult to pick up the chosen city.
                CityPickerNewActivity.launch(activity, false, 11);
                break;
            case R.id.ibListGoldMapNew:
                // Opens the list screen with code 102 in shop mode and 101 in self-check mode.
                if (actionCode == ACTION_CODE_GOLDSHOP) {
                    FragmentCommonNewActivity.launch(activity, 102);
                } else if(actionCode == ACTION_CODE_SELFCHECK) {
                    FragmentCommonNewActivity.launch(activity, 101);
                }
                break;
            case R.id.ibLocationGoldMap:
                setPosition(meLatLng);
                break;
            case R.id.ibCollectionGoldMap:
                // Collections need a signed-in user; the list screen opens with code 103.
                if (LoginUtil.isLoginSuccess(activity, false)) {
                    FragmentCommonNewActivity.launch(activity, 103);
                }
                break;
            case R.id.tvTitleNew:
                onBackPressed();
                break;
            case R.id.ivTitleRight:
                GoldStoreListSearchActivity.launch(activity);
                break;
            case R.id.tvSelfReportMap:
                // Switches to self-check mode. A city change announced by event forces a fresh
                // request, and so does an empty cache; otherwise the cached piles are redrawn and
                // the pager refreshed, consuming swiCacheClear once.
                setTtextEnable(true);
            // actionCode is already the self-check code here because setTtextEnable ran just
            // above.
            if (mSelfCheckMapAdapter != null && myPageChangeListener != null) {
                myPageChangeListener.setActionCode(actionCode);
            }
            if (isOutUpdateCity) {
                requestDetectPileList();
                return;
            }
            if (mSelfDetectPileBeanList == null || mSelfDetectPileBeanList.size() == 0) {
                requestDetectPileList();
            } else {
                showLoading("");
                vpGoldMap.setVisibility(View.VISIBLE);
                refreshMarkers();
                if (goldViewPagerAdapter != null) {
                    goldViewPagerAdapter.setActionCodePger(actionCode);
                    if (swiCacheClear) {
                        swiCacheClear = false;
                        goldViewPagerAdapter.setClearCacheView(true);
                    }
                    goldViewPagerAdapter.notifyDataSetChanged();
                }
                hideLoading();
            }
            break;
            case R.id.tvGoldShopsMap:
                // Same steps as the self-check tab, but here the refetch trigger is isSwiCity,
                // which updateCity sets and the next shop result clears.
                setTtextEnable(false);
            if (isSwiCity) {
                requestGetShops();
                return;
            }
            if (listGoldShops == null || listGoldShops.size() == 0) {
                requestGetShops();
            } else {
                showLoading("");
                vpGoldMap.setVisibility(View.VISIBLE);
                refreshMarkers();
                if (goldViewPagerAdapter != null) {
                    goldViewPagerAdapter.setActionCodePger(actionCode);
                    if (swiCacheClear) {
                        swiCacheClear = false;
                        goldViewPagerAdapter.setClearCacheView(true);
                    }
                    goldViewPagerAdapter.notifyDataSetChanged();
                }
                hideLoading();
            }
            break;
        }
    }
    /**
     * The active tab's button is disabled and the other one enabled. Self-check mode shows the
     * city selector and collection button and hides the search icon, shop mode does the reverse,
     * and every call raises swiCacheClear.
     */
    private void setTtextEnable(boolean isSelfCheck) {
        tvSelfReportMap.setEnabled(!isSelfCheck);
        tvGoldShopsMap.setEnabled(isSelfCheck);
        swiCacheClear = true;
        if (isSelfCheck) {
            tvTitleRight.setVisibility(View.VISIBLE);
            ibCollectionGoldMap.setVisibility(View.VISIBLE);
            ivTitleRight.setVisibility(View.GONE);
            actionCode = ACTION_CODE_SELFCHECK;
        } else {
            tvTitleRight.setVisibility(View.GONE);
            ibCollectionGoldMap.setVisibility(View.GONE);
            ivTitleRight.setVisibility(View.VISIBLE);
            actionCode = ACTION_CODE_GOLDSHOP;
        }
    }

    @Override
    public void collectionClick(boolean isCollection, SelfDetectPileBean mSelfDetectPile) {
        if (LoginUtil.isLoginSuccess(activity, false) && mSelfDetectPile != null) {
            requestCollectionPile(isCollection, mSelfDetectPile.getSn(), mSelfDetectPile);
        }
    }

    private GoldStoreDetectionAdapter.OnItemClickListener mOnItemClickListener = new GoldStoreDetectionAdapter.OnItemClickListener() {
        @Override
        public void onNavigationClick(GoldShopsModel goldShopModel) {
            // Needs a "lat,lng" gps value. The popup is made once and afterwards only given new
            // coordinates, and it is shown at the bottom centre of the window.
            if (goldShopModel == null || TextUtils.isEmpty(goldShopModel.getGps())) {
                return;
            }
            String[] split = goldShopModel.getGps().split(",");
            if (split.length >= 2) {
                if (menuWindow == null) {
                    menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
                } else {
                    menuWindow.updateLatLon(split[0], split[1]);
                }
                menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

        @Override
        public void onPhoneClick(GoldShopsModel goldShopModel) {
            CommonUtils.phoneRelate(activity, goldShopModel.getTel());
        }

        @Override
        public void onPointmentClick(GoldShopsModel goldShopModel) {
            // Booking needs a signed-in user and a stored vehicle with a number. With no vehicle
            // the vehicle service screen opens with code 1003, and a vehicle without a number
            // opens its detail screen with code 2001.
            if (LoginUtil.isLoginSuccessUser(activity, true)) {
                if (SharedFileUtils.getVehicleMessage() == null) {
                    gotoVehicleNoCar();
                } else if (TextUtils.isEmpty(SharedFileUtils.getVehicleMessage().getVehicleNum())) {
                    showToast(getString(R.string.remind_vehicle_no_num));
                    VehicleDetailInfoActivity.launch(activity, 2001);
                } else {
                    // initAppointTime must run first because onDateTimePicker reads the hour and
                    // minute fields it sets.
                    initAppointTime(goldShopModel.getShop_hours());
                    onDateTimePicker(goldShopModel);
                }
            }
        }

        @Override
        public void onAllItemClick(GoldShopsModel goldShopModel) {
            GoldStoreActivity.launch(activity, goldShopModel.getId() + "", 1001);
        }
    };
    private void gotoVehicleNoCar() {
        CarVehicleMaintainServiceActivity.launch(activity, 1003);
    }

    /**
     * Parses shop hours in the form "HH:mm-HH:mm". For example, "08:30-18:00" gives startHour 8,
     * startMinute 30, endHour 18, endMinute 0. When the start hour is not before the end hour, as
     * in "22:00-06:00", both hours become 0, which onDateTimePicker reads as "no limit". Those
     * minutes stay 0. If the string does not match the form, all four fields are 0.
     */
    private void initAppointTime(String hours) {
        // All four fields are reset first so hours from a previously booked shop never carry over.
        startHour = 0;
        endHour = 0;
        startMinute = 0;
        endMinute = 0;
        if (!TextUtils.isEmpty(hours)) {
            String[] split1D = hours.split("-");
            if (split1D.length == 2) {
                String[] startHourMinute = split1D[0].split(":");
                String[] endHourMinute = split1D[1].split(":");
                if (startHourMinute.length == 2 && endHourMinute.length == 2) {
                    // Only the hours are compared, so "09:30-09:10" also counts as no limit: 9 is
                    // not below 9, so both hours become 0.
                    if (Integer.parseInt(startHourMinute[0]) >= Integer.parseInt(endHourMinute[0])) {
                        startHour = 0;
                        endHour = 0;
                    } else {
                        startHour = Integer.parseInt(startHourMinute[0]);
                        endHour = Integer.parseInt(endHourMinute[0]);
                        startMinute = Integer.parseInt(startHourMinute[1]);
                        endMinute = Integer.parseInt(endHourMinute[1]);
                    }
                }
            }
        }
    }

    public void onDateTimePicker(GoldShopsModel goldStoreDetailParent) {
        // The picker spans the current and the next year; CommonUtils.showShopsTimeLitmit receives
        // the same hours as the picker.
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);

        // Both hours 0 is the no-limit value that initAppointTime leaves for missing, malformed or
        // overnight hours.
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
        } else {
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);

            picker.setLimitTime(true);
        }

        CommonUtils.showShopsTimeLitmit(picker, startHour, startMinute, endHour, endMinute);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The parts are joined into the yyyy-MM-dd HH:mm form that date2LongTime parses
                // and the reservation request sends. A time already in the past only raises a
                // toast.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                if (goldStoreDetailParent != null) {
                    if ((TimeUtils.date2LongTime(time, "yyyy-MM-dd HH:mm")) - System.currentTimeMillis() < 0) {
                        showToast("您选择预约时间已失效，请重新选择时间进行预约");
                    } else {
                        requestGoldStoreFreeCheck(goldStoreDetailParent.getId(), time);
                    }
                } else {
                    ToastUtils.show(activity, "店铺信息获取失败");
                }
            }
        });

        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the city picker opened from the title.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (data != null) {
                CityInfo selectCity = (CityInfo) data.getSerializableExtra("picked_city_info");
                // Nothing changes unless the picked name is non-empty and differs from the current
                // city.
                if (selectCity != null && !TextUtils.isEmpty(selectCity.getCityName()) && !city.equals(selectCity.getCityName())) {
                    updateCity(selectCity);
                    //存储新的城市
                    mSharedFileUtils.setShopsCity(city);
                    mSharedFileUtils.setShopsCityId(cityCode);
                    if (!TextUtils.isEmpty(selectCity.getLat()) && !TextUtils.isEmpty(selectCity.getLng())) {
                        // Stored as "lat,lng" only when both parts exist; otherwise the earlier
                        // coordinates stay and the map recentres on them below.
                        mSharedFileUtils.setShopsCityLatAndLon(selectCity.getLat() + "," + selectCity.getLng());
                    }
                    if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCityLat()) && !TextUtils.isEmpty(mSharedFileUtils.getShopsCityLon())) {
                        setPosition(new LatLng(Double.parseDouble(mSharedFileUtils.getShopsCityLat()),
                                Double.parseDouble(mSharedFileUtils.getShopsCityLon())));
                    }
                    // Other screens are told of the change. This screen refetches only the piles,
                    // while isSwiCity makes the shop tab refetch on its next use.
                    EventBus.getDefault().post(EvenTag.build("updateCity", null));
                    requestDetectPileList();
                }
            }
        }
    }

    /**
     * Stores nothing itself; callers persist the values or have already done so.
     */
    private void updateCity(CityInfo selectCity) {
        city = selectCity.getCityName();
        cityCode = selectCity.getCityCode();
        tvTitleRight.setText(city);
        isSwiCity = true;
    }

    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        if (evenTag == null) return;
        // Another screen changed the stored city. The city is reloaded from storage, the map
        // recentred and shops fetched at once, while isOutUpdateCity makes the next self-check tap
        // refetch piles.
        if ("updateCityCheck".equals(evenTag.getTag())) {
            CityInfo cityInfo = new CityInfo();
            cityInfo.setCityName(mSharedFileUtils.getShopsCity());
            cityInfo.setCityCode(mSharedFileUtils.getShopsCityId());
            updateCity(cityInfo);
            if (!TextUtils.isEmpty(mSharedFileUtils.getShopsCityLat()) && !TextUtils.isEmpty(mSharedFileUtils.getShopsCityLon())) {
                setPosition(new LatLng(Double.parseDouble(mSharedFileUtils.getShopsCityLat()),
                        Double.parseDouble( mSharedFileUtils.getShopsCityLon())));
            }
            swiCacheClear = true;
            isOutUpdateCity = true;
            requestGetShops();
        } else if ("updateJxzCollection".equals(evenTag.getTag())) {
            SelfDetectPileBean changeData = (SelfDetectPileBean) evenTag.getVal();
            if (changeData != null) {
                if (mSelfDetectPileBeanList == null || mSelfDetectPileBeanList.size() == 0) {
                    return;
                }
                for (int i = 0; i < mSelfDetectPileBeanList.size(); i++) {
                    if (mSelfDetectPileBeanList.get(i).getSn() != null && changeData.getSn() != null &&
                            mSelfDetectPileBeanList.get(i).getSn().equals(changeData.getSn())) {
                        mSelfDetectPileBeanList.get(i).setCollection(changeData.getCollection());
                        goldViewPagerAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
}
