/*
 * Three callbacks: error and progress each carry a Progress, and progress also carries an int.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.okhttp.model.Progress;


public interface IDownloadVinDbPresenter {
    void onError(Progress p0);

    void onFinish();

    void onProgress(Progress p0, int p1);
}
