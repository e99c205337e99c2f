/*
 * One entry in a scan progress list: an int type whose named values are content_type (0) and
 * bottom_type (1), a vehicle name, and a fault flag. All three fields are plain and mutable.
 */
package com.jallalor.mds.sdk.scan.bean;

public class ScanQueueProgressBean {

    public static final int content_type = 0;
    public static final int bottom_type = 1;


    /// 消息类型
    private int type;

    /// 车型名称
    private String vehicleName;

    /// 是否检测到故障
    private boolean hasDtc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public boolean isHasDtc() {
        return hasDtc;
    }

    public void setHasDtc(boolean hasDtc) {
        this.hasDtc = hasDtc;
    }
}
