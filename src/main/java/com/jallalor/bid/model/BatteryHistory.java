package com.jallalor.bid.model;

/**
 * One point of the battery voltage history, read from the vehicle history JSON.
 */
public class BatteryHistory {
    private String time;
    private String voliage;

    public void setTime(String time) {
        this.time = time;
    }

    public void setVoliage(String voliage) {
        this.voliage = voliage;
    }
}
