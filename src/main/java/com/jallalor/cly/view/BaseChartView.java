package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.Density;

import java.util.List;

/**
 * Base of the line charts: holds the data, draws the chart once there is data, and while a finger
 * is on the chart also draws the touched point's details.
 */
public abstract class BaseChartView<T> extends View {
    private List<T> mData;
    private Density mDensity;
    private boolean mTouching;
    private float mTouchX, mTouchY;

    public BaseChartView(Context context) {
        super(context);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<T> data) {
        mData = data;
        invalidate();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Drops the data, e.g. when the page's view is destroyed.
     */
    public void release() {
        mData = null;
        mTouching = false;
    }

    protected Density getDensity() {
        if (mDensity == null) {
            mDensity = new Density(getContext());
        }
        return mDensity;
    }

    protected int getPaintColor() {
        return ContextCompat.getColor(getContext(), R.color.company_color);
    }

    protected int getBgColor() {
        return Color.WHITE;
    }

    protected abstract void drawChartImp(Canvas canvas);

    /**
     * Details of the point under the finger at x, y.
     */
    protected abstract void drawTouchImp(Canvas canvas, float x, float y);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.isEmpty()) {
            return;
        }
        drawChartImp(canvas);
        if (mTouching) {
            drawTouchImp(canvas, mTouchX, mTouchY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking the gesture while the finger reads the chart.
                getParent().requestDisallowInterceptTouchEvent(true);
                mTouching = true;
                mTouchX = event.getX();
                mTouchY = event.getY();
                break;
            default:
                mTouching = false;
                break;
        }
        invalidate();
        return true;
    }
}
