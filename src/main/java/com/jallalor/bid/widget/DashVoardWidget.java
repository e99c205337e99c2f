/*
 * A gauge view that draws a 240-degree grey arc track, the current progress value as bold text at
 * the arc's center, and a caption below it. The constructors call initView to set dp-based sizes
 * and text colors, onMeasure falls back to 300x200 dp for wrap-content sizes, and onDraw
 * recomputes the radius and center from the actual size on every frame. setAnimaion drives the
 * "progress" property through an ObjectAnimator, which calls setProgress by reflection, so the
 * shown value climbs from 0 to the target and redraws each step.
 */
package com.jallalor.bid.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.ui.R;

public class DashVoardWidget extends View {

    /**
     * Arc stroke width in px; onDraw also subtracts it from the radius so the stroke stays inside
     * the view.
     */
    private float progressStorkPx;
    /**
     * Extra px added above and below the arc's bounding box, which makes the arc slightly taller
     * than it is wide.
     */
    private float progressStorkPxOutSide;
    /**
     * The value set in initView is replaced in onDraw before it is read.
     */
    private float radius;
    private float radiusInside;
    private int centerTextColor;
    private int bottomTextColor;
    /** 当前进度*/
    private float progress = 30;
    private float centerTextSizeSp = 20;
    private float bottomTextSizeSp = 10;
    private String bottomText = "11km";
    private Context context;
    private float max = 100;
    private RectF rect = new RectF();
    private RectF rect2 = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Starts as an empty animator so onDetachedFromWindow can call end() even if setAnimaion was
     * never called.
     */
    private ObjectAnimator animator = new ObjectAnimator();//这个类可以设置动画

    public DashVoardWidget(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public DashVoardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public DashVoardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context cxt) {

        //设置尺寸
        paint.setTextSize(20);
        // With CENTER alignment, the x passed to drawText is the horizontal middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        //设置半径
        radius = CommonUtils.dip2px(cxt, 93);
        radiusInside = CommonUtils.dip2px(cxt, 40);
        //设置进度条外绘制弧形的宽度:将dp转换为px
        progressStorkPx = CommonUtils.dip2px(cxt, 7);
        progressStorkPxOutSide = CommonUtils.dip2px(cxt, 2);
        //设置中间文字颜色
        centerTextColor = ContextCompat.getColor(cxt, R.color.color_text_little_black);
        bottomTextColor =  ContextCompat.getColor(cxt, R.color.color_text_little_black);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //指定宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //这里简化判断，未指定精确值时使用固定尺寸
        if(widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(CommonUtils.dip2px(context, 300), CommonUtils.dip2px(context, 200));
        } else if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else if(widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(CommonUtils.dip2px(context, 300), heightSize);
        } else if(heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, CommonUtils.dip2px(context, 200));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //设置画布中心的x，y坐标
        float x = getWidth() / 2;
        float y = 0;

        if(getWidth() >= getHeight() ) { //宽度大于等于高度
            // The arc ends at 150 and 390 degrees, which sit radius*cos(60) = radius/2 below the
            // center, so the arc is 1.5 radii tall; a 300 px height gives a 200 px radius before
            // the half-width cap.
            double cosHu = 1 + Math.cos(Math.PI / 3);
            double tmpRadius = (getHeight() / cosHu);
            if(tmpRadius >= x) {
                tmpRadius = x;
            }
            // Two strokes are removed so the stroke and the taller bounding box fit the height.
            radius = (float)(tmpRadius - 2 * progressStorkPx);
            //圆心y = 半径 + 线条宽度
            y = radius + progressStorkPx;
        } else { //高度大于宽度
            //设置半径 = 宽度的一半
            radius = x - progressStorkPx; //去掉stork的宽度
            y = radius + progressStorkPx; //圆心y = 半径 + 线条宽度
        }


        //最外圈弧形线条
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(progressStorkPx);
        paint.setShader(null);
        paint.setColor(ContextCompat.getColor(context, com.jallalor.bid.activity.R.color.color_text_D6D8DD));
        //设置弧形的外接矩形
        rect2.set(x - radius, y - radius - progressStorkPxOutSide ,x + radius,  y + radius + progressStorkPxOutSide);
        //画弧
        canvas.drawArc(rect2,150,240,false,paint);



        //中间进度值
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerTextColor);
        paint.setTextSize(CommonUtils.dip2px(context, centerTextSizeSp));
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体为粗体
        // The text baseline sits on the arc's center.
        canvas.drawText(progress+"",x,y,paint);
        //底部描述文字
        paint.setColor(bottomTextColor);
        paint.setTextSize(CommonUtils.dip2px(context, bottomTextSizeSp));
        paint.setTypeface(Typeface.DEFAULT); // 设置字体为默认
        // The caption baseline is radius/2 below the center, level with the arc's two ends.
        canvas.drawText(bottomText,x, (float)(y + radius * Math.cos(Math.PI / 3)),paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation so it no longer sets progress on a detached view.
        animator.end();
    }

    public void setProgress(float value) {
        this.progress = value;
        // invalidate() schedules onDraw, so each animator step is redrawn.
        invalidate();
    }

    public void setAnimaion(float percent) {
        // Each call makes a new animator that always starts from 0, not from the current value.
        animator = ObjectAnimator.ofFloat(this,"progress",0, percent);
        animator.setDuration(1000);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.start();
    }
}
