/*
 * Draws grid lines between recycler cells. getItemOffsets reserves a strip to the right of and
 * below every cell, and onDraw paints those strips in the given colour behind the cells.
 */
package com.jallalor.bid.helper.recycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Grid lines of the given colour: horizontal pixels right of each cell, vertical pixels below it. */
public class DividerGridDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int horizontal, vertical;

    public DividerGridDecoration(int color, int horizontal, int vertical) {
        paint.setColor(color);
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, horizontal, vertical);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip reaches down through the bottom strip's height to fill the corner.
            // With right 100, top 0, bottom 50, horizontal 2 and vertical 3, it covers x 100..102
            // by y 0..53, and the bottom strip covers y 50..53 under the cell.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontal, child.getBottom() + vertical, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + vertical, paint);
        }
    }
}
