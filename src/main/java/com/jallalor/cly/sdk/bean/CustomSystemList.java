package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class CustomSystemList extends BaseBean {
    private String SYSTEM;
    public String getSYSTEM() { return SYSTEM; }
    public static class SystemInfo implements Serializable {
        private String SYSTEMID;
        public String getSYSTEMID() { return SYSTEMID; }
    }
}
