// Stands in for the Baidu Map SDK: a marker animation; here it runs at once to its end state.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;

public abstract class Animation {
    protected long duration;
    protected int repeatCount;
    protected RepeatMode repeatMode = RepeatMode.RESTART;
    protected AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Applies the animation's end state to the marker, telling the listener start and end. */
    public void run(Marker marker) {
        if (listener != null) listener.onAnimationStart();
        apply(marker);
        if (listener != null) listener.onAnimationEnd();
    }

    protected abstract void apply(Marker marker);

    public enum RepeatMode {
        RESTART, REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
