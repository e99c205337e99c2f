package com.jallalor.cly.event;

/** Shows or hides the bottom bar of the route manager. */
public class RouteManagerBottomVisibleEvent {
    private final boolean visible;

    public RouteManagerBottomVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
