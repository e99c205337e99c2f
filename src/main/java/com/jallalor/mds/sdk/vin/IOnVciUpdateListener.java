/*
 * Listener for a route update: it receives the list of RouteVersionInfo entries, plus start,
 * Progress, finish and error notifications, where errors also carry a Progress.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import java.util.List;


public interface IOnVciUpdateListener {
    void onError(Progress p0, Throwable p1);

    void onFinish();

    void onProgress(Progress p0);

    void onStart();

    void updateInfo(List<RouteVersionInfo> p0);
}
