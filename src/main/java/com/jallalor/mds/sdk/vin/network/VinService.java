/*
 * Singleton client for the platform API. init builds three OkHttpRequest wrappers, and each
 * endpoint method puts a "method" name plus its arguments into a map and sends it with GET or POST
 * through one of them. init must run before any endpoint method, or the wrapper fields are still
 * null. The main and no-token clients share SSL parameters built from the Context, 60-second
 * timeouts and the flavor-dependent AES and common-parameter interceptors, differing only in
 * TokenInterceptor. The OBD-upload client uses JbtOkHttp timeouts, no custom SSL factory and the
 * non-flavor AES interceptor regardless of flavor. Every client adds ServerAddress.interceptor()
 * last.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.common.configurations.ServerAddress;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.scan.bean.RspDsMaintainInitialize;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.network.ScanPhoneAesInterceptor;
import com.jallalor.mds.sdk.scanPhone.network.ScanPhoneCommonParamInterceptor;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.ResDsResourceConfirm;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseAsyncUpload;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;
import com.jallalor.mds.sdk.vin.bean.RspDsMaintainApkQuery;
import com.jallalor.mds.sdk.vin.bean.RspDsPathResourceQuery;
import com.jallalor.mds.sdk.vin.bean.RspDsResourceVinVehicle;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspLoadAdvertise;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;
import com.jallalor.mds.sdk.vin.bean.RspVinLibDbQuery;
import com.jallalor.mds.sdk.vin.bean.vtool.RspGetVehicleNumber;
import com.jallalor.mds.sdk.vin.bean.vtool.RspVehicleUnitInfo;
import com.jallalor.mds.sdk.vin.http.utils.VinHttpsUtils;
import com.jallalor.mds.sdk.vin.network.interceptor.AesInterceptor;
import com.jallalor.mds.sdk.vin.network.interceptor.CommonParamInterceptor;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * <pre>
 *     desc   : VIN车辆识别码服务类
 * </pre>
 */
public class VinService implements IVinService {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile VinService instance = null;

    /**
     * Applies to the main and no-token clients; the OBD-upload client takes its timeouts from
     * JbtOkHttp instead.
     */
    public static final long DEFAULT_TIMEOUT_SECONDS = 60L;

    public static final String DOWNLOAD_TYPE_VIN = "vin";
    public static final String DOWNLOAD_TYPE_VIN_VEHICLE = "vinVehicle";
    public static final String DOWNLOAD_TYPE_DIAGNOSE = "diagnose";
    public static final String DOWNLOAD_TYPE_FULL = "full";
    public static final String DOWNLOAD_TYPE_EXTEND = "extend";

    /**
     * okhttp3 client
     */
    private OkHttpClient mOkHttpClient;

    /**
     * okhttputils
     */
    private OkHttpRequest mOkHttpRequest;

    /**
     * okhttputils
     */
    private OkHttpRequest mNoTokenOkHttpRequest;

    /**
     * obd阅读器日志上传的okhttputils
     */
    private OkHttpRequest mOBDUploadOkHttpRequest;


