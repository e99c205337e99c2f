// Stands in for the Baidu Map SDK: turns map points into view pixels and back (Web Mercator at the map's zoom, centred on its target).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom - 3) / 360.0;
    }

    static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return Math.toDegrees(0.5 * Math.log((1 + s) / (1 - s)));
    }

    private static double latitudeOf(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(y))) - Math.PI / 2);
    }

    private Point centre() {
        MapStatus s = map.getMapStatus();
        if (s.targetScreen != null) return s.targetScreen;
        return new Point(map.width() / 2, map.height() / 2);
    }

    /**
     * Map rotation and overlook play no part here, whereas the SDK's projection takes them into
     * account.
     */
    public Point toScreenLocation(LatLng p) {
        MapStatus s = map.getMapStatus();
        LatLng t = s.target == null ? new LatLng(0, 0) : s.target;
        double k = pixelsPerDegree(s.zoom);
        Point c = centre();
        return new Point((int) Math.round(c.x + (p.longitude - t.longitude) * k),
                (int) Math.round(c.y - (mercatorY(p.latitude) - mercatorY(t.latitude)) * k));
    }

    public LatLng fromScreenLocation(Point p) {
        MapStatus s = map.getMapStatus();
        LatLng t = s.target == null ? new LatLng(0, 0) : s.target;
        double k = pixelsPerDegree(s.zoom);
        Point c = centre();
        return new LatLng(latitudeOf(mercatorY(t.latitude) - (p.y - c.y) / k), t.longitude + (p.x - c.x) / k);
    }
}
