package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.BaseBean;

public class BluetoothReportUploadResp extends BaseBean {
    /** The uuid of the uploaded report. */
    private String data;
    public String getData() { return data; }
}
