// Stands in for SlideUp-Android.
package com.mancj.slideup;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Shows and hides a view by sliding it in from its start edge, telling listeners the hidden percent (0 shown,
 * 100 hidden) and visibility changes; with gestures on, dragging the view (or the other view given) moves it.
 */
public class SlideUp {
    public enum State {
        HIDDEN, SHOWED
    }

    public interface Listener {
        interface Slide extends Listener {
            void onSlide(float percent);
        }

        interface Visibility extends Listener {
            void onVisibilityChanged(int visibility);
        }

        interface Events extends Slide, Visibility {
        }
    }

    private final View view;
    private final List<Listener> listeners;
    private final int gravity;
    private State state;
    private float downY, downX;

    @SuppressLint("ClickableViewAccessibility")
    SlideUp(View view, List<Listener> listeners, int gravity, State startState, boolean gestures, View dragView) {
        this.view = view;
        this.listeners = listeners;
        this.gravity = gravity;
        if (startState == State.HIDDEN) hideImmediately();
        else showImmediately();
        if (gestures) (dragView != null ? dragView : view).setOnTouchListener((v, e) -> onTouch(e));
    }

    private boolean vertical() {
        return gravity == Gravity.BOTTOM || gravity == Gravity.TOP;
    }

    private float size() {
        return Math.max(1, vertical() ? view.getHeight() : view.getWidth());
    }

    private void moveTo(float percent) {
        float offset = size() * percent / 100f * (gravity == Gravity.TOP || gravity == Gravity.START || gravity == Gravity.LEFT ? -1 : 1);
        if (vertical()) view.setTranslationY(offset);
        else view.setTranslationX(offset);
        for (Listener l : listeners) if (l instanceof Listener.Slide) ((Listener.Slide) l).onSlide(percent);
    }

    private void setVisibility(int visibility) {
        if (view.getVisibility() == visibility) return;
        view.setVisibility(visibility);
        for (Listener l : listeners) if (l instanceof Listener.Visibility) ((Listener.Visibility) l).onVisibilityChanged(visibility);
    }

    /**
     * In this stub show and hide jump at once; SlideUp animates them and keeps the instant change
     * for showImmediately and hideImmediately.
     */
    public void show() {
        showImmediately();
    }

    public void hide() {
        hideImmediately();
    }

    public void showImmediately() {
        state = State.SHOWED;
        setVisibility(View.VISIBLE);
        moveTo(0);
    }

    public void hideImmediately() {
        state = State.HIDDEN;
        moveTo(100);
        setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public State getState() {
        return state;
    }

    private boolean onTouch(MotionEvent e) {
        float d = vertical() ? e.getRawY() - downY : e.getRawX() - downX;
        if (gravity == Gravity.TOP || gravity == Gravity.START || gravity == Gravity.LEFT) d = -d;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                downX = e.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == State.SHOWED && d > 0) moveTo(Math.min(100, d * 100 / size()));
                return true;
            case MotionEvent.ACTION_UP:
                if (state == State.SHOWED && d > size() / 3) hide();
                else if (state == State.SHOWED) moveTo(0);
                return true;
            default:
                return false;
        }
    }
}
