/*
 * Holds one TIME and SPEED string pair, read-only, and is the element type listed by Speeds.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class Speed implements Serializable {
    private String TIME;
    private String SPEED;
    public String getTIME() { return TIME; }
    public String getSPEED() { return SPEED; }
}
