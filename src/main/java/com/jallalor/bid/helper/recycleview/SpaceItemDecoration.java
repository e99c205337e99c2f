/*
 * Sets only the bottom offset, for every item including the last, since no position is checked;
 * the other sides keep the zero RecyclerView resets them to before each call.
 */
package com.jallalor.bid.helper.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given pixels below every row. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Applied as raw pixels; no dp conversion happens here.
     */
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
    }
}
