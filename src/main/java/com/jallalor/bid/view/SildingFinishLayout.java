/*
 * A separate touch view drives this layout's scroll. A down event records the finger's raw x, each
 * move scrolls the content by the rightward distance dragged, and release or cancel either calls
 * the listener or snaps the panel back. The layout's scroll offset is the only state shared
 * between dragging and releasing, and nothing moves until setTouchView has been called.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A side panel closed by swiping it right: the touch view's horizontal drag moves the panel, and a drag
 * past a third of its width reports onSildingFinish. scrllCurrent puts the panel back in place.
 */
public class SildingFinishLayout extends LinearLayout {
    private OnSildingFinishListener onSildingFinishListener;
    private float downX;

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    // The down event is consumed only for a view that is not clickable, so
                    // clickable views keep their own click handling; every later event returns
                    // false and passes on as well.
                    return !v.isClickable() && !v.isLongClickable();
                case MotionEvent.ACTION_MOVE:
                    // A negative scroll x moves the content right: a drag from raw x 100 to 250
                    // scrolls to -150, and a leftward drag is clamped to 0 so the panel never
                    // moves left.
                    scrollTo((int) -Math.max(0, event.getRawX() - downX), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With a width of 900 px, a release after more than 300 px of drag finishes
                    // the panel; with no listener set it always snaps back.
                    if (-getScrollX() > getWidth() / 3 && onSildingFinishListener != null) {
                        onSildingFinishListener.onSildingFinish();
                    } else {
                        scrllCurrent();
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    public void scrllCurrent() {
        scrollTo(0, 0);
    }

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }
}
