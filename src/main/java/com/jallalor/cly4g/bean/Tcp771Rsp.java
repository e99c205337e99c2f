package com.jallalor.cly4g.bean;

/**
 * Reply 771: on code "1000" data holds the id (report sn) of the latest diagnosis.
 */
public class Tcp771Rsp extends BaseTctRsp {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
