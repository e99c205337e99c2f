/*
 * Re-signs each request with a fresh timestamp, random string and stored token, sends it, and
 * reacts to result codes found in the JSON response body. intercept is synchronized and delegates
 * to reOperation. When the parsed RESULT is 1111, reOperation calls reSignIn, which posts a signed
 * SERVICE 101 request for a new token and stores the result through SharedFileUtils and the SDK's
 * TokenInterceptor. reOperation then sends the original request once more with the new token.
 * Other results either return the response with a rebuilt body or lead to a null, which intercept
 * replaces with a synthetic 200 JSON response read from a raw resource.
 */
package com.jallalor.bid.http.interceptors;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.bluetooth.intercepotor.OkHttpBuilderHelper;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.utils.FileUtil;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class TokenInterceptor implements Interceptor {

    /**
     * 接口调用签名相关参数
     */
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_SIGN = "sign";
    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    public static final String SERVICE = "SERVICE";
    private static final String POST = "POST";

    // 接口加签
    private InterceptorSign mInterceptorSign = new InterceptorSign();

    /**
     * Returns false when the value equals any listed SERVICE code or method name, and true
     * otherwise, including for null. reOperation applies it to both SERVICE and method, so a match
     * on either one leaves the token out; for example, SERVICE 101 gives false whatever the method
     * is.
     */
    private boolean isNeedToken(String param) {
        return !TextUtils.equals("96", param) && !TextUtils.equals("97", param)
                && !TextUtils.equals("98", param) && !TextUtils.equals("parameter_ciphertext", param)
                && !TextUtils.equals("8888", param)
                && !TextUtils.equals("7777", param) && !TextUtils.equals("67", param)
                && !TextUtils.equals("64", param) && !TextUtils.equals("70", param)
                && !TextUtils.equals("61", param) && !TextUtils.equals("62", param)
                && !TextUtils.equals("101", param) && !TextUtils.equals("ims.bid.base.uploadImage", param)
                && !TextUtils.equals("ims.bid.member.message", param)
                && !TextUtils.equals("ims.document.report.type.get", param);
    }

    private boolean isPreUpdateToken() {
        long current = System.currentTimeMillis();
        long tokenOvertTime = SharedFileUtils.getTokenDuration();
        return tokenOvertTime - current <= 2 * 60 * 60 * 1000;
    }

    /**
     * Posts a SERVICE 101 call carrying the current token, device id and stored coordinates,
     * signed the same way as ordinary requests. It returns true only after a non-empty access
     * token has been parsed and stored. On any other outcome it closes the response, posts a
     * tokenError event with code 1111 and returns false.
     */
    private boolean reSignIn(Interceptor.Chain chain) throws IOException {
        String baseURL = "https://api.example/";
        HttpUrl url = HttpUrl.parse(baseURL);
        // The token call reuses the headers of the request currently being handled.
        Headers headers = chain.request().headers();
        HashMap<String, String> map = new HashMap<>(8);
        map.put(SERVICE, "101");
        map.put("TOKEN", SharedFileUtils.getToken());
        map.put("DEVICEID", DeviceUtils.getIMEI(JBT.getApplicationContext()));
        map.put("LONGITUDE", SharedFileUtils.getLongitude());
        map.put("LATITUDE", SharedFileUtils.getLatitude());

        long timestamp = System.currentTimeMillis();
        String time = timestamp + "";
        String random = RandomUtils.randomString(6);
        map.put(PARAM_TIMESTAMP, time);
        map.put(PARAM_RANSTR, random);
        String sign = mInterceptorSign.hmacMd5Params(random, time, map);
        map.put(PARAM_SIGN, sign);
        // Sent through the same chain, so the token call also passes through the interceptors that
        // follow this one.
        Response response = chain.proceed(InterceptorUtils.buildRequestPost(url, headers, map));
        TokenUpdateResponse tokenUpdateResponse = null;
        String jsonString = "";
        String tokenAll = "";
        String duration = "";
        if (response.isSuccessful()) {
            jsonString = response.body().string();
            Log.d("TAG", "Token拦截器生成token");
            tokenUpdateResponse = GsonUtils.fromJson(jsonString, TokenUpdateResponse.class);
            // A body that parses but is not ok leaves tokenAll empty, and the check below then
            // treats it as a failure.
            if (tokenUpdateResponse != null && tokenUpdateResponse.isOk()) {
                tokenAll = tokenUpdateResponse.getAccesstoken();
                duration = tokenUpdateResponse.getAccesstoken_valid_time();
            }
        }
        if (TextUtils.isEmpty(tokenAll)) {
            response.close();
            Log.d("TAG", "Token拦截器生成token失败");
            EventBus.getDefault().post(EvenTag.build("tokenError", "1111"));
            return false;
        }
        // The token and duration are saved before the duration is parsed. A non-numeric duration
        // therefore throws NumberFormatException after the new token is already stored; intercept
        // catches that exception.
        SharedFileUtils.setToken(tokenAll);
        SharedFileUtils.setTokenDuration(duration);
        long mOvertTime = 0;
        // An empty duration leaves the first TokenInfoBean value at 0.
        if (!TextUtils.isEmpty(duration)) {
            mOvertTime = Long.parseLong(duration);
        }
        // The SDK's own TokenInterceptor receives the new token together with the random string
        // used for the token call.
        com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor.setToken(new TokenInfoBean(mOvertTime,tokenAll,random));
        return true;
    }




    /**
     * token 过期重新操作
     * @param chain
     * @return
     * @throws IOException
     */
    private Response reOperation(Interceptor.Chain chain) throws IOException {
        // Returns the response to hand back, or null when intercept should substitute the
        // token-error response. Null results from a non-2xx status, an unparsable body, result
        // 2222 or 8002, or result 1111 when reSignIn fails.
        Request request = chain.request();

        // Parameters are read fresh from the request, so any timestamp, ranstr or sign already
        // present are replaced below.
        HashMap<String, String> params = OkHttpBuilderHelper.getParams(chain.request());

        String service = params.get(SERVICE);
        String method = params.get(PARAM_METHOD);

        long timestamp = System.currentTimeMillis();
        String time = timestamp + "";
        String random = RandomUtils.randomString(6);
        String token = SharedFileUtils.getToken();

        params.put(PARAM_TIMESTAMP, time);
        params.put(PARAM_RANSTR, random);
        // The token is added only when neither SERVICE nor method is in isNeedToken's exclusion
        // list and a token is stored.
        if (isNeedToken(service) && isNeedToken(method)) {//特定接口IMS不需要验签
            if (!TextUtils.isEmpty(token)) {
                params.put(ACCESSTOKEN, token);
            }
        }
        com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor.setToken(new TokenInfoBean(System.currentTimeMillis(), token, random));
        // Any existing sign is removed before signing, so it does not feed into the new signature.
        params.remove(PARAM_SIGN);
        String sign = mInterceptorSign.hmacMd5Params(random, time, params);
        params.put(PARAM_SIGN, sign);

        Request newRequest = OkHttpBuilderHelper.putParameters(request, params, false);

        Response response = chain.proceed(newRequest);
        if (response.isSuccessful()) {
            // Reading the body consumes it. Every branch below then rebuilds the body, sends a new
            // request, or closes the response.
            String jsonString = response.body().string();
            Log.d("TAG", "Token拦截器生成token失败2" + jsonString);
            BaseBean bean = GsonUtils.fromJson(jsonString, BaseBean.class);
            if (bean != null) {
                // Result 1111 triggers one token refresh and one retry. The retry's response is
                // returned as is, without its result code being checked again.
                if ("1111".equals(bean.getRESULT())) {
                    if (reSignIn(chain)) {
                        params.remove(PARAM_TIMESTAMP);
                        params.remove(PARAM_RANSTR);
                        timestamp = System.currentTimeMillis();
                        time = timestamp + "";
                        random = RandomUtils.randomString(6);
                        token = SharedFileUtils.getToken();

                        params.put(PARAM_TIMESTAMP, time);
                        params.put(PARAM_RANSTR, random);
                        // On the retry the token goes under ACCESSTOKEN whenever it is non-empty,
                        // without the isNeedToken check used on the first attempt.
                        if (!TextUtils.isEmpty(token)) {
                            params.put(ACCESSTOKEN, token);
                        }
                        params.remove(PARAM_SIGN);
                        sign = mInterceptorSign.hmacMd5Params(random, time, params);
                        params.put(PARAM_SIGN, sign);

                        newRequest = OkHttpBuilderHelper.putParameters(request, params, true);
                        return chain.proceed(newRequest);

                    }
                } else if ("2222".equals(bean.getRESULT()) || "8002".equals(bean.getRESULT())) {
                    // After the event, control falls through to close the response and return
                    // null.
                    EventBus.getDefault().post(EvenTag.build("tokenError", "2222"));
                } else {
                    // 需要重新封装request请求体，因为上面的response.body().string()消费了流，其他地方拿不到数据
                    ResponseBody responseBody = ResponseBody.create(response.body().contentType(), jsonString);
                    // Keeps the status and headers of the original response and swaps in the
                    // re-created body.
                    return response.newBuilder().body(responseBody).build();
                }
            }
        }
        response.close();
        return null;
    }

    /**
     * Synchronized on the interceptor instance, so concurrent calls wait for one another,
     * including during any token refresh. A null from reOperation becomes a 200 response whose
     * JSON body comes from the raw token_error_bean resource. Any exception, such as a network
     * IOException or a parse failure, is printed, and the original request is then sent unchanged.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        String json = "";
        Request oldRequest = chain.request();
        try {
            Response response = reOperation(chain);
            if (response != null) {
                return response;
            }
            json = FileUtil.getRawFile(JBT.getApplicationContext(), R.raw.token_error_bean);
            return new Response.Builder()
                    .code(200)
                    .addHeader("Content-Type", "application/json")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json))
                    .message("OK")
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1).build();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(oldRequest);
    }

}
