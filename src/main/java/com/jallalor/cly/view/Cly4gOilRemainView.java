/*
 * Draws a line chart of remaining oil against collection time, and on touch draws a red marker
 * with the date, hour and litres of one sample. setData turns the list into parallel arrays (full
 * time text, date part, hour part, value text, float value) plus their maximum, then passes the
 * list to the base class. drawChartImp and drawTouchImp both read those arrays and compute the
 * same two scales from the measured size. Vertically, the usable height maps to max plus a fifth.
 * Horizontally, samples sit at equal steps from the left margin, with the first on the left axis
 * and the last on the right axis.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.cly4g.bean.Cly4gRemainOil;
import com.jallalor.ui.R;

import java.util.List;

public class Cly4gOilRemainView extends BaseChartView<Cly4gRemainOil> {

    /**
     * Largest sample value from the last non-empty setData call. It stays 0 until then, which
     * makes per_Height 0 in both drawing methods.
     */
    private double max = 0;
    String[] timeStrings = null;//剩余油量时间数组
    String[] oilsStrings = null;//剩余油量数组
    /**
     * Date part of each collection time: the text before the first space.
     */
    String[] timeStringsDate = null;
    /**
     * Time-of-day part of each collection time: the text between the first and second space.
     */
    String[] timeStringsHour = null;
    float[] oilsFloat = null;//剩余油量数组

    public Cly4gOilRemainView(Context context) {
        super(context);
    }

    public Cly4gOilRemainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<Cly4gRemainOil> data) {
        if (null != data && data.size() > 0) {
            this.timeStrings = new String[data.size()];
            this.oilsStrings = new String[data.size()];
            this.oilsFloat = new float[data.size()];
            this.timeStringsDate = new String[data.size()];
            this.timeStringsHour = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                Cly4gRemainOil oilRemain = data.get(i);
                this.timeStrings[i] = oilRemain.getCollectTimeStr();
                // A time string without a space has no element [1], so the next line throws
                // ArrayIndexOutOfBoundsException; for "A B" the parts are "A" and "B".
                timeStringsDate[i] = timeStrings[i].split(" ")[0];
                timeStringsHour[i] = timeStrings[i].split(" ")[1];
                // The text form keeps the value as given for the touch label, while the float copy
                // is used only for geometry.
                oilsStrings[i] = oilRemain.getValue().toString();
                oilsFloat[i] = oilRemain.getValue().floatValue();
            }
            // max sets the vertical scale for drawing and touch handling. If every value is 0, the
            // scale below is zero and every point sits on the bottom line.
            this.max = AlgorithmUtils.getMaxValue(oilsFloat);
        }
        // The base class receives the list even when it is null or empty; in that case the arrays
        // and max keep the values from the previous call.
        super.setData(data);
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Density density = getDensity();
        Paint paint = new Paint();//创建画笔
        paint.setStyle(Paint.Style.FILL);//填充样式
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setColor(getPaintColor());//设置画笔颜色
        paint.setTextAlign(Paint.Align.CENTER); //设置所画的文字居中
        paint.setTextSize(density.getYsize());
        Paint.FontMetrics fontMetrics = paint.getFontMetrics(); // 获取画笔的文字的度量、单位
        int tv_height = getMeasuredHeight();//获取布局的高度
        int tv_width = getMeasuredWidth();//获取布局的宽度
        // For example, if height minus both margins is 480 px and max is 40, the divisor is 48 and
        // each litre is 10 px tall, which leaves the top sixth of the plot empty.
        float per_Height = max > 0 ? (float) ((tv_height - 2 * SurfviceUtils.yLeftLength) * 1.0 / (max + max / 5)) : 0;//每升油量对应的高度，上方多留出五分之一
        // n points leave n − 1 gaps. A single point has no gap, so the spacing is zero.
        float per_width = oilsFloat.length > 1 ? (float) ((tv_width - 2 * SurfviceUtils.yLeftLength) * 1.0 / (oilsFloat.length - 1)) : 0;//相邻数据点的X轴间距

        // Dividing by 1 leaves the value unchanged; every y position below uses per_Hour.
        float per_Hour = per_Height / 1;//每升油量对应的高度
        canvas.drawColor(getBgColor());//背景
        //画坐标
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            paint.setColor(getResources().getColor(R.color.black));
            String yAxisValue = String.valueOf((int) (i * (max + max / 5) / 5));
            // Adding (descent − ascent)/2 − descent to the line's y centres the label's glyphs
            // vertically on the gridline.
            canvas.drawText(yAxisValue, SurfviceUtils.ytextplace, tv_height - SurfviceUtils.yLeftLength - per_Hour * (int) (i * (max + max / 5) / 5) + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent, paint);
            Paint paint1 = new Paint();
            paint1.setColor(getResources().getColor(R.color.gray));
            canvas.drawLine(SurfviceUtils.yLeftLength, tv_height - SurfviceUtils.yLeftLength - per_Hour * (int) ((max + max / 5) * i / 5), tv_width - SurfviceUtils.yLeftLength, tv_height - SurfviceUtils.yLeftLength - per_Hour * (int) (i * (max + max / 5) / 5), paint1);
        }
        paint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));
        canvas.drawText("(L)", density.getxUnitleft(), density.getyUnitleft(), paint);
        // The left and right axes rise from the bottom margin to the height of (int)(max·1.2), the
        // fifth gridline's value.
        canvas.drawLine(SurfviceUtils.yLeftLength, tv_height - SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, tv_height - SurfviceUtils.yLeftLength - per_Hour * (int) ((max + max / 5) * 5 / 5), paint);
        canvas.drawLine(tv_width - SurfviceUtils.yLeftLength, tv_height - SurfviceUtils.yLeftLength, tv_width - SurfviceUtils.yLeftLength, tv_height - SurfviceUtils.yLeftLength - per_Hour * (int) ((max + max / 5) * 5 / 5), paint);
        //画折线

        paint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.company_color));
        paint.setStrokeWidth(density.getContentLineThick());
        float lastX = 0, lastY = 0, currentX = 0, currentY = 0;
        // Each pass draws the segment from point i to point i+1, so n points give n − 1 segments
        // and a single point draws nothing. Despite their names, lastX and lastY hold the next
        // point.
        for (int i = 0; i < oilsFloat.length; i++) {
            paint.setStyle(Paint.Style.STROKE);
            currentX = SurfviceUtils.yLeftLength + per_width * i;
            // A value of 0 lands on the bottom margin line, and max lands a sixth of the usable
            // height below the top margin.
            currentY = tv_height - SurfviceUtils.yLeftLength - per_Hour * oilsFloat[i];
            if (i != oilsFloat.length - 1) {
                lastX = SurfviceUtils.yLeftLength + per_width * (i + 1);
                lastY = tv_height - SurfviceUtils.yLeftLength - per_Hour * oilsFloat[i + 1];
            }
            if (i != oilsFloat.length - 1) {
                paint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(currentX, currentY, lastX, lastY, paint);
            }
        }
    }

    /**
     * Picks one sample from the touch x and draws a red vertical bar from the bottom margin to the
     * max·1.2 height, with the date, hour and "value(L)" stacked above the sample's point.
     */
    @Override
    protected void drawTouchImp(Canvas canvas, float currentX, float currentY) {
        Density density = getDensity();
        Paint paint = new Paint();//创建画笔
        paint.setStyle(Paint.Style.FILL);//填充样式
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setColor(getPaintColor());//设置画笔颜色
        paint.setTextAlign(Paint.Align.CENTER); //设置所画的文字居中
        paint.setTextSize(density.getYsize());

        int tv_height = getMeasuredHeight();//获取布局的高度
        int tv_width = getMeasuredWidth();//获取布局的宽度

        // These scales must stay the same as in drawChartImp, or the marker will not sit on the
        // drawn line.
        float per_Height = max > 0 ? (float) ((tv_height - 2 * SurfviceUtils.yLeftLength) * 1.0 / (max + max / 5)) : 0;//每升油量对应的高度，上方多留出五分之一
        float per_width = oilsFloat.length > 1 ? (float) ((tv_width - 2 * SurfviceUtils.yLeftLength) * 1.0 / (oilsFloat.length - 1)) : 0;//相邻数据点的X轴间距

        float per_Hour = per_Height / 1;//每升油量对应的高度
        Paint paint1 = new Paint();
        paint1.setColor(Color.RED);

        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        paint2.setTextSize(density.getTimetextsize());
        //绘制触摸位置的标记线和数值
        for (int i = 0; i < getData().size(); i++) {
            // This test matches the first sample whose interval [left + w·i, left + w·(i+1)] holds
            // the touch, so the marked sample is the one at or just left of the finger. With w =
            // 100, a touch 250 px right of the margin marks i = 2. A touch exactly on a boundary
            // marks the lower index.
            if (currentX >= SurfviceUtils.yLeftLength && currentX >= SurfviceUtils.yLeftLength + per_width * i && currentX <= per_width * (i + 1) + SurfviceUtils.yLeftLength) {
                canvas.drawRect(SurfviceUtils.yLeftLength + per_width * i, tv_height - SurfviceUtils.yLeftLength - per_Hour * (int) (max + max / 5), density.getRedLineThick() + SurfviceUtils.yLeftLength + per_width * i, tv_height - SurfviceUtils.yLeftLength, paint1);
                // Near the right edge the three labels shift left by getContent_right so they stay
                // inside the view.
                if (SurfviceUtils.yLeftLength + per_width * i + density.getContent_right() > tv_width) {
                    canvas.drawText("" + timeStringsDate[i], SurfviceUtils.yLeftLength + per_width * i - density.getContent_right(), tv_height - SurfviceUtils.yLeftLength - (per_Hour * oilsFloat[i] + density.getContent_dateheight()), paint2);
                    canvas.drawText("" + timeStringsHour[i] , SurfviceUtils.yLeftLength + per_width * i - density.getContent_right(), tv_height - SurfviceUtils.yLeftLength - (per_Hour * oilsFloat[i] + density.getContent_timeheight()), paint2);
                    canvas.drawText(oilsStrings[i] + "(L)", SurfviceUtils.yLeftLength + per_width * i - density.getContent_right(), tv_height - SurfviceUtils.yLeftLength - per_Hour * oilsFloat[i], paint2);
                } else {
                    canvas.drawText("" + timeStringsDate[i] , SurfviceUtils.yLeftLength + per_width * i, tv_height - SurfviceUtils.yLeftLength - (per_Hour * oilsFloat[i] + density.getContent_dateheight()), paint2);
                    canvas.drawText("" + timeStringsHour[i] , SurfviceUtils.yLeftLength + per_width * i, tv_height - SurfviceUtils.yLeftLength - (per_Hour * oilsFloat[i] + density.getContent_timeheight()), paint2);
                    canvas.drawText(oilsStrings[i] + "(L)", SurfviceUtils.yLeftLength + per_width * i, tv_height - SurfviceUtils.yLeftLength - per_Hour * oilsFloat[i], paint2);
                }
                break;
            }
            // A touch left of the plot marks the first sample, with labels left-aligned at the
            // axis.
            if (currentX < SurfviceUtils.yLeftLength) {
                int i2 = 0;
                canvas.drawRect(SurfviceUtils.yLeftLength + per_width * i2, tv_height - SurfviceUtils.yLeftLength - per_Hour * (int) (max + max / 5), density.getRedLineThick() + SurfviceUtils.yLeftLength + per_width * i2, tv_height - SurfviceUtils.yLeftLength, paint1);
                canvas.drawText("" + timeStringsDate[i2] , SurfviceUtils.yLeftLength + per_width * i2, tv_height - SurfviceUtils.yLeftLength - (per_Hour * oilsFloat[i2] + density.getContent_dateheight()), paint2);
                canvas.drawText("" + timeStringsHour[i2] , SurfviceUtils.yLeftLength + per_width * i2, tv_height - SurfviceUtils.yLeftLength - (per_Hour * oilsFloat[i2] + density.getContent_timeheight()), paint2);
                canvas.drawText(oilsStrings[i2] + "(L)", SurfviceUtils.yLeftLength + per_width * i2, tv_height - SurfviceUtils.yLeftLength - per_Hour * oilsFloat[i2], paint2);
                break;
            }
            // A touch past size·w marks the last sample with the labels shifted left. Touches
            // between the last point and size·w already match the last interval above. With one
            // sample w is 0, so any touch right of the margin lands here.
            if (currentX > getData().size() * per_width + SurfviceUtils.yLeftLength) {
                int i2 = getData().size() - 1;
                canvas.drawRect(SurfviceUtils.yLeftLength + per_width * i2, tv_height - SurfviceUtils.yLeftLength - per_Hour * (int) (max + max / 5), density.getRedLineThick() + SurfviceUtils.yLeftLength + per_width * i2, tv_height - SurfviceUtils.yLeftLength, paint1);
                canvas.drawText("" + timeStringsDate[i2] , SurfviceUtils.yLeftLength + per_width * i2 - density.getContent_right(), tv_height - SurfviceUtils.yLeftLength - (per_Hour * oilsFloat[i2] + density.getContent_dateheight()), paint2);
                canvas.drawText("" + timeStringsHour[i2] , SurfviceUtils.yLeftLength + per_width * i2 - density.getContent_right(), tv_height - SurfviceUtils.yLeftLength - (per_Hour * oilsFloat[i2] + density.getContent_timeheight()), paint2);
                canvas.drawText(oilsStrings[i2] + "(L)", SurfviceUtils.yLeftLength + per_width * i2 - density.getContent_right(), tv_height - SurfviceUtils.yLeftLength - per_Hour * oilsFloat[i2], paint2);
                break;
            }
        }
    }
}
