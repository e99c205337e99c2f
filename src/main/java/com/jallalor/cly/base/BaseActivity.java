/*
 * Base for the app's MVP activities. On create it tints the status bar with the company color. It
 * keeps one reusable progress dialog, forwards pause and resume to Jpush, and hides the soft
 * keyboard when a touch lands outside the focused EditText. It also resets the resource
 * configuration to defaults on every getResources call.
 */
package com.jallalor.cly.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.Jpush;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.core.mvp.NavigationActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.widget.CustomProgress;

public abstract class BaseActivity<P extends IBasePresenter> extends NavigationActivity<P>implements BindUtils.IStartAble {

	/**
	 * One dialog is shared by both showProgressDialog overloads. dismissProgressDialog clears it,
	 * so the next show builds a fresh one.
	 */
	CustomProgress dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.company_color));
	}

	public void setStatusBarColorNew(int color){
		StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, color));
	}


	/**
	 * When a dialog already exists it is shown again as it is, so a new message or indeterminate
	 * flag takes effect only after dismissProgressDialog has cleared it.
	 */
	public  Dialog showProgressDialog(CharSequence title, CharSequence message, boolean indeterminate) {
		if (dialog == null) {
			dialog = CustomProgress.newInstance(getContext(), message,
					indeterminate, false, null);
		}
		dialog.show();
		return dialog;
	}

	@Override
	public Dialog showProgressDialog(CharSequence title, CharSequence message) {
		if (dialog == null) {
			dialog = CustomProgress.newInstance(getContext(), message, true, false, null);
		}
		dialog.show();
		return dialog;
	}

	@Override
	public void dismissProgressDialog() {
		// Only a showing dialog is dismissed and released; a dialog that exists but is hidden
		// stays referenced and is reused.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public boolean isProgressDialogShown() {
		return dialog != null && dialog.isShowing();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Jpush.onPauseJpush(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Jpush.onResumeJpush(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a showing dialog from outliving the activity's window.
		dismissProgressDialog();
	}

	/**
	 * EditText获取焦点时，点击其他地方收起键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The check runs only on ACTION_DOWN, and the event is always passed on to super, so
		// normal touch handling continues whether or not the keyboard is hidden.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
	 */
	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		// Only a focused EditText is considered, and bounds are exclusive. For a box at left 20,
		// top 100, 300 wide and 50 high, a touch at (150,120) keeps the keyboard, while (150,200)
		// or one exactly on the edge at x 20 hides it.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击在输入框内，保留键盘
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取指定界面的window token来隐藏键盘窗口
	 */
	private void hideKeyboard(IBinder token) {
		// A view detached from its window has no token, and in that case nothing is hidden.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public Resources getResources() {
		// Each call applies a default Configuration to the shared Resources. Because setToDefaults
		// sets fontScale to 1, the system font-size setting does not scale this app's text.
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}

	@Override
	public Activity getActivityF() {
		return this;
	}
}
