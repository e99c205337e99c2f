/*
 * Draws a circular countdown: a filled inner circle, an outline ring, the remaining seconds as
 * centred text, and a progress arc that runs from the top. start posts a message to a private
 * Handler that ticks every 200 ms. Each tick lowers timeMillis, recomputes progress from
 * timeMillis and maxTime, redraws and notifies the listener, until the time reaches zero.
 * setTimeMillis sets both the remaining and the restart time, and setProgressType chooses whether
 * the arc fills or empties. Detaching from the window pauses pending ticks, and reattaching
 * resumes them where they stopped.
 */
package com.jallalor.mds.sdk.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BaseHandler;

/**
 * 展示倒计时进度条
 */

public class DsCountdownProgressbar extends TextView {

    ///默认设置的动画总数
    public static final long CUT_DOWN_NUM = 30000;
    ///进度调的基数,让修改频繁一点
    public static final long PROGRESS_BASE_NUM = 1000;
   //动画持续进行的时间
    public static final long PROGRESS_BASE_DURING = 200;
    public static final long PROGRESS_INIT_NUM = 30;

    /**
     * 外圆颜色
     */
    private int outLineColor = Color.GRAY;
    /**
     * 外圆大小
     */
    private int outLineWidth = 2;

    /**
     * 内圆颜色
     */
    private ColorStateList inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
    /**
     * Inner colour for the last drawable state. It only decides whether a state change needs a
     * redraw, since onDraw resolves the colour itself.
     */
    private int circleColor;
    /**
     * 进度条颜色
     */
    private int progressLineColor = Color.BLUE;
    /**
     * 进度条宽度
     */
    private int progressLineWidth = 2;

    /**
     * 文字颜色
     */
    private int circleTextColor = Color.WHITE;

    /**
     * Shared by every drawing step; each step sets its own style, colour and stroke before
     * drawing.
     */
    private Paint mPaint = new Paint();
    private TextPaint textPaint = new TextPaint();

    private RectF mArcRect = new RectF();

    /**
     * Arc extent as a percent from 0 to 100; 100 draws a full ring.
     */
    private float progress = 100;


    private ProgressType mProgressType = ProgressType.COUNT_BACK;

    /**
     * Milliseconds left. Each tick subtracts 200, so the last tick can go below zero: maxTime 1100
     * runs 900, 700, 500, 300, 100, -100.
     */
    private long timeMillis = CUT_DOWN_NUM;
    /**
     * start resets timeMillis to this value, and progress is computed as a share of it.
     */
    private long maxTime = CUT_DOWN_NUM;

    private OnCountdownProgressListener mCountdownProgressListener;
    /**
     * Reused by onDraw for the view's drawing rectangle instead of allocating one per frame.
     */
    final Rect bounds = new Rect();
    private int listenerWhat = 0;

    /**
     * Every tick is a what-0 message on this handler, so hasMessages(0) and removeMessages(0) test
     * for and cancel a running countdown.
     */
    private Handler mHandler = new ProgressHandler(this);


    /**
     * Skips initialize, so no attributes are read and the inner circle stays transparent.
     */
    public DsCountdownProgressbar(Context context) {
        super(context);
    }

