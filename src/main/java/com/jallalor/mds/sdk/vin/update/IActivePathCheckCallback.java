/*
 * Receives an active path check's outcome: error text or a path list.
 */
package com.jallalor.mds.sdk.vin.update;

import com.jallalor.mds.sdk.vin.bean.PathFromDiagnose;
import java.util.List;


public interface IActivePathCheckCallback {
    void checkError(String p0);

    void checkResult(List<PathFromDiagnose> p0);
}
