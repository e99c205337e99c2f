/*
 * Response bean that the brand, series, capacity and engine requests of IVinService all deliver: a
 * success flag and a list of VehicleUnitInfo entries.
 */
package com.jallalor.mds.sdk.vin.bean.vtool;

import java.util.List;


public class RspVehicleUnitInfo {
    private List<VehicleUnitInfo> data;
    private boolean success;

    public List<VehicleUnitInfo> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<VehicleUnitInfo> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
