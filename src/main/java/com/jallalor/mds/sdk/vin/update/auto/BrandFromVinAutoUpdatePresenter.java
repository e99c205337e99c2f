/*
 * Checks for a newer brand-from-VIN database and starts its download automatically. start runs
 * CheckBrandFromVinVersion; the result is kept in mInfo and, when present, passed to
 * BrandFromVinUpdatePresenter.update with true. pause hands the same entity to pauseDownload, so
 * it passes null if no result has arrived.
 */
package com.jallalor.mds.sdk.vin.update.auto;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.update.CheckBrandFromVinVersion;
import com.jallalor.mds.sdk.vin.update.IBrandFromVinCheckCallback;
import com.jallalor.mds.sdk.vin.update.okhttp.BrandFromVinUpdatePresenter;

/**
 * @description: 车牌库自动更新（下载Db文件）
 */
public class BrandFromVinAutoUpdatePresenter {
    private VinLibDownloadEntity mInfo;
    private final BrandFromVinUpdatePresenter mUpdatePresenter = new BrandFromVinUpdatePresenter();

    public void start(LifecycleOwner owner) {
        getBrandFromVinUpdateInfo(owner);
    }

    public void pause() {
        mUpdatePresenter.pauseDownload(mInfo);
    }

    private void getBrandFromVinUpdateInfo(LifecycleOwner owner) {
        new CheckBrandFromVinVersion(owner, new IBrandFromVinCheckCallback() {
            @Override
            public void checkResult(VinLibDownloadEntity item) {
                mInfo = item;
                if (item != null) {
                    mUpdatePresenter.update(item,true);
                }
            }

            @Override
            public void checkError(String errorMsg) {
            }
        }).checkVinLibUpdate();
    }

}
