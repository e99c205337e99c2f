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
        private List<VALUEBean> VALUE;
        private String SYSTEM_NAME;
        private String TIME;
        public List<VALUEBean> getVALUE() { return VALUE; }
        public String getSYSTEM_NAME() { return SYSTEM_NAME; }
        public String getTIME() { return TIME; }
        public static class VALUEBean implements Serializable {
        }
    }
    public static class VALUEBean implements Serializable {
    }
}
