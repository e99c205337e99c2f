/*
 * Row type that the dbutils annotations map to table vci_vehicle_author, one row per authorised
 * program number of a VCI.
 */
package com.jallalor.mds.sdk.vcivehicleauthordb.model;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/** One vehicle program a VCI is authorised for (the server's list, kept per VCI SN). */
@Table(name = "vci_vehicle_author")
public class VciVehicleAuthorData {
    /**
     * Integer primary key marked isId; this class gives it no getter or setter.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "vciSn")
    private String vciSn;
    @Column(name = "vehicleAuthorNumber")
    private String vehicleAuthorNumber;

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    public String getVehicleAuthorNumber() {
        return vehicleAuthorNumber;
    }

    public void setVehicleAuthorNumber(String vehicleAuthorNumber) {
        this.vehicleAuthorNumber = vehicleAuthorNumber;
    }
}
