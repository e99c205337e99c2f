/*
 * Wraps a single program string, read-only; CareRecord holds a list of these.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class Program implements Serializable {
    private String program;
    public String getProgram() { return program; }
}
