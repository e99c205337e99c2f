package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class NORMALDTC implements Serializable {
    private String SYSTEM_NAME;
    public String getSYSTEM_NAME() { return SYSTEM_NAME; }
}
