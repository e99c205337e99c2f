/*
 * Wraps the Baidu location SDK: a builder collects the options, the private constructor stores
 * them and immediately calls onCreate, which builds a LocationClient, registers the shared
 * listener and applies the options. Each fix reaches the listener, which stores "lat,lon" in
 * SharedFileUtils, forwards the BDLocation to the caller's callback and stops the client once a
 * city is present. The host drives the client by calling onStart or onResume to start it and
 * onPause to stop it, and these calls check for a client that failed to initialise.
 */
package com.jallalor.bid.helper;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.TextUtils;

public class BdLocationHelper {
    private Context mContext;
    private boolean openGps;
    private int scanSpan;//多久请求一次
    private String coorType;//经纬度坐标类型 国测局为 gcj02 百度为bd09ll(默认百度)
    private boolean isNeedAddress;//是否解析地址信息
    private String addrType;
    private LocationClient locationClient;


    /**
     * Field initializers run before this body, so mBDLocationListener is already set when onCreate
     * registers it; keep onCreate as the last statement so every option is stored first.
     */
    private BdLocationHelper(Context context, boolean openGps, int scanSpan, String coorType, boolean isNeedAddress, String addrType, OnReceiveLocationCallBack onReceiveLocationCallBack) {
        this.mContext = context;
        this.openGps = openGps;
        this.scanSpan = scanSpan;
        this.coorType = coorType;
        this.isNeedAddress = isNeedAddress;
        this.addrType = addrType;
        this.mOnReceiveLocationCallBack = onReceiveLocationCallBack;
        onCreate();
    }

    public static BdLocationBuilder builder() {
        return new BdLocationBuilder();
    }

    private void onCreate() {
        // Any exception here is only printed, which can leave locationClient null; that is why
        // onStart, onResume, onPause and the listener all test it before use.
        try {
            //初始化定位相关操作
            locationClient = new LocationClient(mContext);
            locationClient.registerLocationListener(mBDLocationListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            option.setOpenGps(openGps);//设置是否使用gps
            // With the builder default of 5000 the SDK requests a fix every 5 seconds until stop
            // is called.
            option.setScanSpan(scanSpan);//设置发起定位请求的间隔，int类型，单位ms
            option.setCoorType(coorType);//设置返回经纬度坐标类型, gcj02：国测局坐标; bd09ll：百度经纬度坐标; bd09：百度墨卡托坐标
            option.setIsNeedAddress(isNeedAddress);    //设置是否解析地址信息
            option.setAddrType(addrType);
            locationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Everything below runs only when a callback was supplied: without one no coordinates
            // are saved and the client is never stopped here.
            if (mOnReceiveLocationCallBack != null) {
                // The saved value is latitude then longitude joined by a comma, for example
                // "31.23,121.47".
                SharedFileUtils.getInstance(JBT.getApplicationContext()).setMineAddressLatLon(String.valueOf(bdLocation.getLatitude()) + "," + String.valueOf(bdLocation.getLongitude()));
                mOnReceiveLocationCallBack.onReceiveLocation(bdLocation);
                // Stopping needs a non-empty city, so with isNeedAddress false the periodic
                // requests keep running until onPause.
                if (!TextUtils.isEmpty(bdLocation.getCity()) && locationClient != null) {//检查到数据停止定位
                    locationClient.stop();
                }
            }
        }
    };

    public void onDestroyView() {

    }

    public void onStart() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /**
     * Same as onStart, so the client is restarted after an onPause.
     */
    public void onResume() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public void onPause() {
        // isStarted avoids stopping a client that never started.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    private OnReceiveLocationCallBack mOnReceiveLocationCallBack;

    public interface OnReceiveLocationCallBack {
        void onReceiveLocation(BDLocation bdLocation);
    }

    public static class BdLocationBuilder {
        private Context mContext;
        /**
         * No builder method changes openGps, so GPS is always requested.
         */
        private boolean openGps = true;
        private int scanSpan = 5000;//多久请求一次
        private String coorType = "bd09ll";//经纬度坐标类型 国测局为 gcj02 百度为bd09ll(默认百度)
        private boolean isNeedAddress = true;//是否解析地址信息
        private String addrType = "all";
        private OnReceiveLocationCallBack mOnReceiveLocationCallBack;

        public BdLocationBuilder withContext(Context c) {
            mContext = c;
            return this;
        }

        public BdLocationBuilder withScanSpan(int span) {
            scanSpan = span;
            return this;
        }

        public BdLocationBuilder withCoorType(String type) {
            coorType = type;
            return this;
        }

        public BdLocationBuilder withIsNeedAddress(boolean need) {
            isNeedAddress = need;
            return this;
        }

        public BdLocationBuilder withOnReceiveLocationCallBack(OnReceiveLocationCallBack c) {
            mOnReceiveLocationCallBack = c;
            return this;
        }

        /**
         * 设置定位SDK返回地址信息的详细程度。
         * <p>
         * all (default) 标准地址信息，定位完成获得的BDLocation对象中返回所有地址相关信息。
         * <p>
         * city 当前区域地址，设置后BDLocation对象中只返回国家、省、市、区/县等地址信息，其它地址信息将被忽略。
         * <p>
         * poi 周边poi，设置后BDLocation对象中只返回用户所在地的poi信息，其它地址信息将被忽略。
         * <p>
         * detail 省市详细获得的BDLocation对象中返回省份、城市信息。
         * <p>
         * last4gps 最后一次GPS，设置后BDLocation对象中只返回用户最后一次GPS信息位置信息，如果无GPS返回则返回Network信息。
         */
        public BdLocationBuilder withAddrType(String type) {
            addrType = type;
            return this;
        }

        /**
         * The callback must be set before build, because the helper reads it only through its
         * constructor.
         */
        public BdLocationHelper build() {
            return new BdLocationHelper(mContext, openGps, scanSpan, coorType, isNeedAddress, addrType, mOnReceiveLocationCallBack);
        }
    }
}
