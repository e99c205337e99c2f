/*
 * On every scroll, walks up the view hierarchy and passes the list's vertical scroll offset to the
 * nearest enclosing ScrollLayout, which forwards it to its listener's onChildScroll.
 */
package com.jallalor.cly.view.scroll.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.cly.view.scroll.ScrollLayout;

/**
 * A list inside a ScrollLayout; it reports its scroll position to that layout.
 */
public class ContentRecyclerView extends RecyclerView {
    public ContentRecyclerView(Context context) {
        super(context);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Stops at the first ScrollLayout ancestor; with none in the chain, the scroll is not
        // reported.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollLayout) {
                ((ScrollLayout) parent).onChildScroll(computeVerticalScrollOffset());
                break;
            }
        }
    }
}
