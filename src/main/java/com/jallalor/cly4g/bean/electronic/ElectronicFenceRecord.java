/*
 * Serializable holder for one fence: a long id in fence, a name, location text, shape, range,
 * alertType and an optional ElectronicFenceArea. Because it is Serializable it can be written into
 * an Intent or a Bundle; a non-null fenceArea is written along with it and makes serialization
 * throw unless ElectronicFenceArea is itself Serializable.
 */
package com.jallalor.cly4g.bean.electronic;

import java.io.Serializable;

/**
 * An electronic fence: shape 1 is a circle of range metres, 2 a polygon; alertType 0-3 picks when it alarms. fenceArea is loaded on demand.
 */
public class ElectronicFenceRecord implements Serializable {
    private long fence;
    private String name;
    private String location;
    private int shape;
    /**
     * Stored whatever the shape; the class checks neither shape nor alertType against their
     * allowed values.
     */
    private int range;
    private int alertType;
    /**
     * Null until it is set, so callers must check getFenceArea before using it.
     */
    private ElectronicFenceArea fenceArea;

    public long getFence() {
        return fence;
    }

    public void setFence(long fence) {
        this.fence = fence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public ElectronicFenceArea getFenceArea() {
        return fenceArea;
    }

    public void setFenceArea(ElectronicFenceArea fenceArea) {
        this.fenceArea = fenceArea;
    }
}
