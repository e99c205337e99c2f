/*
 * Holds one TIME and OIL string pair, read-only, and is the element type listed by RemainFuel.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class OIL implements Serializable {
    private String TIME;
    private String OIL;
    public String getTIME() { return TIME; }
    public String getOIL() { return OIL; }
}
