/*
 * Single-method callback that receives the Progress of a download.
 */
package com.jallalor.mds.sdk.okhttp.download;

import com.jallalor.mds.sdk.okhttp.model.Progress;


public interface ProgressListener {
    void onProgress(Progress p0);
}
