package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class MainCareRecord extends BaseBean {
    private List<CareRecord> data;
    public List<CareRecord> getData() { return data; }
    public static class DataBean implements Serializable {
    }
}
