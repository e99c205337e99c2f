package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that sizes itself from the first item instead of from its children's layout.
 * Width comes from the incoming width spec and height is the first item's measured height times
 * the span count. Both are cached after the first measure that yields a positive height, and every
 * later measure reuses them unchanged.
 */
public class PageGridLayoutManager extends GridLayoutManager {


    public PageGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);

    }

    public PageGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    public PageGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Zero means not yet measured; once measuredHeight is positive neither value is recomputed,
     * even if the spec or the items change.
     */
    private int measuredWidth = 0;
    private int measuredHeight = 0;

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (measuredHeight <= 0) {
            // With no items the manager reports 0 by 0 until a later measure finds one.
            if (state.getItemCount() > 0) {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    measureChild(view, 0, 0);
                    measuredWidth= View.MeasureSpec.getSize(widthSpec);
                    int measuredHeight1 = view.getMeasuredHeight();
                    // Spans are rows here, so an item 120 px tall with 2 spans gives a height of
                    // 240.
                    measuredHeight = measuredHeight1 * getSpanCount();
                }
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

}
