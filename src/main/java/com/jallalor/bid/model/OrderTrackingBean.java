package com.jallalor.bid.model;

/**
 * One step of an order's tracking: when and what happened.
 */
public class OrderTrackingBean {
    private String time;
    private String msg;

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }
}
