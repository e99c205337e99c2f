/*
 * Sends GET and POST calls through one shared OkHttp client and routes each outcome to a
 * BaseOkHttpCallback. get and post only build the Request; doRequest asks the callback whether to
 * go on, enqueues the call, reads the whole body on the network thread, then posts the matching
 * callback method to a main-looper Handler.
 */
package com.jallalor.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.okhttp.JbtOkHttp;
import com.jallalor.okhttp.utils.HttpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET with the params in the query, POST with them as a form. Outcomes reach the callback on the
 * main thread (onRequestComplete on the network thread): a successful body as text or parsed to
 * the callback type, 401/402/403 as onTokenError, other statuses and unparsable bodies as onError.
 */
public class OkHttpRequest {
    public static final int TOKEN_MISSING = 401;
    public static final int TOKEN_ERROR = 402;
    public static final int TOKEN_EXPIRE = 403;

    private static OkHttpRequest mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public OkHttpRequest(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Lazily builds the shared instance on the first call; synchronized so concurrent first calls
     * create one client, with the server-address interceptor and one timeout for read, write and
     * connect.
     */
    public static synchronized OkHttpRequest getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpRequest(new OkHttpClient.Builder()
                    .addInterceptor(ServerAddress.interceptor())
                    .readTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .connectTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS).build());
        }
        return mInstance;
    }

    public void get(String url, Map<String, Object> params, BaseOkHttpCallback callback) {
        doRequest(new Request.Builder().url(HttpUtils.buildUrlFromParams(url, params)).get().build(), callback);
    }

    public void post(String url, Map<String, Object> params, BaseOkHttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // A null map sends an empty form, and entries with null values are dropped; other values
        // are sent as their toString.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        doRequest(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    @SuppressWarnings("unchecked")
    private void doRequest(final Request request, final BaseOkHttpCallback callback) {
        // A false here returns before anything is enqueued, so no other callback method runs for
        // that request.
        if (!callback.onRequestBefore(request)) {
            return;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(() -> callback.onRequestFailure(request, e));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Runs directly on OkHttp's callback thread, before the status is checked, for
                // every status.
                callback.onRequestComplete(response);
                final int code = response.code();
                // Only 2xx bodies are read; 401, 402 and 403 go to onTokenError, and every other
                // status goes to onError with a null exception.
                if (response.isSuccessful()) {
                    final String text;
                    try {
                        // A read failure mid-body is reported as a request failure, not an error,
                        // and the return skips the parsing below.
                        text = response.body().string();
                    } catch (IOException e) {
                        mHandler.post(() -> callback.onRequestFailure(request, e));
                        return;
                    }
                    try {
                        // A String callback type gets the raw text unparsed; any other type goes
                        // through Gson. Example: a 200 with a non-JSON body for a bean type
                        // reaches onError(response, 200, e).
                        final Object result = callback.mType == String.class ? text : new Gson().fromJson(text, callback.mType);
                        mHandler.post(() -> callback.onSuccess(response, result));
                    } catch (JsonParseException e) {
                        mHandler.post(() -> callback.onError(response, code, e));
                    }
                } else if (code == TOKEN_MISSING || code == TOKEN_ERROR || code == TOKEN_EXPIRE) {
                    mHandler.post(() -> callback.onTokenError(response, code));
                } else {
                    mHandler.post(() -> callback.onError(response, code, null));
                }
                // The posted callbacks still hold the response and can read its code and headers,
                // but its body is already consumed by string().
                response.close();
            }
        });
    }
}
