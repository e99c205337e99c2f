/*
 * Captures the screen's pixel width and height once, at construction, and looks up the system
 * status bar and navigation bar heights on demand from the framework's dimension resources. The
 * Activity constructor measures the window manager's default display and keeps only the
 * application context; the Context constructor reads the resources' display metrics instead.
 */
package com.jallalor.mds.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenInformation {
	private int PlatboardWidth;
	private int PlatboardHeight;
	private Context mContext;

	public ScreenInformation(Activity activity) {
		// These defaults are overwritten by getMetrics on the following lines.
		PlatboardWidth = 1920;
		PlatboardHeight = 1080;
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		PlatboardWidth = metric.widthPixels; // screen's width (pixel)
		PlatboardHeight = metric.heightPixels; // screen's height (pixel)
		mContext = activity.getApplicationContext();
	}

	public ScreenInformation(Context context) {
		mContext = context;
		PlatboardWidth = mContext.getResources().getDisplayMetrics().widthPixels;
		PlatboardHeight = mContext.getResources().getDisplayMetrics().heightPixels;
	}

	/*
	 * get screen's width(pixel)
	 */
	public int getScreenWidth() {
		return PlatboardWidth;
	}

	/*
	 * get screen's height(pixel)
	 */
	public int getScreenHeight() {
		return PlatboardHeight;
	}

	/*
	 * get the height of status bar(pixel)
	 */
	public int getStatusBarHeight() {
		// get status bar height
		int result = 0;
		int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the resource is not defined, so the height is then reported
		// as 0.
		if (resourceId > 0) {
			result = mContext.getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

	/*
	 * get the height of navigation bar(pixel)
	 */
	public int getNavigationBarHeight() {
		final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
		// get navigationBar height
		int result = 0;
		int resourceId = mContext.getResources().getIdentifier(NAV_BAR_HEIGHT_RES_NAME, "dimen", "android");
		if (resourceId > 0) {
			result = mContext.getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

}
