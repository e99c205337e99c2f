/*
 * A ScrollView that takes over a touch gesture only while movement is mostly vertical, leaving
 * mostly horizontal moves to its children. Each call compares the event with the coordinates saved
 * from the previous event in two fields.
 */
package com.jallalor.mds.sdk.qd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FScrollView extends ScrollView {
	private float mLastXIntercept = 0;
	private float mLastYIntercept = 0;

	public FScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = 0;
		float y = 0;
		boolean intercepted = false;
		x = event.getX();
		y = event.getY();
		switch (event.getAction()&MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				// ACTION_DOWN 不拦截，只交给父类记录状态
				intercepted = false;
				// Super still sees DOWN so ScrollView records its start state; its return value is
				// ignored.
				super.onInterceptTouchEvent(event);
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				// Deltas are per event, not from the gesture start: previous (100,200) and now
				// (103,220) give 3 < 20, so it intercepts; equal distances do not intercept.
				float deltaX = x - mLastXIntercept;
				float deltaY = y - mLastYIntercept;
				// 根据水平和垂直滑动的距离大小，
				// 来判断是否需要拦截
				if (Math.abs(deltaX) < Math.abs(deltaY)) {
					// 竖直滑动，拦截
					intercepted = true;
				} else {
					// 水平滑动，不拦截
					intercepted = false;
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				intercepted = false;
				break;
			}
			default: {
				intercepted = false;
				break;
			}
		}

		mLastXIntercept = x;
		mLastYIntercept = y;
		return intercepted;
	}
}
