package com.jallalor.okhttp.download;

import com.jallalor.okhttp.model.Progress;

/**
 * Events of a download task, delivered on the main thread.
 */
public interface ProgressListener<T> {
    void onStart(Progress progress);

    void onProgress(Progress progress);

    void onError(Progress progress);

    void onFinish(T t, Progress progress);

    void onRemove(Progress progress);
}
