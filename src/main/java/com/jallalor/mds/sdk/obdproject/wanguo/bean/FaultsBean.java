/*
 * Pairs a Code with a Desc as plain strings. No check ties either one to the other.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class FaultsBean {

    private String Code;
    private String Desc;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }
}
