/*
 * Holds one order-tracking entry, a time string and a description, both read-only through getters.
 */
package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;

public class OrderTrackingBean implements Serializable {
    private String trackingTime;
    private String description;
    public String getTrackingTime() { return trackingTime; }
    public String getDescription() { return description; }
}
