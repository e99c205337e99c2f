/*
 * Holds one remaining-oil sample from a device, with the same field set as Cly4gBattery. That set
 * covers ids for the record, device, travel, data flow and location message, a BigDecimal voltage,
 * the collection time as LocalDateTime and as a string, a position and a numeric value. Every
 * field is an object type and reads null until set.
 */
package com.jallalor.cly4g.bean;

import java.math.BigDecimal;
import java.time.LocalDateTime;

public class Cly4gRemainOil {
    private String id;

    private String deviceId;

    private String travelId;

    private Integer dataFlowId;

    private BigDecimal voltage;

    private LocalDateTime collectTime;

    /**
     * Stored apart from collectTime; nothing here keeps the two in step, so each must be set on
     * its own.
     */
    private String collectTimeStr;

    private Double latitude;

    private Integer locationMessageId;

    private Double longitude;

    private Double value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public Integer getDataFlowId() {
        return dataFlowId;
    }

    public void setDataFlowId(Integer dataFlowId) {
        this.dataFlowId = dataFlowId;
    }

    public BigDecimal getVoltage() {
        return voltage;
    }

    public void setVoltage(BigDecimal voltage) {
        this.voltage = voltage;
    }

    public LocalDateTime getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(LocalDateTime collectTime) {
        this.collectTime = collectTime;
    }

    public String getCollectTimeStr() {
        return collectTimeStr;
    }

    public void setCollectTimeStr(String collectTimeStr) {
        this.collectTimeStr = collectTimeStr;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * The Double overload accepts null, while the double overload below always stores a number.
     * Longitude has only a primitive setter, so once set it cannot return to null.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getLocationMessageId() {
        return locationMessageId;
    }

    public void setLocationMessageId(Integer locationMessageId) {
        this.locationMessageId = locationMessageId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
