// Stands in for the Baidu Map Search SDK: a walking route: start, end and the points between.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class WalkingRouteLine {
    final PlanNode starting, terminal;
    final List<LatLng> points;
    final int distance;

    WalkingRouteLine(PlanNode starting, PlanNode terminal, List<LatLng> points, int distance) {
        this.starting = starting;
        this.terminal = terminal;
        this.points = points;
        this.distance = distance;
    }

    public PlanNode getStarting() {
        return starting;
    }

    public PlanNode getTerminal() {
        return terminal;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getDistance() {
        return distance;
    }
}
