/*
 * Upgrade screen callbacks for diagnose brand info and brand lists, VIN library updates, download
 * progress and two separate error paths.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView;
import com.jallalor.mds.sdk.scanPhone.bean.DiagnoseBrand;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;

import java.util.List;

public interface ISpUpgradeManagerView extends ISpBaseView {
    /**
     * @param info
     */
    void showDiagnoseBrandInfo(DiagnoseBrand info);

    /**
     * @param info
     */
    void showDiagnosePathBrandList(List<DiagnoseBrand> info);


    /**
     * @param err
     */
    void onError(String err);

    /**
     * @param err
     */
    void onUpdateError(String err);

    /**
     * @param vinLibDownloadEntity
     */
    void showVinLibUpdate(VinLibDownloadEntity vinLibDownloadEntity);

    /**
     * The view supplies a client type string for the presenter to read.
     */
    String getClientType();

    /**
     * 下载进度
     *
     * @param progress
     */
    void onProgress(Progress progress);
}
