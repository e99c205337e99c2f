/*
 * Wraps a Baidu LocationClient so a screen can get location fixes through one callback. The
 * builder gathers settings, with defaults, and build passes them to a private constructor. That
 * constructor at once creates and configures the client but does not start it. The onStart,
 * onResume and onPause methods then start and stop the client. The shared listener hands each
 * result to the callback and stops the client right after, so with a callback set each start
 * delivers one fix.
 */
package com.jallalor.common.lbs;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位封装，收到一次定位结果后回调OnReceiveLocationCallBack并停止定位
 * 使用步骤
 * 1.建立builder对象，为变量进行赋值（withOnReceiveLocationCallBack()，必须传）
 * 2.生命周期调用onStart(),onResume(),onPause()
 * <p>
 * 使用示例
 * BdLocationHelper.builder()
 * .withContext(context)
 * .withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
 * public void onReceiveLocation(BDLocation bdLocation) {//定位接收处理
 * }
 * })
 * .build();
 */
public class BdLocationHelper {

    private Context mContext;
    /**
     * Stays null if creating the client throws in onCreate, which is why every lifecycle method
     * checks it first.
     */
    private LocationClient locationClient;
    private boolean openGps;
    private int scanSpan;
    private String coorType;
    private boolean isNeedAddress;
    private String addrType;

    private OnReceiveLocationCallBack mOnReceiveLocationCallBack;

    /**
     * Stopping depends on having a callback: with none set, results are dropped and the client
     * keeps running at the scanSpan interval until onPause.
     */
    private BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            if (mOnReceiveLocationCallBack != null) {
                mOnReceiveLocationCallBack.onReceiveLocation(bdLocation);
                if (locationClient != null) {
                    locationClient.stop();
                }
            }
        }
    };

    private BdLocationHelper(Context context, boolean openGps, int scanSpan, String coorType, boolean isNeedAddress, String addrType, OnReceiveLocationCallBack onReceiveLocationCallBack) {
        this.mContext = context;
        this.openGps = openGps;
        this.scanSpan = scanSpan;
        this.coorType = coorType;
        this.isNeedAddress = isNeedAddress;
        this.addrType = addrType;
        this.mOnReceiveLocationCallBack = onReceiveLocationCallBack;
        // Runs during build, so the returned helper already owns a configured client; nothing is
        // started until onStart or onResume.
        onCreate();
    }

    public static BdLocationBuilder builder() {
        return new BdLocationBuilder();
    }

    private void onCreate() {
        try {
            locationClient = new LocationClient(mContext);
            locationClient.registerLocationListener(mBDLocationListener);//注册监听函数

            LocationClientOption option = new LocationClientOption();
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //可选，设置是否使用gps，默认false
            //使用高精度和仅用设备两种定位模式的，参数必须设置为true
            option.setOpenGps(openGps);

            //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效
            option.setScanSpan(scanSpan);

            //可选，设置定位结果的坐标标准，默认gcj02
            option.setCoorType(coorType);

            //可选，是否返回地址信息，默认false
            option.setIsNeedAddress(isNeedAddress);

            option.setAddrType(addrType);

            locationClient.setLocOption(option);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStart() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /**
     * Same call as onStart, so coming back to the screen asks for a fresh fix even after the
     * listener stopped the client.
     */
    public void onResume() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /**
     * The isStarted guard makes this do nothing when the listener has already stopped the client.
     */
    public void onPause() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }


    public void onDestroyView() {

    }

    public static class BdLocationBuilder {
        private Context mContext;
        /**
         * No builder method changes this, so every helper built here requests GPS, which the
         * option comments say high-accuracy mode needs.
         */
        private boolean openGps = true;
        /**
         * 5000 ms meets the over-1000 ms rule noted in onCreate; a value of 0 would ask for a
         * single fix.
         */
        private int scanSpan = 5000;
        private String coorType = "bd09ll";
        private boolean isNeedAddress = true;
        private String addrType = "all";

        private OnReceiveLocationCallBack mOnReceiveLocationCallBack;

        public BdLocationBuilder withContext(Context context) {
            this.mContext = context;
            return this;
        }

        public BdLocationBuilder withScanSpan(int scanSpan) {
            this.scanSpan = scanSpan;
            return this;
        }

        public BdLocationBuilder withCoorType(String coorType) {
            this.coorType = coorType;
            return this;
        }

        public BdLocationBuilder withIsNeedAddress(boolean isNeedAddress) {
            this.isNeedAddress = isNeedAddress;
            return this;
        }

        /**
         * Must be set: without it the listener never stops the client.
         */
        public BdLocationBuilder withOnReceiveLocationCallBack(OnReceiveLocationCallBack onReceiveLocationCallBack) {
            this.mOnReceiveLocationCallBack = onReceiveLocationCallBack;
            return this;
        }

        public BdLocationBuilder withAddrType(String addrType) {
            this.addrType = addrType;
            return this;
        }

        /**
         * Each call creates a separate LocationClient with its own registered listener, so
         * building twice gives two independent clients.
         */
        public BdLocationHelper build() {
            return new BdLocationHelper(mContext, openGps, scanSpan, coorType, isNeedAddress, addrType, mOnReceiveLocationCallBack);
        }
    }

    public interface OnReceiveLocationCallBack {
        public void onReceiveLocation(BDLocation bdLocation);
    }
}
