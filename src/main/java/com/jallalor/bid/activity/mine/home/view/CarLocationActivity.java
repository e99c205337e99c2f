/*
 * Shows the user's car on a Baidu map and keeps its position updated while the screen is in the
 * foreground. On resume, an Rx interval asks the CarMessagePresenter for the car location every 15
 * seconds. Each reply reaches getCarLocation, which either draws one car marker and centers the
 * map on it, or falls back to the device's own location. That device location comes from a
 * location helper callback. Pause stops the interval, and the map view and helper get the
 * activity's resume, pause and destroy calls. As a sign-in view, a successful username sign-in
 * posts a refresh event and then loads the user's vehicles, saving the default one to shared
 * preferences.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.home.presenter.CarMessagePresenter;
import com.jallalor.bid.activity.mine.home.presenter.ServiceHomePresenter;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.activity.sign.view.SignInView;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.share.BaiduInfo;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.nordavo.standard.cryptography.Encryptor;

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
 * 我的-车辆位置
 */
public class CarLocationActivity extends BaseMVPActivity<CarMessagePresenter> implements CarLocationView, SignInView, ServiceHomeView {
    /**
     * Filled in by ButterKnife.bind in initUI; the map it hosts is read into baiduMap right after
     * binding.
     */
    @BindView(R.id.bmapView_main)
    TextureMapView mapView;
    public RelativeLayout relar_main_map;
    private BaiduMap baiduMap;
    private BdLocationHelper mBdLocationHelper;
    /**
     * Device location from the latest fix; null until the first location callback arrives, and
     * used as the fallback center when the car reply has no coordinates.
     */
    private LatLng curLatLng;
    /**
     * Car position after conversion by DateNow.jiupian, set in showCarLoaction.
     */
    private LatLng carLatLng;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Live 15-second polling subscription; non-null only between startCarLocationSchedule and
     * stopCarLocationSchedule.
     */
    private Subscription carloatcionSubscription;
    private SharedFileUtils mSharedFileUtils;
    private SignInPresenter signInPresenter;
    private ServiceHomePresenter serviceHomePresenter;
    /**
     * The single car marker; each update removes it and adds a new one.
     */
    private Overlay carLocationOverlay;
    private RoutePlanSearch planSearch;

    @Override
    protected CarMessagePresenter createPresenter() {
        return new CarMessagePresenter(this, lifecycleSubject);
    }

