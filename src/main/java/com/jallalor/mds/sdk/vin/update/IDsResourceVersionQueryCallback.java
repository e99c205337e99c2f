/*
 * Receives a resource version check: error text, or two ints with the resource list.
 */
package com.jallalor.mds.sdk.vin.update;

import com.jallalor.mds.sdk.vin.bean.DsResourceFromDiagnose;
import java.util.List;


public interface IDsResourceVersionQueryCallback {
    void resourceCheckError(String p0);

    void resourceCheckResult(int p0, int p1, List<DsResourceFromDiagnose> p2);
}
