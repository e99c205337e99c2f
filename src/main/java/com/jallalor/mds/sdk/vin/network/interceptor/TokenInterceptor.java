/*
 * An OkHttp interceptor that adds an "accesstoken" parameter to outgoing requests. It skips
 * requests to the token-apply URL and a few login, listing and apk-query methods. The token lives
 * in a static field shared by every instance. When that token is missing or invalid, intercept
 * gets a new one by sending a GET down the same chain, holding a lock on TokenInfoBean.class so
 * that concurrent requests wait for one fetch and then reuse its result. The request is then
 * rebuilt with the extended parameter map before it proceeds.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.token.RequestTokenParamBean;
import com.jallalor.mds.sdk.utils.RandomCodeUtil;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.bean.RspToken;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {
    public static final String DEFAULT_PLATFORM_CODE = "6665001";
    public static final String APPLY_TOKEN_SERVICE_ID = "6665001001";
    public static final String ACCESS_NAME = "MDS_SCAN";
    /**
     * This is non-final, so it can be reassigned; isNeedToken and requestToken both read it at
     * call time.
     */
    public static String DEBUG_APPLY_TOKEN_PARSE_URL = Config.APPLY_TOKEN_PARSE_URL;


    /**
     * Static, so one token serves all interceptor instances; null means none has been stored yet
     * or it was cleared.
     */
    private static TokenInfoBean token;
    protected String TAG = "TokenInterceptor2";
    private Gson mGson = new Gson();

    public static TokenInfoBean getToken() {
        return token;
    }

    public static void setToken(TokenInfoBean token) {
        TokenInterceptor.token = token;
    }

    public static void clearToken() {
        TokenInterceptor.token = null;
    }

    /**
     * 是否需要自动更换token,该方法和{@link #isNeedToken(Request, Map)}用于配合使用,使替换token的时机变得灵活
     *
     * @param method 请求方法
     * @return true自动更换,否则不会自动更换
     */
    public boolean isAutoReplaceToken(String method) {
        // Always true here; an override returning false leaves a missing or invalid token
        // unrenewed for that method.
        return true;
    }

    /**
     * 是否必要提供token
     *
     * @param originRequest 原始的请求
     * @param params        请求的参数
     */
    public boolean isNeedToken(Request originRequest, Map<String, String> params) {
        String url = originRequest.url().url().toString();
        String method = params.get("method");
        // The URL is matched by prefix on its full string. A request with no "method" parameter
        // (null) equals none of the listed names, so it needs a token.
        return !url.startsWith(DEBUG_APPLY_TOKEN_PARSE_URL) && !TextUtils.equals(method, "ds.maintain.mdsTeamUser.temporary.login") &&
                !TextUtils.equals(method, "ds.maintain.mdsTeamUser.vciList") &&
                !TextUtils.equals(method, "ds.maintain.new.apk.query") &&
                !TextUtils.equals(method, "ds.maintain.mdsTeamUser.login");
    }

    /**
     * 为需要的请求提供token,同时会自动申请token
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Map<String, String> params = InterceptorUtils.getParams(originRequest);
        Response response;
        if (isNeedToken(originRequest, params)) {
            String method = params.get("method");
            String tk = null;
            TokenInfoBean token;
            // The lock is class-wide, so a second thread re-reads the token only after the first
            // has stored a fresh one, and it skips the fetch.
            synchronized (TokenInfoBean.class) {
                token = TokenInterceptor.getToken();
                //判断是否需要更换token,防止多次调用接口,而使token不是通用的
                if ((token == null || !token.isValid()) && isAutoReplaceToken(method)) {
                    RspToken rspToken = requestToken(chain);
                    // If the fetch fails, the old token (possibly invalid) is still attached below
                    // when present; otherwise the request goes out without accesstoken.
                    if (rspToken != null && rspToken.isSuccess() && rspToken.getData() != null) {
                         token = mGson.fromJson(rspToken.getData(), TokenInfoBean.class);
                        // This copies the local receipt time, the random string and sn that
                        // requestToken attached, and the response timestamp onto the bean.
                        token.setTokenOriginTime(System.currentTimeMillis());
                        token.setRandStr(rspToken.getRandStr());
                        token.setSn(rspToken.getSn());
                        token.setTimestamp(rspToken.getTimestamp());
                        TokenInterceptor.setToken(token);
                    }
                }
            }

            if (token != null && token.getToken() != null) {
                tk = token.getToken();
            }
            LogUtil.dd(TAG, "###TokenInterceptor 添加token:" + (tk != null));
            if (tk != null)
                params.put("accesstoken", tk);

            // The original URL and headers are kept; only the parameter map, now carrying
            // accesstoken, changes.
            originRequest = InterceptorUtils.buildRequest(originRequest, originRequest.url(), originRequest.headers(), params);
            response = chain.proceed(originRequest);
        } else {
            response = chain.proceed(originRequest);
        }
        return response;
    }

    /**
     * 通过原始的阻断器链申请token
     *
     * @param originChain 原始的阻断器链
     * @return 申请token的响应,失败时为null
     */
    private RspToken requestToken(Chain originChain) {
        // Returns null on any exception or non-successful HTTP status; the caller treats both as
        // "no new token".
        Response response = null;
        RspToken rspToken = null;
        try {
            String randStr = RandomCodeUtil.getRandomCode();
            HashMap<String, String> map = new HashMap<>();
            RequestTokenParamBean requestTokenParams = new RequestTokenParamBean();
            requestTokenParams.setAccessName(ACCESS_NAME);
            requestTokenParams.setPlatformCode(DEFAULT_PLATFORM_CODE);
            requestTokenParams.setServiceId(APPLY_TOKEN_SERVICE_ID);

            requestTokenParams.setRandomStr(randStr);
            Map<String, String> metaMap = new HashMap<String, String>();
            String sn;

            // The build flavor decides which device identifier goes into the metadata.
            if ("IMS_SCAN".equals(Config.buildFlavor)) {
                sn = DeviceUtils.getDeviceSnCode();

            } else {
                sn = DeviceUtils.getDeviceId();
            }
            metaMap.put("sn", sn);
            // The same random string is sent both inside metadata and as the top-level randomStr.
            metaMap.put("ranstr", randStr);
            requestTokenParams.setMetadata(mGson.toJson(metaMap));

            String json = mGson.toJson(requestTokenParams);
            map.put("serviceId", "6665001001");
            // The bean is serialized to JSON, URL-encoded as UTF-8 and sent as the "parameter"
            // query value.
            map.put("parameter", URLEncoder.encode(json, "utf-8"));
            HttpUrl url = HttpUrl.parse(DEBUG_APPLY_TOKEN_PARSE_URL);
            Request request = InterceptorUtils.buildRequestGet(url, null, map, true);
            // proceed on the chain passes the request only to the interceptors after this one, so
            // intercept is not re-entered for the token call.
            response = originChain.proceed(request);
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                // Reading the body as a string consumes and closes it; the failure branch closes
                // the response explicitly instead.
                String s = body.string();
                rspToken = mGson.fromJson(s, RspToken.class);
                rspToken.setRandStr(randStr);
                rspToken.setSn(sn);
            } else {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rspToken;
    }

}
