/*
 * Draws a divider under each RecyclerView item: getItemOffsets reserves dividerHeight pixels below
 * every child, and onDraw paints a rectangle in dividerPaint's color into that gap, spanning the
 * parent's width inside its left and right padding. The height comes from the R.dimen.x1 resource
 * in both constructors.
 */
package com.jallalor.mds.sdk.qd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.mds.sdk.R;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint();
    private int dividerHeight;

    public SimpleDividerDecoration(Context context) {
        // This constructor takes its color from R.color.color_count, while the second one uses a
        // resolved color int as given.
        dividerPaint.setColor(context.getResources().getColor(R.color.color_count));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.x1);
    }

    public SimpleDividerDecoration(Context context, int divideColor) {
        dividerPaint.setColor(divideColor);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.x1);
    }


    @Override
    //设置分割线
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved below every item, the last one included, so the last item also gets a
        // divider.
        outRect.bottom = dividerHeight;
    }

    @Override
    //绘制分割线线条
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int dX = parent.getPaddingLeft();
        int dW = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // Each rectangle starts at the child's bottom edge and fills exactly the gap reserved
            // in getItemOffsets.
            int dY = view.getBottom();
            c.drawRect(dX, dY, dW, dY + dividerHeight, dividerPaint);
        }
    }
}
