/*
 * Receives the VehicleMenu built from an OBD scan, or a failure message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.xml.model.VehicleMenu;

public interface IDsObdScanFormatMenuCallback {

    void formatMenuSuccess(VehicleMenu vehicleMenu);
    void formatMenuFailure(String message);
}
