/*
 * Implements ProgressListener with an empty onProgress, so every progress update passed to it is
 * discarded.
 */
package com.jallalor.cbb.presenter;

import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

public class CbbDownloadListener implements ProgressListener {
    @Override
    public void onProgress(Progress progress) {
    }

}
