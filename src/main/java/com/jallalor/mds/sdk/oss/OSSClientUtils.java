/*
 * Reads and writes objects by plain HTTP GET and PUT on a URL built from the endpoint, bucket and
 * key, reporting through OSSCallbackGet or OSSCallbackPut. Both requests are enqueued, so the
 * callbacks run on OkHttp's worker threads, not the main thread; only the missing-file case of a
 * put fails synchronously on the caller's thread. Progress is reported once as 100 just before
 * success, with no intermediate values.
 */
package com.jallalor.mds.sdk.oss;

import android.content.Context;

import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.oss.callback.OSSCallbackGet;
import com.jallalor.mds.sdk.oss.callback.OSSCallbackPut;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Objects of one bucket of the object store, addressed as <scheme>://<bucket>.<endpoint host>/<key>. The
 * requests carry no access key (none is part of this tree): reads work on public objects, writes only where
 * the bucket allows unsigned uploads, and fail otherwise as a missing key would.
 */
public class OSSClientUtils {
    /**
     * No time-outs are set, so OkHttp's defaults apply; every request passes through the
     * ServerAddress interceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build();
    private final HttpUrl base;

    public OSSClientUtils(Context context, String endpoint, String bucket) {
        HttpUrl e = HttpUrl.parse(endpoint);
        // Endpoint host h and bucket b give host b.h with the endpoint's scheme and port; base is
        // null when the endpoint does not parse as an http or https URL, and url() builds on it.
        this.base = e == null ? null : e.newBuilder().host(bucket + "." + e.host()).build();
    }

    private HttpUrl url(String key) {
        // A leading slash is dropped so it does not produce an empty first segment: key
        // "/dir/a.zip" becomes the path dir/a.zip.
        return base.newBuilder().addPathSegments(key.startsWith("/") ? key.substring(1) : key).build();
    }

    public void asyncGetFileSimple(String key, final OSSCallbackGet callback) {
        client.newCall(new Request.Builder().url(url(key)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The reason is the exception message, which may be null.
                callback.getFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.getFail("HTTP " + response.code());
                    response.close();
                    return;
                }
                callback.getProgress(100);
                // The body stream is handed over open and the response is not closed here, so
                // reading and closing it falls to the callback.
                callback.getSuccess(response.body().byteStream());
            }
        });
    }

    public void asyncPutFileSimple(String key, String localPath, final OSSCallbackPut callback) {
        File file = new File(localPath);
        if (!file.isFile()) {
            callback.putFail("no file " + localPath);
            return;
        }
        RequestBody body = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        client.newCall(new Request.Builder().url(url(key)).put(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.putFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // The put's body is not needed, so the response is closed before the callbacks
                // run.
                response.close();
                // Any 2xx counts as stored, such as 200 or 204; 304 or 403 goes to putFail with
                // the code.
                if (code / 100 == 2) {
                    callback.putProgress(100);
                    callback.putSuccess();
                } else {
                    callback.putFail("HTTP " + code);
                }
            }
        });
    }
}
