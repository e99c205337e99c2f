/*
 * Draws a line chart of speed samples and, on touch, a marker with the value of the nearest
 * sample. setData copies each SpeedBean's speed into speedsFloat and stores their maximum in max.
 * drawChartImp and drawTouchImp each work out the same pixel scale from these two fields and the
 * measured size, so the touch marker lines up with the plotted points. The y range runs from 0 to
 * max plus one fifth, and the plot area is inset by SurfviceUtils.yLeftLength on every side.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.sdk.bean.SpeedBean;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;

import java.util.List;

/**
 * Line chart of speeds in Km/H. Call setData with at least one point before the first draw,
 * because drawing reads speedsFloat and max.
 */
public class SpeedTestView extends BaseChartView<SpeedBean> {

    /**
     * Largest speed from the last non-empty setData, and 0 before that; with 0 the y scale is 0,
     * so every point sits on the baseline.
     */
    private double max=0;
    /**
     * One value per SpeedBean, in list order; left as it was when setData gets null or an empty
     * list.
     */
    float[] speedsFloat=null;
    public SpeedTestView(Context context) {
        super(context);
    }

    public SpeedTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<SpeedBean> data) {
        // A null or empty list keeps the previous speedsFloat and max, but the list is still
        // handed to the superclass.
        if (data!=null&&data.size() > 0) {
            speedsFloat = new float[data.size()];

            for(int i=0;i<data.size();i++){
                SpeedBean speed = data.get(i);
                speedsFloat[i]=speed.getSPEED();
            }
            // Taken from the converted floats, so it is in the same units the chart scales by.
            max= AlgorithmUtils.getMaxValue(speedsFloat);
        }
        super.setData(data);
    }


    @Override
    protected void drawChartImp(Canvas canvas) {

        Density density = getDensity();

        Paint paint = new Paint();
        //填充风格
        paint.setStyle(Paint.Style.FILL);

        //设置抗锯齿
        paint.setAntiAlias(true);
        //设置画板的背景颜色
        canvas.drawColor(getResources().getColor(R.color.background));
        //画布的高度
        int height = getMeasuredHeight();
        //画布的宽度
        int width = getMeasuredWidth();
        //设置画笔的颜色
        paint.setColor(getResources().getColor(R.color.line_gray));
        // y 轴方向 1 个单位值对应的像素数, y 轴上限为 max 再加 1/5
        float yLeftLine = max == 0 ? 0 : (float) ((height - SurfviceUtils.yLeftLength*2) * 1.0 / (max + max / 5.0));
        // Horizontal pixels between neighbouring samples; Math.max keeps a single sample from
        // dividing by zero. For example, width 600, yLeftLength 50 and 6 samples give 500 / 5 =
        // 100 px, and height 400 with max 100 gives a y scale of 300 / 120 = 2.5 px per Km/H.
        float xMinLenght = (float) ((width - SurfviceUtils.yLeftLength*2) * 1.0 / Math.max(speedsFloat.length - 1, 1));
        // Same value as yLeftLine; it scales each speed into pixels above the baseline.
        float linePlace = yLeftLine / 1;

        //绘制Y轴的坐标

        //设置字体对齐  为 中心对齐
        paint.setTextAlign(Paint.Align.CENTER);
        //绘制平均分割y 坐标   对应绘制对应的y 值

        paint.setTextSize(density.getYsize());
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // Gridline i carries the label (max * 1.2) * i / 5, cut to an int, and is drawn that many
        // units above the baseline; with max 100 the labels are 0, 24, 48, 72, 96, 120, and i = 5
        // reaches the top of the plot area.
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
            //获取中心坐标
            String sliveY = "" + (int) ((max + max / 5.0) * i / 5.0);
            // Adding half the font height and subtracting the descent puts the text's vertical
            // centre on the gridline.
            canvas.drawText(sliveY, SurfviceUtils.ytextplace, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5.0) * i / 5.0) * yLeftLine + ((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.descent, paint);
            Paint linePaint = new Paint();
            linePaint.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));

            // The value is cut to an int before scaling, so the line sits exactly at the number
            // its label shows.
            canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5.0) * i / 5.0) * yLeftLine, width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5.0) * i / 5.0) * yLeftLine, linePaint);
        }

        paint.setColor(getResources().getColor(R.color.line_gray));
        //绘制y 轴的单位
        canvas.drawText("(Km/H)", density.getxUnitleft(), density.getyUnitleft(), paint);
        //绘制Y 轴左右两边的坐标
        canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5.0) * 5 / 5) * yLeftLine, paint);
        // The right axis mirrors the left one at width - yLeftLength; both rise to the int-cut top
        // value.
        canvas.drawLine(width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) ((max + max / 5.0) * 5 / 5) * yLeftLine, paint);

        // Each pass below draws one segment, from point i to point i + 1.
        paint.setColor(getResources().getColor(R.color.company_color));

        //设置画笔的大小
        paint.setStrokeWidth(density.getContentLineThick());
        //绘制内容 曲线
        for (int i = 0; i < speedsFloat.length; i++) {
            //设置填充类型 为 描边模式
            paint.setStyle(Paint.Style.STROKE);
            //获取当前画线点
            float nowPlaceX = i * xMinLenght + SurfviceUtils.yLeftLength;
            // Screen y grows downward, so the point is placed above the baseline at height -
            // yLeftLength by speed times scale.
            float nowPlaceY = height - SurfviceUtils.yLeftLength - speedsFloat[i] * linePlace;
            //当前画线点为最后一个数据时 不再画线
            float nextPlaceX, nextPlaceY;
            // The last point has no successor, so no segment starts there, and the zeros set below
            // are never drawn; a single sample therefore draws no line.
            if (i != speedsFloat.length - 1) {
                //获取下一个画线点
                nextPlaceX = SurfviceUtils.yLeftLength + (i + 1) * xMinLenght;
                nextPlaceY = height - SurfviceUtils.yLeftLength - speedsFloat[i + 1] * linePlace;
            } else {
                nextPlaceX = 0;
                nextPlaceY = 0;
            }
            if (i != speedsFloat.length - 1) {
                paint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(nowPlaceX, nowPlaceY, nextPlaceX, nextPlaceY, paint);
            }
        }
    }

    /**
     * Works out the same scales as drawChartImp, then draws a red bar and a speed label for the
     * sample column that contains touchX.
     */
    @Override
    protected void drawTouchImp(Canvas canvas, float touchX, float touchY) {

        Density density = getDensity();

        Paint linePaint = new Paint();
        linePaint.setColor(Color.RED);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(density.getTimetextsize());

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        float yLeftLine = max == 0 ? 0 : (float) ((height - SurfviceUtils.yLeftLength*2) * 1.0 / (max + max / 5.0));
        float xMinLen = (float) ((width - SurfviceUtils.yLeftLength*2) * 1.0 / Math.max(speedsFloat.length - 1, 1));

        // The first branch that matches draws and breaks. Column i spans yLeftLength + i * xMinLen
        // to yLeftLength + (i + 1) * xMinLen, so with yLeftLength 50 and xMinLen 100 a touch at
        // 230 picks i = 1, and a touch exactly on a boundary goes to the lower index.
        for (int i = 0; i < getData().size(); i++) {


            if ((touchX >= SurfviceUtils.yLeftLength &&
                    touchX>=SurfviceUtils.yLeftLength+xMinLen*i &&
                    touchX <= SurfviceUtils.yLeftLength+xMinLen*(i+1))) {
                //绘制竖线
                canvas.drawRect(SurfviceUtils.yLeftLength+ i * xMinLen,
                        height - SurfviceUtils.yLeftLength - (int) (max + max / 5.0) * yLeftLine,
                        SurfviceUtils.yLeftLength + i * xMinLen + density.getRedLineThick(),
                        getMeasuredHeight() - SurfviceUtils.yLeftLength, linePaint);
                //绘制文字
                if (SurfviceUtils.yLeftLength + i * xMinLen + density.getContent_right() > getMeasuredWidth()) {
                    // A label that would run past the right edge is moved left by content_right.
                    canvas.drawText(speedsFloat[i] + "(Km/H)", SurfviceUtils.yLeftLength + i * xMinLen - density.getContent_right(), height - SurfviceUtils.yLeftLength - speedsFloat[i] * yLeftLine, textPaint);
                } else {
                    canvas.drawText(speedsFloat[i] + "(Km/H)", SurfviceUtils.yLeftLength + i * xMinLen, height - SurfviceUtils.yLeftLength - speedsFloat[i] * yLeftLine, textPaint);
                }
                break;
            } else if (touchX < SurfviceUtils.yLeftLength) {
                //绘制竖线
                int i1 = 0;
                // A touch left of the plot area fails the first branch at i = 0 and pins the
                // marker to the first sample; the bar's top uses the same int-cut max * 1.2 as the
                // axes.
                canvas.drawRect(SurfviceUtils.yLeftLength + i1 * xMinLen, height - SurfviceUtils.yLeftLength - (int) (max + max / 5.0) * yLeftLine, SurfviceUtils.yLeftLength + i1 * xMinLen + density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, linePaint);
                //绘制文字
                canvas.drawText(speedsFloat[i1] + "(Km/H)", SurfviceUtils.yLeftLength + i1 * xMinLen, height - SurfviceUtils.yLeftLength - speedsFloat[i1] * yLeftLine, textPaint);
                break;
            } else if (touchX > SurfviceUtils.yLeftLength + getData().size() * xMinLen) {
                //绘制竖线
                int i1 = getData().size() - 1;
                // A touch beyond yLeftLength + size * xMinLen pins to the last sample, with its
                // label moved left so it stays inside the view.
                canvas.drawRect(SurfviceUtils.yLeftLength + i1 * xMinLen, height - SurfviceUtils.yLeftLength - (int) (max + max / 5.0) * yLeftLine, SurfviceUtils.yLeftLength + i1 * xMinLen + density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, linePaint);
                //绘制文字
                canvas.drawText(speedsFloat[i1] + "(Km/H)", SurfviceUtils.yLeftLength + i1 * xMinLen - density.getContent_right(), height - SurfviceUtils.yLeftLength - speedsFloat[i1] * yLeftLine, textPaint);

                break;
            }
        }
    }
}
