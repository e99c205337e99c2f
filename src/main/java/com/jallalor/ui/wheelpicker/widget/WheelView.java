/*
 * Lays its items out in a vertical LinearLayout inside the ScrollView, with offset blank rows at
 * each end, so scrolling to index × itemHeight puts item index in the middle row. setItems
 * rebuilds the rows, measures one row for itemHeight and sizes the view to 2×offset+1 rows;
 * setSelection records the index, restyles the rows and scrolls. On touch release, settle polls
 * until scrolling stops, snaps to the nearest item and reports it. Text and offset setters take
 * effect on the next setItems.
 */
package com.jallalor.ui.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: offset items show above and below the selected one, which sits
 * between two lines in the middle. A scroll by the user stops on an item and reports it to the
 * listener; setItems only moves the wheel.
 */
public class WheelView extends ScrollView {
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private int offset = 2;
    /**
     * Height of one row in pixels, measured in setItems; it stays zero until then, which settle
     * and onDraw check.
     */
    private int itemHeight;
    private int selectedIndex;
    private float textSize = 16;
    private float textNormalSize = 14;
    private boolean textSizeSame = true;
    private int textColorNormal = 0xFFBBBBBB;
    private int textColorFocus = 0xFF0288CE;
    private boolean lineVisible = true;
    /**
     * Set on ACTION_DOWN and cleared after settle, so only snaps that follow a touch reach the
     * listener.
     */
    private boolean userScroll;
    private OnWheelViewListener listener;

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int index, String item);
    }

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(0xFF83CDE6);
        linePaint.setStrokeWidth(2);
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, String selected) {
        // indexOf returns -1 for a value not in the list, which max turns into 0, so an unknown
        // selection picks the first item.
        setItems(list, Math.max(list.indexOf(selected), 0));
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) views.addView(itemView(""));
        for (String item : items) views.addView(itemView(item));
        for (int i = 0; i < offset; i++) views.addView(itemView(""));
        // At this point every row has the same padding and text size, so measuring the first blank
        // row unconstrained gives the height of all rows.
        TextView probe = (TextView) views.getChildAt(0);
        probe.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        itemHeight = probe.getMeasuredHeight();
        setLayoutParams(getLayoutParams() != null ? getLayoutParams() : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        // With offset 2 and a 40-pixel row, the view is 200 pixels high: five rows with the
        // selected one in the middle.
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        // Clamps the index to 0..size-1, and to 0 for an empty list; fromUser is false, so the
        // listener is not called.
        setSelection(Math.min(Math.max(index, 0), Math.max(items.size() - 1, 0)), false);
    }

    private TextView itemView(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text);
        return view;
    }

    private void setSelection(final int index, boolean fromUser) {
        selectedIndex = index;
        refreshStyles();
        // Posted so the scroll runs after the new rows are laid out; a scrollTo made earlier would
        // be limited by the old content height.
        post(() -> scrollTo(0, index * itemHeight));
        if (fromUser && listener != null && index < items.size()) {
            listener.onSelected(fromUser, index, items.get(index));
        }
    }

    private void refreshStyles() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView view = (TextView) views.getChildAt(i);
            // Child i holds item i - offset because of the blank rows above, so the focused child
            // is selectedIndex + offset.
            boolean focus = i == selectedIndex + offset;
            view.setTextColor(focus ? textColorFocus : textColorNormal);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, focus || textSizeSame ? textSize : textNormalSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) userScroll = true;
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Checks 150 ms after release; settle keeps polling while a fling is still moving.
            postDelayed(this::settle, 150);
        }
        return handled;
    }

    private int lastScrollY = -1;

    /** Waits until a fling has stopped, then snaps to the nearest item. */
    private void settle() {
        if (itemHeight == 0 || items.isEmpty()) return;
        // Polls every 50 ms until two checks see the same scrollY. Resetting lastScrollY to -1
        // makes the first check of the next settle always wait once more.
        if (getScrollY() != lastScrollY) {
            lastScrollY = getScrollY();
            postDelayed(this::settle, 50);
            return;
        }
        lastScrollY = -1;
        // With a 40-pixel row, scrollY 95 gives round(2.375) = 2, so item 2 is chosen and
        // setSelection scrolls to 80. The min keeps an overshoot on the last item.
        int index = Math.min(Math.round(getScrollY() / (float) itemHeight), items.size() - 1);
        setSelection(index, userScroll);
        userScroll = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineVisible && itemHeight > 0) {
            // The canvas uses scrolled coordinates, so adding getScrollY keeps the lines fixed
            // around the middle row. With offset 2 and 40-pixel rows, they sit 80 and 120 pixels
            // below the visible top.
            float top = getScrollY() + itemHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Turns drawing on so onDraw runs and the selection lines appear.
        setWillNotDraw(false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(float sp) {
        this.textSize = sp;
    }

    public void setTextNormalSize(float sp) {
        this.textNormalSize = sp;
    }

    public void setShowTextSizeSame(boolean same) {
        this.textSizeSame = same;
    }

    public void setTextColor(int normal, int focus) {
        this.textColorNormal = normal;
        this.textColorFocus = focus;
    }

    public void setLineVisible(boolean visible) {
        this.lineVisible = visible;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }
}
