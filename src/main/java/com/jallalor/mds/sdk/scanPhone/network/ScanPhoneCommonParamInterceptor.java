/*
 * Signs every outgoing request except the debug token-parse URL. It adds or removes accesstoken by
 * method and prefixes the method with "m" in the IMS_SCAN_PHONE flavor. It then sorts all
 * parameters by key and HMAC-MD5 signs them, using a key built from ranstr and timestamp. Existing
 * ranstr and timestamp values are reused, so values set earlier, such as by
 * ScanPhoneAesInterceptor, stay consistent with the sign. For a prefixed diagnoseInfo upload, the
 * "info" parameter is moved into the raw body after signing.
 */
package com.jallalor.mds.sdk.scanPhone.network;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.HmacMd5;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 基本参数加签
 */
public class ScanPhoneCommonParamInterceptor implements Interceptor {
    /**
     * Parameter names shared with ScanPhoneAesInterceptor.
     */
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";
    private static final String DSKEY = "JBTDSAPI^%s@%s";
    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl url = originalRequest.url();
        Map<String, String> params = InterceptorUtils.getParams(originalRequest);
        LogUtil.di("yccs","###ScanPhoneCommonParamInterceptor intercept  url:"+url+" "+params);

        url.toString();


        if (!isNeedSign(originalRequest)) {
            return chain.proceed(originalRequest);
        }

        // The unprefixed method is read here. The login list below and the "m" prefix both start
        // from this value.
        String clazz = params.get(PARAM_METHOD);
        // 登录类的请求不需要带token
        if ("ds.user.login.authcode".equals(clazz) || "ds.maintain.mdsUser.login".equals(clazz) ||
                "ds.mdsUser.register.login".equals(clazz) || "ds.maintain.mdsTeamUser.temporary.login".equals(clazz) ||
                "ds.maintain.new.apk.query".equals(clazz) || "ds.maintain.mdsUser.wx.binding".equals(clazz)) {
            // Login-type methods drop accesstoken, so it is neither sent nor signed.
            params.remove("accesstoken");
        } else {
            String token = MMKVUtils.INSTANCE.getScanPhoneToken();
            if (token == null) {
                // A missing token becomes "", so the key is still signed as "accesstoken" followed
                // by an empty value.
                token = "";
            }
            params.put("accesstoken", token);
        }

        if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")){
            // For example, "ds.diagnoseInfo.upload" becomes "mds.diagnoseInfo.upload". This
            // happens before signing, so the sign covers the prefixed name.
            params.put(PARAM_METHOD, "m" + clazz);
        }
        // Existing values are reused instead of regenerated, so a timestamp already used for AES
        // key derivation is the one signed.
        String timestamp = params.get(PARAM_TIMESTAMP);
        if (timestamp == null) {
            timestamp = System.currentTimeMillis() + "";
        }
        String ranstr = params.get(PARAM_RANSTR);
        if (ranstr == null) {
            ranstr = RandomUtils.randomString(6);
        }
        // 将params先排序，再拼接成字符串，最后再加盐
        TreeMap<String, String> map = new TreeMap<>();
        for (String key : params.keySet()) {
            map.put(key, params.get(key));
        }
        // ranstr and timestamp are always part of the signed string, even when absent from params.
        map.put(PARAM_RANSTR, ranstr);
        map.put(PARAM_TIMESTAMP, timestamp);
        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            sb.append(key);
            sb.append(map.get(key));
        }
        // Message = ranstr + sorted pairs + timestamp. For example, ranstr "r", timestamp "5" and
        // method "x" give "rmethodxranstrrtimestamp55".
        sb.insert(0, ranstr);
        sb.append(timestamp);
        String sign = HmacMd5.encode(String.format(Config.HMAC_MD5_KEY, ranstr, timestamp), sb.toString());
        // Added only when missing. When present, they already equal the signed values.
        if (params.get(PARAM_RANSTR) == null) {
            params.put(PARAM_RANSTR, ranstr);
        }
        if (params.get(PARAM_TIMESTAMP) == null) {
            params.put(PARAM_TIMESTAMP, timestamp);
        }
        params.put(PARAM_SIGN, sign);

        Request newRequest;
        if ("IMS_SCAN_PHONE".equals(ScanConfig.mFlavor) && params.get(PARAM_METHOD)!=null && params.get(PARAM_METHOD).contains("mds.diagnoseInfo.upload")){
            // "info" was part of the signed pairs and is then removed, so its UTF-8 bytes are sent
            // as the body instead of a parameter.
            String paramsStr = params.remove("info");
            if(paramsStr!=null){
                newRequest = InterceptorUtils.buildRequest(originalRequest, originalRequest.url(), originalRequest.headers(), params, paramsStr.getBytes(Charset.forName("UTF-8")));
            }else{
                newRequest = InterceptorUtils.buildRequest(originalRequest, originalRequest.url(), originalRequest.headers(), params);
            }
        }else{
            newRequest = InterceptorUtils.buildRequest(originalRequest, originalRequest.url(), originalRequest.headers(), params);
        }

        LogUtil.dd(TAG, "###CommonParamInterceptor intercept  newRequest:" + originalRequest.url());
        LogUtil.dd("yccs","###ScanPhoneCommonParamInterceptor intercept  newRequest:" + newRequest.url());
        return chain.proceed(newRequest);
    }

    private boolean isNeedSign(Request request) {
        // Only URLs starting with the debug token-parse prefix skip signing.
        String url = request.url().url().toString();
        if (url.startsWith(TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL)) {
            return false;
        } else {
            return true;
        }
    }

}
