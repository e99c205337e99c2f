/*
 * Describes one entry as a number, ffkzdy, a name, a unit and a value. All are Strings that start
 * as null, with plain getters and setters.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheFreezeFrame {
    private String no; //序号
    private String ffkzdy;
    /**
     * These three field names start with a capital, unlike their getters and setters, so the
     * setters can assign without using this.
     */
    private String DataName; //数据名称
    private String Unit; //单位
    private String Value; //值

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getFfkzdy() {
        return ffkzdy;
    }

    public void setFfkzdy(String ffkzdy) {
        this.ffkzdy = ffkzdy;
    }

    public String getDataName() {
        return DataName;
    }

    public void setDataName(String dataName) {
        DataName = dataName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