    /**
     * Opens this screen through AppActivityManager rather than calling startActivity directly.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CarLocationActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_location);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // Binding must come first, because every later line in this method reads a bound view.
        ButterKnife.bind(this);
        mTvTitle.setText("车辆位置");
        tv_right.setVisibility(View.GONE);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.removeViewAt(1);
        signInPresenter = new SignInPresenter(this, lifecycleSubject);
        serviceHomePresenter = new ServiceHomePresenter(this, lifecycleSubject);
        // Zoom 14 and the start center stored under key 1 are applied before any fix arrives;
        // showCarLoaction later writes the car's position under that same key 1.
        BaiduInfo.setPercent(baiduMap, 14.0f);
        BaiduInfo.getStartCenter(baiduMap, activity, 1);
        // Must be on for setMyLocationData in the location callback to draw the device marker.
        baiduMap.setMyLocationEnabled(true);
        // 定位
        initLocationClient();
        initPlanSearch();
    }

    @Override
    protected void initData() {
    }

    // 获取车辆位置
    @Override
    public void requestCarLocation() {
        // The request carries SERVICE 19 and the stored user name, and the reply arrives in
        // getCarLocation. It runs on the main thread, once per timer tick.
        WeakHashMap<String, Object> parmMap = new WeakHashMap<>(4);
        parmMap.put("SERVICE", "19");
        parmMap.put("USER", mSharedFileUtils.getUserName());
        mvpPresenter.getCarLocation(parmMap);
    }

    @Override
    public void requestMessageCount() {

    }

    @Override
    public void getCarLocation(boolean success, String msg, CarLocation carLocation) {
        // A failed request is ignored: the map keeps what it showed and the next tick tries again.
        if (!success) {
        } else {
            // An empty latitude or longitude means there is no car fix, so the map centers on the
            // device instead. curLatLng can still be null here if no device fix has arrived yet.
            if (TextUtils.isEmpty(carLocation.getLATITUDE()) || TextUtils.isEmpty(carLocation.getLONGITUDE())) {
                showToast(getResources().getString(R.string.nothing_main));
                setPosition(curLatLng);
            } else {
                showCarLoaction(carLocation.getLatDouble(), carLocation.getLngDouble());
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
        // Lifecycle is forwarded to the map view and the location helper, then polling starts; the
        // first request fires at once because the interval's initial delay is 0.
        mapView.onResume();
        if (null != mBdLocationHelper) {
            mBdLocationHelper.onResume();
        }
        startCarLocationSchedule();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (null != mBdLocationHelper) {
            mBdLocationHelper.onPause();
        }
        // Polling stops whenever the screen leaves the foreground, so no location requests run
        // while it is paused.
        stopCarLocationSchedule();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling was already stopped in onPause; this releases the my-location layer, the route
        // search and the map view.
        if (null != baiduMap) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (planSearch != null) {
            planSearch.destroy();
        }
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    public void startCarLocationSchedule() {
        // Keeps a single timer: a resume while a live subscription exists reuses it instead of
        // stacking a second one.
        if (carloatcionSubscription == null || carloatcionSubscription.isUnsubscribed()) {
            // Ticks at 0 s, 15 s, 30 s and so on. Each tick is delivered on the main thread, so
            // requestCarLocation and the map updates that follow run there.
            carloatcionSubscription = Observable.interval(0, 1000 * 15, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())             //该方法制定订阅发生时的线程
                    .observeOn(AndroidSchedulers.mainThread())//该方法指定了处理数据的操作执行时的线程
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            requestCarLocation();
                        }
                    });
        }

    }

    public void stopCarLocationSchedule() {
        // Nulling the field lets the next start create a fresh subscription.
        if (null != carloatcionSubscription && !carloatcionSubscription.isUnsubscribed()) {
            carloatcionSubscription.unsubscribe();
            carloatcionSubscription = null;
        }

    }

    public void setPosition(LatLng latLng) {
        // Used as the fallback center when the car reply has no coordinates.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
        baiduMap.setMapStatus(msu);
    }

    public void initPlanSearch() {
        planSearch = RoutePlanSearch.newInstance();
    }

    private void initLocationClient() {
        // The helper built here is resumed and paused together with the activity in onResume and
        // onPause.
        mBdLocationHelper = BdLocationHelper.builder()
                .withContext(activity)
                .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (null == location) {
                            return;
                        }
                        // Assigned before the try, so the fallback center is updated even if the
                        // map or preference calls below throw.
                        curLatLng = new LatLng(location.getLatitude(), location.getLongitude());  //  定位当前位置
                        try {
                            // The accuracy circle takes its radius from the fix, while the heading
                            // is fixed at 100 instead of coming from the fix.
                            MyLocationData locData = new MyLocationData.Builder()
                                    .accuracy(location.getRadius())
                                    .direction(100)
                                    .latitude(curLatLng.latitude)
                                    .longitude(curLatLng.longitude)
                                    .build();
                            baiduMap.setMyLocationData(locData);
                            // Stored as "lat,lng"; a fix at latitude 31.2 and longitude 121.5 is
                            // saved as 31.2,121.5.
                            mSharedFileUtils.setMineAddressLatLon(location.getLatitude() + "," + location.getLongitude());
                            // The city is written only when the fix has one, so an earlier stored
                            // city is kept otherwise.
                            if (null != location.getCity()) {
                                mSharedFileUtils.setMineCity(location.getCity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).build();

    }

    public void showCarLoaction(double latitude, double longitude) {
        carLatLng = new LatLng(latitude, longitude);
        // The marker, the map center and the saved start center all use the point returned by
        // DateNow.jiupian, not the raw reply values.
        carLatLng = DateNow.jiupian(carLatLng);
        // Removing the previous marker keeps exactly one car icon on the map across the 15-second
        // updates.
        if (null != carLocationOverlay) {
            carLocationOverlay.remove();
            carLocationOverlay = null;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.main_mycar);
        MarkerOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(carLatLng);
        carLocationOverlay = baiduMap.addOverlay(option);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(carLatLng).build());
        baiduMap.setMapStatus(msu);
        // Saved under key 1, the same key initUI passes to getStartCenter.
        BaiduInfo.setStartCenter(activity, 1, carLatLng);
    }

    @Override
    public void phoneBindUserName(String userName, String passWord) {
    }

    @Override
    public void phoneBindUserNameResult(boolean success, String msg,
                                        LoginInfo bean) {
    }


    @Override
    public void signInByUserName() {
        // The loading shown here is hidden in signInResult.
        showLoading("");
        //用户名登录
        WeakHashMap<String, Object> parmMap = new WeakHashMap<>();
        parmMap.put("SERVICE", "97");
        parmMap.put("DEVICEID", DeviceUtils.getIMEI(activity));
        parmMap.put("USER", "demo_user");
        // AUTHCODE is the MD5 of the password, AES-encrypted with the given passphrase, salt, key
        // parameter and 20202.
        String authKey = Encryptor.AES.encrypt(MD5Utils.encryptionMD5("YOUR_PASSWORD"), "YOUR_PASSPHRASE", "YOUR_SALT",
                "YOUR_KEY_PARAM", 20202);
        parmMap.put("AUTHCODE", authKey);
        signInPresenter.signIn(parmMap);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return activity;
    }

    //获取车辆信息
    @Override
    public void requestDefCarInfo() {
        // The reply goes to getDefCarInfoResult or getDefCarInfoResultEmpty, and both hide the
        // loading that signInResult showed.
        WeakHashMap<String, Object> parmMap = new WeakHashMap<>();
        parmMap.put("method", "ims.bid.passport.vehicle.list");
        parmMap.put("username", mSharedFileUtils.getUserName());
        serviceHomePresenter.getDefCarInfo(parmMap);
    }

    @Override
    public void getDefCarInfoResult(boolean success, String msg, VehicleListResponse data) {
        // data must be non-null, since its list is read without a check.
        hideLoading();
        VehicleListBean def = null;
        if (null != data.getVehicleList() && data.getVehicleList().size() != 0) {
            // The first vehicle with isDefault == 1 wins, and with none flagged the first in the
            // list is used. For example, three vehicles with only the second flagged select the
            // second, with a count of 3.
            for (VehicleListBean vehicleListBean : data.getVehicleList()) {
                if (vehicleListBean.getIsDefault() == 1) {
                    def = vehicleListBean;
                    break;
                }
            }
            if (def == null) {
                def = data.getVehicleList().get(0);
            }
            def.setVehicleCount(data.getVehicleList().size());
            SharedFileUtils.setVehicleMessage(def);
            mSharedFileUtils.setCarVehicle(def.getVehicleName());
            mSharedFileUtils.setCarVehicleId(def.getRealName());
            mSharedFileUtils.setMainCarNum(def.getPlateNum());
        } else {
            // A null or empty list clears the stored vehicle message.
            SharedFileUtils.setVehicleMessage(null);
        }
    }

    @Override
    public void getDefCarInfoResultEmpty(boolean success, String msg, String data) {
        hideLoading();
        SharedFileUtils.setVehicleMessage(null);
    }

    @Override
    public void requestMainBanner(String code, String url, String timestamp) {

    }

    @Override
    public void getMainBannerResult(boolean success, String msg, AdvertisementResponse bean) {

    }

    @Override
    public void requestAddressList() {

    }

    @Override
    public void getAddressListResult(boolean success, String msg, String code, List<AddressBean> data) {

    }

    @Override
    public void reSignInCheckResult(boolean success, String msg, String returnInfo, TokenUpdateResponse bean) {

    }

    @Override
    public void signInResult(boolean success, String msg, String code, LoginInfo bean) {
        hideLoading();
        if (!success) {
            showToast(msg);
        } else {
            showToast("登录成功");
            // On success, a loginRefresh event goes to EventBus subscribers, then a second loading
            // indicator covers the vehicle reload.
            EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
            showLoading("更新车辆信息...");
            requestDefCarInfo();
        }
    }

    @Override
    public void getBoundUserResult(boolean success, String msg, LoginInfo bean) {
    }

    @Override
    public void userNameBindPhone(String phone) {
    }

    @Override
    public void userNameBindPhoneResult(boolean success, String msg, LoginInfo bean) {

    }

    @Override
    public void getMessageCountResult(boolean success, String msg, ClyUserUnReadMessageResponse data) {
    }

    @Override
    public void reSignInByToken() {
    }

    @Override
    public void getPhoneCode() {
    }

    @Override
    public void getPhoneCodeResult(boolean success, String msg, String timeOut) {
    }

    @Override
    public void getBidServiceListResultErrors(String msg) {

    }

    @Override
    public void getBidServiceListResultSuccess(boolean success, String msg,
                                               List<PublishListResponse.DataBean> data) {

    }

    @Override
    public void vehicleList() {

    }

    @Override
    public void vehicleListResult() {
    }


    @Override
    public void getBidServiceListRequest() {

    }

    @Override
    public void getBidServiceListWithEmptyResult() {

    }

}
