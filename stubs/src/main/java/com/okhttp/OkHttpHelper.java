// Stands in for the copied com.okhttp module's OkHttpHelper: form posts and multipart uploads on OkHttp, replies parsed with Gson and handed to the callback on the main thread.
package com.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jallalor.common.configurations.ServerAddress;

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

public class OkHttpHelper {
    private static volatile OkHttpHelper instance;
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor())
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
    }

    public static OkHttpHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                if (instance == null) instance = new OkHttpHelper();
            }
        }
        return instance;
    }

    public void post(String url, Map<String, Object> params, BaseCallback<?> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /** A multipart form post of the parameters and, as "file" parts, the images at the given paths. */
    public void uploadImg(String url, List<String> imagePaths, Map<String, Object> params, BaseCallback<?> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        if (imagePaths != null) {
            for (String path : imagePaths) addFile(body, path);
        }
        if (params == null && imagePaths == null) body.addFormDataPart("", "");
        send(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /** A signed form upload: the form fields first, then the image as the "file" part. */
    public void uploadOneImg(String url, String imagePath, Map<String, Object> params, BaseCallback<?> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        addFile(body, imagePath);
        send(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private static void addFile(MultipartBody.Builder body, String path) {
        File file = new File(path);
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void send(Request request, BaseCallback callback) {
        callback.onRequestBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                Exception error = null;
                Object result = null;
                try {
                    text = response.body() == null ? "" : response.body().string();
                    result = callback.mType == String.class ? text : gson.fromJson(text, callback.mType);
                } catch (Exception e) {
                    error = e;
                }
                Object parsed = result;
                Exception failure = error;
                handler.post(() -> {
                    callback.onRequestComplete(response);
                    if (response.isSuccessful() && failure == null) callback.onSuccess(response, parsed);
                    else callback.onError(response, response.code(), failure);
                });
            }
        });
    }
}
