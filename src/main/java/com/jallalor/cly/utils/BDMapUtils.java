/*
 * Helpers for Baidu maps: preparing a map view, moving the camera, adding markers and polylines,
 * running a city POI search tied to an IBaseView progress dialog, and formatting or computing
 * distances. Each method acts on the map or search object passed in and keeps no state of its own.
 * The exception is searchInCity, which replaces the result listener on the PoiSearch it is given.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jallalor.bid.activity.R;
import com.jallalor.core.mvp.base.IBaseView;

import java.text.DecimalFormat;
import java.util.List;

public class BDMapUtils {

    /**
     * Hides the zoom controls, removes the view's child at index 1, starts at zoom level 14 and
     * enables the my-location layer. The MapView overload does exactly the same.
     */
    public static void initMapView(TextureMapView mMapView) {
        BaiduMap mMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mMapView.removeViewAt(1);
        mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
        mMap.setMyLocationEnabled(true);
    }

    public static void initMapView(MapView mMapView) {
        BaiduMap mMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mMapView.removeViewAt(1);
        mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
        mMap.setMyLocationEnabled(true);
    }

    public static void zoomTo(BaiduMap mMap, float level) {
        mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(level));
    }

    public static void setCenter(LatLng latLng, BaiduMap map) {
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /**
     * Same as setCenter, but animated instead of jumping.
     */
    public static void animateCenter(LatLng latLng, BaiduMap map) {
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    public static void setCenter(double lat, double lng, BaiduMap map) {
        setCenter(new LatLng(lat, lng), map);
    }

    public static void searchInCity(final Context context, PoiSearch mPoiSearch, String city,
                                    String keyword, final boolean showProgress,
                                    final OnGetPoiSearchResultListener listener) {
        // An empty city or keyword toasts a hint when the context is an IBaseView, then returns
        // without searching, so the listener is never called.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(keyword)) {
            if (context instanceof IBaseView)
                ((IBaseView) context).showToast(context.getResources().getString(R.string.place_search_edit));
            return;
        }
        if (showProgress)
            if (context instanceof IBaseView)
                ((IBaseView) context).showProgressDialog(null, "正在搜索...");

        // The wrapper is set on the given PoiSearch on each call, replacing any listener from an
        // earlier call.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (listener != null) {
                    if (showProgress) {
                        // With showProgress, the dialog is closed if it is still open, and the POI
                        // result is always forwarded.
                        if (context instanceof IBaseView && ((IBaseView) context).isProgressDialogShown()) {
                            ((IBaseView) context).dismissProgressDialog();
                        }
                        listener.onGetPoiResult(poiResult);
                    } else {
                        listener.onGetPoiResult(poiResult);
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                if (listener != null) {
                    if (showProgress) {
                        // Unlike the POI result, detail and indoor results with showProgress are
                        // forwarded only while the dialog is shown; once the dialog has been
                        // dismissed, they are dropped.
                        if (context instanceof IBaseView && ((IBaseView) context).isProgressDialogShown()) {
                            listener.onGetPoiDetailResult(poiDetailResult);
                            ((IBaseView) context).dismissProgressDialog();
                        }
                    } else {
                        listener.onGetPoiDetailResult(poiDetailResult);

                    }
                }
            }

            // This detail-search callback is left empty, so such results never reach the listener.
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                if (listener != null) {
                    if (showProgress) {
                        if (context instanceof IBaseView && ((IBaseView) context).isProgressDialogShown()) {
                            listener.onGetPoiIndoorResult(poiIndoorResult);
                            ((IBaseView) context).dismissProgressDialog();
                        }
                    } else {
                        listener.onGetPoiIndoorResult(poiIndoorResult);

                    }
                }
            }
        });
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
    }

    /**
     * Defaults showProgress to true.
     */
    public static void searchInCity(final Context context, PoiSearch mPoiSearch, String city,
                                    String keyword,
                                    final OnGetPoiSearchResultListener listener) {
        searchInCity(context, mPoiSearch, city, keyword, true, listener);
    }

    /**
     * 格式化释义里程
     */
    public static String parseKm(double distance) {
        // Converts metres to kilometres with two decimals: 1534 gives "1.53Km" and 0 gives
        // "0.00Km". Negative distances give an empty string.
        if (distance >= 0) {
            DecimalFormat demofloat = new DecimalFormat("######0.00");
            String strfloat = demofloat.format(distance / 1000d);
            strfloat += "Km";
            return strfloat;
        }

        return "";
    }

    public static Overlay addMarker(BaiduMap mMap, LatLng latLng, int drawableRes) {
        // The drawable resource becomes the marker icon, and the Overlay handle returned by
        // addOverlay is passed back to the caller.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(drawableRes);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(latLng)
                .perspective(true);
        //在地图上添加Marker，并显示
        return mMap.addOverlay(option);
    }

    public static Overlay addPolyline(BaiduMap mMap, List<LatLng> points, int color, int lineWidth) {
        // Draws only with 3 to 10000 points; otherwise it returns null without touching the map. A
        // successful draw also turns on buildings.
        if (points != null && points.size() > 2 && points.size() <= 10000) {
            OverlayOptions ooPolyline = new PolylineOptions().width(lineWidth).color(color).points(points);
            mMap.setBuildingsEnabled(true);
            return mMap.addOverlay(ooPolyline);
        }
        return null;
    }


    /**
     * 计算两点间的距离（米）
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        // 维度
        double lat_a = lat1 * (Math.PI / 180);
        // Uses the spherical law of cosines on a 6371 km sphere. Each point's arguments come
        // longitude first, then latitude.
        double lat_b = lat2 * (Math.PI / 180);
        // 经度
        double log_a = lon1 * (Math.PI / 180);
        double log_b = lon2 * (Math.PI / 180);
        // 地球半径千米
        double R = 6371;
        // 两点间距离 km，如果想要米的话，结果*1000就可以了
        double d = Math.acos(Math.max(-1d, Math.min(1d, Math.sin(lat_a) * Math.sin(lat_b)
                + Math.cos(lat_a) * Math.cos(lat_b) * Math.cos(log_b - log_a))))
                * R;
        // The clamp to [-1, 1] above keeps rounding from pushing the cosine outside the domain of
        // acos, which would give NaN for identical points. Example: two equator points one degree
        // of longitude apart give 0.017453 rad × 6371 ≈ 111.19 km, returned as about 111195 m.
        return d * 1000;
    }


}
