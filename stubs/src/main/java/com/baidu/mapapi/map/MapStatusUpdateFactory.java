// Stands in for the Baidu Map SDK: makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate((current, w, h) -> status);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate((current, w, h) -> new MapStatus.Builder(current).target(target).build());
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate((current, w, h) -> new MapStatus.Builder(current).zoom(zoom).build());
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate((current, w, h) -> new MapStatus.Builder(current).zoom(current.zoom + 1).build());
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate((current, w, h) -> new MapStatus.Builder(current).zoom(current.zoom - 1).build());
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate((current, w, h) -> new MapStatus.Builder(current).target(target).zoom(zoom).build());
    }

    /** Centres the bounds and takes the largest zoom at which they fit the view. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate((current, w, h) -> fit(current, bounds, w, h));
    }

    /** As newLatLngBounds(bounds), fitting the bounds into width x height pixels. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate((current, w, h) -> fit(current, bounds, width, height));
    }

    private static MapStatus fit(MapStatus current, LatLngBounds bounds, int w, int h) {
        float zoom = 21f;
        double spanLng = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
        double spanLat = Math.max(1e-9, Projection.mercatorY(bounds.northeast.latitude) - Projection.mercatorY(bounds.southwest.latitude));
        int width = w > 0 ? w : 1080, height = h > 0 ? h : 1920;
        while (zoom > 4f && (spanLng * Projection.pixelsPerDegree(zoom) > width || spanLat * Projection.pixelsPerDegree(zoom) > height)) {
            zoom -= 0.5f;
        }
        return new MapStatus.Builder(current).target(bounds.getCenter()).zoom(zoom).build();
    }
}
