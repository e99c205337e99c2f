/*
 * Sends SDK requests through one OkHttp client whose interceptors attach an access token, encrypt
 * the query of one special method and sign the parameters. OkHttp runs these interceptors in the
 * order they were added, so each later step sees the parameters the earlier ones put in. Callers
 * take the shared instance from getInstance, and its methods only build a parameter map and pass
 * it to OkHttpRequest.
 */
package com.jallalor.mds.sdk.xml.model.callServiceUtils;

import com.jallalor.common.configurations.ServerAddress;

import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.xml.model.GetImmoSecretCode;
import com.jallalor.mds.sdk.xml.model.callServiceUtils.bean.CallServiceBean;
import com.jallalor.mds.sdk.xml.model.callServiceUtils.interceptor.AesInterceptor;
import com.jallalor.mds.sdk.xml.model.callServiceUtils.interceptor.CommonParamInterceptor;
import com.jallalor.mds.sdk.xml.model.callServiceUtils.interceptor.TokenInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CallServiceUtil {
    private OkHttpClient mOkHttpClient;
    private OkHttpRequest mOkHttpRequest;
    private long DEFAULT_TIMEOUT_SECONDS = 30;
    private static CallServiceUtil instance;

    public CallServiceUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(JbtOkHttp.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);//读取超时
        builder.writeTimeout(JbtOkHttp.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);//写入超时
        builder.connectTimeout(JbtOkHttp.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        //到自动获取token部分
        builder.addInterceptor(new TokenInterceptor());
        // The order matters: encryption runs after the token is attached because its salt comes
        // from the token TokenInterceptor stores, and signing runs after both so the sign covers
        // accesstoken, the encrypted query and the AES timestamp.
        builder.addInterceptor(new AesInterceptor());
        builder.addInterceptor(new CommonParamInterceptor());
        builder.addInterceptor(ServerAddress.interceptor());

        mOkHttpClient = builder.build();

        mOkHttpRequest = new OkHttpRequest(mOkHttpClient);
    }

    /**
     * Builds the instance lazily on the first call and returns that same object afterwards; the
     * constructor is public, so separately built instances with their own client can also exist.
     */
    public static CallServiceUtil getInstance() {
        if (instance == null) {
            instance = new CallServiceUtil();
        }
        return instance;
    }


    /**
     * AesInterceptor matches this method name exactly to decide whether the query parameter is
     * encrypted.
     */
    public static String LOAD_SPECIAL = "ds.diagnose.lib.special.query";
    public void readImmoSecretCode(Map<String, Object> map, SharedFileUtils fileUtils, SimpleOkHttpCallback<GetImmoSecretCode> callback) {
        // The caller's map is changed in place.
        map.put(CommonParamInterceptor.PARAM_METHOD, "ims.vin.getBaojunVinPassword");

        String snStr = "";
        try {
            // Uses the stored default device's serial, or the Bluetooth connection's serial when
            // there is no default; if the lookup throws or yields null, an empty serial is sent.
            VciDevice defualtDevice = GetDefaultDevcie.getDefualtDevice(fileUtils);
            if (defualtDevice == null) {
                snStr = BluetoothConnect.getInstance().getConnectSN();
            } else {
                snStr = defualtDevice.getVcisn();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("snStr", snStr == null ? "" : snStr);

        mOkHttpRequest.post(Config.METHOD_SERVER_URL, map, callback);
    }


    /**
     * 按方法名和参数请求平台服务
     *
     * @param method 方式名称
     * @param query  参数
     */
    public void loadCallService(String method, String query, BaseOkHttpCallback<CallServiceBean> callback) {
        // When method equals LOAD_SPECIAL, AesInterceptor replaces this query with its encrypted
        // form; other methods send it unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put(CommonParamInterceptor.PARAM_METHOD, method);
        map.put("query", query);
        mOkHttpRequest.get(Config.PLATFORM_URL, map, callback);

    }
}
