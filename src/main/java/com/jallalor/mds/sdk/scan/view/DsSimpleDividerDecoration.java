/*
 * Draws a thin horizontal line under each visible RecyclerView item except the last one on screen.
 * getItemOffsets reserves dividerHeight pixels below every item, and onDraw paints a rectangle of
 * that height into the gap, spanning the list's width inside its padding. The two constructors
 * differ only in where the colour comes from.
 */
package com.jallalor.mds.sdk.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.mds.sdk.R;

/**
 * Description：诊断单车型多参第二个界面datalist item divider
 */
public class DsSimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint();//生成一个画笔
    /**
     * Pixel size of the x1 dimension resource, used both as the reserved gap and as the painted
     * height so the two always match.
     */
    private int dividerHeight ;//分割线高度

    public DsSimpleDividerDecoration(Context context) {
        dividerPaint.setColor(context.getResources().getColor(R.color.color_count));
        dividerHeight =context.getResources().getDimensionPixelSize(R.dimen.x1);
    }

    /**
     * Takes an already resolved colour int, not a resource id.
     */
    public DsSimpleDividerDecoration(Context context,int dividerColor) {
        dividerPaint.setColor(dividerColor);
        dividerHeight =context.getResources().getDimensionPixelSize(R.dimen.x1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the gap, including the last, so empty space stays below the last item
        // even though no line is drawn there.
        outRect.bottom = dividerHeight;//下方留出分割线位置
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        // Width minus right padding; a 1080 px list with 16 px padding on each side draws from
        // x=16 to x=1064.
        int right = parent.getWidth() - parent.getPaddingRight();
        //遍历每个Item，分别获取它们的位置信息，然后再绘制对应的分割线
        for (int index = 0; index < childCount; index++) {
            //获取每个Item的位置
            final View childView = parent.getChildAt(index);
            //设置矩形(分割线)的位置信息
            float top = childView.getBottom() ;
            float bottom = childView.getBottom() + dividerHeight;

            // Skips the last attached child, which is the last one on screen rather than
            // necessarily the last adapter item; with 3 children, lines go under index 0 and 1.
            if (index!=childCount-1){
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
