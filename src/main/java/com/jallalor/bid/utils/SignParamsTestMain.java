/*
 * Adds a signature to a map of request parameters. A timestamp and a six-character random string
 * are added when absent. The map, now holding both, goes to InterceptorSign.hmacMd5Params, and the
 * result is stored under "sign". Each stage is logged.
 */
package com.jallalor.bid.utils;

import com.jallalor.bid.http.interceptors.InterceptorSign;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.util.HashMap;

public class SignParamsTestMain {

    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    public static final String SERVICE = "SERVICE";
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_SIGN = "sign";

    private InterceptorSign mInterceptorSign = new InterceptorSign();

    /**
     * 获取带签名的请求参数
     *
     * @param hashMap
     * @return
     */
    public HashMap<String, String> getSignParams(HashMap<String, String> hashMap) {
        JbtOkHttpLogger.d2("SIGN", "========================开始签名==============================");
        JbtOkHttpLogger.d2("SIGN", "原始参数：" + hashMap.toString());

        // An existing timestamp or ranstr is kept, so a caller can preset both to get the same
        // signature again; otherwise the timestamp is the current time in milliseconds as decimal
        // text.
        String timestamp = hashMap.get(PARAM_TIMESTAMP);
        if (timestamp == null) {
            timestamp = System.currentTimeMillis() + "";
            hashMap.put(PARAM_TIMESTAMP, timestamp);
        }

        String ranstr = hashMap.get(PARAM_RANSTR);
        if (ranstr == null) {
            ranstr = RandomUtils.randomString(6);
            hashMap.put(PARAM_RANSTR, ranstr);
        }

        JbtOkHttpLogger.d2("SIGN", "新增时间戳/随机数据参数：" + hashMap.toString());

        String service = hashMap.get(SERVICE);


        // The caller's map is changed in place and already holds timestamp and ranstr at this
        // point, so they feed the signature; "sign" is added only after the call.
        String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, hashMap);
        hashMap.put(PARAM_SIGN, sign);
        JbtOkHttpLogger.d2(hashMap.toString());
        return hashMap;
    }
}