    public DsCountdownProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    /**
     * This constructor also reads the in_circle_color attribute.
     */
    public DsCountdownProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }


    /**
     * Reads the optional in_circle_color attribute, defaulting to transparent, and caches its
     * colour for the current state. The TypedArray must be recycled once it has been read.
     */
    private void initialize(Context context, AttributeSet attrs) {
        mPaint.setAntiAlias(true);
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CircleProgressbar);
        if (a.hasValue(R.styleable.CircleProgressbar_in_circle_color)) {
            inCircleColors = a.getColorStateList(R.styleable.CircleProgressbar_in_circle_color);
        } else {
            inCircleColors = ColorStateList.valueOf(0x00000000);
        }
        circleColor = inCircleColors.getColorForState(getDrawableState(), 0);
        a.recycle();
    }

    /**
     * 设置外圈的颜色
     *
     * @param outLineColor
     */
    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    /**
     * 设置文字颜色
     *
     * @param circleTextColor
     */
    public void setCircleTextColor(int circleTextColor) {
        this.circleTextColor = circleTextColor;
        invalidate();
    }

    /**
     * 设置外圈的大小
     *
     * @param outLineWidth
     */
    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * 设置内圈的颜色
     *
     * @param inCircleColor
     */
    public void setInCircleColor(int inCircleColor) {
        inCircleColors = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    /**
     * Redraws only when the colour resolved for the new state actually differs from the cached
     * one.
     */
    private void validateCircleColor() {
        int newColor = inCircleColors.getColorForState(getDrawableState(), 0);
        if (circleColor != newColor) {
            circleColor = newColor;

            invalidate();
        }
    }


    /**
     * 设置进度条的进度颜色
     *
     * @param progressColor
     */
    public void setProgressColor(int progressColor) {
        progressLineColor = progressColor;
        invalidate();
    }

    /**
     * 设置进度条的大小
     *
     * @param progressLineWidth
     */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Sets both the remaining time and the restart time in milliseconds. The text shows the
     * value in whole seconds with an s suffix.
     */
    public void setTimeMillis(long timeMillis) {
        // Example: 5500 gives timeText 5s, because integer division drops the remainder. A
        // countdown already running keeps ticking from the new value.
        this.timeMillis = timeMillis;
        maxTime = timeMillis;
        timeText = (timeMillis / 1000) + "s";
        invalidate();
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * 设置默认的类型
     *
     * @param progressType 进度条的类型
     */
    public void setProgressType(ProgressType progressType) {
        // Resets progress to the start value for the chosen type: 0 for COUNT, 100 for COUNT_BACK.
        mProgressType = progressType;
        resetProgress();
        invalidate();
    }

    private void resetProgress() {
        switch (mProgressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = 100;
                break;
        }
    }

    public ProgressType getProgressType() {
        return mProgressType;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        mCountdownProgressListener = listener;
    }

    public void start() {
        // Removing the pending tick first means repeated calls leave a single tick chain. The
        // first tick arrives 200 ms later, and progress itself is not reset here.
        stop();
        timeMillis = maxTime;
        mHandler.sendEmptyMessageDelayed(0, PROGRESS_BASE_DURING);
    }

    public void reStart() {
        // Resetting first keeps the arc from showing the previous run's value until the first
        // tick.
        resetProgress();
        start();
    }

    public void stop() {
        // Clearing this flag keeps an explicit stop from being undone by a later reattach.
        resumeOnAttach = false;
        mHandler.removeMessages(0);
    }

    private boolean resumeOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes from the remaining timeMillis, not from maxTime.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            mHandler.sendEmptyMessageDelayed(0, PROGRESS_BASE_DURING);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must be read before stop, because stop removes the tick and clears resumeOnAttach; only
        // a countdown that was running is resumed on reattach.
        boolean running = mHandler.hasMessages(0);
        stop();
        resumeOnAttach = running;
        super.onDetachedFromWindow();
    }

    /**
     * Centre text, set by setTimeMillis and by each tick before the decrement.
     */
    String timeText = "";

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        mPaint.setTextSize(getTextSize());
        float xPos = mPaint.measureText(timeText);
        // ascent is negative, so this is usually negative. The two yPos/2 offsets below put the
        // baseline at centerY - yPos, which centres the glyphs: ascent -30 and descent 8 give yPos
        // -11 and a baseline at centerY + 11.
        float fontTotalHeight = mPaint.descent() + mPaint.ascent();
        float xTextPos = 0;
        float yPos = 0;
        yPos = fontTotalHeight / 2;

        // 内圆半径
        float radius = bounds.height() > bounds.width() ? bounds.width() / 2 : bounds.height() / 2;

        //内圆
        int colorForState = inCircleColors.getColorForState(getDrawableState(), 0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(colorForState);
        // The fill stops outLineWidth inside the radius, leaving room for the ring drawn next.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth, mPaint);


        //外圆
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setAntiAlias(true);
        mPaint.setColor(outLineColor);
        // A stroke is centred on its path, so radius - outLineWidth/2 puts the ring's outer edge
        // on the radius.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth / 2, mPaint);

        //进度条文字
        mPaint.setColor(circleTextColor);
        mPaint.setTextSize(getTextSize());
        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        xTextPos = -xPos / 2;
        canvas.translate(bounds.centerX(), bounds.centerY() - yPos / 2);
        canvas.drawText(timeText, xTextPos, -yPos / 2, mPaint);
        canvas.restore();


        //进度条
        mPaint.setColor(progressLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setAntiAlias(true);
        // The arc rectangle is inset by half the combined widths: with the defaults 2 and 2 that
        // is 2 px on each side.
        int drawLineWidth = progressLineWidth + outLineWidth;
        mArcRect.set(bounds.left + drawLineWidth / 2, bounds.top + drawLineWidth / 2, bounds.right - drawLineWidth / 2, bounds.bottom - drawLineWidth / 2);
        // Starts at the top (-90 degrees) and sweeps counter-clockwise by progress percent of 360,
        // so 50 draws half a ring.
        canvas.drawArc(mArcRect, -90, progress * (-360) / 100f, false, mPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square whose side is the larger measured side plus four times the combined
        // widths: with the defaults, 40 x 30 becomes 56 x 56.
        int i = (outLineWidth + progressLineWidth) * 4;
        int w = getMeasuredWidth() > getMeasuredHeight() ? getMeasuredWidth() : getMeasuredHeight();
        setMeasuredDimension(w + i, w + i);
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        validateCircleColor();

    }

    private int validateProgress(int progressColor2) {
        if (progressColor2 > 100) {
            progressColor2 = 100;
        } else if (progressColor2 < 0) {
            progressColor2 = 0;
        }
        return progressColor2;
    }


    /**
     * 倒计时的回调
     */
    public interface OnCountdownProgressListener {

        /**
         * Called after every tick with the new progress, from 0 to 100.
         */
        void onProgress(float progress);

        /**
         * Called on the tick that brings the time to zero or below; no further ticks follow until
         * start is called again.
         */
        void timeFinish();
    }

    public enum ProgressType {
        /**
         * COUNT fills the arc from 0 to 100; COUNT_BACK empties it from 100 to 0.
         */
        COUNT, COUNT_BACK;
    }

    private static class ProgressHandler extends BaseHandler<DsCountdownProgressbar> {
        /**
         * The view is looked up once, when the handler is built, and used for every tick.
         */
        private final DsCountdownProgressbar mRef = getRef();

        public ProgressHandler(DsCountdownProgressbar dsCountdownProgressbar) {
            super(dsCountdownProgressbar);
        }

        @Override
        public void handleMessage(Message msg) {
            // The text shows the time before this tick's decrement, so the first tick of a 30000
            // ms run still shows 30s.
            mRef.timeText = String.format("%ss", mRef.timeMillis / 1000);
            mRef.timeMillis -= PROGRESS_BASE_DURING;
            // Progress is the time left as a percent of maxTime: 15000 of 30000 ms gives 50.
            // COUNT shows the elapsed part instead.
            float remaining = Math.max(0, mRef.timeMillis) * 100f / mRef.maxTime;
            mRef.progress = mRef.mProgressType == ProgressType.COUNT ? 100 - remaining : remaining;
            mRef.invalidate();
            if (mRef.mCountdownProgressListener != null) {
                mRef.mCountdownProgressListener.onProgress(mRef.progress);
            }
            // Not posting again ends the chain. The Math.max above clamps a negative last value,
            // so the final progress is exactly 0 or 100.
            if (mRef.timeMillis <= 0) {
                //告诉用户倒计时结束
                if (mRef.mCountdownProgressListener != null) {

                    mRef.mCountdownProgressListener.timeFinish();
                }
            } else {
                sendEmptyMessageDelayed(0, PROGRESS_BASE_DURING);
            }
        }
    }
}
