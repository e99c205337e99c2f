/*
 * Receives the function-based resource update check: error text or an ArrayList of resources.
 */
package com.jallalor.mds.sdk.vin.update.auto;

import com.jallalor.mds.sdk.vin.bean.DsResourceFromFunction;
import java.util.ArrayList;


public interface IGetResourceUpdateFromFunctionCallback {
    void getResourceUpdateListError(String p0);

    void resourceUpdateFromFunctionList(ArrayList<DsResourceFromFunction> p0);
}
