/*
 * Lays a swipe-to-refresh panel with three state slots (loading, empty, error) over this layout
 * and switches between them. Construction reads the slot layout ids, inflates the panel, fills
 * each slot, and then attaches the panel hidden. The show methods reveal one filled slot at a
 * time; the empty and error variants also stop the spinner. showNormal hides the panel again. A
 * swipe and a tap on the error slot's retry view both reach the one listener set through
 * setOnRefreshListener.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallalor.bid.activity.R;

public class SmartLayout extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Slot containers found inside mContentView; a slot is only ever shown when it has children,
     * and the setters below replace those children wholesale.
     */
    private ViewGroup mLoadingView;
    private ViewGroup mEmptyView;
    private ViewGroup mErrorView;
    private SwipeRefreshLayout mContentView;
    private LayoutInflater mLayoutInflater;

    /**
     * Layout ids for the three slots, read in initAttrs; an id of 0 means init inflates nothing
     * into that slot.
     */
    private int mLoadingId;
    private int mEmptyId;
    private int mErrorId;

    private OnRefreshListener mOnRefreshListener;
    private TextView tvEmpty;

    /**
     * Skips initAttrs, so the three ids stay 0 and init leaves every slot empty; the show methods
     * then do nothing until a setter fills a slot.
     */
    public SmartLayout(Context context) {
        super(context);
        init();
    }

    public SmartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    public SmartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    /**
     * Reads the slot layouts from styleable indices 2 (loading), 0 (empty) and 1 (error), falling
     * back to layout_loading, layout_empty and layout_error when an attribute is absent; must run
     * before init, which reads these ids.
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SmartLayout);

        try {
            mLoadingId = a.getResourceId(2, R.layout.layout_loading);
            mEmptyId = a.getResourceId(0, R.layout.layout_empty);
            mErrorId = a.getResourceId(1, R.layout.layout_error);
        } finally {
            a.recycle();
        }
    }

    private void init() {
        mLayoutInflater = LayoutInflater.from(getContext());
        if (mLayoutInflater == null)
            return;


        // Inflated without a parent, so the panel's root layout_ attributes are not applied;
        // addView below gives it this layout's default params.
        mContentView = (SwipeRefreshLayout) mLayoutInflater.inflate(R.layout.layout_smart, null, false);

        mLoadingView = (ViewGroup) mContentView.findViewById(R.id.loading);
        mEmptyView = (ViewGroup) mContentView.findViewById(R.id.empty);
        mErrorView = (ViewGroup) mContentView.findViewById(R.id.error);


        // Each inflate attaches the layout as a child of its slot, which is what makes
        // getChildCount() > 0 pass in the show methods.
        if (mLoadingId != 0) {
            mLayoutInflater.inflate(mLoadingId, mLoadingView);
        }

        if (mEmptyId != 0) {
            mLayoutInflater.inflate(mEmptyId, mEmptyView);
        }

        // Expects the error layout to contain tv_tip; tapping it calls the same listener as a
        // swipe but does not start the spinner.
        if (mErrorId != 0) {
            mLayoutInflater.inflate(mErrorId, mErrorView);
            View.OnClickListener listener =new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnRefreshListener!=null){
                        mOnRefreshListener.onRefresh();;
                    }
                }
            };
            mErrorView.findViewById(R.id.tv_tip).setOnClickListener(listener);
        }

        // Starts hidden, so nothing covers this layout until a show method runs; registering this
        // class as the refresh listener routes swipes through onRefresh below.
        mContentView.setVisibility(GONE);
        addView(mContentView);
        mContentView.setOnRefreshListener(this);
    }

    /**
     * Both overloads of each setter clear the slot first, so repeated calls swap content rather
     * than stacking it; none of them changes which slot is visible.
     */
    public void setLoadingView(View loadingView) {
        mLoadingView.removeAllViews();
        mLoadingView.addView(loadingView);
    }

    public void setLoadingView(@LayoutRes int loadingViewLayoutId) {
        mLoadingView.removeAllViews();
        mLayoutInflater.inflate(loadingViewLayoutId, mLoadingView);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView.removeAllViews();
        mEmptyView.addView(emptyView);
    }

    public void setEmptyView(@LayoutRes int emptyViewLayoutId) {
        mEmptyView.removeAllViews();
        mLayoutInflater.inflate(emptyViewLayoutId, mEmptyView);
    }

    public void setErrorView(View errorView) {
        mErrorView.removeAllViews();
        mErrorView.addView(errorView);
    }

    public void setErrorView(@LayoutRes int errorViewLayoutId) {
        mErrorView.removeAllViews();
        mLayoutInflater.inflate(errorViewLayoutId, mErrorView);
    }

    /**
     * Hides only the slots, not the panel; each caller makes the panel visible itself.
     */
    private void hideAll() {
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
    }

    /**
     * Does nothing when the loading slot is empty, leaving the previous state on screen; the
     * spinner is left as it is.
     */
    public void showLoadingView() {
        if (mLoadingView.getChildCount() > 0) {
            hideAll();
            mLoadingView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Switches to the empty slot only if it has content, but stops the spinner in either case.
     */
    public void showEmptyView() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
        mContentView.setRefreshing(false);
    }

    /**
     * Looks up tvEmptyRemind anywhere under this layout once and caches it; only the text changes,
     * so pair this with showEmptyView to make it visible.
     */
    public void showEmptyTextView(String msg) {
        if (tvEmpty == null) {
            tvEmpty = (TextView) findViewById(R.id.tvEmptyRemind);

        }
        tvEmpty.setText(msg);
        mContentView.setRefreshing(false);
    }


    public void showErrorView() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(VISIBLE);
            mContentView.setVisibility(VISIBLE);
        }
        mContentView.setRefreshing(false);
    }


    /**
     * Sets the error slot's tvErrorMessage text and stops the spinner without changing which slot
     * is shown.
     */
    public void setErrorViewTextView(String msg) {
        if (mErrorView != null) {
            TextView tvErrorMessage = mErrorView.findViewById(R.id.tvErrorMessage);
            tvErrorMessage.setText(msg);
        }
        mContentView.setRefreshing(false);
    }

    /**
     * When false, tv_tip is set to GONE, which also removes the tap target that triggers a retry.
     */
    public void setErrorViewLoadVis(boolean isShow) {
        if (mErrorView != null) {
           if (isShow){
               mErrorView.findViewById(R.id.tv_tip).setVisibility(VISIBLE);
           }else{
               mErrorView.findViewById(R.id.tv_tip).setVisibility(GONE);
           }
        }
        mContentView.setRefreshing(false);
    }

    /**
     * Hides the whole panel without resetting slot visibility; the next show call runs hideAll
     * before revealing its slot.
     */
    public void showNormal() {
        mContentView.setVisibility(GONE);
    }

    public SwipeRefreshLayout getSwipRefreshLayout() {
        return mContentView;
    }

    /**
     * With no listener the spinner is stopped at once; with a listener, stopping it is left to the
     * listener, e.g. through a show method or setRefreshing(false).
     */
    @Override
    public void onRefresh() {

        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        } else {
            mContentView.setRefreshing(false);
        }

    }

    /**
     * Re-enables swiping on the panel; a null listener is accepted and makes onRefresh just stop
     * the spinner.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mContentView.setEnabled(true);
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * True also brings up the loading slot if it is filled; false only stops the spinner and keeps
     * the current slot on screen.
     */
    public void setRefreshing(boolean isRefresh) {
        mContentView.setRefreshing(isRefresh);
        if (isRefresh) {
            showLoadingView();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }


}
