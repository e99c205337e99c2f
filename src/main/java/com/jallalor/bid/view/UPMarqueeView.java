/*
 * Rows passed to setViews become the flipper's children, and each gets a click listener that
 * captures its own index. The listener field is read at click time, so it can be set before or
 * after setViews.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/** Rows that scroll up one after another (every 3 s); a tap reports the row's position. */
public class UPMarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The incoming row slides from one own-height below into place and the outgoing row from
        // its place to one own-height above, each over 500 ms, which together make the upward
        // scroll.
        TranslateAnimation in = new TranslateAnimation(0, 0, 0, 0, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        in.setDuration(500);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, 0, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setViews(List<View> views) {
        // Old rows are removed first, so a repeated call replaces the rows rather than adding to
        // them.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            View view = views.get(i);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, v);
            });
            addView(view);
        }
        // Flipping starts only with two or more rows, because a single row has nothing to flip to.
        if (views.size() > 1) startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
