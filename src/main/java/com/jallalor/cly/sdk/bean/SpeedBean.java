/*
 * Holds a single float SPEED, read-only and 0.0 by default.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class SpeedBean implements Serializable {
    private float SPEED;
    public float getSPEED() { return SPEED; }
}
