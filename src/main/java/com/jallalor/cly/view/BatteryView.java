package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.ui.R;

import java.util.List;

/**
 * Line chart of the 2G device's battery voltage over time (TIME "date time", VOLTAGE as decimal
 * text), drawn like Cly4gBatteryView. The y axis runs from 0 to max plus a fifth, and samples
 * are spaced evenly between two margins of SurfviceUtils.yLeftLength.
 */
public class BatteryView extends BaseChartView<Voltage> {
    private double max = 0;
    String[] timeStrings = null;
    String[] timeStringsDate = null;
    String[] timeStringsHour = null;
    float[] batterysFloat = null;


    public BatteryView(Context a_context){
        super(a_context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<Voltage> a_data) {
        // Null or empty input keeps the previous arrays and max; the base class still receives the
        // list.
        if(a_data != null && a_data.size()>0){
            // A single sample is added to the caller's list a second time so there are at least
            // two points. The x spacing divides by length minus one and would otherwise divide by
            // zero.
            if(a_data.size()==1){
                a_data.add(a_data.get(0));
            }
             timeStrings = new String[a_data.size()];
            timeStringsDate = new String[a_data.size()];
            timeStringsHour = new String[a_data.size()];
            batterysFloat = new float[a_data.size()];
            for(int i =0;i<a_data.size();i++){
                Voltage data = a_data.get(i);
                timeStrings[i]=data.getTIME();
                batterysFloat[i]=Float.parseFloat(data.getVOLTAGE());
                // Each collect-time string must contain a space between date and time, otherwise
                // index 1 does not exist.
                timeStringsDate[i]=timeStrings[i].split(" ")[0];
                timeStringsHour[i]=timeStrings[i].split(" ")[1];
            }
            // This sets the chart ceiling; every y scale below divides by max + max/5.
            max = AlgorithmUtils.getMaxValue(batterysFloat);
            if (max == 0) {
                max = 1;
            }
        }
        super.setData(a_data);
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Paint mPaint = new Paint();
        // 设置填充样式
        mPaint.setStyle(Paint.Style.FILL);
        // 设置是否抗锯齿
        mPaint.setAntiAlias(true);
        // 设置画笔颜色
        mPaint.setColor(getPaintColor());
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();

        // 物理坐标和逻辑坐标之间的比例系数
        float srcWidthScale = (float) ((w-SurfviceUtils.yLeftLength * 2) * 1.0 / (batterysFloat.length
                - 1));

        // The x scale is pixels per sample index. For example, width 1000, margin 50 and 10
        // samples give 900 / 9 = 100 px.
        float srcMaxValue = 1.0f;

        // 纵轴顶部为 max 再加上 max/5
        float srcHeightScale = (float) (((h-SurfviceUtils.yLeftLength * 2) * 1.0)
                / (max + (max / 5)));

        // srcMaxValue is 1, so v equals srcHeightScale in pixels per volt. For example, a plot
        // height of 600 with max 12.5 gives 600 / 15 = 40 px per volt.
        float v = srcHeightScale / srcMaxValue;

        Density mdensity =getDensity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mdensity.getYsize());
        Paint.FontMetrics localFontMetrics = mPaint.getFontMetrics();

        canvas.drawColor(getBgColor());
        // Tick i sits at (max + max/5) * i / 5 cut to an int. With max 12.5 the ticks read 0, 3,
        // 6, 9, 12, and the label and gray line use the same truncated value, so they stay
        // aligned.
        for (int i = 0; i < mdensity.getHorizontalLineCount(); i++) {

            mPaint.setColor(getResources().getColor(R.color.black));
            //刻度值为 (max+max/5) 均分5份后的 i 倍
            canvas.drawText(((int) ((max + max / 5) * i / 5)) + "", SurfviceUtils.ytextplace, h - SurfviceUtils.yLeftLength - ((int) ((max + max / 5) * i / 5)) * v + ((localFontMetrics.descent - localFontMetrics.ascent) / 2.0F) - localFontMetrics.descent, mPaint);

            //画灰色刻度线
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.gray));
            canvas.drawLine(SurfviceUtils.yLeftLength, h - SurfviceUtils.yLeftLength - ((int) ((max + max / 5) * i / 5)) * v, w - SurfviceUtils.yLeftLength, h - SurfviceUtils.yLeftLength - ((int) (i * (max + max / 5) / 5)) * v, paint);
        }

        // Both vertical axes reach the full top value max + max/5, at the left and right margins.
        mPaint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));
        canvas.drawText("(V)", mdensity.getxUnitleft(), mdensity.getyUnitleft(), mPaint);
         /*轴线*/
        canvas.drawLine(SurfviceUtils.yLeftLength, h-SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, h - SurfviceUtils.yLeftLength - ((int) ((max + max / 5) * 5 / 5)) * v, mPaint);//Y轴
        canvas.drawLine(w-SurfviceUtils.yLeftLength, h-SurfviceUtils.yLeftLength, w-SurfviceUtils.yLeftLength, h - SurfviceUtils.yLeftLength -((int)((max + max / 5) * 5 / 5)) * v, mPaint);//Y轴

        mPaint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.company_color));
        mPaint.setStrokeWidth(mdensity.getContentLineThick());
        //通过比例系数把逻辑坐标转换为物理坐标
        for (int i = 0; i < batterysFloat.length; i++) {
            // 设置描边样式
            mPaint.setStyle(Paint.Style.STROKE);
            // 计算出该点的X轴物理坐标
            float x = SurfviceUtils.yLeftLength + srcWidthScale * i;
            // 计算出该点的Y轴物理坐标
            float y = (h-SurfviceUtils.yLeftLength)- (srcHeightScale * batterysFloat[i]);
            float nextx=0;
            float nexty=0;
            // The last point has no successor, so only segments between neighbouring samples are
            // drawn.
            if(i!=(batterysFloat.length-1)){
                nextx = SurfviceUtils.yLeftLength + srcWidthScale * (i+1);
                nexty = (h-SurfviceUtils.yLeftLength) - (srcHeightScale * batterysFloat[i+1]);
            }
            if(i!=(batterysFloat.length-1)) {
                mPaint.setStrokeWidth(mdensity.getContentLineThick());
                canvas.drawLine(x, y, nextx, nexty, mPaint);
            }
        }
    }

    //点击的画布
    @Override
    protected void drawTouchImp(Canvas canvas,float x,float y) {
        Paint mPaint = new Paint();
        // 设置填充样式
        mPaint.setStyle(Paint.Style.FILL);
        // 设置是否抗锯齿
        mPaint.setAntiAlias(true);
        // 设置画笔颜色
        mPaint.setColor(getPaintColor());
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        // 物理坐标和逻辑坐标之间的比例系数
        float v1 = (float) ((w - SurfviceUtils.yLeftLength * 2) * 1.0 / (batterysFloat.length - 1));

        float v2 = (float) (((h-SurfviceUtils.yLeftLength * 2) * 1.0)/(max+(max/5)));

        Density mdensity =getDensity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mdensity.getYsize());

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        Paint dpaint = new Paint();
        dpaint.setColor(Color.BLACK);
        dpaint.setTextSize(mdensity.getTimetextsize());
        //首先判断点击位置的区域
        for (int i = 0; i < getData().size(); i++) {
            // Band i covers x from i*v1 to (i+1)*v1 past the margin. The loop breaks on the first
            // match, so a touch exactly on a shared border selects the lower index.
            if (x >= SurfviceUtils.yLeftLength && x >= (i * v1 + SurfviceUtils.yLeftLength)
                    && x <= ((i + 1) * v1 + SurfviceUtils.yLeftLength)) {
                //最小的X值为SurfviceUtils.yLeftLength加i*v1,当触碰位置大于最小的x值会最大x值时进入条件
                //画一个矩形红色高度线填充满剩下的距离
                canvas.drawRect(i * v1 + SurfviceUtils.yLeftLength, h - SurfviceUtils.yLeftLength
                        - ((int)(max + max / 5)) * v2, i * v1 + SurfviceUtils.yLeftLength + mdensity.getRedLineThick()
                        , getMeasuredHeight() - SurfviceUtils.yLeftLength, paint);

                // Near the right edge, labels shift left by getContent_right so they stay inside
                // the width.
                if (i * v1 + SurfviceUtils.yLeftLength+mdensity.getContent_right() > w) {
                    //画日期在最上面
                    canvas.drawText(""+ timeStringsDate[i], i * v1 + SurfviceUtils.yLeftLength - mdensity.getContent_right()
                            ,getMeasuredHeight()-SurfviceUtils.yLeftLength-(batterysFloat[i]*v2+mdensity.getContent_dateheight()), dpaint);
                    //画时间在中间
                    canvas.drawText(""+ timeStringsHour[i], i * v1 + SurfviceUtils.yLeftLength - mdensity.getContent_right()
                            ,getMeasuredHeight()-SurfviceUtils.yLeftLength-(batterysFloat[i]*v2+mdensity.getContent_timeheight()), dpaint);
                    canvas.drawText(batterysFloat[i] + "(V)", i * v1 + SurfviceUtils.yLeftLength - mdensity.getContent_right()
                            , getMeasuredHeight() - SurfviceUtils.yLeftLength - (batterysFloat[i] * v2), dpaint);

                } else {
                    //画日期在最上面
                    canvas.drawText(""+timeStringsDate[i], i * v1 + SurfviceUtils.yLeftLength
                            ,getMeasuredHeight()-SurfviceUtils.yLeftLength-(batterysFloat[i]*v2+mdensity.getContent_dateheight()), dpaint);
                    //画时间在中间
                    canvas.drawText(""+ timeStringsHour[i], i * v1 + SurfviceUtils.yLeftLength
                            ,getMeasuredHeight()-SurfviceUtils.yLeftLength-(batterysFloat[i]*v2+mdensity.getContent_timeheight()), dpaint);
                    canvas.drawText(batterysFloat[i] + "(V)", i * v1 + SurfviceUtils.yLeftLength
                            , getMeasuredHeight() - SurfviceUtils.yLeftLength - (batterysFloat[i] * v2), dpaint);

                }
                // The marker is drawn for one band only.
                break;//直接跳出循环
            } else if (x < SurfviceUtils.yLeftLength) {
                // This branch is reached on the first iteration only, so a touch left of the
                // margin always selects the first sample.
                canvas.drawRect(i * v1 + SurfviceUtils.yLeftLength, h - SurfviceUtils.yLeftLength - ((int)(max +
                        max / 5)) * v2, i * v1 + SurfviceUtils.yLeftLength + mdensity.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, paint);
                //画日期在最上面
                canvas.drawText(""+timeStringsDate[i], i * v1 + SurfviceUtils.yLeftLength,getMeasuredHeight()-SurfviceUtils.yLeftLength-(batterysFloat[i]*v2+mdensity.getContent_dateheight()), dpaint);
                //画时间在中间
                canvas.drawText(""+ timeStringsHour[i], i * v1 + SurfviceUtils.yLeftLength
                        ,getMeasuredHeight()-SurfviceUtils.yLeftLength-(batterysFloat[i]*v2+mdensity.getContent_timeheight()), dpaint);
                canvas.drawText(batterysFloat[i] + "(V)", i * v1 + SurfviceUtils.yLeftLength
                        , getMeasuredHeight() - SurfviceUtils.yLeftLength - (batterysFloat[i] * v2), dpaint);
                break;
            } else if (x > (getData().size() * v1 + SurfviceUtils.yLeftLength)) {
                // Also decided on the first iteration: a touch past every band selects the last
                // sample.
                canvas.drawRect((getData().size() - 1) * v1 + SurfviceUtils.yLeftLength, h - SurfviceUtils.yLeftLength -((int)(max + max / 5)) * v2, (getData().size() - 1) * v1 + SurfviceUtils.yLeftLength + mdensity.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, paint);
                //画日期在最上面
                canvas.drawText(""+ timeStringsDate[getData().size()-1], (getData().size() - 1) * v1 + SurfviceUtils.yLeftLength- mdensity.getContent_right(), getMeasuredHeight()-SurfviceUtils.yLeftLength-(batterysFloat[getData().size() - 1]*v2+mdensity.getContent_dateheight()), dpaint);
                //画时间在中间
                canvas.drawText(""+ timeStringsHour[getData().size()-1], (getData().size() - 1) * v1 + SurfviceUtils.yLeftLength- mdensity.getContent_right(), getMeasuredHeight()-SurfviceUtils.yLeftLength-(batterysFloat[getData().size() - 1]*v2+mdensity.getContent_timeheight()), dpaint);
                canvas.drawText(batterysFloat[getData().size() - 1] + "(V)", (getData().size() - 1) * v1 + SurfviceUtils.yLeftLength - mdensity.getContent_right()
                        , getMeasuredHeight() - SurfviceUtils.yLeftLength - (batterysFloat[getData().size() - 1] * v2), dpaint);
                break;
            }
        }
    }
}
