/*
 * Draws a line chart of the OIL values, labelled in litres, and on touch marks one point with a
 * red bar and its date, time and value. setData splits each TIME at spaces into date and time, and
 * parses each OIL string to a float while keeping the original text for display; max from those
 * floats drives the y scale. Both draw methods derive the same scales from the measured size, with
 * guards that set a step to 0 when max is not positive or there is only one point. drawTouchImp
 * leaves its loop at the first branch that draws, so each touch yields one marker.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.sdk.bean.OIL;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.ui.R;

import java.util.List;

public class OilRemainView extends BaseChartView<OIL> {

    /**
     * Largest parsed OIL value; the y axis covers max plus a fifth. When max is 0 or less, both
     * draw methods use a y step of 0 and every point sits on the bottom line.
     */
    private double max = 0;
    String[] timeStrings = null;//各个时间点的字符串
    /**
     * Original OIL text per point. Touch labels print this rather than the float, so the value
     * appears exactly as received.
     */
    String[] oilsStrings = null;//各个油量
    String[] timeStringsDate = null;//各个时时间点日期的字符串
    String[] timeStringsHour = null;//各个时时间点时间的字符串
    /**
     * OIL values as floats, one per record in list order. Their count fixes the x step and the
     * number of polyline segments.
     */
    float[] oilsFloat = null;

    public OilRemainView(Context context) {
        super(context);
    }

    public OilRemainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the per-point arrays, then passes data to the base class. Null or empty data reaches
     * only super.setData, leaving the arrays and max as before. One record stays one point, drawn
     * at the left edge.
     */
    public void setData(List<OIL> data) {
        if (data != null && data.size() > 0) {
            timeStrings = new String[data.size()];
            oilsStrings = new String[data.size()];
            oilsFloat = new float[data.size()];
            timeStringsDate = new String[data.size()];
            timeStringsHour = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                OIL r = data.get(i);
                timeStrings[i] = r.getTIME();
                // Part 0 of the split becomes the date label and part 1 the time label. Anything
                // after a second space is dropped, and a TIME with no space makes index 1 throw.
                timeStringsDate[i] = timeStrings[i].split(" ")[0];
                timeStringsHour[i] = timeStrings[i].split(" ")[1];
                oilsStrings[i] = r.getOIL();
                // Float.parseFloat throws on text that is not a number. That stops setData before
                // max and super.setData are reached, with the arrays already replaced by partly
                // filled ones.
                oilsFloat[i] = Float.parseFloat(r.getOIL());
            }
            // max feeds every scale in both draw methods; at 0 the y step is 0.
            max = AlgorithmUtils.getMaxValue(oilsFloat);
        }
        super.setData(data);
    }

    /**
     * Layers are drawn in order: background from getBgColor(), grid lines with labels, unit text,
     * both edge lines, then the polyline.
     */
    @Override
    protected void drawChartImp(Canvas canvas) {

        Density density = getDensity();


        //绘图
        Paint topLinePaint = new Paint();
        topLinePaint.setStyle(Paint.Style.FILL);
        topLinePaint.setAntiAlias(true);
//设置空间和线条颜色；
        topLinePaint.setColor(getPaintColor());
        topLinePaint.setTextAlign(Paint.Align.CENTER);
        topLinePaint.setTextSize(density.getYsize());
        Paint.FontMetrics fm = topLinePaint.getFontMetrics();//字体位置

        int ychartheight = this.getMeasuredHeight();
        int xchartwidth = this.getMeasuredWidth();

        /** 得到Y轴方向上单位刻度的长度 */
        double mHeight_Y = 1.0 * (ychartheight - SurfviceUtils.yLeftLength * 2);
        // With max ≤ 0, ySpcae is 0 instead of a division by zero, and below, a single point gives
        // xSpcae 0 and sits on the left edge. Example: a 500 px plot with max 50 covers 60 units,
        // so ySpcae ≈ 8.33 px per unit.
        float ySpcae = max > 0 ? (float) (mHeight_Y / (max + max / 5)) : 0;

        /** 得到X轴方向上单位刻度的长度 */
        float xSpcae = oilsFloat.length > 1 ? (float) (1.0 * (xchartwidth - SurfviceUtils.yLeftLength * 2) / (oilsFloat.length - 1)) : 0;

        /** 真实数值与实际画布所在长度的比例关系 */
        float yRate = ySpcae / 1;

        canvas.drawColor(getBgColor());


        // Grid lines fall at fifths of the range truncated to whole units. With max 50 the range
        // is 60 and lines fall at 0, 12, 24, 36, 48 and 60. With max 0 every label reads 0 and
        // every line lies on the bottom.
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            topLinePaint.setColor(getResources().getColor(R.color.black));

            // The baseline offset centres each label vertically on its grid line.
            canvas.drawText((int) ((max + max / 5) * i / 5) + "", (float) (SurfviceUtils.ytextplace), ychartheight - SurfviceUtils.yLeftLength
                    - (int) ((max + max / 5) * i / 5) * ySpcae + (fm.descent - fm.ascent) / 2 - fm.descent, topLinePaint);

            //划横线
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.gray));
            canvas.drawLine(SurfviceUtils.yLeftLength, (float) (ychartheight)
                            - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * i / 5) * ySpcae,
                    xchartwidth - SurfviceUtils.yLeftLength, (float) (ychartheight)
                            - SurfviceUtils.yLeftLength - (int) (((max + max / 5) * i / 5)) * ySpcae, paint);

        }
        topLinePaint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));
        // The unit label uses line_gray, and the paint keeps that colour for the two edge lines
        // drawn next.
        canvas.drawText("(L)", density.getxUnitleft(), density.getyUnitleft(), topLinePaint);


        /** 画Y轴 */
        canvas.drawLine((float) (SurfviceUtils.yLeftLength), (float) (ychartheight - SurfviceUtils.yLeftLength),
                (float) (SurfviceUtils.yLeftLength), (float) (ychartheight - SurfviceUtils.yLeftLength) - (int) ((max + max / 5) * 5 / 5) * ySpcae, topLinePaint);


        canvas.drawLine((float) (xchartwidth - SurfviceUtils.yLeftLength), (float) (ychartheight - SurfviceUtils.yLeftLength),
                (float) (xchartwidth - SurfviceUtils.yLeftLength),
                (float) (ychartheight - SurfviceUtils.yLeftLength) - (int) ((max + max / 5) * 5 / 5) * ySpcae, topLinePaint);

        //画折线
        topLinePaint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.company_color));
        topLinePaint.setStrokeWidth(density.getContentLineThick());

        // With one record, the only pass is also the last, so no segment is drawn. Otherwise n
        // points give n − 1 segments, each from x = yLeftLength + i × xSpcae, y = bottom − value ×
        // yRate.
        for (int i = 0; i < oilsFloat.length; i++) {

            topLinePaint.setStyle(Paint.Style.STROKE);
            float x1 = i * xSpcae + SurfviceUtils.yLeftLength;
            float y1 = (float) (ychartheight) - SurfviceUtils.yLeftLength - oilsFloat[i] * yRate;
            float x2 = 0f;
            float y2 = 0f;
            if (i != oilsFloat.length - 1) {
                x2 = SurfviceUtils.yLeftLength + (i + 1) * xSpcae;
                y2 = (float) (ychartheight) - SurfviceUtils.yLeftLength - oilsFloat[i + 1] * yRate;
            }

            if (i != oilsFloat.length - 1) {
                topLinePaint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(x1, y1, x2, y2, topLinePaint);//画直线
            }
        }


    }


    @Override
    protected void drawTouchImp(Canvas canvas, float x, float y) {

        Density density = getDensity();
        Paint topLinePaint = new Paint();
        topLinePaint.setStyle(Paint.Style.FILL);
        topLinePaint.setAntiAlias(true);
//设置空间和线条颜色；
        topLinePaint.setColor(getPaintColor());
        topLinePaint.setTextAlign(Paint.Align.CENTER);
        topLinePaint.setTextSize(density.getYsize());

        //绘图
        int ychartheight = this.getMeasuredHeight();
        int xchartwidth = this.getMeasuredWidth();

        /** 得到Y轴方向上单位刻度的长度 */
        double mHeight_Y = 1.0 * (ychartheight - SurfviceUtils.yLeftLength * 2);
        float ySpcae = max > 0 ? (float) (mHeight_Y / (max + max / 5)) : 0;

        /** 得到X轴方向上单位刻度的长度 */
        float xSpcae = oilsFloat.length > 1 ? (float) (1.0 * (xchartwidth - SurfviceUtils.yLeftLength * 2) / (oilsFloat.length - 1)) : 0;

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
        // points selects the left one. The break after a match means an x on a shared boundary
        // marks only the lower index. With yLeftLength 50 and xSpcae 100, x = 250 ends point 1's
        // span and starts point 2's, and point 1 is chosen.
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



                    // Near the right edge, the three labels start content_right further left, so
                    // left-aligned text from the point stays inside the view's width.
                    if (i * xSpcae + SurfviceUtils.yLeftLength + density.getContent_right() > xchartwidth) {
                        canvas.drawText(""+timeStringsDate[i], i * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[i] * yRate + density.getContent_dateheight()), text);
                        /** 画时间 */
                        canvas.drawText(""+timeStringsHour[i], i * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[i] * yRate + density.getContent_timeheight()), text);
                        // The value label prints the stored OIL text followed by the unit.
                        canvas.drawText(oilsStrings[i] + "(L)", i * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[i] * yRate), text);
                    } else {
                        /** 画时间 */
                        canvas.drawText(""+timeStringsDate[i], i * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[i] * yRate + density.getContent_dateheight()), text);
                        /** 画时间 */
                        canvas.drawText(""+timeStringsHour[i], i * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[i] * yRate + density.getContent_timeheight()), text);
                        canvas.drawText(oilsStrings[i] + "(L)", i * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[i] * yRate), text);

                    }
                    break;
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
                canvas.drawText(""+timeStringsDate[0], 0 * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[0] * yRate + density.getContent_dateheight()), text);
                /** 画时间 */
                canvas.drawText(""+timeStringsHour[0], 0 * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[0] * yRate + density.getContent_timeheight()), text);
                canvas.drawText(oilsStrings[0] + "(L)", 0 * xSpcae + SurfviceUtils.yLeftLength, (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[0] * yRate), text);
                // The left-of-plot case is reached on the first pass, where the span test cannot
                // match, so this break keeps it to a single marker at the first point.
                break;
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
                canvas.drawText(""+timeStringsDate[getData().size() - 1], (getData().size() - 1) * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[getData().size() - 1] * yRate + density.getContent_dateheight()), text);
                /** 画时间 */
                canvas.drawText(""+timeStringsHour[getData().size() - 1], (getData().size() - 1) * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[getData().size() - 1] * yRate + density.getContent_timeheight()), text);
                canvas.drawText(oilsStrings[getData().size() - 1] + "(L)", (getData().size() - 1) * xSpcae + SurfviceUtils.yLeftLength - density.getContent_right(), (float) (ychartheight) - SurfviceUtils.yLeftLength - (oilsFloat[getData().size() - 1] * yRate), text);

                // Beyond one step past the last point, this branch fires on the first pass whose
                // span misses, and the break keeps it to one marker. With a single point xSpcae is
                // 0, so any x right of yLeftLength reaches here, and the lone point is labelled
                // shifted left by content_right.
                break;
            }
        }

    }

}
