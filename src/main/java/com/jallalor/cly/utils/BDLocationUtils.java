/*
 * Wraps the Baidu location SDK for one-shot and periodic fixes, converts between GPS and bd09ll
 * coordinates, and measures distance from the user. Accepted fixes are cached in the static
 * mMyLocation. When nothing is cached yet, getMyLocation falls back to the copy persisted under
 * the "mylocation" key, and getMyLocationLatLng and getDistance read through it. Persistence
 * happens only when saveMyLocation is called explicitly.
 */
package com.jallalor.cly.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.cly.db.DataDb;

import java.math.BigDecimal;

public class BDLocationUtils {

    private static BDLocation mMyLocation;

    /**
     * High-accuracy mode with GPS on, a request every 5000 ms, bd09ll coordinates and full address
     * details; both short overloads use this option.
     */
    public static LocationClientOption defaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setOpenGps(true);//打开gps
        option.setScanSpan(5000);//设置发起定位请求的间隔时间
        option.setCoorType("bd09ll");//设置返回值的坐标类型
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        return option;
    }

    public static void requestOnceLocation(Context context, LocationClientOption option, BDLocationListener locationListener) {
        BdLocationHelper.builder()
                .withContext(context)
                .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // A fix is cached and forwarded only when it carries address, province,
                        // city and district. Otherwise the listener is never called for that fix.
                        if (location != null && location.getAddrStr() != null && location.getProvince() != null
                                && location.getCity() != null && location.getDistrict() != null) {
                            mMyLocation = location;
                            if (locationListener != null)
                                locationListener.onReceiveLocation(location);
                        }


                    }
                }).build().onStart();
    }

    public static void requestOnceLocation(Context context, BDLocationListener locationListener) {
        requestOnceLocation(context, defaultOption(), locationListener);
    }

    /**
     * Returns the started client, which must be stopped to end the periodic requests. Returns null
     * if construction throws.
     */
    public static LocationClient requestScheduleLocation(Context context, LocationClientOption option, final BDLocationListener locationListener) {
        LocationClient mLocationClient = null;
        try {
            mLocationClient = new LocationClient(context, option);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unlike the one-shot path, any non-null fix is cached without checking address
                // fields, and the listener also receives null fixes.
                if (location != null) {
                    mMyLocation = location;
                }
                if (locationListener != null)
                    locationListener.onReceiveLocation(location);
            }
        });
        mLocationClient.start();

        return mLocationClient;
    }

    public static LocationClient requestScheduleLocation(Context context, BDLocationListener locationListener) {
        return requestScheduleLocation(context, defaultOption(), locationListener);
    }

    public static LatLng gpsToBd0911(double lat, double lng) {
        LatLng sourceLatLng = new LatLng(lat, lng);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * Approximates the inverse conversion: the forward GPS-to-bd offset is measured at the input
     * point and subtracted, giving result = 2 × input − convert(input). Both values are then
     * rounded half-up to six decimals.
     */
    public static LatLng bd0911ToGps(double lat, double lng) {
        LatLng bd0911 = new LatLng(lat, lng);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(bd0911);
        LatLng gcj = converter.convert();

        double lat0 = (bd0911.latitude * 2) - gcj.latitude;
        double lng0 = (bd0911.longitude * 2) - gcj.longitude;
        //保留小数点位数
        BigDecimal bdLat = new BigDecimal(lat0);
        bdLat = bdLat.setScale(6, BigDecimal.ROUND_HALF_UP);
        BigDecimal bdLon = new BigDecimal(lng0);
        bdLon = bdLon.setScale(6, BigDecimal.ROUND_HALF_UP);
        return new LatLng(bdLat.doubleValue(), bdLon.doubleValue());
    }

    /**
     * Lazily loads from storage. If nothing was saved or parsing fails, the result stays null and
     * loading is retried on the next call.
     */
    public static BDLocation getMyLocation() {
        if (mMyLocation == null) {
            mMyLocation = readMyLocation();
        }
        return mMyLocation;
    }

    public static LatLng getMyLocationLatLng() {
        BDLocation bdLocation = getMyLocation();
        if (bdLocation != null)
            return new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        return null;
    }

    public static void saveMyLocation() {
        if (mMyLocation != null) {
            // Gson serializes the whole BDLocation object, and readMyLocation parses it back the
            // same way.
            String json = new Gson().toJson(mMyLocation);
            DataDb.getInstance().saveValue("mylocation", json);
        }
    }

    public static BDLocation readMyLocation() {
        String json = DataDb.getInstance().readValue("mylocation", null);
        BDLocation bdLocation = null;
        if (json != null) {
            try {
                bdLocation = new Gson().fromJson(json, BDLocation.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bdLocation;
    }

    /**
     * Returns -1 when either the current location or the destination is unknown; otherwise it
     * returns the SDK distance truncated to an int.
     */
    public static int getDistance(LatLng dst) {
        LatLng myLatLng = getMyLocationLatLng();
        if (myLatLng != null && dst != null) {
            double value = DistanceUtil.getDistance(myLatLng, dst);
            return (int) value;
        }

        return -1;
    }

}
