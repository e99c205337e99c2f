// Stands in for the Baidu GeoFence SDK's GeoFence: a fence (id, name, centre, radius).
package com.baidu.geofence;

public class GeoFence {
    private String fenceId, customId;
    private float radius;

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public float getRadius() {
        return radius;
    }
}
