// Stands in for the Baidu map demo's WalkingRouteOverlay: puts a walking route (line plus start and end markers) on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private WalkingRouteLine line;
    private final List<Overlay> overlays = new ArrayList<>();

    public WalkingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(WalkingRouteLine line) {
        this.line = line;
    }

    public void addToMap() {
        removeFromMap();
        if (line == null || line.getPoints() == null || line.getPoints().isEmpty()) return;
        List<LatLng> points = line.getPoints();
        overlays.add(map.addOverlay(new PolylineOptions().points(points).width(10).color(0xAA00A000)));
        // The start and end markers get no icon here, while the demo overlay gives them its start
        // and end images.
        overlays.add(map.addOverlay(new MarkerOptions().position(points.get(0))));
        overlays.add(map.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))));
    }

    public void removeFromMap() {
        for (Overlay o : overlays) o.remove();
        overlays.clear();
    }

    public void zoomToSpan() {
        if (line == null || line.getPoints() == null || line.getPoints().isEmpty()) return;
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (LatLng p : line.getPoints()) b.include(p);
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(b.build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlays.contains(marker);
    }
}
