package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class Mile implements Serializable {
    private String DATE;
    private String OIL;
    private String KM;
    public String getDATE() { return DATE; }
    public String getOIL() { return OIL; }
    public String getKM() { return KM; }
}
