package com.jallalor.bid.model;

/**
 * One order tracking entry (time and type), read from the tracking JSON.
 */
public class OrderTrackModel {
    private String time;
    private String type;

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
