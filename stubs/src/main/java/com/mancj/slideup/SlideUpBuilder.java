// Stands in for SlideUp-Android: builds a SlideUp for a view.
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideUpBuilder {
    private final View view;
    private final List<SlideUp.Listener> listeners = new ArrayList<>();
    private int gravity = Gravity.BOTTOM;
    private SlideUp.State startState = SlideUp.State.HIDDEN;
    private boolean gestures, logging;
    private View dragView;

    public SlideUpBuilder(View sliderView) {
        view = sliderView;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener... listeners) {
        this.listeners.addAll(Arrays.asList(listeners));
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State state) {
        startState = state;
        return this;
    }

    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        gestures = enabled;
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        // Kept but never read: this stub logs nothing, while SlideUp logs its events when this is
        // enabled.
        logging = enabled;
        return this;
    }

    public SlideUpBuilder withSlideFromOtherView(View view) {
        dragView = view;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(view, listeners, gravity, startState, gestures, dragView);
    }
}
