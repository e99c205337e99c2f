package com.jallalor.cly.view.scroll;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A panel over a map that the user drags up and down. OPENED shows it minOffset px below the top,
 * CLOSED maxOffset px below the top, EXIT leaves only exitOffset px of it at the bottom. Letting go
 * snaps it to the nearest of these (EXIT only when exit is supported).
 */
public class ScrollLayout extends FrameLayout {
    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /**
         * 1 opened, 0 closed, below 0 towards exit.
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private int minOffset, maxOffset, exitOffset;
    private boolean isSupportExit, allowHorizontalScroll;
    private OnScrollChangedListener listener;
    private float lastY, downX, downY;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dimmed backdrop whose alpha the owner follows while the panel moves.
        if (getBackground() == null) {
            setBackground(new ColorDrawable(0x88000000));
        }
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToOpen() {
        moveTo(-minOffset, Status.OPENED);
    }

    public void setToExit() {
        moveTo(exitOffset - getHeight(), Status.EXIT);
    }

    /** Called by a scrolling child with its scroll position. */
    public void onChildScroll(int top) {
        if (listener != null) {
            listener.onChildScroll(top);
        }
    }

    private void moveTo(int y, Status status) {
        scrollTo(0, y);
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && maxOffset != minOffset) {
            listener.onScrollProgressChanged((float) (t + maxOffset) / (maxOffset - minOffset));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = lastY = event.getY();
            return false;
        }
        float dx = Math.abs(event.getX() - downX), dy = Math.abs(event.getY() - downY);
        // A mostly horizontal move stays with the child when horizontal scrolling is allowed.
        return event.getAction() == MotionEvent.ACTION_MOVE && dy > 10 && (!allowHorizontalScroll || dy > dx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int lowest = isSupportExit ? exitOffset - getHeight() : -maxOffset;
                int y = (int) Math.max(lowest, Math.min(-minOffset, getScrollY() + lastY - event.getY()));
                scrollTo(0, y);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int at = -getScrollY();
                if (isSupportExit && at > maxOffset + (getHeight() - exitOffset - maxOffset) / 2) {
                    setToExit();
                } else if (at > (minOffset + maxOffset) / 2) {
                    moveTo(-maxOffset, Status.CLOSED);
                } else {
                    setToOpen();
                }
                return true;
            default:
                return true;
        }
    }
}
