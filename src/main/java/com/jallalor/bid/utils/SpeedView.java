/*
 * Draws a speed line chart on a SurfaceView from the "SPEED" values of a list of maps, scaled so
 * the highest value sits at five sixths of the plot height. The constructor parses the values once
 * into batterysFloat and finds their maximum. When the surface is created, a MyThread in mode 0
 * paints the grid, axis labels and polyline. Each touch paints the same chart again in mode 1,
 * adding a red marker and a value label at the sample under the touch's x. The static x and y
 * carry the touch position from onTouchEvent into the drawing code.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.utils.Density;

import java.util.List;
import java.util.Map;

public class SpeedView extends SurfaceView {

    /**
     * Largest parsed speed; the vertical range is max plus a fifth, so max 100 gives a top of 120.
     */
    private double max = 0;
    private MyThread myThread = null;
    private MyThread myThread1 = null;
    private SurfaceHolder surfaceHolder = this.getHolder();
    float[] batterysFloat = null;
    private static final String TAG = "SpeedView";
    private List<Map<String, Object>> list_result;
    /**
     * Static, so the last touch position is shared by every SpeedView instance; the drawing reads
     * only x.
     */
    public static float x = 0;
    public static float y = 0;

    private Density density;

    public SpeedView(Context context, AttributeSet attrs, List<Map<String, Object>> list) {
        super(context, attrs);
        density = new Density(context);
        this.list_result = list;

        // Each map must hold a "SPEED" entry whose text parses as a float; a missing entry or
        // non-numeric text throws here.
        batterysFloat = new float[list.size()];
        for (int i = 0; i < this.list_result.size(); i++) {
            batterysFloat[i] = Float.parseFloat(this.list_result.get(i).get("SPEED").toString());
        }

        max = DateNow.getMaxValue(batterysFloat);

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                myThread1.interrupt();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Mode 0 paints the chart without the touch marker as soon as the surface can be
                // drawn on.
                myThread1 = new MyThread(0);
                myThread1.start();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stored before drawing because MyThread.start() reads the static x to pick the marked
        // sample.
        y = event.getY();
        x = event.getX();
        try {
            if (list_result != null) {
                // start() is overridden and never calls Thread.start(), so this one instance is
                // reused and paints synchronously on the calling thread on every touch event.
                if (myThread == null) {
                    myThread = new MyThread(1);
                }
                myThread.start();
            }
        } catch (Exception e) {
        }

        // Returning true keeps the gesture's later move events coming here, so the marker follows
        // the finger.
        return true;
    }

    /**
     * Holds no state besides mode; its overridden start() does all the work synchronously by
     * locking the canvas, painting and posting. Mode 0 draws only the chart, and any other mode
     * also draws the touch marker.
     */
    class MyThread extends Thread {
        private int mode;

        public MyThread(int mode) {
            super();
            this.mode = mode;
        }

        @Override
        public void start() {
            Canvas canvas = surfaceHolder.lockCanvas();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // Filling the whole canvas first wipes the previous frame, so an earlier marker does
            // not remain.
            canvas.drawColor(getResources().getColor(R.color.background));

            // 折线
            int canvasHeight = getMeasuredHeight();
            int canvasWidth = getMeasuredWidth();
            paint.setColor(getResources().getColor(R.color.line_gray));
            // Pixels per speed unit: the plot height between the two yLeftLength margins divided
            // by the range, max plus a fifth. Example: height 600, yLeftLength 50 and max 100 give
            // 500 / 120 ≈ 4.17.
            float proOfXY = (float) ((canvasHeight - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5));
            // Pixels between neighbouring samples, placing the first sample at the left margin and
            // the last at the right one. Example: width 1000, yLeftLength 50 and 11 samples give
            // 900 / 10 = 90. At least two samples are needed, since one makes the divisor zero.
            float proOfXX = (float) ((canvasWidth - SurfviceUtils.yLeftLength * 2) * 1.0 / (batterysFloat.length - 1));
            int scaleX = 1;
            float proOfX = 0;
            // With scaleX fixed at 1 this equals proOfXY, so the polyline uses the same vertical
            // scale as the grid.
            proOfX = proOfXY / scaleX;
            //画刻度线
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(density.getYsize());
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // 横坐标
            for (int i = 0; i < density.getHorizontalLineCount(); i++) {

                paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
                // Label values are fifths of the range truncated to int, and the line below uses
                // the same truncated value, so each label sits on its gridline. Adding half the
                // text height and subtracting descent centres the text vertically on that line.
                // Example: range 120 and i = 2 give label 48, drawn 48 × proOfXY above the bottom
                // margin.
                canvas.drawText(
                        (int) ((max + max / 5) * i / 5) + "",
                        SurfviceUtils.ytextplace,
                        canvasHeight
                                - SurfviceUtils.yLeftLength
                                - (int) ((max + max / 5) * i / 5) * proOfXY
                                + (fontMetrics.descent - fontMetrics.ascent) / 2
                                - fontMetrics.descent, paint);

                Paint pt = new Paint();
                pt.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
                canvas.drawLine(SurfviceUtils.yLeftLength, canvasHeight - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * i / 5) * proOfXY, canvasWidth - SurfviceUtils.yLeftLength, canvasHeight - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * i / 5) * proOfXY, pt);
            }
            paint.setColor(getResources().getColor(R.color.line_gray));
            canvas.drawText("(Km/H)", density.getxUnitleft(), density.getyUnitleft(), paint);
            // 左竖线
            canvas.drawLine(SurfviceUtils.yLeftLength, canvasHeight - SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, canvasHeight
                            - SurfviceUtils.yLeftLength
                            - (int) ((max + max / 5) * 5 / 5) * proOfXY,
                    paint);
            // 右竖线
            canvas.drawLine(canvasWidth - SurfviceUtils.yLeftLength, canvasHeight
                            - SurfviceUtils.yLeftLength, canvasWidth
                            - SurfviceUtils.yLeftLength,
                    canvasHeight
                            - SurfviceUtils.yLeftLength
                            - (int) ((max + max / 5) * 5 / 5) * proOfXY,
                    paint);
            paint.setColor(getResources().getColor(R.color.company_color));
            paint.setStrokeWidth(density.getContentLineThick());
            // Each pass draws the segment from sample i to sample i + 1, so the last sample only
            // ends a segment.
            for (int i = 0; i < batterysFloat.length; i++) {
                paint.setStyle(Paint.Style.STROKE);
                // 坐标点
                float StartX = i * proOfXX + SurfviceUtils.yLeftLength;
                float StartY = canvasHeight - SurfviceUtils.yLeftLength
                        - batterysFloat[i] * proOfX;
                float endX = 0;
                float endY = 0;
                // 最后一个数，不需要绘制
                if (i != batterysFloat.length - 1) {
                    endX = SurfviceUtils.yLeftLength + (i + 1) * proOfXX;
                    endY = canvasHeight - SurfviceUtils.yLeftLength
                            - batterysFloat[i + 1] * proOfX;
                }
                if (i != batterysFloat.length - 1) {
                    paint.setStrokeWidth(density.getContentLineThick());
                    canvas.drawLine(StartX, StartY, endX, endY, paint);
                }
            }
            if (mode != 0) {
                // 触点
                Paint redPaint = new Paint();
                redPaint.setColor(Color.RED);

                Paint report_black = new Paint();
                report_black.setColor(Color.BLACK);
                report_black.setTextSize(density.getTimetextsize());

                for (int i = 0; i < list_result.size(); i++) {

                    // Sample i is chosen when x lies within the step to its right, from i ×
                    // proOfXX to (i + 1) × proOfXX past the left margin. With step 90 and margin
                    // 50, x = 250 misses i = 1 (140 to 230) and picks i = 2 (230 to 320).
                    if (x >= SurfviceUtils.yLeftLength && x >= i * proOfXX + SurfviceUtils.yLeftLength && x <= (i + 1) * proOfXX + SurfviceUtils.yLeftLength) {
                        canvas.drawRect(i * proOfXX + SurfviceUtils.yLeftLength,
                                canvasHeight - SurfviceUtils.yLeftLength - (int) (max + max / 5) * proOfXY,
                                i * proOfXX + SurfviceUtils.yLeftLength
                                        + density.getRedLineThick(),
                                getMeasuredHeight() - SurfviceUtils.yLeftLength,
                                redPaint);
                        // If the label would pass the right edge, content_right beyond the marker,
                        // it is drawn content_right to the left of the marker instead; the red bar
                        // spans from the range top to the bottom margin.
                        if (i * proOfXX + SurfviceUtils.yLeftLength
                                + density.getContent_right() > canvasWidth) {
                            canvas.drawText(batterysFloat[i] + "(Km/H)", i
                                            * proOfXX + SurfviceUtils.yLeftLength
                                            - density.getContent_right(),
                                    canvasHeight
                                            - SurfviceUtils.yLeftLength
                                            - batterysFloat[i] * proOfXY,
                                    report_black);
                            break;
                        } else {
                            canvas.drawText(batterysFloat[i] + "(Km/H)", i
                                            * proOfXX + SurfviceUtils.yLeftLength,
                                    canvasHeight
                                            - SurfviceUtils.yLeftLength
                                            - batterysFloat[i] * proOfXY,
                                    report_black);
                            break;
                        }
                    }
                    // Touches left of the margin fail the check above at i = 0 and end here,
                    // marking the first sample.
                    if (x < SurfviceUtils.yLeftLength) {
                        i = 0;
                        canvas.drawRect(i * proOfXX + SurfviceUtils.yLeftLength,
                                canvasHeight - SurfviceUtils.yLeftLength - (int) (max + max / 5) * proOfXY,
                                i * proOfXX + SurfviceUtils.yLeftLength + density.getRedLineThick(),
                                getMeasuredHeight() - SurfviceUtils.yLeftLength,
                                redPaint);
                        canvas.drawText(batterysFloat[i] + "(Km/H)", i
                                        * proOfXX + SurfviceUtils.yLeftLength,
                                canvasHeight - SurfviceUtils.yLeftLength
                                        - batterysFloat[i] * proOfXY,
                                report_black);
                        break;
                    }
                    // Touches beyond one full step past the last sample mark the last sample, with
                    // its label always shifted left. With 11 samples, step 90 and margin 50, that
                    // is any x above 1040.
                    if (x > list_result.size() * proOfXX + SurfviceUtils.yLeftLength) {
                        i = list_result.size() - 1;
                        canvas.drawRect(i * proOfXX + SurfviceUtils.yLeftLength,
                                canvasHeight - SurfviceUtils.yLeftLength - (int) (max + max / 5) * proOfXY,
                                i * proOfXX + SurfviceUtils.yLeftLength + density.getRedLineThick(),
                                getMeasuredHeight() - SurfviceUtils.yLeftLength,
                                redPaint);
                        canvas.drawText(batterysFloat[i] + "(Km/H)", i
                                        * proOfXX + SurfviceUtils.yLeftLength
                                        - density.getContent_right(),

                                canvasHeight - SurfviceUtils.yLeftLength
                                        - batterysFloat[i] * proOfXY, report_black);
                        break;
                    }
                }
            }
            // Posting shows the frame drawn above and releases the canvas locked at the start of
            // this method.
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
}
