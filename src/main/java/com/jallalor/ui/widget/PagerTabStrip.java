/*
 * Fills a horizontal LinearLayout with one equal-weight TextView per adapter page, and draws the
 * underline, sliding indicator and dividers itself in onDraw. setViewPager attaches the page
 * listener the strip relies on and then builds the tabs. That listener updates current and offset
 * for drawing and forwards every callback to the delegate set by setOnPageChangeListener. current
 * is the index shared by the tab colours and the indicator. notifyDataSetChanged needs
 * setViewPager first, since it reads the pager.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs for a ViewPager, one per page title, sharing the width: tapping a tab shows its page, and
 * an indicator under the current tab follows the paging.
 */
public class PagerTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    private int current;
    private float offset;
    /**
     * All sizes are in pixels. indicatorMargin starts at 0 and insets the indicator from both
     * edges of its tab.
     */
    private int indicatorColor = 0xFF666666, indicatorHeight = 8, indicatorMargin, underlineHeight = 2, underlineColor = 0x1A000000, dividerColor = 0x1A000000;
    private int textColor = 0xFF666666, selectedTextColor = 0xFF666666, textSize = 28;

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's width, which the zero-width,
        // equal-weight tabs need in order to share it.
        setFillViewport(true);
        // Without this, onDraw would not run and none of the lines would appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                current = position;
                // positionOffset is how far the pager has moved from page position toward the next
                // page, from 0 to just under 1; it drives the sliding indicator.
                offset = positionOffset;
                invalidate();
                if (delegate != null) delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                // Only a settled selection recolours the tab text; during a drag, only the
                // indicator moves.
                updateTabs();
                if (delegate != null) delegate.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) delegate.onPageScrollStateChanged(state);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A missing adapter gives no tabs, and onDraw then draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // A tap moves the pager, which then calls the listener above to update current and the
            // colours.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        current = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The size is applied in raw pixels, so the default 28 is 28 px at any screen density.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == current ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.getChildCount() == 0) return;
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabs.getWidth(), height, paint);
        View tab = tabs.getChildAt(current);
        float left = tab.getLeft(), right = tab.getRight();
        // Moves the indicator toward the next tab. With 100-pixel tabs, current 0 and offset 0.25,
        // left goes from 0 to 25 and right from 100 to 125.
        if (offset > 0 && current + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(current + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left + indicatorMargin, height - indicatorHeight, right - indicatorMargin, height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            View child = tabs.getChildAt(i);
            // Dividers are drawn only between tabs, from a quarter to three quarters of the
            // strip's height.
            canvas.drawLine(child.getRight(), height / 4f, child.getRight(), height * 3 / 4f, paint);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void setIndicatorColor(int color) { indicatorColor = color; invalidate(); }

    public void setIndicatorHeight(int px) { indicatorHeight = px; invalidate(); }

    public void setIndicatorMargin(int px) { indicatorMargin = px; invalidate(); }

    public void setUnderlineHeight(int px) { underlineHeight = px; invalidate(); }

    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    public void setTextColor(int color) { textColor = color; updateTabs(); }

    public void setSelectedTextColor(int color) { selectedTextColor = color; updateTabs(); }

    public void setTextSize(int px) { textSize = px; updateTabs(); }
}
