/*
 * Sends GET and POST requests with a token header through one shared OkHttpClient and reports each
 * outcome to a BaseOkHttpCallback. get and post build a Request, and doRequest lets
 * onRequestBefore veto it, enqueues it and sorts the response into success, token error, error or
 * failure. HTTP 401, 402 or 403, or a parsed BaseHttpRespond with result code 0012, counts as a
 * token error. onRequestComplete runs on OkHttp's worker thread, while the four outcome callbacks
 * are posted to the main thread through mHandler.
 */
package com.jallalor.cly.sdk.cbbHttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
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
import com.jallalor.common.configurations.ServerAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CbbOkHttpRequest {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * threads that read the field outside the lock.
     */
    private static volatile CbbOkHttpRequest mInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main Looper, so runnables posted from OkHttp's worker threads run on the UI
     * thread.
     */
    private Handler mHandler;
    /**
     * buildRequestBody checks this for each value. An unsupported name throws
     * UnsupportedEncodingException, which is caught outside the loop, so the current entry and
     * every later one are left out of the form.
     */
    private String charset = "utf-8";

    /**
     * An instance built here is separate from the getInstance singleton and has only the
     * interceptors of the client passed in.
     */
    public CbbOkHttpRequest(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        mHandler      = new Handler(Looper.getMainLooper());
    }

    private static OkHttpClient initOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.addInterceptor(ServerAddress.interceptor());
        return builder.build();
    }

    /**
     * The first null check skips locking once the instance exists. The second, under the class
     * lock, stops two threads that both saw null from each creating a client.
     */
    public static CbbOkHttpRequest getInstance() {
        if (mInstance == null) {
            synchronized (CbbOkHttpRequest.class) {
                if (mInstance == null) {
                    mInstance = new CbbOkHttpRequest(initOkHttpClient());
                }
            }
        }
        return mInstance;
    }

    public void get(String url, String token, BaseOkHttpCallback callback) {
        get(url, token, null, callback);
    }

    public void get(String url, String token, Map<String, Object> params, BaseOkHttpCallback callback) {
        Request request = buildGetRequest(url, token, params);
        doRequest(request, token, callback);
    }

    public void post(String url, String token, Map<String, Object> params, BaseOkHttpCallback callback) {
        Request request = buildRequest(url, token, params, HttpMethodType.POST);
        doRequest(request, token, callback);
    }

    private Request buildGetRequest(String url, String token, Map<String, Object> params) {
        return buildRequest(url, token, params, HttpMethodType.GET);
    }

    /**
     * GET folds params into the URL through HttpUtils.buildUrlFromParams, and POST sends them as a
     * form body. Both add the token as a header named token.
     */
    private Request buildRequest(String url, String token, Map<String, Object> params,
            HttpMethodType methodType) {

        Request.Builder builder = new Request.Builder();
        if (methodType == HttpMethodType.GET) {
            builder.addHeader("token", token);
            builder.url(HttpUtils.buildUrlFromParams(url, params)).get();
        } else if (methodType == HttpMethodType.POST) {
            builder.addHeader("token", token);
            builder.url(url).post(buildRequestBody(params));
        }
        return builder.build();
    }

    /**
     * A null map yields an empty form. Null values are skipped and the others are added by
     * toString, so {a=1, b=null} becomes a body with only a=1.
     */
    private RequestBody buildRequestBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        if (getCharset() != null) {
                            URLEncoder.encode(entry.getValue().toString(), getCharset());
                        } else {
                            entry.getValue().toString();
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

    public void parseParams(Map<String, Object> params) {

    }

    public enum HttpMethodType {
        GET, POST
    }

    /**
     * When onRequestBefore returns false, no Call is created and no other callback method runs.
     */
    private void doRequest(final Request request, final String token, final BaseOkHttpCallback callback) {
        if (!callback.onRequestBefore(request)) {
            return;
        }
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackFailure(callback, request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onRequestComplete(response);
                if (response.isSuccessful()) {
                    // The body can be read only once. An IOException here propagates out of
                    // onResponse instead of reaching callbackFailure.
                    final String resultStr = response.body().string();
                    // This is an identity check against String.class, and when it matches the raw
                    // text is delivered with no JSON parsing.
                    if (callback.mType == String.class) {
                        callbackSuccess(callback, response, resultStr);
                    } else {
                        try {
                            Object responseObj = GsonUtils
                                    .fromJson(resultStr, callback.mType);
                            // A null parse result fails instanceof and reaches onSuccess as null.
                            // A 0012 result code is treated as a token error even though the HTTP
                            // status is 2xx.
                            if (responseObj != null
                                    && responseObj instanceof BaseHttpRespond
                                    && "0012"
                                    .equals(((BaseHttpRespond) responseObj).getResultcode())) {
                                callbackTokenError(callback, response);
                            } else {
                                callbackSuccess(callback, response, responseObj);
                            }
                        } catch (JsonParseException e)//Json解析的错误
                        {
                            // Reports the HTTP status, which is a 2xx such as 200 here, together
                            // with a null exception.
                            callbackError(callback, response, response.code(), null);
                        }
                    }
                } else {
                    // For example, a 403 goes to onTokenError, and a 500 goes to onError with code
                    // 500.
                    if (response.code() == TOKEN_ERROR ||
                            response.code() == TOKEN_EXPIRE ||
                            response.code() == TOKEN_MISSING) {
                        callbackTokenError(callback, response);
                    } else {
                        callbackError(callback, response, response.code(), null);
                    }
                }
            }
        });
    }


    // 表示 token 无效
    public static final int TOKEN_ERROR = 402;

    // 表示token 已过期
    public static final int TOKEN_EXPIRE = 403;

    // 请求的 Header 部分没带 token
    public static final int TOKEN_MISSING = 401;

    private void callbackTokenError(final BaseOkHttpCallback callback, final Response response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTokenError(response, response.code());
            }
        });
    }

    /**
     * This overload is picked for the raw-text branch because resultStr is a String. The parsed
     * branch passes an Object-typed variable, so it binds to the Object overload even when Gson
     * returns a String.
     */
    private void callbackSuccess(final BaseOkHttpCallback callback, final Response response,
            final String resultStr) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, resultStr);
            }
        });
    }

    private void callbackSuccess(final BaseOkHttpCallback callback, final Response response,
            final Object object) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, object);
            }
        });
    }

    private void callbackError(final BaseOkHttpCallback callback, final Response response,
            final int errorCode, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response, errorCode, e);
            }
        });
    }

    /**
     * Covers calls that end with no HTTP response, so the request is passed instead of a response.
     */
    private void callbackFailure(final BaseOkHttpCallback callback, final Request request,
            final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestFailure(request, e);
            }
        });
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
