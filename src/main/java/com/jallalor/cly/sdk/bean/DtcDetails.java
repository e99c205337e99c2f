package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class DtcDetails extends BaseBean {
    private DataBean data;
    private List<VALUEBean> VALUE;
    public DataBean getData() { return data; }
    public List<VALUEBean> getVALUE() { return VALUE; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean implements Serializable {
    }
    public static class VALUEBean implements Serializable {
    }
}
