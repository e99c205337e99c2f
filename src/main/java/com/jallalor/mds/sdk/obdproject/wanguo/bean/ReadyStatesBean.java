/*
 * Holds one ready-state entry: Code, Desc, ItemCode and status, all strings. status is the only
 * field whose name starts in lowercase, and its getter and setter follow that spelling.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class ReadyStatesBean {

    private String Code;
    private String Desc;
    private String ItemCode;
    private String status;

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

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
