/*
 * Signs outgoing OkHttp requests whose method parameter is ims.bluetooth.reportUpload and passes
 * every other request through unchanged. It reads the query or form parameters through
 * OkHttpBuilderHelper and adds a millisecond timestamp and a six-character random string when they
 * are absent. It then computes a sign with InterceptorSign.hmacMd5Params and writes all parameters
 * back into the request before proceeding.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.jallalor.bid.bluetooth.sign.InterceptorSign;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HmacMd5Interceptor implements Interceptor {
    protected String TAG = getClass().getSimpleName();
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";

    private InterceptorSign mInterceptorSign = new InterceptorSign();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HashMap<String, String> params = OkHttpBuilderHelper.getParams(request);
        // Values the caller already supplied for timestamp or ranstr are kept, and only missing
        // ones are generated.
        if (isNeedSign(request, params)) {
            String timestamp = params.get(PARAM_TIMESTAMP);
            if (timestamp == null) {
                long now = System.currentTimeMillis();
                timestamp = "" + now;
                params.put(PARAM_TIMESTAMP, timestamp);
            }

            String ranstr = params.get(PARAM_RANSTR);
            if (ranstr == null) {
                ranstr = RandomUtils.randomString(6);
                params.put(PARAM_RANSTR, ranstr);
            }

            // Computed after timestamp and ranstr are in the map, so the map passed to the signer
            // already holds both.
            String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, params);

            params.put(PARAM_SIGN, sign);
            // isEncoded is false, so OkHttp percent-encodes the values, and existing keys,
            // including sign, are replaced rather than duplicated.
            request = OkHttpBuilderHelper.putParameters(request, params, false);
            return chain.proceed(request);

        }
        return chain.proceed(request);
    }


    private boolean isNeedSign(Request request, Map<String, String> params) {
        String url = request.url().url().toString();
        // Only the method parameter decides; a missing method yields false and the request is sent
        // unsigned.
        if ("ims.bluetooth.reportUpload".equals(params.get(PARAM_METHOD))) {
            return true;
        }
        return false;
    }


}
