/*
 * Runs a background thread that draws live line charts onto a SurfaceHolder, showing a window of
 * charts from nTopIndex to nLastIndex. Each pass checks the axis flag. When it is clear, the
 * thread locks the whole surface and draws axes, ticks, titles and stored history for each visible
 * chart. When it is set, the thread takes one DataStreamState from the queue, appends its value to
 * the first visible chart whose id matches, and locks only the small rectangle for the new
 * segment. Paging clears the flag to force a full redraw, and pausing skips both kinds of drawing.
 */
package com.jallalor.mds.sdk.waveform;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.jallalor.mds.sdk.model.DataStreamState;

import java.util.List;

public class WaveFromDrawThread extends Thread{

	private SurfaceHolder holder;
	/** 数据流新值队列 */
	private WaveFormQueue waveFormQueue;

	public boolean isRun;
	/** 暂停 */
	private boolean bPause;
	/** 坐标轴更新标示 */
	private boolean isDrawAxis;
	/** Surfaceview 宽 高 */
	private int mViewWidth;
	private int mViewHeight;

	/**
	 * Inclusive indexes into waveFormBaseList that bound the visible charts, normally three apart.
	 */
	private int nTopIndex;
	private int nLastIndex;
	/** 每张图表配置 */
	private List<WaveFormBase> waveFormBaseList;

	public int getnTopIndex() {
		return nTopIndex;
	}

	public void setnTopIndex(int nTopIndex) {
		this.nTopIndex = nTopIndex;
	}

	public int getnLastIndex() {
		return nLastIndex;
	}

	public boolean isbPause() {
		return bPause;
	}

	public void setbPause(boolean bPause) {
		this.bPause = bPause;
	}

	public void setnLastIndex(int nLastIndex) {
		this.nLastIndex = nLastIndex;
	}

	/**
	 * The window starts as 0..2, or 0..sz-1 with fewer than three charts; an empty list gives
	 * nLastIndex -1, and run then returns at once.
	 */
	public WaveFromDrawThread(SurfaceHolder holder, List<WaveFormBase> waveFormBaseList,WaveFormQueue waveFormQueue, int nViewWidth, int nViewHeight) {
		this.holder = holder;
		this.isDrawAxis = false;
		this.waveFormBaseList = waveFormBaseList;
		this.waveFormQueue = waveFormQueue;
		int sz=waveFormBaseList.size();
		nTopIndex=0;
		if(sz>2){
			nLastIndex=nTopIndex+2;
		}else{
			nLastIndex=sz-1;
		}
		this.bPause=false;
		this.mViewWidth = nViewWidth;
		this.mViewHeight = nViewHeight;
	}
	
	/**
	 * 右拖到左边
	 */
	public void leftToRight(){
		// Pages back by three and clamps at zero; for example nTopIndex 4 becomes 1 with
		// nLastIndex 3, and 2 becomes 0 with nLastIndex 2.
		if(nTopIndex<=0)return;
		if(nTopIndex-3>=0){
			nTopIndex-=3;
		}else{
			nTopIndex=0;
		}
		nLastIndex = nTopIndex + 2;
		isDrawAxis = false;
	}

	/**
	 * 左拖到右边
	 */
	public void rightToLeft(){
		// With 5 charts and window 0..2 this gives 3..4. nTopIndex moves by three unclamped while
		// nLastIndex is capped at sz-1.
		int sz=waveFormBaseList.size();
		if(nLastIndex>=sz-1)return;
		nTopIndex += 3;
		if(nLastIndex+3<=sz-1){
			nLastIndex+=3;
		}else {
			nLastIndex=sz-1;
		}
		isDrawAxis = false;
	}
	
