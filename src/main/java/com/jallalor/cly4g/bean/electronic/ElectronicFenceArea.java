/*
 * Plain serializable holder for one electronic fence's area: a long fence value, an int radius, a
 * center location and a list of points, each set and read through getters and setters with no
 * checks.
 */
package com.jallalor.cly4g.bean.electronic;

import java.io.Serializable;
import java.util.List;

//电子围栏范围值
public class ElectronicFenceArea implements Serializable {
    private long fence;
    private int radius;
    private ElecFenceLocation center;
    /**
     * Java serialization of a non-null center or points list needs ElecFenceLocation and the list
     * implementation to be serializable, or writing the object throws NotSerializableException.
     */
    private List<ElecFenceLocation> points;

    public long getFence() {
        return fence;
    }

    public void setFence(long fence) {
        this.fence = fence;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public ElecFenceLocation getCenter() {
        return center;
    }

    public void setCenter(ElecFenceLocation center) {
        this.center = center;
    }

    public List<ElecFenceLocation> getPoints() {
        return points;
    }

    /**
     * The caller's list is stored as is, not copied, so later changes to it show through
     * getPoints.
     */
    public void setPoints(List<ElecFenceLocation> points) {
        this.points = points;
    }
}
