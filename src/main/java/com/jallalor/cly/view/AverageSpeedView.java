/*
 * Draws average speed as a line chart and, on touch, highlights the nearest point with its date,
 * time and speed. setData parses each Speed into parallel arrays and finds the maximum.
 * drawChartImp scales the y axis so its top is max + max/5, then draws labelled grid lines, two
 * vertical axis lines and a polyline through the points. drawTouchImp recomputes the same scales
 * to place a red bar and labels at the touched column. Both draw methods read the arrays setData
 * fills, so setData must first receive a non-empty list.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.sdk.bean.Speed;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.ui.R;

import java.util.List;

public class AverageSpeedView extends BaseChartView<Speed>{

	/**
	 * The maximum speed, raised to at least 10 so the y scale never collapses; the scale top is
	 * max * 1.2.
	 */
	private double max = 0;
	/**
	 * These arrays run parallel to the data list: index i holds the i-th Speed's values.
	 */
	String[] timeStrings = null;
	String[] speedsStrings = null;

	String[] timeStringsDate = null;
	String[] timeStringsHour = null;

	float[] speedsFloat = null;

	public AverageSpeedView(Context context) {
		super(context);
	}

	public AverageSpeedView(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	public void setData(List<Speed> data){
		// A null or empty list leaves the arrays and max from the previous call unchanged.
		if(data!=null&&data.size()>0){
			timeStrings = new String[data.size()];
			speedsStrings = new String[data.size()];
			speedsFloat = new float[data.size()];

			timeStringsDate = new String[data.size()];
			timeStringsHour = new String[data.size()];

			for(int i = 0 ; i < data.size() ; i++){
				Speed s1 = data.get(i);
				timeStrings[i] = s1.getTIME();
				// TIME must contain a space; the part before it becomes the date label and the
				// part after it the hour label.
				timeStringsDate[i] = timeStrings[i].split(" ")[0];
				timeStringsHour[i] = timeStrings[i].split(" ")[1];

				speedsStrings[i] = s1.getSPEED();
				// SPEED must parse as a float, or Float.parseFloat throws.
				speedsFloat[i] = Float.parseFloat(s1.getSPEED());
			}
			max = AlgorithmUtils.getMaxValue(speedsFloat);
			if(max < 10){
				max = 10;
			}
		}

		super.setData(data);
	}

	@Override
	protected void drawChartImp(Canvas canvas) {
		Density d = this.getDensity();
		Context context = this.getContext();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);//消除锯齿

		canvas.drawColor(getBgColor());//背景


		/***********计算**************/
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		paint.setColor(getPaintColor());


		// Pixels per unit of speed: usable height over max * 1.2. With 500 px usable and max 10,
		// y_pixel = 500 / 12 ≈ 41.7.
		float y_pixel = (float) ((height-SurfviceUtils.yLeftLength*2)*1.0/(max+max/5));
		// The width is split into length-1 gaps, but at least one, so a single point spans
		// the full width.
		float x_pixel = (float) ((width-SurfviceUtils.yLeftLength*2)*1.0/Math.max(speedsFloat.length-1, 1));
		float scale_y = y_pixel/1;//比例

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(d.getYsize());
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float startY = 0.0f;
		float endY = 0.0f;
		float startX = 0.0f;
		float endX = 0.0f;
		for(int i = 0 ; i < d.getHorizontalLineCount() ; i++){
			paint.setColor(context.getResources().getColor(R.color.black));
			// The label for line i is (int)(i * 1.2 * max / 5); for max 10 the values go 0, 2, 4,
			// 7, 9, 12, truncated, and each line is drawn at its truncated value.
			canvas.drawText(""+(int)(i*(max+max/5)/5), SurfviceUtils.ytextplace, height-SurfviceUtils.yLeftLength-(int)(i*(max+max/5)/5)*y_pixel+(fontMetrics.descent-fontMetrics.ascent)/2-fontMetrics.descent, paint);
			Paint circlePaint = new Paint();
			circlePaint.setColor(context.getResources().getColor(R.color.gray));
			startX = SurfviceUtils.yLeftLength;
			startY = height-SurfviceUtils.yLeftLength-(int)(i*(max+max/5)/5)*y_pixel;
			endX = width-SurfviceUtils.yLeftLength;
			endY =height-SurfviceUtils.yLeftLength-(int)(i*(max+max/5)/5)*y_pixel;
			canvas.drawLine(startX, startY, endX, endY, circlePaint);
		}

		paint.setColor(context.getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));
		canvas.drawText("(Km/H)", d.getxUnitleft(), d.getyUnitleft(), paint);
		// The left and right axis lines rise from the baseline to the truncated scale top.
		canvas.drawLine(SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)(5*(max+max/5)/5)*y_pixel, paint);
		canvas.drawLine(width-SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength, width-SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)(5*(max+max/5)/5)*y_pixel, paint);

		/*******画折线******/
		float startx , starty , endx , endy ;
		paint.setColor(context.getResources().getColor(com.jallalor.bid.activity.R.color.company_color));
		paint.setStrokeWidth(d.getContentLineThick());

		// Each point except the last draws a segment to its successor, so n points draw n - 1
		// segments; the last iteration computes zeros and draws nothing.
		for(int i = 0 ; i < speedsFloat.length ; i++){
			paint.setStyle(Paint.Style.STROKE);
			startx = SurfviceUtils.yLeftLength+i*x_pixel;
			starty = height-SurfviceUtils.yLeftLength-speedsFloat[i]*scale_y;
			if(i != speedsFloat.length-1){
				endx = SurfviceUtils.yLeftLength+(i+1)*x_pixel;
				endy = height-SurfviceUtils.yLeftLength-speedsFloat[i+1]*scale_y;
			}else{
				endx = 0;
				endy = 0;
			}
			if(i!=speedsFloat.length-1){
				paint.setStrokeWidth(d.getContentLineThick());
				canvas.drawLine(startx, starty, endx, endy, paint);
			}
		}

	}

	@Override
	protected void drawTouchImp(Canvas canvas,float x_moved,float y_moved){
		Density d = this.getDensity();
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		// The scales must match drawChartImp exactly so the bar lands on the drawn points.
		float y_pixel = (float) ((height-SurfviceUtils.yLeftLength*2)*1.0/(max+max/5));
		float x_pixel = (float) ((width-SurfviceUtils.yLeftLength*2)*1.0/Math.max(speedsFloat.length-1, 1));
		float scale_y = y_pixel/1;//比例

		//滑动监听
		Paint touchPaint = new Paint();
		touchPaint.setColor(Color.RED);
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(d.getTimetextsize());

		// At most one highlight is drawn: every branch ends the loop with break.
		for(int i = 0 ; i < getData().size() ; i++){
			// Column i spans from point i to point i + 1 on x; a touch inside it highlights point
			// i.
			if(x_moved>=SurfviceUtils.yLeftLength&&x_moved>=i*x_pixel+SurfviceUtils.yLeftLength
					&&x_moved<=(i+1)*x_pixel+SurfviceUtils.yLeftLength){
				canvas.drawRect(i*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)((max+max/5))*y_pixel, i*x_pixel+d.getRedLineThick()+SurfviceUtils.yLeftLength,getMeasuredHeight()-SurfviceUtils.yLeftLength,touchPaint);
				// If the labels would run past the right edge, they shift left by
				// getContent_right.
				if(i*x_pixel+SurfviceUtils.yLeftLength+d.getContent_right()>width){
					canvas.drawText(""+timeStringsDate[i], i*x_pixel+SurfviceUtils.yLeftLength-d.getContent_right(), height-SurfviceUtils.yLeftLength-(speedsFloat[i]*scale_y+d.getContent_dateheight()), textPaint);
					canvas.drawText(""+timeStringsHour[i], i*x_pixel+SurfviceUtils.yLeftLength-d.getContent_right(), height-SurfviceUtils.yLeftLength-(speedsFloat[i]*scale_y+d.getContent_timeheight()), textPaint);
					canvas.drawText(speedsStrings[i]+"(Km/H)", i*x_pixel+SurfviceUtils.yLeftLength-d.getContent_right(), height-SurfviceUtils.yLeftLength-speedsFloat[i]*scale_y, textPaint);
				}else{
					canvas.drawText(""+timeStringsDate[i], i*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(speedsFloat[i]*scale_y+d.getContent_dateheight()), textPaint);
					canvas.drawText(""+timeStringsHour[i], i*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(speedsFloat[i]*scale_y+d.getContent_timeheight()), textPaint);
					canvas.drawText(speedsStrings[i]+"(Km/H)", i*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-speedsFloat[i]*scale_y, textPaint);
				}
				break;
			}
			// A touch left of the axis highlights the first point; this branch uses y_pixel, which
			// equals scale_y.
			if(x_moved<SurfviceUtils.yLeftLength){

				canvas.drawRect(0*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)((max+max/5))*y_pixel, 0*x_pixel+d.getRedLineThick()+SurfviceUtils.yLeftLength,getMeasuredHeight()-SurfviceUtils.yLeftLength,touchPaint);
				canvas.drawText(""+timeStringsDate[0], 0*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(speedsFloat[0]*y_pixel+d.getContent_dateheight()), textPaint);
				canvas.drawText(""+timeStringsHour[0], 0*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(speedsFloat[0]*y_pixel+d.getContent_timeheight()), textPaint);
				canvas.drawText(speedsStrings[0]+"(Km/H)", 0*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-speedsFloat[0]*y_pixel, textPaint);
				break;

			}
			// A touch beyond the last column highlights the last point, labels always shifted
			// left.
			if(x_moved>getData().size()*x_pixel+SurfviceUtils.yLeftLength){

				canvas.drawRect((getData().size()-1)*x_pixel+SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)((max+max/5))*y_pixel, (getData().size()-1)*x_pixel+d.getRedLineThick()+SurfviceUtils.yLeftLength,getMeasuredHeight()-SurfviceUtils.yLeftLength,touchPaint);
				canvas.drawText(""+timeStringsDate[getData().size()-1], (getData().size()-1)*x_pixel+SurfviceUtils.yLeftLength-d.getContent_right(), height-SurfviceUtils.yLeftLength-(speedsFloat[getData().size()-1]*y_pixel+d.getContent_dateheight()), textPaint);
				canvas.drawText(""+timeStringsHour[getData().size()-1], (getData().size()-1)*x_pixel+SurfviceUtils.yLeftLength-d.getContent_right(), height-SurfviceUtils.yLeftLength-(speedsFloat[getData().size()-1]*y_pixel+d.getContent_timeheight()), textPaint);
				canvas.drawText(speedsStrings[getData().size()-1]+"(Km/H)", (getData().size()-1)*x_pixel+SurfviceUtils.yLeftLength-d.getContent_right(), height-SurfviceUtils.yLeftLength-speedsFloat[getData().size()-1]*y_pixel, textPaint);
				break;

			}
		}
	}

}
