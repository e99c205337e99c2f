package com.jallalor.cly.bean;

import java.io.Serializable;

public class JBTSuggestion implements Serializable {
    private String name;
    private long time;
    private String address;
    public String getName() { return name; }
    public void setTime(long time) { this.time = time; }
    public void setAddress(String address) { this.address = address; }
}
