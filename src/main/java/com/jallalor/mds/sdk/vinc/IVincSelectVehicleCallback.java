/*
 * Reports either a chosen vehicle with its path list or a dropped choice.
 */
package com.jallalor.mds.sdk.vinc;

import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

public interface IVincSelectVehicleCallback {
    void selectVehicleCallback(ActivatePathList activatePathList);

    void unselectVehicleCallback();
}
