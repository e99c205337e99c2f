/*
 * Row entity for the "scanPathCache" table that caches what is known about a VIN. It holds
 * country, brand, series, engine data, system names, VCI file path and a numeric vehicle number,
 * each mapped to a snake_case column through @Column. The class holds only getters and setters
 * plus a toString for logging; it is not Parcelable. Column names come from the COLUMN_ constants,
 * so queries should use those rather than the camelCase field names.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * @Description 唯一码缓存表
 */

@Table(name = "scanPathCache")
public class ScanPathCacheInfo {

    public static final String COLUMN_VIN = "vin";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_BRAND = "brand";
    public static final String COLUMN_VEHICLE_NUMBER = "vehicle_number";
    public static final String COLUMN_SYSTEM_NAME = "system_name";
    public static final String COLUMN_ATTACHMENT = "attachment";
    public static final String COLUMN_MASK_CODE = "mask_code";
    public static final String COLUMN_SERIES = "series";
    public static final String COLUMN_ENG_CAPACITY = "eng_capacity";
    public static final String COLUMN_SCOPE = "scope";
    public static final String COLUMN_ENG_TYPE = "eng_type";
    public static final String COLUMN_RESERVE_VALUE = "reserve_value";
    public static final String COLUMN_SYSTEM_NAME_EN = "system_name_en";
    public static final String COLUMN_VCI_PATH = "vci_path";


    /**
     * vin carries autoGen = false but, unlike the vds field in RouteMenuTable, no isId flag in its
     * annotation.
     */
    @Column(autoGen = false, name = COLUMN_VIN)
    private String vin;//vin
    @Column(name = COLUMN_ATTACHMENT)
    private String attachment;
    @Column(name = COLUMN_BRAND)
    private String brand;//品牌
    @Column(name = COLUMN_COUNTRY)
    private String country;//国家
    @Column(name = COLUMN_ENG_CAPACITY)
    private String engCapacity;//发动机排量
    @Column(name = COLUMN_ENG_TYPE)
    private String engType;//发动机型号
    @Column(name = COLUMN_MASK_CODE)
    private String maskCode;
    @Column(name = COLUMN_RESERVE_VALUE)
    private String reserveValue;
    @Column(name = COLUMN_SCOPE)
    private String scope;//物理作用域
    @Column(name = COLUMN_SERIES)
    private String series;//车系
    /**
     * Despite its name, systemName is a single string column that holds the set of control-system
     * names, per its comment.
     */
    @Column(name = COLUMN_SYSTEM_NAME)
    private String systemName;//电控系统名集合
    @Column(name = COLUMN_SYSTEM_NAME_EN)
    private String systemNameEn;//英文名
    /**
     * Stored under the vci_path column.
     */
    @Column(name = COLUMN_VCI_PATH)
    private String vciPath;//VCI文件路径
    /**
     * A primitive long, so an unset value is 0 rather than null, and toString prints it without
     * quotes.
     */
    @Column(name = COLUMN_VEHICLE_NUMBER)
    private long vehicleNumber;// 车辆编号唯一码


    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Returns the primitive, which is 0 unless a value has been set or loaded.
     */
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

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getEngCapacity() {
        return engCapacity;
    }

    public void setEngCapacity(String engCapacity) {
        this.engCapacity = engCapacity;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getEngType() {
        return engType;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public String getReserveValue() {
        return reserveValue;
    }

    public void setReserveValue(String reserveValue) {
        this.reserveValue = reserveValue;
    }

    public String getSystemNameEn() {
        return systemNameEn;
    }

    public void setSystemNameEn(String systemNameEn) {
        this.systemNameEn = systemNameEn;
    }

    @Override
    public String toString() {
        return "ScanPathCacheInfo{" +
                "vin='" + vin + '\'' +
                ", attachment='" + attachment + '\'' +
                ", brand='" + brand + '\'' +
                ", country='" + country + '\'' +
                ", engCapacity='" + engCapacity + '\'' +
                ", engType='" + engType + '\'' +
                ", maskCode='" + maskCode + '\'' +
                ", reserveValue='" + reserveValue + '\'' +
                ", scope='" + scope + '\'' +
                ", series='" + series + '\'' +
                ", systemName='" + systemName + '\'' +
                ", systemNameEn='" + systemNameEn + '\'' +
                ", vciPath='" + vciPath + '\'' +
                ", vehicleNumber=" + vehicleNumber +
                '}';
    }
}
