/*
 * getItemOffsets reserves a gap of the given height under each row, and onDraw paints a rectangle
 * of the colour into exactly that gap for each row on screen. Instances are made through create,
 * because the constructor is private.
 */
package com.jallalor.bid.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A line of the given colour and height (pixels) below every row. */
public class BaseDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    private BaseDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public static BaseDecoration create(int color, int height) {
        return new BaseDecoration(color, height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set; the left, top and right offsets stay as passed in.
        outRect.bottom = height;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line uses the child's left and right edges, so it spans the row rather than the
            // whole list; with a height of 2 it covers from the child's bottom to bottom + 2.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
