/*
 * Serializable, read-only pairing of an int value with a name string.
 */
package com.jallalor.cly.sdk.bean.cly;

import java.io.Serializable;

public class CheckEnvironment implements Serializable {
    private int value;
    private String name;
    public int getValue() { return value; }
    public String getName() { return name; }
}
