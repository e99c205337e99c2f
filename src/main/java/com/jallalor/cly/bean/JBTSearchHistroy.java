package com.jallalor.cly.bean;

import java.io.Serializable;

public class JBTSearchHistroy implements Serializable {
    private long time;
    public void setTime(long time) { this.time = time; }
}
