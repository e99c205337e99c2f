/*
 * Draws a line chart of speed readings on a SurfaceView and, after a touch, marks the reading
 * under the finger. The constructor parses each Speed into parallel arrays of date, hour, speed
 * text and speed value. SurfaceThread.start() does the whole drawing on the caller's thread,
 * between lockCanvas and unlockCanvasAndPost. It uses the shared max and the touch position held
 * in the static x. Surface creation draws the chart with no marker; each touch redraws it with the
 * marker.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.cly.sdk.bean.Speed;

import java.util.List;

public class SpeedSurfaceView extends SurfaceView {
    private SurfaceHolder surfaceHolder;
    private SurfaceThread surfaceThread;
    private SurfaceThread surfaceThread1;
    /**
     * Static, so every instance shares one touch position: onTouchEvent writes it and the marker
     * code reads x.
     */
    public static float x;
    public static float y;
    private List<Speed> list_result;
    private Context context;
    private Density density;
    private double max = 0;     // 速度Y轴方向最大值
    /**
     * The arrays below are parallel, each indexed like list_result, and all are filled once in the
     * constructor.
     */
    String[] timeStrings = null;
    String[] speedsStrings = null;
    String[] timeStringsDate = null;
    String[] timeStringsHour = null;
    float[] speedsFloat = null;


    private static final String TAG ="SpeedSurfaceView";

    /**
     * The list must be non-null and not empty for drawing. Each TIME needs a space between its
     * date and hour parts, and each SPEED must parse as a float, or the constructor throws.
     */
    public SpeedSurfaceView(Context context, AttributeSet attrs, List<Speed> list) {
        super(context, attrs);
        surfaceHolder = getHolder();
        this.list_result = list;
        this.context = context;

        timeStrings =new String[list_result.size()];
        speedsStrings = new String[list_result.size()];
        speedsFloat = new float[list_result.size()];
        timeStringsDate = new String[list_result.size()];
        timeStringsHour = new String[list_result.size()];
        for (int i = 0; i < list.size(); i++) {
            timeStrings[i] = list_result.get(i).getTIME();
            // Splitting "date hour" on a space: index 0 goes to the date label and index 1 to the
            // hour label shown by the marker.
            timeStringsDate[i] = timeStrings[i].split(" ")[0];
            timeStringsHour[i] = timeStrings[i].split(" ")[1];
            speedsStrings[i] = list_result.get(i).getSPEED();
            speedsFloat[i] = Float.parseFloat(list_result.get(i).getSPEED());

        }

        // The drawing code takes max + max/5 as the top of the Y axis, so the plot keeps a fifth
        // of headroom above max.
        max = DateNow.getMaxValue(speedsFloat);
        density = new Density(context);
        // The callback only draws when the surface is created; a size change does not redraw.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the object created in surfaceCreated is interrupted; the touch instance is
                // left as it is.
                surfaceThread1.interrupt();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // ci 0 draws the axes, grid and line without the red marker.
                surfaceThread1 = new SurfaceThread(0);
                surfaceThread1.start();

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw view coordinates; only x is used to pick the marked point.
        y = event.getY();
        x = event.getX();
        if (list_result != null) {

            try {
                // One ci 1 instance is reused for every touch, because its start() only redraws
                // and never runs a new thread.
                if (surfaceThread == null) {
                    surfaceThread = new SurfaceThread(1);
                    Log.i(TAG,"==================线程执行222=========");
                }
                // start() 被重写为直接在当前线程绘制
                surfaceThread.start();
            } catch (Exception e) {
            }
        }
        // Returning true claims the whole gesture, so move events keep redrawing and the marker
        // follows the finger.
        return true;
    }

    /**
     * Non-zero ci adds the touch marker and labels to the chart.
     */
    class SurfaceThread extends Thread {
        private int ci;

        public SurfaceThread(int ci) {
            this.ci = ci;
        }

        @Override
        public void start() {
            // lockCanvas and unlockCanvasAndPost must pair; if drawing throws between them, the
            // exception reaches the caller, and onTouchEvent swallows it.
            Canvas canvas = surfaceHolder.lockCanvas();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            canvas.drawColor(context.getResources().getColor(R.color.background));
            int height = getMeasuredHeight();
            int width = getMeasuredWidth();

            // ----------绘制X,Y轴表框--------------------//
            paint.setColor(context.getResources().getColor(R.color.line_gray));

            // Pixels per km/h. Example: height 600, yLeftLength 50, max 100 gives top 120 and
            // (600-100)/120 ≈ 4.17 px per unit.
            float YUnitHeightdouble = (float)(((getMeasuredHeight() - SurfviceUtils.yLeftLength*2)*1.0)/(max+(max/5)));       // Y轴每个单位的值
            // Pixels between neighbouring readings; the first point sits at yLeftLength and the
            // last at width - yLeftLength. With a single reading this divides by zero.
            float XUnitHeightdouble = (float)(((getMeasuredWidth() - SurfviceUtils.yLeftLength*2)*1.0)/(speedsFloat.length-1)); // x轴每个单位的值
            // Same value as YUnitHeightdouble, used by the marker rectangle and the x <
            // yLeftLength branch.
            float YUnitheight = YUnitHeightdouble/1 ;                                                 // Y轴每dp值
            // -----------Y轴文字--------------//
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(density.getYsize());  //设置Y轴字体大小
            // ----------Y轴文字位置---------------//
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Row i is labelled with a step of a fifth of the axis top. With top 120, row 2 reads
            // 48 and sits 48 × 4.17 ≈ 200 px above the baseline.
            for(int i = 0;i< density.getHorizontalLineCount();i++){
                paint.setColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
                // The label value is truncated to int before being placed, so text and gridline
                // share one height. Adding (descent - ascent)/2 - descent centres the text
                // vertically on the line.
                canvas.drawText(""+ (int)((max+(max/5))*i/5), SurfviceUtils.ytextplace, height-SurfviceUtils.yLeftLength-((int)((max+(max/5))*i/5))*YUnitHeightdouble+(fontMetrics.descent - fontMetrics.ascent)/2 - fontMetrics.descent,paint);   //第i行Y轴文字

                Paint paint1 = new Paint();
                paint1.setColor(context.getResources().getColor(com.jallalor.ui.R.color.gray));
                // Gridline across the plot at the same truncated value as its label.
                canvas.drawLine(SurfviceUtils.yLeftLength,  (height - SurfviceUtils.yLeftLength)-((int)((max+(max/5))*i/5))*YUnitHeightdouble,width - SurfviceUtils.yLeftLength,(height-SurfviceUtils.yLeftLength)-((int)(i*(max+(max/5))/5))*YUnitHeightdouble, paint1);
            }

            //Y轴单位
            paint.setColor(context.getResources().getColor(R.color.line_gray));
            canvas.drawText("(Km/H)", density.getxUnitleft(), density.getyUnitleft(),paint);

            // ----------------绘制X,Y轴(方框)--------------//
            canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, (height - SurfviceUtils.yLeftLength)-((int)((max+(max/5))*5/5))*YUnitHeightdouble, paint);                   //Y轴
            // The left axis and right border both run from the baseline to the axis top of
            // (int)(max + max/5) units.
            canvas.drawLine(width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, width - SurfviceUtils.yLeftLength, (height - SurfviceUtils.yLeftLength)-((int)((max+(max/5))*5/5))*YUnitHeightdouble, paint);          //右侧边框

            //----------绘制折线----------------//
            paint.setColor(context.getResources().getColor(R.color.company_color));
            paint.setStrokeWidth(density.getContentLineThick()); // 设置画笔的宽度,记得设置画笔宽度

            // Each reading i is the point (yLeftLength + XUnit·i, baseline − speed·YUnit). The
            // loop joins i to i+1, so n readings draw n−1 segments.
            for (int i = 0; i < speedsFloat.length; i++) {
                paint.setStyle(Paint.Style.STROKE);
                float curveX0,curveX1,curveY0,curveY1;
                curveX0 = 0;
                curveX1 = 0;
                // curveY0 and curveY1 hold this point's x and y; curveX1 and curveX0 hold the next
                // point's x and y.
                curveY0 = SurfviceUtils.yLeftLength+XUnitHeightdouble*i;
                curveY1 = (height - SurfviceUtils.yLeftLength)-speedsFloat[i]*YUnitHeightdouble;
                // The last index has no next point, so both coordinates stay 0 and nothing is
                // drawn.
                if(i != speedsFloat.length-1){
                    curveX0 = (height - SurfviceUtils.yLeftLength)-speedsFloat[i+1]*YUnitHeightdouble;
                    curveX1 = SurfviceUtils.yLeftLength+XUnitHeightdouble*(i+1);
                }
                if(i != speedsFloat.length-1){
                    paint.setStrokeWidth(density.getContentLineThick()); // 设置画笔的宽度,记得设置画笔宽度
                    canvas.drawLine(curveY0, curveY1,curveX1,curveX0, paint);
                }
            }


            //----------在相应的x轴位置画红色竖线，并且根据点击屏幕位置求出相应的速度值 ---------------------------------------//
            if(ci != 0){
                Paint paint1 = new Paint();
                paint1.setColor(Color.RED);
                Paint paint2 = new Paint();
                paint2.setColor(Color.BLACK);
                paint2.setTextSize(density.getTimetextsize());
                for (int i = 0; i < list_result.size(); i++){
                    // Finds the slot whose x range holds the touch and marks its left point, so a
                    // touch snaps to the reading at or left of it. A touch on a shared edge picks
                    // the lower index. The last slot reaches yLeftLength + XUnit·n, past the final
                    // point.
                    if(x >=SurfviceUtils.yLeftLength && x >= (SurfviceUtils.yLeftLength+XUnitHeightdouble*i) && x<=(SurfviceUtils.yLeftLength+XUnitHeightdouble*(i+1))){
                        // Red bar of width getRedLineThick from the axis top down to the baseline
                        // at the chosen point.
                        canvas.drawRect(SurfviceUtils.yLeftLength+XUnitHeightdouble*i, height - SurfviceUtils.yLeftLength - (int) (max + max/5) * YUnitheight, SurfviceUtils.yLeftLength+XUnitHeightdouble*i+density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, paint1);
                        // If labels starting at the point would cross the right edge, all three
                        // are shifted left by getContent_right.
                        if(SurfviceUtils.yLeftLength+XUnitHeightdouble*i+density.getContent_right()>width){
                            canvas.drawText(""+timeStringsDate[i], SurfviceUtils.yLeftLength+XUnitHeightdouble*i-density.getContent_right(), height - SurfviceUtils.yLeftLength - (speedsFloat[i] * YUnitHeightdouble + density.getContent_dateheight()), paint2);
                            canvas.drawText(""+timeStringsHour[i], SurfviceUtils.yLeftLength+XUnitHeightdouble*i-density.getContent_right(), height - SurfviceUtils.yLeftLength - (speedsFloat[i] * YUnitHeightdouble + density.getContent_timeheight()), paint2);
                            canvas.drawText(speedsStrings[i]+"(Km/H)", XUnitHeightdouble*i+SurfviceUtils.yLeftLength-density.getContent_right(), height - SurfviceUtils.yLeftLength - speedsFloat[i] * YUnitHeightdouble , paint2);
                            Log.i(TAG,"=======亲，我在执行========"+i);
                        }else {
                            // Date and hour are raised above the point by their own offsets, and
                            // the speed text sits at the point's height.
                            canvas.drawText(""+timeStringsDate[i], SurfviceUtils.yLeftLength+XUnitHeightdouble*i, height - SurfviceUtils.yLeftLength - (speedsFloat[i] * YUnitHeightdouble + density.getContent_dateheight()), paint2);
                            canvas.drawText(""+timeStringsHour[i], SurfviceUtils.yLeftLength+XUnitHeightdouble*i, height - SurfviceUtils.yLeftLength - (speedsFloat[i] * YUnitHeightdouble + density.getContent_timeheight()), paint2);
                            canvas.drawText(speedsStrings[i]+"(Km/H)", XUnitHeightdouble*i+SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - speedsFloat[i] * YUnitHeightdouble , paint2);
                        }

                        // Only one point is marked per redraw.
                        break;
                    }


                    // These edge checks run in the first iteration, so a touch left of the axis
                    // always marks reading 0.
                    if(x < SurfviceUtils.yLeftLength){
                         i = 0;
                        canvas.drawRect(SurfviceUtils.yLeftLength+XUnitHeightdouble*i, height - SurfviceUtils.yLeftLength - (int) (max + max/5) * YUnitheight, SurfviceUtils.yLeftLength+XUnitHeightdouble*i+density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, paint1);
                        canvas.drawText(""+timeStringsDate[i], SurfviceUtils.yLeftLength+XUnitHeightdouble*i, height - SurfviceUtils.yLeftLength - (speedsFloat[i] * YUnitheight + density.getContent_dateheight()), paint2);
                        canvas.drawText(""+timeStringsHour[i], SurfviceUtils.yLeftLength+XUnitHeightdouble*i, height - SurfviceUtils.yLeftLength - (speedsFloat[i] * YUnitheight + density.getContent_timeheight()), paint2);
                        canvas.drawText(speedsStrings[i]+"(Km/H)", XUnitHeightdouble*i+SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - speedsFloat[0] * YUnitheight , paint2);
                        break;
                    }

                    // A touch beyond every slot marks the last reading, with labels shifted left
                    // like the right-edge case.
                    if(x > list_result.size()*XUnitHeightdouble+SurfviceUtils.yLeftLength){
                        int i1 =list_result.size()-1;
                        canvas.drawRect(SurfviceUtils.yLeftLength+XUnitHeightdouble*i1, height - SurfviceUtils.yLeftLength - (int) (max + max/5) * YUnitheight, SurfviceUtils.yLeftLength+XUnitHeightdouble*i1+density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength, paint1);
                        canvas.drawText(""+timeStringsDate[i1], SurfviceUtils.yLeftLength+XUnitHeightdouble*i1-density.getContent_right(), height - SurfviceUtils.yLeftLength - (speedsFloat[i1] * YUnitHeightdouble + density.getContent_dateheight()), paint2);
                        canvas.drawText(""+timeStringsHour[i1], SurfviceUtils.yLeftLength+XUnitHeightdouble*i1-density.getContent_right(), height - SurfviceUtils.yLeftLength - (speedsFloat[i1] * YUnitHeightdouble + density.getContent_timeheight()), paint2);
                        canvas.drawText(speedsStrings[i1]+"(Km/H)", XUnitHeightdouble*i1+SurfviceUtils.yLeftLength-density.getContent_right(), height - SurfviceUtils.yLeftLength - speedsFloat[i1] * YUnitHeightdouble , paint2);
                        break;
                    }
                }
            }
            // Posts the finished frame; nothing appears on screen until this call.
            surfaceHolder.unlockCanvasAndPost(canvas);
        }

    }

}
