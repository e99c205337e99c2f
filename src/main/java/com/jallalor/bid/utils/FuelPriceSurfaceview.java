/*
 * Draws a line chart of price over time on a SurfaceView from rows that hold TIME and PRICE
 * values. The constructor parses the rows once into parallel arrays and finds the largest price.
 * Each frame is drawn by a MyThread that locks the surface canvas, paints the grid, axes, labels
 * and polyline, then posts the frame. When the surface is created, a mode 0 thread draws the plain
 * chart. Each touch stores its position in the static x and y and starts a mode 1 thread, which
 * also draws a red marker and date, time and price labels at the touched entry.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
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

public class FuelPriceSurfaceview extends SurfaceView {
	private static final String TAG = "FuelPriceSurfaceview";
	private SurfaceHolder surfaceHolder;
    private MyThread mythread;
    private MyThread mythread1;
    private List<Map<String, Object>> list_result;
    /**
     * Largest parsed price; the vertical axis spans max plus a fifth of it.
     */
    private double max = 0;
    String[] timeStrings = null;
	String[] batterysStrings = null;
	/**
	 * Parsed prices, matching the string arrays index for index.
	 */
	float[] batterysFloat = null;
	/**
	 * First ten characters of each TIME value; timeStringsHour holds the rest.
	 */
	String timeStringsDate[] = null;
	String timeStringsHour[] = null;
    private Density  density;
	
    /**
     * Each row needs a TIME value of at least ten characters and a PRICE that parses as a float,
     * or the loop throws; an empty list gives empty arrays.
     */
    public FuelPriceSurfaceview(Context context, AttributeSet attrs,
			List<Map<String, Object>> list_result) {
		
		super(context, attrs);	
		this.list_result = list_result;
		this.surfaceHolder = getHolder();
		density = new Density(context);

		timeStrings  = new String[list_result.size()];
		batterysStrings  = new String[list_result.size()];
		batterysFloat  = new float[list_result.size()];
		timeStringsDate = new String[list_result.size()];
		timeStringsHour = new String[list_result.size()];
		
		for (int i = 0; i < list_result.size(); i++) {
			timeStrings[i] = list_result.get(i).get("TIME").toString() ;
			timeStringsDate[i] = timeStrings[i].substring(0, 10);
			timeStringsHour[i] = timeStrings[i].substring(10);
			batterysStrings[i] = list_result.get(i).get("PRICE").toString();
			batterysFloat[i] = Float.parseFloat(list_result.get(i).get("PRICE").toString());
		}
		max = DateNow.getMaxValue(batterysFloat);
		
		surfaceHolder.addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				mythread.interrupt();
				
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// A fresh thread is started each time the surface is created, in mode 0, so no
				// touch marker is drawn.
				mythread = new MyThread(0);
				mythread.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
				
			}
			
		});
	}
    
    /**
     * Every touch event, including each move, starts a new mode 1 draw; returning true keeps the
     * rest of the gesture coming to this view.
     */
    @Override
	public boolean onTouchEvent(MotionEvent event) {

    	y = event.getY();
    	x = event.getX();
    	if (list_result!=null) {
    		try {
    			mythread1 = new MyThread(1);
    			mythread1.start();			
			} catch (Exception e) {
			}
		}
    
		return true;
    }
    
	/**
	 * Static, so all instances of this view share it; the UI thread writes it and draw threads
	 * read it.
	 */
	public static float x;
    public static float y;
   
	class MyThread extends Thread{

		/**
		 * 0 draws only the chart; any other value also draws the marker and labels at x.
		 */
		private int ci;

		public MyThread(int ci) {
			this.ci = ci;
		}
		
		@Override
		public void run() {

			super.run();
			
			// lockCanvas returns null while the surface is not ready, and then this thread draws
			// nothing.
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas == null) {
				return;
			}
			// Frames are serialised by lockCanvas, so the touch position is read once per frame here.
			final float x = FuelPriceSurfaceview.x;
			Paint paint = new Paint();
			paint.setStyle(Style.FILL);
			paint.setAntiAlias(true);
			
			// 设置背景
			canvas.drawColor(getResources().getColor(R.color.background));	//背景颜色			
			
			/**
			 * 纵横坐标轴
			 */	
			int height = FuelPriceSurfaceview.this.getMeasuredHeight();
			int width = FuelPriceSurfaceview.this.getMeasuredWidth();
			

			paint.setColor(getResources().getColor(R.color.line_gray));
			
			// Pixels per price unit: the plot height inside the top and bottom margins divided by
			// max plus a fifth, which leaves headroom. For a 500 px plot and max 5, the range is 6
			// and each unit is about 83.3 px.
			float yLeftPix = (float) ((height-SurfviceUtils.yLeftLength*2)
					*1.0/ (max+(max/5)));
			
			// Horizontal gap between neighbouring points. With a single entry the divisor is one.
			float xUpPix = (float) ((width-SurfviceUtils.yLeftLength*2)*1.0/Math.max(1, batterysFloat.length-1));
			
			// Dividing by 1 keeps yscale equal to yLeftPix, so points and grid lines share one
			// scale.
			float yscale = yLeftPix / 1f;
			// 刻度文字
			paint.setTextAlign(Align.CENTER);
			paint.setTextSize(density.getYsize());
			FontMetrics fm;
			fm = paint.getFontMetrics();
			
			// Grid value i is max*1.2*i/5 truncated to an int, so with max 7.5 the labels run 0,
			// 1, 3, 5, 7. The lines use the same truncated values, and the baseline offset
			// (descent - ascent)/2 - descent centres each label on its line.
			for (int i = 0; i < density.getHorizontalLineCount(); i++) {
				
				paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
				
				canvas.drawText(((int)((max+(max/5))*i/5))+"", SurfviceUtils.ytextplace,
						height-SurfviceUtils.yLeftLength-((int)((max+(max/5))*i/5))*yLeftPix
						+ (fm.descent - fm.ascent) / 2 - fm.descent,
						paint);	//坐标轴数值
				
				Paint paint2 = new Paint();
				paint2.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
				canvas.drawLine(SurfviceUtils.yLeftLength,
						height-SurfviceUtils.yLeftLength-((int)((max+(max/5))*i/5))*yLeftPix, width-SurfviceUtils.yLeftLength,
						height-SurfviceUtils.yLeftLength-(int)(i*(max+(max/5))/5)*yLeftPix, paint2);
				
			}
			
			paint.setColor(getResources().getColor(R.color.line_gray));
			
			canvas.drawText("(元/升)", density.getxUnitleft(), density.getyUnitleft(), paint);
			//画y轴坐标
			canvas.drawLine(SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, 
					height-SurfviceUtils.yLeftLength-((int)((max+(max/5))*5/5))*yLeftPix, paint);
			//画y轴
			canvas.drawLine(width-SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength, width-SurfviceUtils.yLeftLength, 
					height-SurfviceUtils.yLeftLength-((int)((max+(max/5))*5/5))*yLeftPix, paint);
			
			
			paint.setColor(getResources().getColor(R.color.company_color));
			paint.setStrokeWidth(density.getContentLineThick());	//内容曲线画笔粗细			
			// Each point is joined to the next, so n points give n-1 segments, and a single point
			// draws nothing.
			for (int i = 0; i < batterysFloat.length; i++) {
				paint.setStyle(Style.STROKE);
				float x1 = i*xUpPix+SurfviceUtils.yLeftLength;
				float y1 = height-SurfviceUtils.yLeftLength-batterysFloat[i]*yscale;
				float x2 = 0;
				float y2 = 0;
				if (i!=batterysFloat.length-1) {
					x2 = (i+1)*xUpPix+SurfviceUtils.yLeftLength;  
					y2 = height-SurfviceUtils.yLeftLength-batterysFloat[i+1]*yscale; 
				}
				if (i!=batterysFloat.length-1) {
					paint.setStrokeWidth(density.getContentLineThick());
					canvas.drawLine(x1, y1, x2, y2, paint);
				}
					
			}
			if (ci!=0) 				
			{
				Paint paint3 = new Paint();
				paint3.setColor(Color.RED);
				
				Paint paint4 = new Paint();
				paint4.setColor(Color.BLACK);
				paint4.setTextSize(density.getTimetextsize());
			
				for (int i = 0; i < list_result.size(); i++) {
						
					// Slot i spans from point i to point i+1, and the marker sits at point i; a
					// touch left of the plot is handled below.
					if (x>=SurfviceUtils.yLeftLength&&x>=i*xUpPix+SurfviceUtils.yLeftLength&&x<=(i+1)*xUpPix+SurfviceUtils.yLeftLength) {
				
						canvas.drawRect(i*xUpPix+SurfviceUtils.yLeftLength, 
								height-SurfviceUtils.yLeftLength-(int)(max+(max/5))*yLeftPix,
								i*xUpPix+SurfviceUtils.yLeftLength+density.getRedLineThick(),
								getMeasuredHeight()-SurfviceUtils.yLeftLength,
								paint3);
		
						// When the labels would run past the right edge, they are shifted left by
						// getContent_right.
						if (i*xUpPix+SurfviceUtils.yLeftLength+ density.getContent_right() >width) {
							canvas.drawText(timeStringsDate[i] + "", 
									i*xUpPix+SurfviceUtils.yLeftLength-density.getContent_right(), 
									height-SurfviceUtils.yLeftLength-batterysFloat[i]*yscale - density.getContent_dateheight(),
									paint4);
							
							canvas.drawText(timeStringsHour[i] + "", 
									i*xUpPix+SurfviceUtils.yLeftLength-density.getContent_right(), 
									height-SurfviceUtils.yLeftLength-batterysFloat[i]*yscale - density.getContent_timeheight(),
									paint4);
							
							canvas.drawText(batterysFloat[i] +"(元/升)", 
									i*xUpPix+SurfviceUtils.yLeftLength-density.getContent_right(), 
									height-SurfviceUtils.yLeftLength-batterysFloat[i]*yscale,
									paint4);
						}else {
							
							canvas.drawText(timeStringsDate[i] + "", 
									i*xUpPix+SurfviceUtils.yLeftLength, 
									height-SurfviceUtils.yLeftLength-batterysFloat[i]*yscale - density.getContent_dateheight(),
									paint4);
							
							canvas.drawText(timeStringsHour[i] + "", 
									i*xUpPix+SurfviceUtils.yLeftLength, 
									height-SurfviceUtils.yLeftLength-batterysFloat[i]*yscale - density.getContent_timeheight(),
									paint4);
							
							
							canvas.drawText(batterysFloat[i] +"(元/升)", 
									i*xUpPix+SurfviceUtils.yLeftLength, 
									height-SurfviceUtils.yLeftLength-batterysFloat[i]*yscale,
									paint4);
						}
					}
					
					//当滑动超出左边界时 显示数据1
					if (x<SurfviceUtils.yLeftLength) {
						// A touch left of the first point pins the marker and labels to the first
						// entry.
						int first = 0;
						canvas.drawRect(first*xUpPix+SurfviceUtils.yLeftLength, 
								height-SurfviceUtils.yLeftLength-(int)(max+(max/5))*yLeftPix,
								first*xUpPix+SurfviceUtils.yLeftLength+density.getRedLineThick(),
								getMeasuredHeight()-SurfviceUtils.yLeftLength,
								paint3);
					
						canvas.drawText(timeStringsDate[0]+ "", 
								first*xUpPix+SurfviceUtils.yLeftLength, 
								height-SurfviceUtils.yLeftLength-batterysFloat[0]*yscale - density.getContent_dateheight(),
								paint4);
						
						canvas.drawText(timeStringsHour[0] + "", 
								first*xUpPix+SurfviceUtils.yLeftLength, 
								height-SurfviceUtils.yLeftLength-batterysFloat[0]*yscale - density.getContent_timeheight(),
								paint4);
						
						canvas.drawText(batterysFloat[0]+"(元/升)", 
								first*xUpPix+SurfviceUtils.yLeftLength, 
								height-SurfviceUtils.yLeftLength-batterysFloat[0]*yscale,
								paint4);
					}
					
					//当滑动超出右边界时 显示最后一条数据
					if (x > list_result.size()*xUpPix+SurfviceUtils.yLeftLength) {
						
						// A touch more than one gap past the last point pins the marker to the
						// last entry, with labels shifted left to stay on screen.
						int last = list_result.size()-1;
						canvas.drawRect(last*xUpPix+SurfviceUtils.yLeftLength, 
								height-SurfviceUtils.yLeftLength-(int)(max+(max/5))*yLeftPix,
								last*xUpPix+SurfviceUtils.yLeftLength+density.getRedLineThick(),
								getMeasuredHeight()-SurfviceUtils.yLeftLength,
								paint3);
						canvas.drawText(timeStringsDate[list_result.size()-1] + "", 
								last*xUpPix+SurfviceUtils.yLeftLength-density.getContent_right(), 
								height-SurfviceUtils.yLeftLength-batterysFloat[list_result.size()-1]*yscale - density.getContent_dateheight(),
								paint4);
						
						canvas.drawText(timeStringsHour[list_result.size()-1] + "", 
								last*xUpPix+SurfviceUtils.yLeftLength-density.getContent_right(), 
								height-SurfviceUtils.yLeftLength-batterysFloat[list_result.size()-1]*yscale - density.getContent_timeheight(),
								paint4);
						
						canvas.drawText(batterysFloat[last]+"(元/升)", 
								last*xUpPix+SurfviceUtils.yLeftLength-density.getContent_right(), 
								height-SurfviceUtils.yLeftLength-batterysFloat[list_result.size()-1]*yscale,
								paint4);
					}		
				}
			}
			// Posting releases the canvas lock, so the next draw thread's lockCanvas can go ahead.
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}
}