    private String mStation;

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static VinService getInstance() {
        if (instance == null) {
            synchronized (VinService.class) {
                if (instance == null) {
                    instance = new VinService();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Replaces only the client returned by getOkHttpClient; mOkHttpRequest keeps wrapping the
     * client built in init.
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public String getStation() {
        return mStation;
    }

    public void setStation(String station) {
        mStation = station;
    }

    private VinService() {
        // singleton, use getInstance()
    }

    /**
     * 初始化OkHttpClient
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        // OkHttp runs application interceptors in the order they are added: the token is added
        // first, then the AES and common-parameter interceptors, and the server-address
        // interceptor last.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //配置https
        VinHttpsUtils.SSLParams sslParams = VinHttpsUtils.buildSSLParams(context);
        // SSL parameters come from VinHttpsUtils and the Context; the other two clients build
        // their own rather than sharing these.
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);

        builder.readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        builder.addInterceptor(new TokenInterceptor());
        // The scan-phone flavor swaps in its own AES and common-parameter interceptors; any other
        // flavor value, including null, takes the default pair.
        if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")) {
            builder.addInterceptor(new ScanPhoneAesInterceptor());
            builder.addInterceptor(new ScanPhoneCommonParamInterceptor());
        } else {
            builder.addInterceptor(new AesInterceptor());
            builder.addInterceptor(new CommonParamInterceptor());
        }
        builder.addInterceptor(ServerAddress.interceptor());

        // Kept so getOkHttpClient can expose the same client the main request wrapper uses.
        mOkHttpClient = builder.build();
        mOkHttpRequest = new OkHttpRequest(mOkHttpClient);

        // Both extra clients are built only here, so a second init call rebuilds all three
        // wrappers.
        initNoTokenOkHttpRequest(context);

        initOBDUploadOkHttpRequest();
    }

    /**
     * 请求不需要token
     */
    private void initNoTokenOkHttpRequest(Context context) {
        // Same setup as init but without TokenInterceptor; dsMaintainInitialize is the only shown
        // method that sends through this wrapper.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //配置https
        VinHttpsUtils.SSLParams sslParams = VinHttpsUtils.buildSSLParams(context);
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);

        builder.readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")) {
            builder.addInterceptor(new ScanPhoneAesInterceptor());
            builder.addInterceptor(new ScanPhoneCommonParamInterceptor());
        } else {
            builder.addInterceptor(new AesInterceptor());
            builder.addInterceptor(new CommonParamInterceptor());
        }
        builder.addInterceptor(ServerAddress.interceptor());

        OkHttpClient okHttpClient = builder.build();
        mNoTokenOkHttpRequest = new OkHttpRequest(okHttpClient);
    }

    /**
     * 初始化obd阅读器调用的okhttp
     */
    private void initOBDUploadOkHttpRequest() {
        // No sslSocketFactory call, so this client uses OkHttp's default TLS settings, and the
        // flavor check is not applied.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        builder.readTimeout(JbtOkHttp.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(JbtOkHttp.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(JbtOkHttp.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        builder.addInterceptor(new TokenInterceptor());
        builder.addInterceptor(new AesInterceptor());
        builder.addInterceptor(ServerAddress.interceptor());


        OkHttpClient okHttpClient = builder.build();
        mOBDUploadOkHttpRequest = new OkHttpRequest(okHttpClient);
    }

    /**
     * 获取厂商信息
     */
    @Override
    public void getVehicleBrandList(BaseOkHttpCallback<RspVehicleUnitInfo> callback) {
        // Every platform call goes to the same Config.PLATFORM_URL; the server operation is chosen
        // only by the "method" parameter.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.vintool.brand.list");
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    /**
     * 获取车系信息
     */
    @Override
    public void getVehicleSeriesList(int brand, BaseOkHttpCallback<RspVehicleUnitInfo> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.vintool.series.list");
        // The int id is boxed into the Object-valued map as an Integer.
        params.put("brand", brand);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    /**
     * 获取车型信息
     */
    @Override
    public void getVehicleCapacityList(int series, BaseOkHttpCallback<RspVehicleUnitInfo> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.vintool.capacity.list");
        params.put("series", series);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void getVehicleEngineList(int vehicleCapacityId, BaseOkHttpCallback<RspVehicleUnitInfo> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.vintool.engine.list");
        params.put("brand", vehicleCapacityId);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void getVehicleNumber(String vin, BaseOkHttpCallback<RspGetVehicleNumber> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.vintool.vehicleNumber.get");
        // The VIN is sent under the key "info".
        params.put("info", vin);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void dsMaintainInitialize(String deviceSn, String deviceMac, String pushToken, String uuid, String ranstr,
            long timestamp, String lon, String lat, BaseOkHttpCallback<RspDsMaintainInitialize> callback) {
        // Sent through the no-token wrapper, unlike the other maintain calls.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.maintain.initialize");
        params.put("serial", deviceSn);
        params.put("mac", deviceMac);
        params.put("pushToken", pushToken);
        params.put("auth", uuid);
        // lon and lat are sent only for the scan-phone flavor; for other flavors the passed values
        // are dropped.
        if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")) {
            params.put("lon", lon);
            params.put("lat", lat);
        }
        params.put("ranstr", ranstr);
        params.put("timestamp", timestamp);
        // ranstr and timestamp are sent as given; nothing here generates or checks them.
        mNoTokenOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void dsMaintainConfirm(String deviceSn, BaseOkHttpCallback<BaseRsp> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.maintain.confirm");
        // The device serial is sent under the key "pushCheck".
        params.put("pushCheck", deviceSn);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void dsMaintainHeartbeat(int state, String macAddress, BaseOkHttpCallback<BaseRsp> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.maintain.heartbeat");
        params.put("type", state);
        params.put("info", macAddress);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void loadAdvertise(BaseOkHttpCallback<RspLoadAdvertise> callback) {
        // An absolute URL with no parameter map, so no "method" key is added for this call.
        mOkHttpRequest.get("https://ads.example/getUrl", callback);
    }

    @Override
    public void dsMaintainApkQuery(String uuid, BaseOkHttpCallback<RspDsMaintainApkQuery> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.maintain.apk.query");
        // The uuid is sent under "verifyValue", the same key the confirm call below uses.
        params.put("verifyValue", uuid);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);

    }

    @Override
    public void dsMaintainApkConfirm(String uuid, BaseOkHttpCallback<BaseRsp> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.maintain.apk.confirm");
        params.put("verifyValue", uuid);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void dsResourceQuery(String info, BaseOkHttpCallback<RspDsPathResourceQuery> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.resource.query");

        // A null or empty info leaves the key out, so only "method" is posted.
        if (!TextUtils.isEmpty(info)) {
            params.put("uploadDiagnosePathJson", info);
        }
        mOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void dsResourceVinQuery(BaseOkHttpCallback<RspVinLibDbQuery> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.resource.vin.query");
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void dsResourceVinVehicleQuery(long lastupdate, BaseOkHttpCallback<RspDsResourceVinVehicle> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.resource.vin.vehicle");
        // The long is boxed into the map as a Long.
        params.put("lastUpdate", lastupdate);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void dsResourceDiagnoseQuery() {

    }

    @Override
    public void dsResourceConfirm(String type, String deviceMac, BaseOkHttpCallback<ResDsResourceConfirm> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.resource.confirm");
        params.put("type", type);
        // The device MAC is sent under the key "target".
        params.put("target", deviceMac);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void diagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseAsyncUpload> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The method name comes from a constant inherited from IVinService, not a literal as in
        // most other calls.
        params.put("method", METHOD_DIAGNOSE_UPLOAD);
        params.put("info", info);
        mOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void diagnoseUploadQuery(String ticket, BaseOkHttpCallback<RspDiagnoseUploadQuery> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Also an inherited IVinService constant; the ticket is posted as given.
        params.put("method", METHOD_DIAGNOSE_UPLOAD_QUERY);
        params.put("ticket", ticket);
        mOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void vinToolDiagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.vintool.upload");
        params.put("info", info);
        // Same "info" key as diagnoseUpload but with a literal method name and RspDiagnoseUpload
        // as the result type.
        mOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void resourceDiagnoseQuery(String info) {

    }

    @Override
    @Deprecated
    public void statUpload(String info, BaseOkHttpCallback<RspStatUpload> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.stat.upload");
        // The payload goes under the key "stat".
        params.put("stat", info);
        mOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void payCreate(String reportSN, String payType, BaseOkHttpCallback<RspPayCreate> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.diagnose.pay.create");
        params.put("reportSn", reportSN);
        // The payment type is sent under "channel"; the overload below omits that key.
        params.put("channel", payType);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void payCreate(String reportSn, BaseOkHttpCallback<RspPayCreate> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.diagnose.pay.create");
        params.put("reportSn", reportSn);
        // Same method as the overload above but without "channel", leaving the choice to the
        // server.
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void payQuery(String pay, long createTime, BaseOkHttpCallback<RspPayQuery> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.diagnose.pay.query");
        params.put("pay", pay);
        // createTime is boxed into the map as a Long.
        params.put("createTime", createTime);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void getVehicleModel(String vehicleBrandName, BaseOkHttpCallback<RspGetVehicleModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Uses the same method name as getVehicleSeriesList, but keyed by brand name and parsed
        // into RspGetVehicleModel.
        params.put("method", "ds.vintool.series.list");
        params.put("brandName", vehicleBrandName);
        mOkHttpRequest.get(Config.PLATFORM_URL, params, callback);
    }

    @Override
    public void updateObdCheckRecords(BaseOkHttpCallback<BaseRsp> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "ds.obd.log.upload");
        // The only call using the OBD-upload wrapper; only "method" is posted, with no other
        // parameters.
        mOBDUploadOkHttpRequest.post(Config.PLATFORM_URL, params, callback);
    }
}
