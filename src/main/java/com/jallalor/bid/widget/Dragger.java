/*
 * The views forward each touch event to onTouch and fall back to their own handling when it
 * returns false. Down records the finger's raw position and the view's position, and a move past
 * the slop switches to dragging. Before that point the view receives every event, so a tap can
 * still become a click.
 */
package com.jallalor.bid.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drags a view inside its parent. Moves smaller than the touch slop (10 px) are left to the view, so a tap
 * stays a click.
 */
class Dragger {
    private static final int SLOP = 10;
    private final View view;
    private float downX, downY, startX, startY;
    private boolean dragging;

    Dragger(View view) {
        this.view = view;
    }

    boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                // The dragging flag is reset at each down, so every gesture starts as a possible
                // click.
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves during the drag, which
                // would shift view-local coordinates.
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (!dragging && Math.abs(dx) < SLOP && Math.abs(dy) < SLOP) return false;
                if (!dragging) {
                    // When a drag begins, a cancel sent to the view clears its pressed state, so
                    // the release at the end of the drag is not taken as a click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    view.onTouchEvent(cancel);
                    cancel.recycle();
                }
                dragging = true;
                ViewGroup parent = (ViewGroup) view.getParent();
                // The bounds keep the view inside its parent: in a parent 1080 px wide, a view 200
                // px wide stays between x 0 and 880.
                float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - view.getWidth();
                float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - view.getHeight();
                view.setX(Math.max(0, Math.min(maxX, startX + dx)));
                view.setY(Math.max(0, Math.min(maxY, startY + dy)));
                return true;
            default:
                // Up and cancel are consumed only after a drag, so the release after a tap reaches
                // the view as a click.
                return dragging;
        }
    }
}
