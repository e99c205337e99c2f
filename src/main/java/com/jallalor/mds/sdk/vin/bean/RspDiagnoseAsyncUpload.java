package com.jallalor.mds.sdk.vin.bean;


/**
 * Answer of the asynchronous report upload (result, message): data is the ticket the report is polled by.
 */
public class RspDiagnoseAsyncUpload extends BaseRsp {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
