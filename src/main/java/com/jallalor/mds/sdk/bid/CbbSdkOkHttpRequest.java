/*
 * Sends GET and POST calls through one OkHttp client and delivers each outcome to a
 * BaseOkHttpCallback on the Android main thread. Requests carry a token header and put their
 * parameters either in the URL or in a form body; the client's interceptors, including
 * CbbCommonParamInterceptor, then rebuild them before sending. Responses are read on an OkHttp
 * worker thread and parsed with Gson into the callback's mType unless that type is String. Each is
 * then routed to a success, token-error or error callback posted through a main-looper Handler.
 * getInstance creates a shared instance lazily, while the public constructor accepts any client.
 */
package com.jallalor.mds.sdk.bid;

import com.jallalor.common.configurations.ServerAddress;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CbbSdkOkHttpRequest {

    public enum HttpMethodType {
        GET,
        POST
    }

    /**
     * HTTP status codes that are routed to onTokenError instead of onError.
     */
    public static final int TOKEN_ERROR = 402;
    public static final int TOKEN_EXPIRE = 403;
    public static final int TOKEN_MISSING = 401;
    private OkHttpClient mOkHttpClient;
    private Handler mHandler;
    /**
     * volatile, so that a thread passing the unlocked check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile CbbSdkOkHttpRequest mInstance;

    public CbbSdkOkHttpRequest(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
        // Results are posted through this Handler to the main thread; onRequestBefore and
        // onRequestComplete are called directly on their own threads.
        mHandler = new Handler(Looper.getMainLooper());
    }

    private static OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the ServerAddress interceptor sees each
        // request before CbbCommonParamInterceptor rebuilds it.
        builder.addInterceptor(ServerAddress.interceptor());
        builder.readTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.addInterceptor(new CbbCommonParamInterceptor());
        return builder.build();
    }

    public static CbbSdkOkHttpRequest getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (CbbSdkOkHttpRequest.class) {
                if (mInstance == null) {
                    mInstance = new CbbSdkOkHttpRequest(initOkHttpClient());
                }
            }
        }
        return mInstance;
    }

    public void get(String url, BaseOkHttpCallback baseOkHttpCallback) {
        get(url, null, baseOkHttpCallback);
    }

    /**
     * params may be null, as the two-argument get passes it.
     */
    public void get(String url, Map<String, Object> params, BaseOkHttpCallback baseOkHttpCallback) {
        Request request = buildGetRequest(url, params);
        doRequest(request, baseOkHttpCallback);
    }

    public void post(String url, Map<String, Object> params, BaseOkHttpCallback baseOkHttpCallback) {
        Request request = buildRequest(url, params, HttpMethodType.POST);
        doRequest(request, baseOkHttpCallback);
    }

    private Request buildGetRequest(String url, Map<String, Object> params) {
        return buildRequest(url, params, HttpMethodType.GET);
    }

    /**
     * Both methods set the token header here. CbbCommonParamInterceptor later rebuilds the request
     * from request.headers(), so this token is the one carried through.
     */
    private Request buildRequest(String url, Map<String, Object> params, HttpMethodType methodType) {
        Request.Builder builder = new Request.Builder();
        if (methodType == HttpMethodType.GET) {
            builder.addHeader("token", Config.CBB_TOKEN);
            builder.url(HttpUtils.buildUrlFromParams(url, params));
            builder.get();
        } else if (methodType == HttpMethodType.POST) {
            builder.addHeader("token", Config.CBB_TOKEN);
            builder.url(url);
            builder.post(buildRequestBody(params));
        }

        return builder.build();
    }

    /**
     * Entries with null values are skipped. If the configured charset is unsupported, the
     * exception ends the loop, and the body holds only the fields added before it.
     */
    private RequestBody buildRequestBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        String value;
                        if (getCharset() != null) {
                            value = URLEncoder.encode(entry.getValue().toString(), getCharset());
                        } else {
                            value = entry.getValue().toString();
                        }
                        builder.add(entry.getKey(), entry.getValue().toString());
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    private void doRequest(final Request request, final BaseOkHttpCallback baseOkHttpCallback) {
        // When onRequestBefore returns false, the call is dropped without any further callback.
        if (!baseOkHttpCallback.onRequestBefore(request)) {
            return;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackFailure(baseOkHttpCallback, request, e);
            }

            // Runs on an OkHttp worker thread. onRequestComplete gets the response first, and the
            // body is read here with string() before any main-thread callback.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                baseOkHttpCallback.onRequestComplete(response);
                if (response.isSuccessful()) {
                    String resultStr = response.body().string();
                    if (baseOkHttpCallback.mType == String.class) {
                        callbackSuccess(baseOkHttpCallback, response, resultStr);
                    } else {
                        try {
                            Object obj = GsonUtils.fromJson(resultStr, baseOkHttpCallback.mType);
                            // result code "0012" signals an invalid token
                            if(obj != null && obj instanceof BaseHttpRespond && "0012".equals(((BaseHttpRespond)obj).getResultcode())){
                                callbackTokenError(baseOkHttpCallback, response);
                            }else{
                                callbackSuccess(baseOkHttpCallback, response, obj);
                            }
                        } catch (JsonParseException e) {
                            // Unparseable JSON is reported as an error carrying the HTTP status,
                            // for example 200, and no exception.
                            callbackError(baseOkHttpCallback, response, response.code(), null);
                        }
                    }
                } else {
                    // For non-2xx codes, 401, 402 and 403 go to onTokenError and any other code,
                    // for example 500, goes to onError.
                    if (response.code() == TOKEN_ERROR ||
                            response.code() == TOKEN_EXPIRE ||
                            response.code() == TOKEN_MISSING) {
                        callbackTokenError(baseOkHttpCallback, response);
                        return;
                    }
                    callbackError(baseOkHttpCallback, response, response.code(), null);
                }
            }
        });
    }

    /**
     * The body is closed only after onTokenError returns, so the callback can still read a body
     * that has not yet been read.
     */
    private void callbackTokenError(final BaseOkHttpCallback baseOkHttpCallback, final Response response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                baseOkHttpCallback.onTokenError(response, response.code());
                response.body().close();
            }
        });

    }

    /**
     * string() in onResponse has already consumed the body, so these success paths have nothing
     * left to close.
     */
    private void callbackSuccess(final BaseOkHttpCallback baseOkHttpCallback, final Response response, final String resultStr) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                baseOkHttpCallback.onSuccess(response, resultStr);
            }
        });
    }

    private void callbackSuccess(final BaseOkHttpCallback baseOkHttpCallback, final Response response, final Object object) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                baseOkHttpCallback.onSuccess(response, object);
            }
        });
    }

    private void callbackError(final BaseOkHttpCallback baseOkHttpCallback, final Response response, final int errorCode, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                baseOkHttpCallback.onError(response, errorCode, e);
                response.body().close();
            }
        });
    }

    /**
     * Transport failures such as timeouts pass only the request, because there is no response.
     */
    private void callbackFailure(final BaseOkHttpCallback baseOkHttpCallback, final Request request, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                baseOkHttpCallback.onRequestFailure(request, e);
            }
        });
    }

    /**
     * buildRequestBody reads this value, and setCharset changes it for later requests on this
     * instance.
     */
    private String charset = "utf-8";

    public void parseParams(Map<String, Object> params) {

    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

}
