/*
 * Maps a row of the activePath table, which holds a vehicle number, a system name in two forms, a
 * VCI path, an attachment and a mask code, through plain getters and setters. Column names are
 * public constants, so other code can refer to the same columns. No field is declared as the id
 * column.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "activePath")
public class ExtendPathInfo {
    public static final String COLUMN_VEHICLE_NUMBER = "vehicle_number";
    public static final String COLUMN_ATTACHMENT = "attachment";
    public static final String COLUMN_MASK_CODE = "mask_code";
    public static final String COLUMN_SYSTEM_NAME = "system_name";
    public static final String COLUMN_SYSTEM_NAME_EN = "system_name_en";
    public static final String COLUMN_VCI_PATH = "vci_path";

    /**
     * The only numeric column here; every other field is a String.
     */
    @Column(name = COLUMN_VEHICLE_NUMBER)
    private long vehicleNumber;

    @Column(name = COLUMN_SYSTEM_NAME)
    private String systemName;

    @Column(name = COLUMN_VCI_PATH)
    private String vciPath;

    @Column(name = COLUMN_ATTACHMENT)
    private String attachment;

    @Column(name = COLUMN_MASK_CODE)
    private String maskCode;

    @Column(name = COLUMN_SYSTEM_NAME_EN)
    private String systemNameEn;

    public long getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(long vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVciPath() {
        return vciPath;
    }

    public void setVciPath(String vciPath) {
        this.vciPath = vciPath;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getMaskCode() {
        return maskCode;
    }

    public void setMaskCode(String maskCode) {
        this.maskCode = maskCode;
    }

    public String getSystemNameEn() {
        return systemNameEn;
    }

    public void setSystemNameEn(String systemNameEn) {
        this.systemNameEn = systemNameEn;
    }
}
