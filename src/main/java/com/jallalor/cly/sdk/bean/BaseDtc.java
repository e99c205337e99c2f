package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class BaseDtc implements Serializable {
    private TIMEBean TIME;
    private String type;
    public TIMEBean getTIME() { return TIME; }
    public String getType() { return type; }
    public static class TIMEBean implements Serializable {
    }
}
