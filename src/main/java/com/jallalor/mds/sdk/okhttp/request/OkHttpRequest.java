/*
 * Builds OkHttp requests for query GET, form POST, multipart and PUT uploads and funnels every one
 * through doRequest, which asks the callback's onRequestBefore, enqueues the call and sorts the
 * outcome. Transport failures and body read errors go to onRequestFailure; non-2xx statuses go to
 * onTokenError or onError; a 2xx body is read as text and either handed over raw or parsed by Gson
 * into mType, with parse errors going to onError.
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * GET / form POST / multipart upload on one OkHttp client; the answer reaches the BaseOkHttpCallback on the main
 * thread, parsed from JSON to its type argument (String = raw text). HTTP 401/402/403 and resultcode "0012" go
 * to onTokenError.
 */
public class OkHttpRequest {
    /**
     * HTTP statuses that doRequest sends to onTokenError instead of onError.
     */
    public static final int TOKEN_MISSING = 401;
    public static final int TOKEN_ERROR = 402;
    public static final int TOKEN_EXPIRE = 403;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile OkHttpRequest mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A client passed here is used as is; the SDK time-outs and the ServerAddress interceptor are
     * added only by getInstance.
     */
    public OkHttpRequest(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    /** The shared instance, on a client with the SDK's time-outs. */
    public static OkHttpRequest getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpRequest.class) {
                if (mInstance == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.readTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    builder.writeTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    builder.connectTimeout(JbtOkHttp.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    builder.addInterceptor(ServerAddress.interceptor());
                    mInstance = new OkHttpRequest(builder.build());
                }
            }
        }
        return mInstance;
    }

    public void get(String url, BaseOkHttpCallback callback) {
        get(url, null, callback);
    }

    /**
     * With null params or a URL HttpUrl cannot parse, the URL is used unchanged;
     * Request.Builder.url then throws IllegalArgumentException for an unparsable URL on the
     * caller's thread.
     */
    public void get(String url, Map<?, ?> params, BaseOkHttpCallback callback) {
        doRequest(new Request.Builder().url(HttpUtils.buildUrlFromParams(url, params)).get().build(), callback);
    }

    public void post(String url, Map<?, ?> params, BaseOkHttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                // Null values are skipped and keys are turned to text with String.valueOf, so a
                // null key becomes the field "null".
                if (e.getValue() != null) form.add(String.valueOf(e.getKey()), e.getValue().toString());
            }
        }
        doRequest(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /** Multipart POST: the params as fields and each image path as a file part "file". */
    public void uploadImg(String url, List<String> imagePaths, Map<String, ?> params, BaseOkHttpCallback callback) {
        doRequest(new Request.Builder().url(url).post(multipart(imagePaths, params, "image/*")).build(), callback);
    }

    /** Multipart POST: the params as fields and each file path as a file part "file". */
    public void uploadFile(String url, List<String> filePaths, Map<String, ?> params, BaseOkHttpCallback callback) {
        doRequest(new Request.Builder().url(url).post(multipart(filePaths, params, "application/octet-stream")).build(), callback);
    }

    /** The file as the raw body of a PUT (the print server stores it under the URL's name). */
    public void uploadObdPrintFile(String url, File file, BaseOkHttpCallback callback) {
        // The content type is application/pdf whatever the file holds.
        RequestBody body = RequestBody.create(file, MediaType.parse("application/pdf"));
        doRequest(new Request.Builder().url(url).put(body).build(), callback);
    }

    private static RequestBody multipart(List<String> paths, Map<String, ?> params, String type) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) b.addFormDataPart(e.getKey(), e.getValue().toString());
            }
        }
        if (paths != null) {
            for (String p : paths) {
                File f = new File(p);
                // Every file goes in a part named "file"; the file is read only when OkHttp writes
                // the body, so a missing path ends in onRequestFailure rather than an exception
                // here.
                b.addFormDataPart("file", f.getName(), RequestBody.create(f, MediaType.parse(type)));
            }
        }
        return b.build();
    }

    @SuppressWarnings("unchecked")
    private void doRequest(final Request request, final BaseOkHttpCallback callback) {
        // Runs on the caller's thread; when it returns false no call is made and no other callback
        // fires.
        if (!callback.onRequestBefore(request)) return;
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callback.onRequestFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on the OkHttp thread for every response, error statuses included, before
                // anything is read.
                callback.onRequestComplete(response);
                int code = response.code();
                if (!response.isSuccessful()) {
                    if (code == TOKEN_ERROR || code == TOKEN_EXPIRE || code == TOKEN_MISSING) {
                        mHandler.post(() -> callback.onTokenError(response, code));
                    } else {
                        mHandler.post(() -> callback.onError(response, code, null));
                    }
                    // The body is closed here, before the posted callback runs, so onTokenError
                    // and onError can read status and headers but not the body.
                    response.close();
                    return;
                }
                String text;
                try {
                    // string() reads the whole body and closes it; a missing body counts as empty
                    // text.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // The response did arrive and onRequestComplete already ran, yet the read
                    // error is reported as a request failure.
                    mHandler.post(() -> callback.onRequestFailure(request, e));
                    return;
                }
                // A String callback gets the text as is; no JSON parsing and no "0012" check
                // happen.
                if (callback.mType == String.class) {
                    mHandler.post(() -> callback.onSuccess(response, text));
                    return;
                }
                try {
                    // Gson returns null for empty text, so a 2xx with an empty body reaches
                    // onSuccess with null; a callback without a concrete type argument has mType
                    // Object and gets Gson's generic maps, lists or primitives.
                    Object obj = GsonUtils.fromJson(text, callback.mType);
                    // The "0012" check applies only when mType is BaseHttpRespond or a subclass;
                    // onTokenError then gets the HTTP status, e.g. 200, not "0012".
                    if (obj instanceof BaseHttpRespond && "0012".equals(((BaseHttpRespond) obj).getResultcode())) {
                        mHandler.post(() -> callback.onTokenError(response, code));
                    } else {
                        mHandler.post(() -> callback.onSuccess(response, obj));
                    }
                } catch (JsonParseException e) {
                    // Malformed JSON or a type mismatch arrives in onError with the 2xx code and
                    // the parse exception.
                    mHandler.post(() -> callback.onError(response, code, e));
                }
            }
        });
    }
}
