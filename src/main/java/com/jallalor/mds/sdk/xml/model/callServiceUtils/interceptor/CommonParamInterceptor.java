/*
 * Adds ranstr, timestamp and an HMAC-MD5 sign to every request except the token request, then
 * rebuilds the request with those parameters.
 */
package com.jallalor.mds.sdk.xml.model.callServiceUtils.interceptor;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.vin.HmacMd5;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamInterceptor implements Interceptor {
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_SIGN = "sign";

    protected String TAG = getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        Map<String, String> paramMap = InterceptorUtils.getParams(request);
        LogUtil.dd(TAG, "###CommonParamInterceptor intercept  url:" + url.encodedPath() + " " + paramMap.keySet());

        if (!isNeedSign(request, paramMap)) {
            return chain.proceed(request);
        }

        String method = paramMap.get(PARAM_METHOD);
        String timestamp = paramMap.get(PARAM_TIMESTAMP);
        String ranstr = paramMap.get(PARAM_RANSTR);

        // A timestamp or ranstr already in the params, such as the one AesInterceptor sets, is
        // kept so the sign matches the value sent; otherwise the current millis and a 6-character
        // random string are used.
        if (timestamp == null) {
            timestamp = "" + System.currentTimeMillis();
        }

        if (ranstr == null) {
            ranstr = RandomUtils.randomString(6);
        }

        //TreeMap自动排序
        TreeMap<String, String> sortMap = new TreeMap<>();

        Set<String> keys = paramMap.keySet();
        for (String key : keys) {
            sortMap.put(key, paramMap.get(key));
        }

        sortMap.put(PARAM_RANSTR, ranstr);
        sortMap.put(PARAM_TIMESTAMP, timestamp);

        Set<String> sortKeys = sortMap.keySet();

        // The signed text is ranstr, then each key followed by its value in String.compareTo
        // order, then timestamp: with method=m, ranstr=ab and timestamp=9 it becomes
        // abmethodmranstrabtimestamp99, and an accesstoken from TokenInterceptor would sort in
        // before method.
        StringBuilder sb = new StringBuilder();

        for (String key : sortKeys) {
            sb.append(key).append(sortMap.get(key));
        }

        sb.insert(0, ranstr);
        sb.append(timestamp);

        // The HMAC key is formatted from Config.HMAC_MD5_KEY with the same ranstr and timestamp,
        // and both are also written into the params below.
        String hash = HmacMd5.encode(String.format(Config.HMAC_MD5_KEY, ranstr, timestamp), sb.toString());

        if (paramMap.get(PARAM_RANSTR) == null) {
            paramMap.put(PARAM_RANSTR, ranstr);
        }
        if (paramMap.get(PARAM_TIMESTAMP) == null) {
            paramMap.put(PARAM_TIMESTAMP, timestamp);
        }
        paramMap.put(PARAM_SIGN, hash);

        Request newRequest = InterceptorUtils.buildRequest(request, request.url(), request.headers(), paramMap);
        LogUtil.dd(TAG, "###CommonParamInterceptor intercept  newRequest:" + request.url().encodedPath());
        return chain.proceed(newRequest);
    }

    /**
     * Decides by URL prefix alone: requests to TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL go
     * unsigned, and the param map is not consulted.
     */
    private boolean isNeedSign(Request request, Map<String, String> paramMap) {
        return !request.url().url().toString().startsWith(TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL);
    }


}
