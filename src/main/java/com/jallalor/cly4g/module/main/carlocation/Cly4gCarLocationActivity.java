/*
 * Shows the user's stored vehicle on a Baidu map and keeps its position current while the screen
 * is in the foreground. Resuming the screen starts a 15-second poll that asks the presenter for
 * the car's location. Each answer draws the car, re-centres the map, and starts a reverse-geocode
 * that fills the address label. A separate phone-location callback keeps the user's own position
 * and the car distance label current. The bottom buttons open navigation, share a location URL, or
 * re-centre on the phone. The vehicle comes from shared storage, and a sign-in result can refresh
 * that storage.
 */
package com.jallalor.cly4g.module.main.carlocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.home.presenter.ServiceHomePresenter;
import com.jallalor.bid.activity.mine.home.view.ServiceHomeView;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.activity.sign.view.SignInView;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.share.ShareContent;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly4g.bean.Cly4gCarLocation;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Map screen for one vehicle. It implements SignInView and ServiceHomeView so it can be passed to
 * those presenters. The car position lives in carLatLng and the phone position in curLatLng. Both
 * are written by asynchronous callbacks on the main thread, so every reader must allow either to
 * be null.
 */
public class Cly4gCarLocationActivity extends BaseMVPActivity<Cly4gCarLocationPresenter>
        implements
        ICly4gCarLocationView,
        SignInView,
        ServiceHomeView {
    @BindView(com.jallalor.ui.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.positioning_tv)
    TextView positioning_tv;
    @BindView(R.id.bmapView_main)
    TextureMapView mapView;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.linearLocationNav)
    RLinearLayout linearLocationNav;
    @BindView(R.id.tvLocationShare)
    TextView tvLocationShare;
    @BindView(R.id.tvLocationUpdate)
    TextView tvLocationUpdate;
    @BindView(R.id.ivMineLocationVehicleAddress)
    TextView ivMineLocationVehicleAddress;
    @BindView(R.id.ivMineLocationVehicleIcon)
    ImageView ivMineLocationVehicleIcon;
    @BindView(R.id.ivMineLocationVehicleType)
    TextView ivMineLocationVehicleType;
    @BindView(R.id.tvMineLocationVehicleDistance)
    TextView tvMineLocationVehicleDistance;
    @BindView(R.id.tvMineLocationVehicleNum)
    TextView tvMineLocationVehicleNum;
    @BindView(R.id.tvLocationTime)
    RTextView tvLocationTime;

    /**
     * Taken from mapView in initUI. Every overlay, camera move and my-location update goes through
     * it.
     */
    private BaiduMap baiduMap;

    public RelativeLayout relar_main_map;
    /**
     * Null until showCarLoaction gets a non-zero fix. It holds the point after DateNow.jiupian,
     * and that point is the one used for the marker, navigation, sharing, address lookup and
     * distance.
     */
    private LatLng carLatLng;// 车辆位置经纬度

    private BdLocationHelper mBdLocationHelper;
    /**
     * Null until the first phone fix arrives in the initLocationClient callback. setPosition, the
     * distance label and the find-car button all read it.
     */
    private LatLng curLatLng;// 当前位置经纬度
    /**
     * Handle to the car marker. It becomes stale whenever baiduMap.clear() runs, because clear
     * removes every overlay.
     */
    private Overlay carLocationOverlay;
    private RoutePlanSearch planSearch;
    /**
     * Replaced on each getAddress call after the previous instance is destroyed. onDestroy
     * releases the last one.
     */
    private GeoCoder addressGeoCoder;

    private SharedFileUtils mSharedFileUtils;
    /**
     * Non-null while polling is active. startCarLocationSchedule and stopCarLocationSchedule use
     * it to avoid running two intervals at once.
     */
    private Subscription carloatcionSubscription;
    private SignInPresenter signInPresenter;
    /**
     * Vehicle read from shared storage in initData. When it is null, the car request only shows a
     * toast and the vehicle card stays empty.
     */
    private VehicleListBean mVehicleListBean;
    private ServiceHomePresenter serviceHomePresenter;
    /**
     * Text from the last successful reverse-geocode. Sharing is refused while it is null or empty.
     */
    private String address;

    /**
     * Built on the first navigation tap and reused after that, with its coordinates refreshed
     * before each show.
     */
    private SelectNavPopupWindow2 menuWindow;
    ShareUrlSearch shareUrlSearch;
    /**
     * One-shot flag. The next phone fix re-centres the map on the user and then clears it.
     */
    private boolean isLocationMine = false;

    @Override
    protected Cly4gCarLocationPresenter createPresenter() {
        return new Cly4gCarLocationPresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity) {
        Intent mIntent = new Intent(activity, Cly4gCarLocationActivity.class);
        AppActivityManager.getInstance().goTo(activity, mIntent);
    }

    /**
     * The layout must be set before initUI, because ButterKnife binds the views from it. initUI
     * must run before initData, because updateVehicle uses mSharedFileUtils and the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_location_new);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        mTvTitle.setText("车辆位置");
        tv_right.setVisibility(View.GONE);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        // Removes the map view's child at index 1, so this line depends on the child order the map
        // view creates.
        mapView.removeViewAt(1);
        // Both presenters get the activity as their view and share lifecycleSubject, so their
        // requests follow this screen's lifecycle.
        signInPresenter = new SignInPresenter(this, lifecycleSubject);
        serviceHomePresenter = new ServiceHomePresenter(this, lifecycleSubject);
        shareUrlSearch = ShareUrlSearch.newInstance();
        OnGetShareUrlResultListener listener = new OnGetShareUrlResultListener() {
            //POI详情分享
            @Override
            public void onGetPoiDetailShareUrlResult(ShareUrlResult arg0) {

            }

            //位置分享
            @Override
            public void onGetLocationShareUrlResult(ShareUrlResult result) {
                String url = result.getUrl();

                ShareContent shareContent = new ShareContent();
                // Hands the short URL to ShareContent with fixed description text and a title from
                // resources. The numeric arguments pass through unchanged.
                shareContent.setShareContent(activity, url, "使用了车里眼，分享车辆位置", "", 4, 4, getResources().getString(R.string.share_title2), "", activity);
            }

            //路线分享
            @Override
            public void onGetRouteShareUrlResult(ShareUrlResult result) {
            }
        };
        // Must be registered before any tap on the share button, because the URL comes back only
        // through this listener.
        shareUrlSearch.setOnGetShareUrlResultListener(listener);
        BaiduInfo.setPercent(baiduMap, 14.0F);
        // Uses the same key 1 that showCarLoaction passes to BaiduInfo.setStartCenter, pairing the
        // initial view with the last saved car position.
        BaiduInfo.getStartCenter(baiduMap, activity, 1);

        // The location layer must be on for the setMyLocationData calls in the phone-location
        // callback to show anything.
        baiduMap.setMyLocationEnabled(true);//开启定位图层
        // Only builds the helper. The helper is driven later by onResume, onPause and the update
        // button.
        initLocationClient();

        initPlanSearch();
    }

    @Override
    protected void initData() {
        // The value may be null if no vehicle was ever saved; updateVehicle then returns early.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        updateVehicle();
    }

    /**
     * Builds the request parameters: method name plus the car's sequence. The presenter reports
     * back through getCarLocation. It runs once per poll tick, on the refresh button, and right
     * away when polling starts.
     */
    @Override
    public void requestCarLocation() {// 获取车辆定位
        if (mVehicleListBean != null) {
            // Initial capacity 4 is enough for the two entries.
            WeakHashMap<String, Object> map = new WeakHashMap<>(4);
            map.put("method", "state.location.get");
            map.put("carSequence", mVehicleListBean.getCarSequence());
            mvpPresenter.getCarLocation(map, this);
        } else {
            showToast("未获取到车辆信息");
        }


    }

    /**
     * Handles a car-location answer. The current time is saved first, and the car's collect time
     * overwrites it when non-zero. For example, collectTime 0 leaves the time of this response on
     * the label. When isSuccess is false, only that timestamp changes. An empty latitude or
     * longitude shows msg and centres on the phone. A null location centres on the phone and shows
     * the "no address" text.
     */
    @Override
    public void getCarLocation(boolean isSuccess, String msg, Cly4gCarLocation location) {
        long currTimeMillis = System.currentTimeMillis();
        mSharedFileUtils.setCarLocationTime(currTimeMillis);
        if (isSuccess) {
            if (location != null) {// 判断经纬度是否有效
                if (TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude())) {// 不成功
                    showToast(msg);
                    setPosition(curLatLng);
                } else {
                    if (location.getCollectTime() != 0) {
                        mSharedFileUtils.setCarLocationTime(location.getCollectTime());
                    }
                    if (mSharedFileUtils.getCarLocationTime() != 0) {
                        tvLocationTime.setText("最近一次定位时间： " + TimeUtils.longToTime2(mSharedFileUtils.getCarLocationTime(), -1));
                    } else {
                        tvLocationTime.setText("最近一次定位时间： " + TimeUtils.getTodayNow());
                    }

                    // Zero coordinates are rejected inside showCarLoaction. In that case carLatLng
                    // keeps its previous value, so the address lookup below may run for the old
                    // position.
                    showCarLoaction(location.getLatDouble(), location.getLngDouble());

                    if(carLatLng!=null){
                        getAddress(carLatLng);
                    }

                }
            } else {
                setPosition(curLatLng);
                ivMineLocationVehicleAddress.setText("未获取到地址信息");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's own lifecycle calls must mirror the activity's, or the map keeps
        // rendering in the background.
        mapView.onResume();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onResume();
        }
        // Starts polling on every resume, and the first request goes out immediately. This gives a
        // fresh position each time the screen returns to the front.
        startCarLocationSchedule();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mBdLocationHelper != null) {
            mBdLocationHelper.onPause();
        }
        // Stops polling so no car requests are sent while the screen is not in the foreground.
        stopCarLocationSchedule();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases each SDK search object and the map. The null checks cover objects that were never
     * created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (planSearch != null) {
            planSearch.destroy();
        }
        if (shareUrlSearch != null) {
            shareUrlSearch.destroy();
        }
        if (addressGeoCoder != null) {
            addressGeoCoder.destroy();
            addressGeoCoder = null;
        }
        if (mapView != null) {// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
            mapView.onDestroy();
        }
    }

    // 后台定时获取车辆定位
    public void startCarLocationSchedule() {
        if (carloatcionSubscription == null || carloatcionSubscription.isUnsubscribed()) {
            carloatcionSubscription = Observable
                    .interval(0, 15000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long arg0) {
                            requestCarLocation();
                        }
                    });
        }
    }

    /**
     * Unsubscribes and nulls the field so the next startCarLocationSchedule builds a new interval.
     */
    public void stopCarLocationSchedule() { // 取消轮询
        if (carloatcionSubscription != null && !carloatcionSubscription.isUnsubscribed()) {
            carloatcionSubscription.unsubscribe();
            carloatcionSubscription = null;
        }
    }

    /**
     * Moves the camera so loc appears at a fixed screen point: half of DateNow.px(activity) across
     * and 300 px down. For example, if px returns 1080, loc lands at (540, 300). Zoom is not
     * changed.
     */
    public void setPosition(LatLng loc) {
        Point point = new Point();
        int centre_x = DateNow.px(activity) / 2;
        point.x = centre_x;
        point.y = 300;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().targetScreen(point).target(loc).build());
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    public void initPlanSearch() {
        // The search object is released in onDestroy.
        planSearch = RoutePlanSearch.newInstance();
    }

    /**
     * Each phone fix updates curLatLng and the blue dot, with a fixed direction of 100. It saves
     * the position as a "lat,lng" string and, when known, the city. It then recomputes the
     * distance label, and re-centres once if the update button armed isLocationMine. Exceptions
     * are caught and printed, so one bad fix does not end the callback.
     */
    private void initLocationClient() {
        mBdLocationHelper = BdLocationHelper.builder().withContext(activity).withOnReceiveLocationCallBack((location) -> {
            if (location == null) {
                return;
            }
            curLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            try {
                MyLocationData locationData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(100.0F).latitude(curLatLng.latitude).longitude(curLatLng.longitude).build();
                baiduMap.setMyLocationData(locationData);

                // Stored as a comma-joined pair. For example, latitude 31.2 and longitude 121.5
                // become "31.2,121.5".
                mSharedFileUtils.setMineAddressLatLon(location.getLatitude() + "," + location.getLongitude());
                if (location.getCity() != null) {
                    mSharedFileUtils.setMineCity(location.getCity());
                }

                initLocation();

                // Cleared right after use, so later fixes no longer move the camera and the car
                // stays in view.
                if (isLocationMine) {
                    setPosition(curLatLng);
                    isLocationMine = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).build();
    }

    /**
     * 我的车辆定位
     */
    public void showCarLoaction(double lat, double lng) {

        // A zero latitude or longitude counts as no fix. The "positioning" hint is then shown and
        // the previous car overlays stay on the map.
        if (lat != 0 && lng != 0) {
            positioning_tv.setVisibility(View.GONE);
            carLatLng = new LatLng(lat, lng);
            // The raw point goes through DateNow.jiupian, and the result is used everywhere
            // carLatLng is read.
            carLatLng = DateNow.jiupian(carLatLng);
            // Clears every overlay, including the previous circle and marker, so repeated polls
            // never pile up markers.
            baiduMap.clear();

            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);
            // Alpha 50 out of 255 makes the orange circle mostly transparent, so the map shows
            // through around the car.
            OverlayOptions ooCircle = new CircleOptions().fillColor(Color.argb(50, 235, 103, 0)).center(carLatLng)
                    .radius(1400);
            baiduMap.addOverlay(ooCircle);

            // The marker is shifted up by yOffset 75 and given zIndex 75 so it draws above the
            // circle.
            OverlayOptions option = new MarkerOptions().icon(bitmap).yOffset(75).zIndex(75).position(carLatLng);
            carLocationOverlay = baiduMap.addOverlay(option);
            setPosition(carLatLng);

            // Saves the car position under key 1 so BaiduInfo.getStartCenter can open the map
            // there next time.
            BaiduInfo.setStartCenter(activity, 1, carLatLng);

        } else {
            positioning_tv.setVisibility(View.VISIBLE);
        }
    }

    /*登陆*/
    @Override
    public void signInResult(boolean isSuccess, String msg, String extra, LoginInfo loginInfo) {
        hideLoading();
        if (isSuccess) {
            showToast("登录成功");
            EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
            showLoading("更新车辆信息...");
            requestDefCarInfo();
        } else {
            showToast(msg);
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity so presenters that take this view get a context tied to this
        // screen.
        return activity;
    }

    /*获取默认车辆信息*/
    @Override
    public void requestDefCarInfo() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.passport.vehicle.list");
        map.put("username", mSharedFileUtils.getUserName());
        serviceHomePresenter.getDefCarInfo(map);
    }

    @Override
    public void vehicleList() {

    }

    @Override
    public void vehicleListResult() {

    }

    /**
     * Picks the first vehicle with isDefault 1, or else the first in the list. For example, [A(0),
     * B(1)] picks B with a count of 2. It saves that choice and its name, real name and plate to
     * shared storage. It works on a local variable, so the field and the card on screen stay
     * unchanged. An empty or null list clears the stored vehicle.
     */
    @Override
    public void getDefCarInfoResult(boolean isSuccess, String msg, VehicleListResponse bean) {
        VehicleListBean mVehicleListBean = null;
        if (bean.getVehicleList() != null && bean.getVehicleList().size() != 0) {
            for (VehicleListBean vlb : bean.getVehicleList()) {
                if (vlb.getIsDefault() == 1) {
                    mVehicleListBean = vlb;
                    break;
                }
            }
            if (mVehicleListBean == null) {
                mVehicleListBean = bean.getVehicleList().get(0);
            }
            mVehicleListBean.setVehicleCount(bean.getVehicleList().size());
            SharedFileUtils.setVehicleMessage(mVehicleListBean);

            mSharedFileUtils.setCarVehicle(mVehicleListBean.getVehicleName());
            mSharedFileUtils.setCarVehicleId(mVehicleListBean.getRealName());
            mSharedFileUtils.setMainCarNum(mVehicleListBean.getPlateNum());
        } else {
            SharedFileUtils.setVehicleMessage(null);
        }

    }

    @Override
    public void getDefCarInfoResultEmpty(boolean isSuccess, String msg, String extra) {
        // No vehicles means no stored vehicle. The next visit to this screen then shows "no
        // vehicle information" on requests.
        SharedFileUtils.setVehicleMessage(null);
    }

    @OnClick(R.id.bt_back)
    public void reBack() {
        onBackPressed();
    }

    /*计算 步行规路线*/
    private void toGoCar(LatLng nowLatLng, LatLng sc1) {
        baiduMap.clear();

        if (nowLatLng == null || sc1.latitude == 0 || sc1.longitude == 0) {
            showToast("起始位置获取失败");
            return;
        }

        if ((sc1.latitude != 0) && (sc1.longitude != 0)) {
            showLoading("", true);
            WalkingRoutePlanOption walkOption = new WalkingRoutePlanOption().from(PlanNode.withLocation(nowLatLng))
                    .to(PlanNode.withLocation(sc1));
            planSearch.walkingSearch(walkOption);
            OnGetRoutePlanResultListener onGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult result) {
                    hideLoading();
                    if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                        Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult arg0) {
                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {
                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                    if (drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                    if (bikingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            };
            planSearch.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener);
        } else {
            showToast("车辆位置获取失败");
        }

    }

    /**
     * refresh requests the car at once, independent of polling. find-car centres on the phone.
     * Navigation needs carLatLng. Sharing needs both carLatLng and a geocoded address. The update
     * button arms a one-shot re-centre on the user's next fix.
     */
    @OnClick({R.id.imageView_main_refresh, R.id.imageView_main_findcar, R.id.linearLocationNav, R.id.tvLocationShare,
            R.id.tvLocationUpdate})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_main_refresh:
                requestCarLocation();
                break;
            case R.id.imageView_main_findcar:
                setPosition(curLatLng);
                break;
            case R.id.linearLocationNav:
                if (carLatLng != null) {
                    if (menuWindow == null) {
                        // The popup receives the coordinates as strings built by concatenating
                        // each double with an empty string.
                        menuWindow = new SelectNavPopupWindow2(activity, carLatLng.latitude + "", carLatLng.longitude + "");
                    } else {
                        menuWindow.updateLatLon(carLatLng.latitude + "", carLatLng.longitude + "");
                    }
                    menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showToast("无法获取位置信息");
                }

                break;
            case R.id.tvLocationShare:


                if (carLatLng != null && !TextUtils.isEmpty(address)) {
                    // The result is delivered to onGetLocationShareUrlResult registered in initUI,
                    // which opens the share sheet.
                    shareUrlSearch.requestLocationShareUrl((new LocationShareURLOption().location(carLatLng).name
                            ("分享车辆位置").snippet(address)));
                } else {
                    showToast("车辆位置获取失败");
                }
                break;
            case R.id.tvLocationUpdate:
                isLocationMine = true;
                if (mBdLocationHelper != null) {
                    // Reuses the existing helper. It is rebuilt only if it was never created.
                    mBdLocationHelper.onStart();
                } else {
                    initLocationClient();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Fills the vehicle card: photo, plate and model name, plus the last location time or the
     * current time when none is saved. The address is looked up only if a car fix already exists.
     * The distance label is refreshed last.
     */
    private void updateVehicle() {
        if (mVehicleListBean == null) {
            return;
        }
        ImageLoader.build()
                .load(mVehicleListBean.getImage() + "")
                .context(activity)
                .placeholder(R.drawable.auto_head)
                .error(R.drawable.auto_head)
                .into(ivMineLocationVehicleIcon);

        tvMineLocationVehicleNum.setText(mVehicleListBean.getPlateNum());
        ivMineLocationVehicleType.setText(mVehicleListBean.getVehicleName());

        if (mSharedFileUtils.getCarLocationTime() != 0) {
            tvLocationTime.setText("最近一次定位时间： " + TimeUtils.longToTime2(mSharedFileUtils.getCarLocationTime(), -1));
        } else {
            tvLocationTime.setText("最近一次定位时间： " + TimeUtils.getTodayNow());
        }

        // This check is usually false on first open, because no car fix exists yet.
        if(carLatLng!=null){
            getAddress(carLatLng);
        }

        initLocation();
    }

    /*当前位置和车辆的距离*/
    private void initLocation() {


        if (curLatLng != null && carLatLng != null) {
            // BDMapUtils.getDistance takes its arguments longitude first and latitude second, for
            // each point.
            double distance = BDMapUtils.getDistance(curLatLng.longitude, curLatLng.latitude, carLatLng.longitude, carLatLng.latitude);
            String dis = NumberUtils.sacleNumber(distance / 1000, 2);
            tvMineLocationVehicleDistance.setText(dis + "km");
        } else {
            tvMineLocationVehicleDistance.setText("");
        }

    }

    /**
     * Starts an asynchronous reverse-geocode for one point. The callback writes address and the
     * address label. Each call destroys the previous coder and creates a new one, so at most one
     * coder is kept.
     */
    private void getAddress(LatLng sumAddressLatLong) {
        // Each call gets its own builder, so text from an earlier lookup is never appended to.
        final StringBuilder sb = new StringBuilder();
        //创建地理编码检索实例
        if (addressGeoCoder != null) {
            addressGeoCoder.destroy();
        }
        GeoCoder geoCoder = GeoCoder.newInstance();
        addressGeoCoder = geoCoder;
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            //反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null)
                    return;
                int adCode = result.getAdcode();
                // An adCode of 0, or one with fewer than six digits, is ignored and the previous
                // address stays. For example, 31 has two digits and is dropped, while 310115 is
                // used.
                if (adCode == 0 || ("" + adCode).length() < 6) {
                    return;
                }
                if (!TextUtils.isEmpty(result.getAddress())) {
                    // The formatted address and the semantic description are joined with no
                    // separator.
                    sb.append(result.getAddress());
                }
                // 位置语义化信息
                if (!TextUtils.isEmpty(result.getSematicDescription())) {
                    sb.append(result.getSematicDescription());
                }
                address = sb.toString();
                if (!TextUtils.isEmpty(address)) {
                    ivMineLocationVehicleAddress.setText(address);
                } else {
                    ivMineLocationVehicleAddress.setText("未获取到地址信息");
                }

            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }
        };
        //设置地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(listener);
        /*
         * 反地理编码参数 location 反地理编码经纬度
         */
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(sumAddressLatLong));


    }

    // The sign-in callbacks this screen does not use; SignInPresenter needs the whole SignInView.
    @Override
    public void reSignInByToken() {
    }

    @Override
    public void reSignInCheckResult(boolean result, String errorCode, String errorNo, TokenUpdateResponse response) {
    }

    @Override
    public void getPhoneCode() {
    }

    @Override
    public void getPhoneCodeResult(boolean result, String errorCode, String errorNo) {
    }

    @Override
    public void signInByUserName() {
    }

    @Override
    public void phoneBindUserName(String phoneNumber, String authCode) {
    }

    @Override
    public void phoneBindUserNameResult(boolean result, String errorNo, LoginInfo loginInfo) {
    }

    @Override
    public void userNameBindPhone(String uxt) {
    }

    @Override
    public void userNameBindPhoneResult(boolean result, String errorNo, LoginInfo loginInfo) {
    }

    @Override
    public void getBoundUserResult(boolean result, String errorNo, LoginInfo loginInfo) {
    }

    // The service-home callbacks this screen does not use; ServiceHomePresenter needs the whole
    // ServiceHomeView.
    @Override
    public void getAddressListResult(boolean resultSuccess, String resultCode, String msgContent, List<AddressBean> results) {
    }

    @Override
    public void getBidServiceListResultErrors(String message) {
    }

    @Override
    public void getBidServiceListResultSuccess(boolean resultSuccess, String msg, List<PublishListResponse.DataBean> data) {
    }

    @Override
    public void getBidServiceListWithEmptyResult() {
    }

    @Override
    public void getMainBannerResult(boolean resultSuccess, String msgContent, AdvertisementResponse result) {
    }

    @Override
    public void getMessageCountResult(boolean resultSuccess, String resultCode, ClyUserUnReadMessageResponse result) {
    }
}
