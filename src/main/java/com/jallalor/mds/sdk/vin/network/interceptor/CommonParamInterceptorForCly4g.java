/*
 * Signs requests the same way as CommonParamInterceptor, but first adds the current token and a
 * global car sequence to the params, so both are covered by the signature. A successful response
 * body is then read in full and parsed as BaseRsp. A result of "2222" is announced by posting that
 * string on the default EventBus. Reading consumes the body, so the response is rebuilt with the
 * same text before it is returned.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.HmacMd5;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class CommonParamInterceptorForCly4g implements Interceptor {
    protected String TAG = this.getClass().getSimpleName();

    public static final String PARAM_METHOD = "method";
    public static final String PARAM_METHOD_CAR_SEQUENCE = "carSequence";

    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";

    public static final String PARAM_SIGN = "sign";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl url = request.url();

        Map<String, String> params = InterceptorUtils.getParams(request);
        Log.d(TAG, "###CommonParamInterceptor intercept  url:" + url + " " + params);

        if (!isNeedSign(request, params)) {
            return chain.proceed(request);
        }
        Request newRequest;

        // When a token exists its value goes in as "token" before sorting, so it is part of the
        // signed string.
        if (TokenInterceptor.getToken() != null) {
            params.put("token", TokenInterceptor.getToken().getToken());

        }
        String method = params.get(PARAM_METHOD);
        String timestamp = params.get(PARAM_TIMESTAMP);
        if (timestamp == null) {
            timestamp = System.currentTimeMillis() + "";
        }

        String ranstr = params.get(PARAM_RANSTR);

        if (ranstr == null) {
            ranstr = RandomUtils.randomString(6);
        }

        // An explicit carSequence param wins; the global value is used only when the request has
        // none and the global is non-empty.
        if (params.get(PARAM_METHOD_CAR_SEQUENCE) == null &&  !TextUtils.isEmpty(Cly4GCommonParam.mCarSequence)) {
            params.put( PARAM_METHOD_CAR_SEQUENCE , Cly4GCommonParam.mCarSequence);
        }

        // Sorted keys give a stable order. For token=k, method=x, ranstr=r, timestamp=5 the signed
        // string is "rmethodxranstrrtimestamp5tokenk5", because "timestamp" sorts before "token".
        TreeMap<String, String> tree = new TreeMap<>();

        for (String s : params.keySet()) {
            tree.put(s, params.get(s));
        }

        tree.put(PARAM_RANSTR, ranstr);
        tree.put(PARAM_TIMESTAMP, timestamp);

        StringBuilder builder = new StringBuilder();
        for (String at : tree.keySet()) {
            builder
                    .append(at)
                    .append(tree.get(at));
        }
        builder.insert(0, ranstr)
                .append(timestamp);

        String signKey = String.format(Config.HMAC_MD5_KEY, ranstr, timestamp);

        String sign = HmacMd5.encode(signKey, builder.toString());
        Log.d("ok", "sign : " + sign);
        if (params.get(PARAM_RANSTR) == null) {
            params.put(PARAM_RANSTR, ranstr);
        }


        if (params.get(PARAM_TIMESTAMP) == null) {
            params.put(PARAM_TIMESTAMP, timestamp);
        }

        // Unlike CommonParamInterceptor, sign is put without a null check.
        params.put(PARAM_SIGN, sign);

        newRequest = InterceptorUtils.buildRequest(request, request.url(), request.headers(), params);
        if (newRequest != null) {
            Response response = chain.proceed(newRequest);
            // Non-2xx responses are returned as they are, with their body unread.
            if (response.isSuccessful()) {
                // string() reads and closes the body, so every return path below must carry a
                // rebuilt body made from this text.
                String body = response.body().string();
                Log.d("TAG", "Token拦截器生成token失败2" + body);
                BaseRsp baseRsp = GsonUtils.fromJson(body, BaseRsp.class);
                if (baseRsp != null){
                    // For result "2222" or an unparsable body, the response is rebuilt and
                    // returned after this block.
                    if (!"2222".equals(baseRsp.getResult())) {
                        MediaType contentType = response.body().contentType();
                        return response.newBuilder()
                                .body(ResponseBody.create(contentType, body))
                                .build();
                    } else {
                        // Posts the plain String "2222", so subscribers must listen for String
                        // events.
                        EventBus.getDefault().post("2222");
                    }

                }
                return response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), body))
                        .build();
            }
            return response;
        }
        Log.d(this.TAG, "###CommonParamInterceptor intercept  newRequest:" + request.url());

        return chain.proceed(newRequest);

    }

    /**
     * Only the URL decides; the params are not examined.
     */
    private boolean isNeedSign(Request request,Map<String, String> params){
        if(request.url().url().toString().startsWith(TokenInterceptor.DEBUG_APPLY_TOKEN_PARSE_URL) ){
            return false;
        }
        return true;
    }

}
