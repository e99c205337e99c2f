/*
 * Signs outgoing OkHttp requests. It reads the request's parameters and fills in a timestamp and a
 * random string when they are absent. It then builds an HMAC-MD5 signature over the sorted
 * parameters and rebuilds the request with ranstr, timestamp and sign added. Requests whose URL
 * starts with TokenInterceptor's token-apply address pass through untouched.
 */
package com.jallalor.cly.sdk.retrofit.interceptors;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.HmacMd5;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamInterceptor implements Interceptor {

    protected String TAG = this.getClass().getSimpleName();

    private static final String DSKEY = "DS_KEY_PLACEHOLDER^%s@%s";//拼接ranstr.timestamp
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_TIMESTAMP = "timestamp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request orgRequest = chain.request();
        HttpUrl httpUrl = orgRequest.url();
        Map<String, String> param = InterceptorUtils.getParams(orgRequest);
        String url = httpUrl.toString();
        if (!isNeedSign(orgRequest))
            return chain.proceed(orgRequest);

        String method = param.get(PARAM_METHOD);

        String timestamp = param.get(PARAM_TIMESTAMP);
        // A timestamp supplied by the caller is kept as is, so the signed value and the sent value
        // always match. Otherwise the current time in epoch milliseconds is used, as a decimal
        // string.
        if (timestamp == null) {
            timestamp = System.currentTimeMillis() + "";
        }

        String ranstr = param.get(PARAM_RANSTR);
        if (ranstr == null) {
            ranstr = RandomUtils.randomString(6);
        }

        //方法，时间戳，随机串
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        // TreeMap orders keys in natural String order, so the signed text does not depend on the
        // order the parameters arrived in. ranstr and timestamp are then forced in, so they are
        // signed even when they were generated here.
        for (String key : param.keySet()) {
            treeMap.put(key, param.get(key));
        }
        treeMap.put(PARAM_RANSTR, ranstr);
        treeMap.put(PARAM_TIMESTAMP, timestamp);

        StringBuilder sb = new StringBuilder();
        for (String key : treeMap.keySet()) {
            sb.append(key);
            sb.append(treeMap.get(key));
        }
        // Example: params {method=a} with ranstr r and timestamp t sort to method, ranstr,
        // timestamp. That gives "methodaranstrrtimestampt", and wrapping it yields
        // "rmethodaranstrrtimestamptt".
        sb.insert(0, ranstr);
        sb.append(timestamp);
        //生成签名
        String sign = HmacMd5.encode(String.format(Config.HMAC_MD5_KEY, ranstr, timestamp), sb.toString());
        if (param.get(PARAM_RANSTR) == null) {
            param.put(PARAM_RANSTR, ranstr);
        }
        if (param.get(PARAM_TIMESTAMP) == null) {
            param.put(PARAM_TIMESTAMP, timestamp);
        }
        // sign is put in only after signing, so it is not part of its own input, and any sign
        // value already present is replaced.
        param.put(PARAM_SIGN, sign);

        // The rebuilt request keeps the original URL and headers; only the parameters change.
        Request rebuiltRequest = InterceptorUtils.buildRequest(orgRequest, orgRequest.url(), orgRequest.headers(), param);
        return chain.proceed(rebuiltRequest);
    }

    private boolean isNeedSign(Request request) {
        //apply token不需要
        return !request.url().url().toString().startsWith(TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL);
    }
}
