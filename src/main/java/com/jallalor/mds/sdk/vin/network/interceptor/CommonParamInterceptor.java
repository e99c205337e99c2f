/*
 * Adds ranstr, timestamp and an HMAC-MD5 sign param to every request except those whose URL starts
 * with TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL. All params, sorted by key, go into the signed
 * string, so the sign covers whatever the request already carries. For the IMS_SCAN flavor, the
 * "info" param of diagnose uploads is moved out of the params into the request body.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.vin.HmacMd5;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamInterceptor implements Interceptor {
    protected String TAG = this.getClass().getSimpleName();

    public static final String PARAM_METHOD = "method";

    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";

    public static final String PARAM_SIGN = "sign";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl url = request.url();

        Map<String, String> params = InterceptorUtils.getParams(request);
        LogUtil.dd(TAG, "###CommonParamInterceptor intercept  url:" + url + " " + params);

        if (!isNeedSign(request)) {
            return chain.proceed(request);
        }
        // A timestamp or ranstr already in the params is reused, so a request that arrives with
        // them is signed against those exact values rather than fresh ones.
        String timestamp = params.get(PARAM_TIMESTAMP);
        if (timestamp == null) {
            timestamp = System.currentTimeMillis() + "";
        }

        String ranstr = params.get(PARAM_RANSTR);

        if (ranstr == null) {
            ranstr = RandomUtils.randomString(6);
        }
        // TreeMap orders keys by natural String order, which gives a stable signing order.
        // Example: accesstoken=t, method=x, ranstr=r, timestamp=5 concatenate to
        // "accesstokentmethodxranstrrtimestamp5". With ranstr prefixed and timestamp appended this
        // becomes "raccesstokentmethodxranstrrtimestamp55".
        TreeMap<String, String> tree = new TreeMap<>();

        for (String s : params.keySet()) {
            tree.put(s, params.get(s));
        }

        // ranstr and timestamp are signed even when they were not in the incoming params.
        tree.put(PARAM_RANSTR, ranstr);
        tree.put(PARAM_TIMESTAMP, timestamp);

        StringBuilder stringBuilder = new StringBuilder();
        for (String at : tree.keySet()) {
            stringBuilder
                    .append(at)
                    .append(tree.get(at));
        }
        stringBuilder.insert(0,ranstr)
                .append(timestamp);

        String signKey = String.format(Config.HMAC_MD5_KEY, ranstr, timestamp);

        Log.i(TAG, "PARAM_SIGN:  ranstr:" + ranstr + ", timestamp:" + timestamp);

        Log.i(TAG, "PARAM_SIGN:  builder.toString():" + stringBuilder.toString());
        String sign = HmacMd5.encode(signKey, stringBuilder.toString());
        // Only missing values are added; existing ones already equal what was signed.
        if (params.get(PARAM_RANSTR) == null) {
            params.put( PARAM_RANSTR , ranstr );
        }

        if (params.get(PARAM_TIMESTAMP) == null) {
            params.put( PARAM_TIMESTAMP , timestamp );
        }

        if (sign != null) {
            params.put(PARAM_SIGN, sign);
        }

        Request newRequest ;
        /*
            增加分离参数info
         */
        if("IMS_SCAN".equals(Config.buildFlavor) && params.get(PARAM_METHOD) != null  && TextUtils.equals(params.get(PARAM_METHOD),"ds.diagnose.upload")){
            // remove takes info out of the form params, so it is sent only as the UTF-8 body; it
            // was still part of the signed string above.
            String infoJson = params.remove("info");
            if(infoJson != null){
                newRequest = InterceptorUtils.buildRequest(request, request.url(), request.headers(), params , infoJson.getBytes(Charset.forName("UTF-8")));
            }else{
                newRequest = InterceptorUtils.buildRequest(request, request.url(), request.headers(), params);
            }
        }else{
            newRequest = InterceptorUtils.buildRequest( request, request.url(), request.headers() , params);
        }
        LogUtil.dd(this.TAG, "###CommonParamInterceptor intercept  newRequest:" + request.url());
        // Falls back to the original request if buildRequest returns null.
        if (newRequest != null) {
            return chain.proceed(newRequest);
        }

        return chain.proceed(request);
    }

    private boolean isNeedSign(Request request){
        if(request.url().url().toString().startsWith(TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL) ){
            return false;
        }
        return true;
    }

}
