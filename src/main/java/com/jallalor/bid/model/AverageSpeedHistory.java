package com.jallalor.bid.model;

/**
 * One point of the average speed history (time, km/h), read from the vehicle history JSON.
 */
public class AverageSpeedHistory {
    private String time;
    private String speed;

    public void setTime(String time) {
        this.time = time;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
