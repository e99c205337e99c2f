/*
 * Listener for a resource update check, covering its start, a list of vehicle data on success, an
 * error message, or a request to log in again.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.httpbean.VehicleData;

import java.util.List;

public interface ICheckResourceUpdateCallback {

    void startCheckResourceUpdate();

    void checkResourceUpdateResult(List<VehicleData> mList);

    void checkResourceUpdateError(String message);

    void loginAgain();

}
