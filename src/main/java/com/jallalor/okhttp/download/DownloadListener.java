package com.jallalor.okhttp.download;

/**
 * A ProgressListener registered on a task under a tag.
 */
public class DownloadListener<T> {
    public final Object tag;
    public final ProgressListener<T> mProgressListener;

    public DownloadListener(Object tag, ProgressListener<T> progressListener) {
        this.tag = tag;
        this.mProgressListener = progressListener;
    }
}
