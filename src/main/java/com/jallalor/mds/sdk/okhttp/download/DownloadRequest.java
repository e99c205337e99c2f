/*
 * Builds a GET request that resumes a download of a stored URL from a byte offset, either
 * returning the Call or executing it synchronously on the calling thread.
 */
package com.jallalor.mds.sdk.okhttp.download;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest implements Serializable {
    private static final long serialVersionUID = 3845760911295073349L;

    protected String url;
    /**
     * Transient, so only url survives serialization; the request is rebuilt on each getRawCall.
     */
    protected transient Request mRequest;
    protected transient OkHttpClient client;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public Call getRawCall(OkHttpClient okHttpClient,long startPos) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // With startPos 1024 the header is "bytes=1024-", asking for byte 1024 through the end.
        builder.header("RANGE", "bytes=" + startPos + "-");//断点续传要用到的，指示下载的区间
        builder.get();
        mRequest = builder.build();
        return okHttpClient.newCall(mRequest);
    }

    public Response execute(OkHttpClient okHttpClient, long startPos) throws IOException {
        return getRawCall(okHttpClient, startPos).execute();
    }
}
