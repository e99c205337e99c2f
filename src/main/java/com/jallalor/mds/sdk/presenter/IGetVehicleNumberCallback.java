/*
 * Receives the vehicle number string, or an error message when the lookup fails.
 */
package com.jallalor.mds.sdk.presenter;

public interface IGetVehicleNumberCallback {

    void getVehicleNumberResult(String number);

    void getVehicleNumberError(String error);
}
