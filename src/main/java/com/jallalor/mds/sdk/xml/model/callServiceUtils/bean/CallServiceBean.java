package com.jallalor.mds.sdk.xml.model.callServiceUtils.bean;

/** Answer of a platform service called from a script (result code, message, data as text). */
public class CallServiceBean extends BaseRsp {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
