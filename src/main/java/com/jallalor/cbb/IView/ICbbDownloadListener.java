/*
 * Callbacks for a download: progress updates, completion with either a VehicleData or a
 * DiagnosePathInfo, failure with the last progress and its cause, and cancellation.
 */
package com.jallalor.cbb.IView;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;

public interface ICbbDownloadListener {
    /**
     * 下载进度
     */
    void okDownloadProgress(Progress progress);

    /**
     * 下载完成
     */
    void okDownloadFinish(VehicleData vehicleData);

    void okDownloadFinish(DiagnosePathInfo vehicleData);

    /**
     * 下载错误
     */
    void okDownloadError(Progress progress, Throwable e);

    /**
     * 取消下载
     */
    void okCancelDownload();
}
