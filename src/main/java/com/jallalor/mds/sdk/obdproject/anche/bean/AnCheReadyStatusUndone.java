/*
 * Holds one row of four String fields: a row number, two descriptions and a ready status. Each has
 * plain accessors, and every value is null until it is set.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheReadyStatusUndone {
    private String no;//序号
    private String indicatorDescription;//指示灯描述
    /**
     * Capitalised field name, so setOtherIndicatorDescription assigns without using this.
     */
    private String OtherIndicatorDescription;//辅助指示灯描述
    /**
     * readyStatus is free text; the setter does not restrict it to the two states its comment
     * names.
     */
    private String readyStatus;//准备状态(就绪/未就绪)


    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getIndicatorDescription() {
        return indicatorDescription;
    }

    public void setIndicatorDescription(String indicatorDescription) {
        this.indicatorDescription = indicatorDescription;
    }

    public String getOtherIndicatorDescription() {
        return OtherIndicatorDescription;
    }

    public void setOtherIndicatorDescription(String otherIndicatorDescription) {
        OtherIndicatorDescription = otherIndicatorDescription;
    }

    public String getReadyStatus() {
        return readyStatus;
    }

    public void setReadyStatus(String readyStatus) {
        this.readyStatus = readyStatus;
    }
}
