package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class SpeedTestRecord extends BaseBean {
    private String RESULTS;
    public String getRESULTS() { return RESULTS; }
    public static class RESULTSBean implements Serializable {
        private String ID;
        public String getID() { return ID; }
    }
}
