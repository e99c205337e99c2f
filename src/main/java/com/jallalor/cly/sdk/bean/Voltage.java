/*
 * Serializable pair of a time and a voltage reading, both kept as strings and only readable here.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class Voltage implements Serializable {
    private String TIME;
    private String VOLTAGE;
    public String getTIME() { return TIME; }
    public String getVOLTAGE() { return VOLTAGE; }
}
