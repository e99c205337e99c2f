/*
 * Attaches an access token to every request except the token request itself, fetching a new token
 * through the same chain when none is stored or the stored one is not valid. The token sits in a
 * static field shared by all instances and read by AesInterceptor for its salt, and fetches are
 * serialised on a class-wide lock.
 */
package com.jallalor.mds.sdk.xml.model.callServiceUtils.interceptor;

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

public class TokenInterceptor implements Interceptor {
    /**
     * Null until the first successful fetch, and again after clearToken.
     */
    private static TokenInfoBean token;
    public static final String DEFAULT_PLATFORM_CODE = "6665001";
    //应用accesstoken服务地址
    public static String DEBUG_APPLY_TOKEN_PARSE_URL = Config.APPLY_TOKEN_PARSE_URL;
    public static final String ACCESS_NAME = "MDS_SCAN";
    public static final String APPLY_TOKEN_SERVICE_ID = "6665001001";

    private Gson mGson = new Gson();
    protected String TAG = "TokenInterceptor1";

    public static TokenInfoBean getToken() {
        return token;
    }

    public static void setToken(TokenInfoBean token) {
        TokenInterceptor.token = token;
    }

    public static void clearToken() {
        TokenInterceptor.token = null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> paramMap = InterceptorUtils.getParams(request);
        boolean isNeedToken = isNeedToken(request, paramMap);
        Response response;
        if (isNeedToken) {
            String method = paramMap.get(CommonParamInterceptor.PARAM_METHOD);
            TokenInfoBean token = null;
            // The class-wide lock lets one thread fetch at a time; a thread that waited then sees
            // the token just stored and skips its own fetch when that token is valid.
            synchronized (TokenInfoBean.class) {

                token = getToken();
                if ((null == token || !token.isValid()) && isAutoReplaceToken(method)) {//更新token
                    RspToken rsp = requestToken(chain);
                    if (null != rsp && rsp.isSuccess()) {
                        if (null != rsp.getData()) {
                            String resultData = rsp.getData();
                            TokenInfoBean tokenInfoBean = mGson.fromJson(resultData, TokenInfoBean.class);
                            // The fetch time and the random string sent in the token request are
                            // kept on the token; the random string later feeds AesInterceptor's
                            // salt.
                            tokenInfoBean.setTokenOriginTime(System.currentTimeMillis());
                            tokenInfoBean.setRandStr(rsp.getRandStr());
                            setToken(tokenInfoBean);
                            token = tokenInfoBean;
                        }
                    }
                }
            }
            // If a fetch fails, token still holds the old stored value, so a stale token is still
            // attached; with none stored, the request goes out without accesstoken.
            String accesstoken = null;
            if (null != token && null != token.getToken()) {
                accesstoken = token.getToken();
            }

            LogUtil.dd(TAG, "###TokenInterceptor 添加token:" + (accesstoken != null));
            if (accesstoken != null) {
                paramMap.put("accesstoken", accesstoken);
            }

            Request newRequest = InterceptorUtils.buildRequest(request, request.url(), request.headers(), paramMap);
            response = chain.proceed(newRequest);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }


    /**
     * Only the URL prefix decides; the method read here is not used.
     */
    public boolean isNeedToken(Request mRequest, Map<String, String> paramMap) {
        String urlOrigin = mRequest.url().url().toString();
        String method = paramMap.get("method");
        return !urlOrigin.startsWith(DEBUG_APPLY_TOKEN_PARSE_URL);
    }

    /**
     * Returns true for every method, so a missing or invalid token always triggers a fetch.
     */
    public boolean isAutoReplaceToken(String method) {
        return true;
    }

    /**
     * Builds the token request around a fresh random string, sends it down the remaining
     * interceptors and returns the parsed reply, or null on an HTTP error status or any exception.
     */
    private RspToken requestToken(Chain chain) {
        RspToken rsp = null;

        try {
            String randStr = RandomCodeUtil.getRandomCode();
            Map<String, String> fieldMap = new HashMap<>();

            RequestTokenParamBean requestTokenParamBean = new RequestTokenParamBean();
            requestTokenParamBean.setAccessName(ACCESS_NAME);
            requestTokenParamBean.setPlatformCode(DEFAULT_PLATFORM_CODE);
            requestTokenParamBean.setServiceId(APPLY_TOKEN_SERVICE_ID);
            requestTokenParamBean.setRandomStr(randStr);
            Map<String, String> metaData = new HashMap<>();
            // The metadata serial is the device SN code for the IMS_SCAN build flavor and the
            // device id for every other flavor.
            if("IMS_SCAN".equals(Config.buildFlavor)){
                metaData.put("sn", DeviceUtils.getDeviceSnCode());
            }else {
                metaData.put("sn", DeviceUtils.getDeviceId());
            }
            metaData.put("ranstr", randStr);

            requestTokenParamBean.setMetadata(mGson.toJson(metaData));
            String paramStr = mGson.toJson(requestTokenParamBean);

            fieldMap.put("serviceId", APPLY_TOKEN_SERVICE_ID);
            fieldMap.put("parameter", URLEncoder.encode(paramStr, "utf-8"));


            HttpUrl httpUrl = HttpUrl.parse(DEBUG_APPLY_TOKEN_PARSE_URL);


            Request request = InterceptorUtils.buildRequestGet(httpUrl, null, fieldMap, true);

            // CommonParamInterceptor leaves this request unsigned because of its URL.
            Response response = chain.proceed(request);
            if (response.isSuccessful()) {
                final String string = response.body().string();
                String result = string;
                rsp = mGson.fromJson(result, RspToken.class);
                // The random string is not in the reply body, so it is set here for intercept to
                // copy onto the token.
                rsp.setRandStr(randStr);


            } else {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rsp;
    }
}
