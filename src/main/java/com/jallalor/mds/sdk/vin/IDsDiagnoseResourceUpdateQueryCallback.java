/*
 * Callback handing back a list of VehicleData from an update query, or the failure's Throwable.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import java.util.List;


public interface IDsDiagnoseResourceUpdateQueryCallback {
    void checkResourceUpdateFailure(Throwable p0);

    void resourceUpdateInfo(List<VehicleData> p0);
}
