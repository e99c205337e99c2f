/*
 * Callback reporting progress as Progress objects, completion, or a failure's Throwable.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.model.Progress;


public interface IAdvertiseUpdateListener {
    void onError(Throwable p0);

    void onFinish();

    void onProgress(Progress p0);
}
