/*
 * Lets the user pick a point on a Baidu map and see address results for it. The map centre under a
 * pin, or a keyword typed in the search box, is handed to one of two search presenters, and each
 * presenter is given its own list views. The starting point is either the "latitude,longitude"
 * extra read in onGetBundle or a single device fix from LocationClient. After that, a finished map
 * drag, a city chosen in the city picker, or a tap on the locate button sets locationLatLng and
 * calls reverseGeoCode on the location presenter. city and locationLatLng are shared by the
 * location callback, the map listener, the intent extra and the city-picker result, and each of
 * them overwrites the value.
 */
package com.baidu.mapapi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.presenter.KeyWordsPoiSearchPresenter;
import com.baidu.mapapi.presenter.LocationPoiSearchPresenter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.city.view.CityPickerNewActivity;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.view.PinView;
import com.jallalor.common.db.dao.city.CityInfo;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

public class MapAddressPickerActivity extends BaseMVPActivity {
    /**
     * This code is used for two requests. Callers use it when they start this screen through
     * launch, and tvCityClick uses it to start the city picker, whose result onActivityResult
     * accepts by matching this code.
     */
    public static final int REQUEST_CODE = 1001;
    private static final String EXT_LATLNG = "latLng";
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.btnLocation)
    ImageView btnLocation;
    @BindView(R.id.pinview)
    PinView mPinView;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.imgEdtClear)
    ImageView imgEdtClear;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.rvPoiSearch)
    RecyclerView rvPoiSearch;
    @BindView(com.jallalor.ui.R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.refreshMapAddress)
    JbtRefreshLayout refreshMapAddress;
    @BindView(com.jallalor.ui.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * City name that scopes keyword searches. It is set by a device fix or by the city picker, and
     * while it is null or empty every search attempt shows a choose-city toast instead of
     * searching.
     */
    private String city;
    /**
     * The point currently being looked up. It is overwritten by the intent extra, each device fix,
     * each finished map move and each city-picker result.
     */
    private LatLng locationLatLng;

    private LocationPoiSearchPresenter mLocationPoiSearchPresenter;
    private KeyWordsPoiSearchPresenter mKeyWordsPoiSearchPresenter;

    private LocationClient mLocClient;
    private BaiduMap baiduMap;
    /**
     * Turns a device fix into the my-location dot, moves the camera to the fix at zoom 16, and
     * takes the fix's city for keyword searches. It then asks the location presenter to
     * reverse-geocode the point and stops the client.
     */
    private BDAbstractLocationListener mBDAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or a map that has not been obtained yet, writes a fixed failure text
            // into the city label and returns before stop is called. The client therefore keeps
            // delivering fixes at its scan span.
            if (location == null || baiduMap == null) {
                tvCity.setText("定位失败");
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
            locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(locationLatLng, 16f);
            baiduMap.animateMapStatus(mapStatusUpdate);
            city = location.getCity();
            tvCity.setText(city);
            mLocationPoiSearchPresenter.reverseGeoCode(locationLatLng);
            mLocClient.stop();
            mPinView.stopPinAnimation();
        }
    };
    /**
     * Drives the pin: it animates while the camera is moving, and once the camera settles the new
     * centre becomes locationLatLng and is reverse-geocoded.
     */
    private BaiduMap.OnMapStatusChangeListener mOnMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            mPinView.startPinAnimation();
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // target is the camera's centre point after the move.
            locationLatLng = mapStatus.target;
            mLocationPoiSearchPresenter.reverseGeoCode(locationLatLng);
            mPinView.stopPinAnimation();
        }
    };
    /**
     * Runs a live search. Each edit that leaves non-blank trimmed text shows the clear icon and
     * searches within city, while blank text hides the icon and searches nothing. For example,
     * typing "ab" fires two searches, for "a" and then for "ab", and an input of only spaces
     * counts as blank.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                imgEdtClear.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(city)) {
                    mKeyWordsPoiSearchPresenter.poiSearch(city, edtAddress.getText().toString().trim(), true);
                } else {
                    showToast("请选择城市");
                }
            } else {
                imgEdtClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Runs the same city-scoped search when the keyboard action key is pressed. Returning false
     * lets the framework's default handling of the action run as well.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (!TextUtils.isEmpty(city)) {
                mKeyWordsPoiSearchPresenter.poiSearch(city, edtAddress.getText().toString().trim(), true);
            } else {
                showToast("请选择城市");
            }
            return false;
        }
    };
    /**
     * Gaining focus only reveals the cancel button and the keyword result panel; losing focus
     * hides nothing, because hiding is left to tvCancelClick.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                tvCancel.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * location is the point as "latitude,longitude" text (e.g. "31.4912,120.3119"), which onGetBundle parses back.
     */
    public static void launch(Activity from, String location) {
        Intent intent = new Intent(from, MapAddressPickerActivity.class);
        intent.putExtra(EXT_LATLNG, location);
        from.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The point comes from the launching intent, not from the bundle argument. A malformed
        // value is only printed: "31.49" fails at ll[1] and "a,b" fails in parseDouble. Both cases
        // leave locationLatLng null, which is the value initUI tests to decide whether to request
        // a device fix.
        String location = getIntent().getStringExtra(EXT_LATLNG);
        try {
            if (!TextUtils.isEmpty(location)) {
                String[] ll = location.split(",");
                locationLatLng = new LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_address_picker);
        // Views must be bound before initUI and setListener touch them, and listeners are attached
        // after the map and presenters exist.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no base presenter here; all searches go through the two POI presenters created
        // in initUI.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        mTvTitle.setText("地址选择");
        mTvRight.setVisibility(View.GONE);
        // The callback only shows a toast on denial. The location setup below does not depend on
        // this callback.
        JBTPermissionUtils.checkPermission(this,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantPermissions) {
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                        showToast("定位权限授权失败，部分功能可能无法使用");
                    }
                });
        mPinView.setEndPinImg(R.drawable.icon_location_center);


        mMapView.showZoomControls(false);
        // Removes the map view's child at index 1, so the result depends on TextureMapView's own
        // child order.
        mMapView.removeViewAt(1);
        baiduMap = mMapView.getMap();
        // The map starts at zoom 15 with no centre given; every later jump to a point uses zoom
        // 16.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15f).build());
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.setOnMapStatusChangeListener(mOnMapStatusChangeListener);
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode shows the location dot without the camera following it, true shows the
        // heading, and null keeps the default marker.
        MyLocationConfiguration mConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(mConfig);

        // The client, its options and both presenters are set up in one block, and any exception
        // raised here is only printed.
        try {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(mBDAbstractLocationListener);
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll"); //返回的定位结果是百度经纬度
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            // The client asks for a fix every 1000 ms. onReceiveLocation stops it after the first
            // usable fix, so each start gives one move.
            option.setScanSpan(1000);
            //初始化地址检索
            mLocationPoiSearchPresenter = LocationPoiSearchPresenter.getInstance(activity, refreshMapAddress, rvAddress);
            //初始化关键字检索
            mKeyWordsPoiSearchPresenter = KeyWordsPoiSearchPresenter.getInstance(activity, refreshLayout, rvPoiSearch);
            // The options are applied before start, so the first request already uses high
            // accuracy, GPS and address data.
            mLocClient.setLocOption(option);

            // With a point passed in, no device fix is requested; the map centres on that point,
            // which becomes the my-location data and is reverse-geocoded like a fix.
            if (locationLatLng == null) {
                mLocClient.start();
                // The pin keeps animating until onReceiveLocation stops it.
                mPinView.startPinAnimation();
            } else {
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(locationLatLng.latitude)
                        .longitude(locationLatLng.longitude)
                        .build();
                baiduMap.setMyLocationData(locData);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(locationLatLng, 16f));
                mLocationPoiSearchPresenter.reverseGeoCode(locationLatLng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        edtAddress.addTextChangedListener(mTextWatcher);
        edtAddress.setOnEditorActionListener(mOnEditorActionListener);
        edtAddress.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are released first. The client then has its listener unregistered before
        // it stops, so no late fix reaches the views.
        mLocationPoiSearchPresenter.destroy();
        mKeyWordsPoiSearchPresenter.destroy();
        // These null checks cover a map or client that was never created.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mBDAbstractLocationListener);
            mLocClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's result is handled. The city is taken even without coordinates,
        // and the map moves and geocodes only when both lat and lng are non-empty and parse. A bad
        // number is printed, while the label still shows the new city.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                CityInfo address = (CityInfo) data.getSerializableExtra("picked_city_info");
                if (address != null) {
                    city = address.getCityName();
                    try {
                        if (!TextUtils.isEmpty(address.getLat()) && !TextUtils.isEmpty(address.getLng())) {
                            locationLatLng = new LatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLng()));
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(locationLatLng, 16f);
                            baiduMap.animateMapStatus(mapStatusUpdate);
                            mLocationPoiSearchPresenter.reverseGeoCode(locationLatLng);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvCity.setText(city);
                }
            }
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @OnClick(R.id.tvCity)
    public void tvCityClick() {
        CityPickerNewActivity.launch(activity, false, REQUEST_CODE);
    }

    @OnClick(R.id.imgEdtClear)
    public void imgEdtClearClick() {
        // Setting empty text fires the text watcher, which hides the clear icon; the result panel
        // stays open.
        edtAddress.setText("");
    }

    @OnClick(R.id.tvCancel)
    public void tvCancelClick() {
        // The text is cleared before focus is dropped, and the panel is hidden before the keyword
        // results and the cancel button are cleared away.
        edtAddress.setText("");
        edtAddress.clearFocus();
        refreshLayout.setVisibility(View.GONE);
        mKeyWordsPoiSearchPresenter.clear();
        tvCancel.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnLocation)
    public void btnLocationClick() {
        // Restarts the client for a fresh fix; the location listener stops it again after one
        // usable fix.
        mPinView.startPinAnimation();
        mLocClient.start();
    }
}
