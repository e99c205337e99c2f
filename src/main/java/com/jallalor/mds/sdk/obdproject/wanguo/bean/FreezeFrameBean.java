/*
 * Holds one freeze-frame entry as four strings: Code, Value, Unit and Desc. Value stays text, so
 * callers must parse it themselves and pair it with Unit.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class FreezeFrameBean {

    private String Code;
    private String Value;
    private String Unit;
    private String Desc;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }
}
