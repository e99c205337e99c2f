package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView that snaps by whole pages instead of free scrolling. On finger up it
 * compares the drag distance with a sixth of the view width and steps currentPage by one within 1
 * to totalPage. It then reports the zero-based page and smooth-scrolls from the offset summed in
 * onScrolled to that page's start. setPageAdapter has to be the entry point, because setAdapter
 * reads pageAdapter to reset the page count. The callback must be set before it to receive the
 * initial page 0.
 */
public class PageRecyclerView extends RecyclerView {

    private static final String TAG = "PageRecyclerView";

    //满足条件的跨度
    private int shortestDistance = 0;
    private float downX = 0;
    //滑动距离
    private float slideDistance = 0;
    /**
     * Running sum of horizontal scroll deltas, i.e. the current offset used to work out how far to
     * scroll to a page start.
     */
    private float scrollX = 0;



    /**
     * One-based; callbacks receive currentPage - 1.
     */
    private int currentPage = 1;
    private int totalPage = 0;

    private IPageChangeCallback pageChangeCallback;

    private BasePageAdapter pageAdapter = null;

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Dereferences pageAdapter, so a plain setAdapter call made without setPageAdapter fails.
        updateIndicatorView();
    }

    public void setPageAdapter(BasePageAdapter pageAdapter){
        this.pageAdapter = pageAdapter;
        // The layout manager is attached before the adapter so the first layout already uses the
        // paged grid.
        setLayoutManager(pageAdapter.getGridLayoutManager());
        setAdapter(pageAdapter.getPageRecyclerViewAdapter());
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setPageChangeCallback(IPageChangeCallback pageChangeCallback) {
        this.pageChangeCallback = pageChangeCallback;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    private void updateIndicatorView() {
        totalPage = pageAdapter.getTotalPage();
        currentPage = 1;
        if (pageChangeCallback != null) {
            pageChangeCallback.pageChangeCallback(currentPage - 1);
        }
        // getWidth() may still be 0 before layout, which is why the threshold is recomputed on
        // every finger up.
        shortestDistance = getWidth() / 6;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // downX comes from ACTION_DOWN; moves go to super, so the list follows the finger
                // during the drag.
                slideDistance = event.getX() - downX;
                shortestDistance = getWidth() / 6;
                // With a width of 1080 the threshold is 180, so a drag of -200 moves to the next
                // page and a drag of -150 does not.
                if (Math.abs(slideDistance) > shortestDistance) {
                    if (slideDistance > 0) {
                        currentPage = currentPage == 1 ? 1 : currentPage - 1;
                    } else {
                        currentPage = currentPage == totalPage ? totalPage : currentPage + 1;
                    }
                    if (pageChangeCallback != null) {
                        pageChangeCallback.pageChangeCallback(currentPage - 1);
                    }
                    // On page 3 with width 1080 and scrollX 2000, this scrolls 2160 - 2000 = 160
                    // px to the right.
                    smoothScrollBy((int) ((currentPage - 1) * getWidth() - scrollX), 0);

                }
                // ACTION_UP is consumed here and never reaches super, whether or not a page change
                // happened.
                return true;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Every scroll passes through here, including the smooth scroll started on finger up.
        scrollX += dx;
        super.onScrolled(dx, dy);
    }


}
