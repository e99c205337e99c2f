// Stands in for the Baidu Map SDK: moves a marker through the given points.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {
    private final LatLng[] points;

    public Transformation(LatLng... points) {
        this.points = points;
    }

    @Override
    protected void apply(Marker marker) {
        if (points.length > 0) marker.setPosition(points[points.length - 1]);
    }
}
