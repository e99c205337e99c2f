package com.jallalor.mds.sdk.vin.bean.MatchVin;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/** A full VIN of the extension VIN library and the vehicle number it belongs to. */
@Table(name = "extend_vin")
public class ExtendVinInfo {
    @Column(name = "vin", isId = true, autoGen = false)
    private String vin;
    @Column(name = "vehicle_number")
    private String vehicleNumber;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