	@Override
	public void run() {
		super.run();
		if (waveFormBaseList == null || waveFormBaseList.size() <= 0) {
			return;
		}
		isRun = true;
		Canvas canvas = null;
		while (isRun) {
			canvas = null;
			try {
				// All surface locking in the loop happens under the holder's monitor, including
				// the 100 ms sleep below.
				synchronized (holder) {
					// 绘图
					if (isDrawAxis || bPause) {
						if (!waveFormQueue.isEmpty() && !bPause) {
							DataStreamState dataStreamState=(DataStreamState)waveFormQueue.get();
							String did=dataStreamState.getDataStreamId();/**<id*/
							float state =dataStreamState.getState();/**<值*/
							// 在 nTopIndex 到 nLastIndex 范围内的第一个匹配视图，添加新值
							for(int i=0;i<waveFormBaseList.size();i++){
								WaveFormBase wf=waveFormBaseList.get(i);
								if(wf.getId().equals(did)){
									// A matching chart outside the window is passed over, so the
									// value only reaches a later visible chart with the same id,
									// if there is one.
									if(i >= nTopIndex && i <=nLastIndex){
										/**获得数据集*/
										List<Float> dataList = wf.getDataList();
										/**1.添加新的数据*/
										dataList.add(state);  
										int x = wf.getX_startpos();
										int y = wf.getY_startpos();
										int height = wf.getHeight() - 20;
										int width = wf.getWidth() - 20;

										/**更新数据最多只显示固定值。超过这个范围就从新开始*/
										int len = wf.getDataList().size();
										int x_value_now = wf.getX_nowValue();
										int y_zero_pos = y - height + 40;
										float y_pervalue = wf.getY_pervalue();
										/**x轴最多显示的数据值　每张图表的最大值由宽度决定*/
										int x_max = (width-x)/10;
										/**最大值向下取整为5的倍数*/
										x_max = x_max - (x_max % 5);

										Paint paint = new Paint();
										// 刷新区域下边界
										int itemp = 0;
										// Bottom edge of the dirty rectangle: y+1 when the last
										// two values are both at or below zero, so the segment
										// drawn along row y is included; otherwise y-1 keeps the
										// x-axis line out of the cleared area.
										if (len >= 2) {
											if (dataList.get(len - 1) <= 0.000) {
												if (dataList.get(len - 2) <= 0.000) {
													itemp = y + 1;
												} else {
													itemp = y - 1;
												}
											}else {
												itemp = y - 1;
											}
										}else {
											itemp = y - 1;
										}
										// At the origin the left edge moves right by one pixel so
										// clearing does not erase the y-axis line.
										if(wf.getX_oldValue() == 0){ //避免更新出现从max突然到0
											canvas=holder.lockCanvas(new Rect(x+(wf.getX_oldValue()*10)+1,
													y_zero_pos+40,
													x+(x_value_now* 10),
													itemp));
										} else {
											canvas=holder.lockCanvas(new Rect(x+(wf.getX_oldValue()*10),
													y_zero_pos+40,
													x+(x_value_now*10),
													itemp));
										}
										canvas.drawColor(Color.BLACK,PorterDuff.Mode.CLEAR);
										paint.setColor(Color.GREEN);
										paint.setStrokeWidth(2.0f);
										// With only one stored value the segment is drawn flat at
										// that value.
										if(len <= 1){
											canvas.drawLine(x+(wf.getX_oldValue()*10), y-(dataList.get(0)*5)/y_pervalue,  x+(x_value_now*10), y-(dataList.get(0)*5)/y_pervalue, paint);
										} else {
											// Values map to 5 px per y_pervalue above the axis;
											// for example value 10 with y_pervalue 2 sits 25 px
											// above y.
											canvas.drawLine(x+(wf.getX_oldValue()*10), y-(dataList.get(len-2)*5)/y_pervalue,  x+(x_value_now*10), y-(dataList.get(len-1)*5)/y_pervalue, paint);
										}


										/**2.更新老值*/
										wf.setX_oldValue(x_value_now);
										/**3.更新后，到达原点，重置新值*/
										if (len > 0 && len % x_max == 0 ) {
											// After every x_max points the plot wraps to the
											// origin. On the last visible chart, clearing
											// isDrawAxis makes the next pass redraw all visible
											// charts, and their x labels then start from the new
											// len.
											if(i==nLastIndex){
												isDrawAxis = false;
											}
											wf.setX_oldValue(0);
											x_value_now = 0;
										}
										/**4.更新新值*/
										wf.setX_nowValue(x_value_now + 1);
										break;
									}
								}
							}
						}
					} else {
						canvas=holder.lockCanvas(new Rect(0, 0, mViewWidth, mViewHeight));
						// 清除屏幕
						canvas.drawColor(Color.BLACK,PorterDuff.Mode.CLEAR);
						// 画坐标系标尺标题
						for(int i=0;i<waveFormBaseList.size();i++){
							if(i >= nTopIndex && i <=nLastIndex){
								WaveFormBase wf = waveFormBaseList.get(i);
								drawAxis(canvas, wf);
							}
						}
						isDrawAxis = true;
					}
					sleep(100);
				}

			} catch (Exception e) {
				// Any exception, including an interrupt during sleep, is printed and the loop goes
				// on; the loop ends only when isRun is false.
				e.printStackTrace();
			} finally {
				// The locked canvas is posted even when drawing threw, so the surface is not left
				// locked.
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}

		}

	}

	
	public void drawAxis(Canvas canvas, WaveFormBase wf){
		int x_origin_pos = wf.getX_startpos();
		int y_origin_pos = wf.getY_startpos();
		int width = wf.getWidth() - 20;
		int height = wf.getHeight() - 20;
		int len = wf.getDataList().size();

		// Top of the chart area, above which the title and y arrow are placed.
		int y_zero_pos = y_origin_pos - height + 40;
		float y_pervalue = wf.getY_pervalue();
		/** y轴每标尺像素 */
		float y_pixel_count = 5;
		/**x轴最多显示的数据值　每张图表的最大值由宽度决定*/
		int x_max = (width-x_origin_pos)/10;
		/**最大值向下取整为5的倍数*/
		x_max = x_max - (x_max % 5);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2.0f);
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("0", x_origin_pos-10, y_origin_pos+30, paint);
		/*******************************绘制x轴********************************************************/
		canvas.drawLine(x_origin_pos, y_origin_pos, width, y_origin_pos, paint);
		paint.setStyle(Paint.Style.FILL);
		/**画x轴箭头*/
		Path path = new Path();
		path.moveTo(width, y_origin_pos);
		path.lineTo(width-10, y_origin_pos-5);
		path.lineTo(width-10, y_origin_pos+5);
		path.close();
		canvas.drawPath(path, paint);
		// len rounded down to a multiple of x_max, the count reached at the start of the current
		// sweep; for example len 73 with x_max 50 gives 50, so the first label reads 50 +
		// 5*x_pervalue.
		int xsize = len - (len%x_max);
		int i_x_pervalue = (int)wf.getX_pervalue();
		/**画x轴刻度x_pervalue, 每5个刻度一个标注，每个刻度10像素*/
		for(int i=1, j=10; x_origin_pos+j<width;i++,j=j+10){
			if(i % 5 == 0)
			{
				canvas.drawLine(x_origin_pos+j, y_origin_pos, x_origin_pos+j, y_origin_pos+10, paint);
				canvas.drawText(String.valueOf(xsize + i * i_x_pervalue), x_origin_pos+j, y_origin_pos+30, paint);
			} else {
				canvas.drawLine(x_origin_pos+j,y_origin_pos,x_origin_pos+j,y_origin_pos+5,paint);
			}
		}
		canvas.drawText(wf.getX_unit(), width, y_origin_pos+30, paint);
		/*******************************绘制y轴********************************************************/
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawLine(x_origin_pos, y_zero_pos+20,x_origin_pos, y_origin_pos, paint);
		/**画图表y轴箭头*/
		path.reset();
		path.moveTo(x_origin_pos,y_zero_pos+20);
		path.lineTo(x_origin_pos-5, y_zero_pos+30);
		path.lineTo(x_origin_pos+5, y_zero_pos+30);
		path.close();
		canvas.drawPath(path, paint);
		/**画图表y轴刻度y_pervalue,*/
		for(int i=1,j=10;y_origin_pos-j>y_zero_pos+30;i++,j=j+5){
			if(i%5==0){
				canvas.drawLine(x_origin_pos, y_origin_pos-j,x_origin_pos-10,y_origin_pos-j,paint);
				canvas.drawText(String.valueOf(i*wf.getY_pervalue()),x_origin_pos-10,y_origin_pos-j,paint);
			}else{
				canvas.drawLine(x_origin_pos,y_origin_pos-j,x_origin_pos-5,y_origin_pos-j,paint);
			}
		}
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(wf.getY_unit(),x_origin_pos+5, y_zero_pos+40, paint);
		/*******************************绘制图片标题********************************************************/
		String title = wf.getTitle();
		paint.setColor(Color.YELLOW);
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		// The title is centred using its character count rather than its measured pixel width.
		canvas.drawText(title,(width-title.length())/2+x_origin_pos,y_zero_pos+30,paint);
		/*******************************重绘数据********************************************************/
		paint.setColor(Color.GREEN);
		int itemp = 0;
		List<Float> list=wf.getDataList();
		// Replays the points of the current sweep from the origin. For example len 73 with
		// X_oldValue 23 draws segments from index 50 to 72, which is 22 lines across 220 px.
		if(wf.getX_oldValue() >= wf.getX_nowValue()){
		}else{
			for(int i=len-wf.getX_oldValue();i<len-1;){
				canvas.drawLine(itemp*10 + x_origin_pos, y_origin_pos-(list.get(i)*y_pixel_count)/y_pervalue,
				  (++itemp)*10 + x_origin_pos, y_origin_pos-(list.get(++i)*y_pixel_count)/y_pervalue, paint);
			}
		}
	}


	/**
	 * Clears and posts an arbitrary rectangle without taking the holder's monitor that run uses.
	 */
	public void clearDraw(int left, int top, int right, int bottom){
		Canvas canvas = holder.lockCanvas(new Rect(left, top, right, bottom));
		canvas.drawColor(Color.BLACK,PorterDuff.Mode.CLEAR);
		holder.unlockCanvasAndPost(canvas);
	}
}
