/*
 * Lays out a header label, the content and a footer label as one column shifted by the current
 * pull offset, and turns vertical drags into a small state machine. dispatchTouchEvent adds half
 * of each finger move to pullDownY (positive) or pullUpY (negative), moving one only while the
 * other is zero, and switches between INIT and the release states by comparing the offset with the
 * label height. On release the offset snaps to that height and the listener is called; the finish
 * methods set DONE and later post a reset to INIT on the main-thread handler. onLayout reads both
 * offsets on every requestLayout.
 */
package com.jallalor.ui.pullrefreshandload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull the content down past the header height and release to refresh; pull it up at its end and
 * release to load more (unless setPullUpMore(false)). The listener does the work and answers with
 * refreshFinish / loadmoreFinish: SUCCEED, FAIL or NO_MORE; the result shows for the result delay,
 * then the content springs back.
 */
public class PullToRefreshLayout extends ViewGroup {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    /**
     * Kept apart from the state codes; the finish methods treat any value other than SUCCEED and
     * NO_MORE as a failure.
     */
    public static final int NO_MORE = 6;

    /**
     * REFRESHING, LOADING and DONE are outside the states that dispatchTouchEvent lets a drag
     * change, so the offsets hold until the delayed reset returns to INIT.
     */
    private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3, LOADING = 4, DONE = 5;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Bound to the main looper, so the delayed reset and the autoRefresh callback run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView header, footer;
    private View content;
    private OnRefreshListener listener;
    private int state = INIT;
    private float pullDownY, pullUpY, lastY;
    private boolean pullUpMore = true;
    private long refreshResultDelay = 1000, loadMoreResultDelay = 1000;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context, "下拉刷新");
        footer = label(context, "上拉加载更多");
    }

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // 60 dp in pixels, e.g. 120 px at density 2.0; this height is both the pull threshold and
        // the offset held while working.
        int height = (int) (60 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With three inflated children the middle one is the content, otherwise the first; header
        // and footer are added only after this choice, so neither can be taken as content.
        content = getChildAt(getChildCount() == 3 ? 1 : 0);
        addView(header, 0);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshResultDelay(long delay) {
        refreshResultDelay = delay;
    }

    public void setLoadMoreResultDelay(long delay) {
        loadMoreResultDelay = delay;
    }

    public void setPullUpMore(boolean pullUpMore) {
        this.pullUpMore = pullUpMore;
    }

    /** Shows the header as refreshing and, once it is shown, asks the listener to refresh. */
    public void autoRefresh() {
        // Uses the layout-param height rather than getHeight(), which is still 0 before the header
        // is measured.
        pullDownY = header.getLayoutParams().height;
        changeState(REFRESHING);
        requestLayout();
        handler.post(() -> {
            if (listener != null) listener.onRefresh(this);
        });
    }

    public void refresh() {
        autoRefresh();
    }

    public void refreshFinish(int result) {
        header.setText(result == SUCCEED ? "刷新成功" : result == NO_MORE ? "没有更多数据" : "刷新失败");
        finish(refreshResultDelay);
    }

    public void loadmoreFinish(int result) {
        footer.setText(result == SUCCEED ? "加载成功" : result == NO_MORE ? "没有更多数据" : "加载失败");
        finish(loadMoreResultDelay);
    }

    private void finish(long delay) {
        state = DONE;
        // Until this runs the offsets stay where they are, so the result text remains in view for
        // the whole delay.
        handler.postDelayed(() -> {
            pullDownY = 0;
            pullUpY = 0;
            changeState(INIT);
            requestLayout();
        }, delay);
    }

    private void changeState(int newState) {
        state = newState;
        switch (newState) {
            case INIT: header.setText("下拉刷新"); footer.setText("上拉加载更多"); break;
            case RELEASE_TO_REFRESH: header.setText("释放立即刷新"); break;
            case REFRESHING: header.setText("正在刷新..."); break;
            case RELEASE_TO_LOAD: footer.setText("释放立即加载"); break;
            case LOADING: footer.setText("正在加载..."); break;
            default: break;
        }
    }

    private boolean canPullDown() {
        // Content that implements Pullable decides; other content may be pulled down once it can
        // no longer scroll up, and with no content nothing pulls.
        return content instanceof Pullable ? ((Pullable) content).canPullDown() : content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return pullUpMore && (content instanceof Pullable ? ((Pullable) content).canPullUp() : content != null && !content.canScrollVertically(1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The content trails the finger at half speed: 100 px of finger travel moves it 50
                // px.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                    // A pull already under way keeps following the finger both ways until it is
                    // clamped back to 0, so moving back up closes the header instead of scrolling
                    // the content; only a new downward move needs canPullDown.
                    if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && canPullDown()))) {
                        pullDownY = Math.max(0, pullDownY + dy);
                        changeState(pullDownY >= header.getHeight() ? RELEASE_TO_REFRESH : INIT);
                    } else if (pullDownY == 0 && (pullUpY < 0 || (dy < 0 && canPullUp()))) {
                        pullUpY = Math.min(0, pullUpY + dy);
                        // With a 120 px footer, loading is armed at pullUpY ≤ -120, which is 240
                        // px of finger travel.
                        changeState(-pullUpY >= footer.getHeight() ? RELEASE_TO_LOAD : INIT);
                    }
                    if (pullDownY != 0 || pullUpY != 0) {
                        requestLayout();
                        // While the layout is pulled, the child is sent CANCEL instead of MOVE, so
                        // it neither scrolls nor keeps a pressed item under the finger.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    // Snapping to exactly the label height keeps the header fully shown while the
                    // work runs.
                    pullDownY = header.getHeight();
                    changeState(REFRESHING);
                    if (listener != null) listener.onRefresh(this);
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -footer.getHeight();
                    changeState(LOADING);
                    if (listener != null) listener.onLoadMore(this);
                } else if (state == INIT) {
                    pullDownY = 0;
                    pullUpY = 0;
                }
                requestLayout();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming here even when no child took the
        // DOWN.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int wanted = child.getLayoutParams().height;
            // The content is measured exactly at the layout's height; children with a fixed
            // height, such as the labels, get that height; wrap or match children get at most the
            // layout's height.
            int height = child == content || wanted < 0 ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), child == content ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // The offsets are added because a pull moves only one of them at a time. With pullDownY
        // 120 and a 120 px header, the header spans 0–120 and the content starts at 120; the
        // footer sits under the lowest child.
        int top = (int) (pullDownY + pullUpY);
        header.layout(0, top - header.getMeasuredHeight(), width, top);
        int bottom = top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                child.layout(0, top, width, top + child.getMeasuredHeight());
                bottom = Math.max(bottom, top + child.getMeasuredHeight());
            }
        }
        footer.layout(0, bottom, width, bottom + footer.getMeasuredHeight());
    }
}
