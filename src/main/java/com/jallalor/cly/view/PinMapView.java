/*
 * Map picker: a Baidu texture map with a pin overlay, where each pan reports the address under the
 * map centre. When a map status change begins, the pin lifts and the callback gets onStart. When
 * the change ends, the pin drops and the centre point is reverse geocoded, with onSearch fired
 * first. The answer becomes a JBTAddress built from the nearest POI or, failing that, from address
 * components, and goes to onResult, or to onErro on failure. The mapstatusChange flag, shared by
 * the status listener and the result handler, links these steps, and the host must forward
 * onCreate, onPause and onResume.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.utils.BDLocationUtils;

import java.util.List;

public class PinMapView extends RelativeLayout implements OnGetGeoCoderResultListener {

    private TextureMapView mTextureMapView;
    private PinView mPinView;
    private BaiduMap mBaiduMap;
    /**
     * 搜索类（经纬度转地址）
     */
    private GeoCoder mSearch = null;

    private Callback mCallback;

    /**
     * True between the start and finish of a map status change. It stops the start work from
     * repeating and makes geocoding answers that arrive while the map is moving again be dropped.
     */
    private boolean mapstatusChange = false;

    public PinMapView(Context context) {
        super(context);
        init(context);
    }

    public PinMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pinmap, this);
        mTextureMapView = (TextureMapView) view.findViewById(R.id.mapview);
        mPinView = (PinView) view.findViewById(R.id.pinview);
        mBaiduMap = mTextureMapView.getMap();
        // Removes the map view's second child by index, so this relies on the order in which the
        // map view adds its own children.
        mTextureMapView.removeViewAt(1);

        //定义地图级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        // 设置地图是否显示mylocation icon
        mBaiduMap.setMyLocationEnabled(true);

        // 初始化地址搜索模块，注册搜索事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        mBaiduMap.setOnMapStatusChangeListener(mMapStatusListener);

    }

    BaiduMap.OnMapStatusChangeListener mMapStatusListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {
            // 手势操作地图，设置地图状态等操作导致地图移动开始时，会调用此接口
        }

        // Only the first start of a change shows the pin and notifies the callback; further starts
        // before the finish just keep the flag set.
        @Override
        public void onMapStatusChangeStart(MapStatus status) {
            // 地图状态改变开始

            if (!mapstatusChange) {
                mPinView.setVisibility(View.VISIBLE);
                mPinView.startPinAnimation();
                if (mCallback != null) {
                    mCallback.onStart();
                }
            }
            mapstatusChange = true;
        }

        @Override
        public void onMapStatusChange(MapStatus status) {
            // 地图状态变化中。不执行
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // 地图状态改变结束
            if (mapstatusChange) {
                // The flag is cleared before the search so that the answer for this centre is
                // accepted by onGetReverseGeoCodeResult.
                mapstatusChange = false;
                mPinView.stopPinAnimation();
                // 获取地图中心点位置
                LatLng mapTarget = mBaiduMap.getMapStatus().target;

                search(mapTarget);
            }
        }

    };

    public void setCenter(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(status);
    }

    public void setMyLocation(double latitude, double longitude) {
        // Accuracy and direction are fixed at 0 and 100 degrees; only the position comes from the
        // caller.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                // 方向信息，顺时针0-360
                .direction(100).latitude(latitude).longitude(longitude).build();
        mBaiduMap.setMyLocationData(locData);
    }

    private void search(LatLng mapTarget) {
        if (mCallback != null) {
            mCallback.onSearch();
        }
        // The request is asynchronous, and its answer arrives in onGetReverseGeoCodeResult through
        // the listener registered in init.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapTarget));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult s) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 地图仍在滑动时返回的结果不处理
        if (!mapstatusChange) {
            // A null result, an error code or a missing location each end with onErro and no
            // address.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                if (mCallback != null) {
                    mCallback.onErro();
                }
                return;
            }
            // 1, query the poilist
            LatLng location = result.getLocation();
            if (location == null) {
                if (mCallback != null) {
                    mCallback.onErro();
                }
                return;
            }
            double latitude = location.latitude;
            double longitude = location.longitude;
            List<PoiInfo> pois = result.getPoiList();

            String name = "";
            String addressStr = "";
            ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
            String city = component.city;
            // Worked case: a nearest POI 15 m from the centre keeps its plain name, while one 30 m
            // away gets the nearby suffix. The POI address is used in both cases.
            if (pois != null && pois.size() > 0) {
                // 2, find the nearest poi
                PoiInfo poiInfo = findNearestPoi(result.getLocation(), pois);

                //3. 只有离中心点近20米才算做是以此为中心的地点。如果远达然显示附近的。
                if (poiInfo != null) {
                    if (DistanceUtil.getDistance(result.getLocation(), poiInfo.location) <= 20) {
                        name = poiInfo.name;
                    } else {
                        name = poiInfo.name + "（附近）";
                    }
                    addressStr = poiInfo.address;
                }
            }
            // 2.1 If no nearest poi name, use street, district or BusinessCircle
            if (TextUtils.isEmpty(name)) {
                // With no POI name, the name falls back in order to street plus street number,
                // then district, then business circle, taking the first that is not empty. The
                // business circle is taken as it is, even if empty.
                if (!TextUtils.isEmpty(component.street)) {
                    name = component.street + component.streetNumber;
                } else {
                    if (!TextUtils.isEmpty(component.district)) {
                        name = component.district;
                    } else {
                        name = result.getBusinessCircle();
                    }
                }
            }
            // 2.2 If no nearest poi address,set address by address
            if (TextUtils.isEmpty(addressStr)) {
                // The address falls back to the formatted address of the result, then to province,
                // city, district, street and street number joined with no separator.
                if (!TextUtils.isEmpty(result.getAddress())) {
                    addressStr = result.getAddress();
                } else {
                    addressStr = component.province + component.city
                            + component.district + component.street
                            + component.streetNumber;
                }
            }

            JBTAddress jbtAddress = new JBTAddress(name, latitude, longitude);
            jbtAddress.setCity(city);
            jbtAddress.setAddress(addressStr);
            int distance = BDLocationUtils.getDistance(location);
            jbtAddress.setDistance(distance);

            if (mCallback != null) {
                mCallback.onResult(jbtAddress);
            }
        }
    }

    /**
     * Linear scan for the POI closest to the location by DistanceUtil. The starting minimum of
     * 10000 acts as a cap: POIs at 10000 or more are never chosen, so a list holding only such
     * POIs returns null and the name falls back to address parts. Because the test is strict, ties
     * keep the earlier POI.
     */
    private PoiInfo findNearestPoi(LatLng location, List<PoiInfo> pois) {
        PoiInfo resultPoi = null;
        double minDistance = 10000;
        for (PoiInfo poi : pois) {
            double distance = DistanceUtil.getDistance(location, poi.location);
            if (distance < minDistance) {
                resultPoi = poi;
                minDistance = distance;
            }
        }
        return resultPoi;
    }

    // ============================  Callback ==============================
    public interface Callback {
        /**
         * Per pan the order is onStart, then onSearch, then onResult or onErro, unless the map is
         * moving again when the answer arrives. Every call is skipped while no callback is set.
         */
        void onResult(JBTAddress address);

        void onErro();

        void onStart();
        void onSearch();
    }

    public Callback getCallback() {
        return mCallback;
    }

    /**
     * 设置地址请回调函数
     */
    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }
    // ========================== endCallback ==============================


    // =========================== lifecycle ===============================
    public void onCreate(Context context, Bundle savedInstanceState) {
        // Forwards the host's lifecycle to the map view; onCreate must receive the saved state
        // bundle from the host.
        mTextureMapView.onCreate(context, savedInstanceState);
    }

    public void onPause() {
        mTextureMapView.onPause();
    }

    public void onResume() {
        mTextureMapView.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Teardown also runs on detach, so a host that calls onDestroy itself makes it run a
        // second time.
        onDestroy();
    }

    public void onDestroy() {
        mSearch.destroy();
        mBaiduMap.setOnMapStatusChangeListener(null);
        mTextureMapView.onDestroy();
    }
    // =========================== end lifecycle ===============================

}
