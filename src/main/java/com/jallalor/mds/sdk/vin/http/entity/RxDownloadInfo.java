/*
 * A download record that extends the okhttp Progress model with the RxJava Disposable of the
 * running download and a typed business payload, so a caller can cancel a transfer and map it back
 * to its own data.
 */
package com.jallalor.mds.sdk.vin.http.entity;

import com.jallalor.mds.sdk.okhttp.model.Progress;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public class RxDownloadInfo<T> extends Progress implements Serializable {
    private Disposable mDisposable;
    private T t;

    /**
     * Reads and writes the url field inherited from Progress.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Holds the download's subscription so a caller can dispose it to stop the transfer.
     */
    public Disposable getDisposable() {
        return mDisposable;
    }

    public void setDisposable(Disposable disposable) {
        mDisposable = disposable;
    }

    /**
     * 任何与下载（包括url等资源参数等 本地文件路径）无关的业务标识 数据
     *
     * @param t 业务数据
     */
    public void setOriginInfo(T t) {
        this.t = t;
    }

    public T getOriginInfo() {
        return t;
    }
}
