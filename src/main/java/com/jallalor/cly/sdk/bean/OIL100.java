/*
 * Holds one DATE and OIL100KM string pair, read-only, and is the element type listed by OIL100KM.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class OIL100 implements Serializable {
    private String DATE;
    private String OIL100KM;
    public String getDATE() { return DATE; }
    public String getOIL100KM() { return OIL100KM; }
}
