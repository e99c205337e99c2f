/*
 * Draws a line chart of price values on a canvas supplied by BaseChartView and, on touch, marks
 * one point with a red bar and its date, time and price labels. setData turns the records into
 * parallel arrays (full time, date part, time part, price as float) plus a peak value, and it must
 * run before either draw method, because both read those arrays without checks. drawChartImp
 * paints the background, the labelled horizontal grid, two vertical edge lines and the polyline.
 * drawTouchImp rebuilds the same scales from the measured size and max, then marks the point whose
 * interval holds the touch x.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;

import java.util.List;

/**
 * 油价
 */
public class OilPriceView extends BaseChartView<OilPrice.PRICESBean> {

    /**
     * Largest price from the last non-empty setData. The y axis spans max plus a fifth of it, so
     * the highest point sits below the top of the plot.
     */
    private double max = 0;
    String[] timeStrings = null;//各个时间点的字符串

    /**
     * pricesFloat holds each record's price as a float, in list order. Its length is the number
     * of x points.
     */
    float[] pricesFloat = null;
    String[] timeStringsDate = null;//各个时间点日期的字符串
    String[] timeStringsHour = null;//各个时间点时间的字符串

    public OilPriceView(Context context) {
        super(context);
    }

    public OilPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The arrays are replaced only for a non-null, non-empty list; otherwise they and max keep
     * their previous values, while super.setData still receives the list.
     */
    public void setData(List<OilPrice.PRICESBean> data) {
        if (data != null && data.size() > 0) {
            // A single record is added a second time to the very list the caller passed. The chart
            // then has two points, and the x step divides by 1 instead of 0; the list object
            // passed to super.setData holds two records.
            if ((data.size()) == 1){
                data.add(data.get(0));
            }
                timeStrings = new String[data.size()];

            pricesFloat = new float[data.size()];

            timeStringsDate = new String[data.size()];
            timeStringsHour = new String[data.size()];

                for (int i = 0; i < data.size(); i++) {
                    OilPrice.PRICESBean r = data.get(i);
                    timeStrings[i] = r.getTIME();
                    // TIME needs at least ten characters. The first ten become the date label, and
                    // everything from index 10 on, including any separator at that position,
                    // becomes the time label; a shorter string makes substring throw.
                    timeStringsDate[i] = r.getTIME().substring(0,10);
                    timeStringsHour[i] = r.getTIME().substring(10);
                    pricesFloat[i] = r.getPRICE();
                }

            max = AlgorithmUtils.getMaxValue(pricesFloat);
        }
        super.setData(data);
    }

