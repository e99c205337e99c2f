/*
 * Fakes a zoom by animating the view's own scale and translation, with the pivot at its top-left,
 * between its laid-out place and a thumbnail rectangle given in screen coordinates. transformIn
 * first jumps the view onto that rectangle and then animates back to identity over 300 ms;
 * transformOut animates from the current state to the rectangle. Without a rectangle, or before
 * the view has a size, the zoom becomes a fade.
 */
package com.jallalor.ui.imagepreview;

import android.content.Context;
import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that zooms in from the thumbnail bounds to its place, and back out.
 */
public class SmoothImageView extends AppCompatImageView {
    public enum Status {STATE_IN, STATE_OUT}

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    private Rect startBounds;

    public SmoothImageView(Context context) {
        super(context);
    }

    public void setStartBounds(Rect startBounds) {
        this.startBounds = startBounds;
    }

    /**
     * Maps the view onto the start bounds. For example, a 1080×1920 view at screen (0,0) with
     * bounds (100,200,370,680) gets scale 0.25 × 0.25 and translation (100,200); without bounds or
     * a size it is hidden so transformIn fades it in.
     */
    private void toBounds() {
        if (startBounds == null || getWidth() == 0 || getHeight() == 0) {
            setAlpha(0f);
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Scaling about the top-left keeps that corner fixed, so the translation alone lines it up
        // with the bounds' corner.
        setPivotX(0);
        setPivotY(0);
        setScaleX(startBounds.width() / (float) getWidth());
        setScaleY(startBounds.height() / (float) getHeight());
        setTranslationX(startBounds.left - location[0]);
        setTranslationY(startBounds.top - location[1]);
    }

    public void transformIn(final onTransformListener listener) {
        toBounds();
        animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300)
                .withEndAction(() -> { if (listener != null) listener.onTransformCompleted(Status.STATE_IN); }).start();
    }

    public void transformOut(final onTransformListener listener) {
        // With no bounds the image fades out in place; with bounds but no size yet it stays
        // visible and unscaled for the 300 ms.
        float alpha = startBounds == null ? 0f : 1f;
        float scaleX = 1f, scaleY = 1f, dx = 0, dy = 0;
        if (startBounds != null && getWidth() > 0 && getHeight() > 0) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            setPivotX(0);
            setPivotY(0);
            scaleX = startBounds.width() / (float) getWidth();
            scaleY = startBounds.height() / (float) getHeight();
            dx = startBounds.left - location[0];
            dy = startBounds.top - location[1];
        }
        animate().alpha(alpha).scaleX(scaleX).scaleY(scaleY).translationX(dx).translationY(dy).setDuration(300)
                .withEndAction(() -> { if (listener != null) listener.onTransformCompleted(Status.STATE_OUT); }).start();
    }
}
