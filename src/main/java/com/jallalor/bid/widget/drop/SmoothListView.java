/*
 * ListView that registers itself as its own scroll listener and forwards every scroll event to one
 * external listener stored by setOnScrollListener. A Scroller with a decelerating interpolator is
 * polled in computeScroll. While it still reports movement, the view reposts invalidation and, if
 * the external listener is an OnSmoothScrollListener, calls onSmoothScrolling on each step. A
 * refresh flag controls the visibility of the header content when that content exists.
 */
package com.jallalor.bid.widget.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    private final static int SCROLLBACK_HEADER = 0;
    private final static int SCROLLBACK_FOOTER = 1;

    private final static int SCROLL_DURATION = 400; // scroll back duration
    private final static int PULL_LOAD_MORE_DELTA = 50;
    private final static float OFFSET_RADIO = 1.8f;

    private float mLastY = -1;
    private Scroller mScroller;
    /**
     * This is the only external listener; the ListView's own listener slot always points at this
     * view.
     */
    private OnScrollListener mScrollListener; // user's scroll listener

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false; // is refreshing.

    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    private boolean mEnablePullLoad;
    private int mScrollBack;

    // -- footer view
    private int mTotalItemCount;

    // -- header view
    private RelativeLayout mHeaderViewContent;
    private int mHeaderViewHeight; // header view's height
    private TextView mHeaderTimeView;


    public SmoothListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // With the DecelerateInterpolator, any scroll run by this Scroller slows down toward its
        // end.
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // this list needs the scroll event, and it dispatches the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);
    }


    @Override
    public void setAdapter(ListAdapter adapter){
    	super.setAdapter(adapter);
    }

    /**
     * The flag is stored even when there is no header content; INVISIBLE hides that content but
     * keeps its layout space, unlike GONE.
     */
    public void setRefreshEnable(boolean mEnablePullRefresh) {
        this.mEnablePullRefresh = mEnablePullRefresh;
        if (mHeaderViewContent == null) {
            return;
        }
        if (!mEnablePullRefresh) { // disable, hide the content
            mHeaderViewContent.setVisibility(View.INVISIBLE);
        } else {
            mHeaderViewContent.setVisibility(View.VISIBLE);
        }
    }


    /**
     * computeScrollOffset advances the Scroller and returns true while it is still moving;
     * postInvalidate then causes another draw, which calls computeScroll again, so the listener is
     * notified once per frame until the scroll ends.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    private void invokeOnScrolling() {
        // A plain OnScrollListener, or null, fails this instanceof check, so only
        // OnSmoothScrollListener implementers get the per-frame callback.
        if (mScrollListener instanceof OnSmoothScrollListener) {
            OnSmoothScrollListener l = (OnSmoothScrollListener) mScrollListener;
            l.onSmoothScrolling(this);
        }
    }

    

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // This deliberately skips super, so the ListView keeps delivering events to this view;
        // passing null only stops the forwarding.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The count is recorded before forwarding, even when no external listener is set.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        
    }


    /**
     * you can listen ListView.OnScrollListener or this one. it will invoke
     * onSmoothScrolling when view's inner scroll bar is scrolling
     */
    public interface OnSmoothScrollListener extends OnScrollListener {
        /**
         * Receives this list view on every frame in which the Scroller is still moving.
         */
        public void onSmoothScrolling(View view);
    }
}
