/*
 * Callbacks for a VIN database update check: an error carrying Progress, finish, and a list of
 * DownloadVinDbData entries.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.httpbean.DownloadVinDbData;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import java.util.List;


public interface ICheckUpdateVinDbPresenter {
    void onCheckError(Progress p0);

    void onCheckFinish();

    void updateInfoList(List<DownloadVinDbData> p0);
}
