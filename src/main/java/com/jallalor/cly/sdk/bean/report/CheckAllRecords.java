package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CheckAllRecords extends BaseBean {
    private String data;
    public String getData() { return data; }
}