    /**
     * Layers are drawn in order, each over the last: background, grid lines with labels, unit
     * text, the two vertical edge lines, then the polyline.
     */
    @Override
    protected void drawChartImp(Canvas canvas) {

        Paint topLinePaint = new Paint();
        topLinePaint.setStyle(Paint.Style.FILL);
        topLinePaint.setAntiAlias(true);
        canvas.drawColor(getResources().getColor(R.color.background));

        int ychartheight = this.getMeasuredHeight();
        int xchartwidth = this.getMeasuredWidth();

        Density density = getDensity();

        topLinePaint.setColor(getResources().getColor(R.color.line_gray));

        /** 得到Y轴方向上单位刻度的长度 */
        double mHeight_Y = 1.0 * (ychartheight - SurfviceUtils.yLeftLength * 2);
        // For example, a 600 px view with yLeftLength 50 gives a 500 px plot. With max 8 the axis
        // covers 9.6 units, so ySpcae ≈ 52.08 px per unit, and a price of 8 lands about 417 px
        // above the bottom line.
        float ySpcae = (float) (mHeight_Y / (max + max / 5));

        /** 得到X轴方向上单位刻度的长度 */
        float xSpcae = (float) (1.0 * (xchartwidth - SurfviceUtils.yLeftLength * 2) / (pricesFloat.length - 1));

        /** 真实数值与实际画布所在长度的比例关系 */
        float yRate = ySpcae / 1;


        topLinePaint.setTextAlign(Paint.Align.CENTER);
        topLinePaint.setTextSize(density.getYsize());
        Paint.FontMetrics fm = topLinePaint.getFontMetrics();//字体位置

        // Grid lines sit at fifths of the range truncated to whole units, and the label and its
        // line use the same truncated value, so they stay aligned. With max 8 (range 9.6), i =
        // 0..5 gives 0, 1, 3, 5, 7 and 9, so the spacing is uneven.
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            topLinePaint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));

            // Adding half the text height and subtracting the descent moves the baseline so the
            // label is centred vertically on its grid line.
            canvas.drawText((int) ((max + max / 5) * i / 5) + "", (float) (SurfviceUtils.ytextplace), ychartheight - SurfviceUtils.yLeftLength
                    - (int) ((max + max / 5) * i / 5) * ySpcae + (fm.descent - fm.ascent) / 2 - fm.descent, topLinePaint);

            //划横线
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
            canvas.drawLine(SurfviceUtils.yLeftLength, (float) (ychartheight)
                            - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * i / 5) * ySpcae,
                    xchartwidth - SurfviceUtils.yLeftLength, (float) (ychartheight)
                            - SurfviceUtils.yLeftLength - (int) (((max + max / 5) * i / 5)) * ySpcae, paint);

        }
        topLinePaint.setColor(getResources().getColor(R.color.line_gray));

        canvas.drawText("(元/升)", density.getxUnitleft(), density.getyUnitleft(), topLinePaint);


        // Both edge lines rise from the plot bottom to (int)(1.2 × max) units, the same height as
        // the grid line for i = 5.
        canvas.drawLine((float) (SurfviceUtils.yLeftLength), (float) (ychartheight - SurfviceUtils.yLeftLength),
                (float) (SurfviceUtils.yLeftLength), (float) (ychartheight - SurfviceUtils.yLeftLength) - (int) ((max + max / 5) * 5 / 5) * ySpcae, topLinePaint);

        canvas.drawLine((float) (xchartwidth - SurfviceUtils.yLeftLength), (float) (ychartheight - SurfviceUtils.yLeftLength),
                (float) (xchartwidth - SurfviceUtils.yLeftLength),
                (float) (ychartheight - SurfviceUtils.yLeftLength) - (int) ((max + max / 5) * 5 / 5) * ySpcae, topLinePaint);


        //画折线
        topLinePaint.setColor(getResources().getColor(R.color.company_color));
        topLinePaint.setStrokeWidth(density.getContentLineThick());

        // Point i is at x = yLeftLength + i × xSpcae and y = bottom − price × yRate. Each pass
        // except the last joins point i to point i + 1, so n prices give n − 1 segments.
        for (int i = 0; i < pricesFloat.length; i++) {

            topLinePaint.setStyle(Paint.Style.STROKE);
            float x1 = i * xSpcae + SurfviceUtils.yLeftLength;
            float y1 = (float) (ychartheight) - SurfviceUtils.yLeftLength - pricesFloat[i] * yRate;
            float x2 = 0f;
            float y2 = 0f;
            if (i != pricesFloat.length - 1) {
                x2 = SurfviceUtils.yLeftLength + (i + 1) * xSpcae;
                y2 = (float) (ychartheight) - SurfviceUtils.yLeftLength - pricesFloat[i + 1] * yRate;
            }
            if (i != pricesFloat.length - 1) {
                topLinePaint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(x1, y1, x2, y2, topLinePaint);//画直线
            }
        }

    }


    @Override
    protected void drawTouchImp(Canvas canvas, float x, float y) {

        //绘图
        int ychartheight = this.getMeasuredHeight();
        int xchartwidth = this.getMeasuredWidth();


        Density density = getDensity();

        /** 得到Y轴方向上单位刻度的长度 */
        double mHeight_Y = 1.0 * (ychartheight - SurfviceUtils.yLeftLength * 2);
        float ySpcae = (float) (mHeight_Y / (max + max / 5));

        /** 得到X轴方向上单位刻度的长度 */
        float xSpcae = (float) (1.0 * (xchartwidth - SurfviceUtils.yLeftLength * 2) / (pricesFloat.length - 1));

        /** 真实数值与实际画布所在长度的比例关系 */
        float yRate = ySpcae / 1;


        /**
         * 超出左边界</br>
         * 画第一个点</br>
         * 显示全数据</br>
         * 显示方向为往右</br>
         */


        Paint line = new Paint();
        line.setColor(Color.RED);

        Paint text = new Paint();
        text.setColor(Color.BLACK);
        text.setTextSize(density.getTimetextsize());


        // Point i owns the span from its own x to the next point's x, so a touch between two
        // points selects the left one, not the nearer one. With yLeftLength 50 and xSpcae 100, x =
        // 140 selects point 0 although point 1 at 150 is closer. The loop has no break, so every
        // index whose span contains x is marked, and an x on a shared boundary marks both
        // neighbours.
        for (int i = 0; i < getData().size(); i++) {
            if (x >= SurfviceUtils.yLeftLength) {

                if (x >= (i * xSpcae+ SurfviceUtils.yLeftLength)
                        && x <= ((i + 1) * xSpcae+ SurfviceUtils.yLeftLength)
                        ) {
                    /** 画红线 */
                    canvas.drawRect(i * xSpcae + SurfviceUtils.yLeftLength,
                            (float) (ychartheight) - SurfviceUtils.yLeftLength - (int) (max + max / 5) * ySpcae,
                            i * xSpcae + SurfviceUtils.yLeftLength + density.getRedLineThick(),
                            (float) (getMeasuredHeight()) - SurfviceUtils.yLeftLength,
                            line);



                    // When a label starting at the point would pass the view's width by
                    // content_right, all three labels start content_right further left. The text
                    // paint keeps its default left alignment, so x is where each string begins.
                    if (i * xSpcae + SurfviceUtils.yLeftLength + density.getContent_right() > xchartwidth) {
                        canvas.drawText(""+timeStringsDate[i], i * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[i] * yRate + density.getContent_dateheight()), text);
                        /** 画时间 */
                        canvas.drawText(""+timeStringsHour[i], i * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[i] * yRate + density.getContent_timeheight()), text);
                        // The price label sits at the point's own height, while the date and time
                        // labels are raised by getContent_dateheight and getContent_timeheight.
                        // The price text is the float's string form followed by the unit.
                        canvas.drawText(pricesFloat[i] + "(元/升)", i * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[i] * yRate), text);
                    } else {
                        /** 画时间 */
                        canvas.drawText(""+timeStringsDate[i], i * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[i] * yRate + density.getContent_dateheight()), text);
                        /** 画时间 */
                        canvas.drawText(""+timeStringsHour[i], i * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[i] * yRate + density.getContent_timeheight()), text);
                        canvas.drawText(pricesFloat[i] + "(元/升)", i * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[i] * yRate), text);

                    }
                }
            }
            /** 若超出左边界，也画第一个点的数值标签 */
            if (x < SurfviceUtils.yLeftLength) {

                /** 画红线 */
                canvas.drawRect(0 * xSpcae + SurfviceUtils.yLeftLength,
                        (float) (ychartheight) - SurfviceUtils.yLeftLength - (int) (max + max / 5) * ySpcae,
                        0 * xSpcae + SurfviceUtils.yLeftLength + density.getRedLineThick(),
                        (float) (getMeasuredHeight()) - SurfviceUtils.yLeftLength,
                        line);


                /** 画时间 */
                canvas.drawText(""+timeStringsDate[0], 0 * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[0] * yRate + density.getContent_dateheight()), text);
                /** 画时间 */
                canvas.drawText(""+timeStringsHour[0], 0 * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[0] * yRate + density.getContent_timeheight()), text);
                // A touch left of the plot labels the first point with no left shift. Because this
                // check is inside the loop, it draws on each pass, always at the same place.
                canvas.drawText(pricesFloat[0] + "(元/升)", 0 * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[0] * yRate), text);

            }

            /** 若x轴坐标值超越场内所有点，在容错值X轴取值下将数值标签打印出来 */
            if (x > getData().size() * xSpcae + SurfviceUtils.yLeftLength) {

                /** 画红线 */
                canvas.drawRect((getData().size() - 1) * xSpcae + SurfviceUtils.yLeftLength,
                        (float) (ychartheight) - SurfviceUtils.yLeftLength - (int) (max + max / 5) * ySpcae,
                        (getData().size() - 1) * xSpcae + SurfviceUtils.yLeftLength + density.getRedLineThick(),
                        (float) (getMeasuredHeight()) - SurfviceUtils.yLeftLength,
                        line);


                /** 画时间 */
                canvas.drawText(""+timeStringsDate[getData().size() - 1], (getData().size() - 1) * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[getData().size() - 1] * yRate + density.getContent_dateheight()), text);
                /** 画时间 */
                canvas.drawText(""+timeStringsHour[getData().size() - 1], (getData().size() - 1) * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[getData().size() - 1] * yRate + density.getContent_timeheight()), text);
                // Beyond one full step past the last point (x > size × xSpcae + yLeftLength), the
                // last point is labelled, always shifted left by content_right. Between the last
                // point and that threshold, the span test above already selects it through i =
                // size − 1.
                canvas.drawText(pricesFloat[getData().size() - 1] + "(元/升)", (getData().size() - 1) * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (pricesFloat[getData().size() - 1] * yRate), text);

            }
        }

    }


}
