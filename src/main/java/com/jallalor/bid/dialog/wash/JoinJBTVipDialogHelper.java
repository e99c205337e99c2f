/*
 * Shows a bottom-anchored join-membership prompt with a decline and an accept button. Decline
 * dismisses the dialog, while accept only forwards to the onJoinClick listener, if one is set, and
 * leaves the dialog open. The Builder carries just that listener, and each showDialog call creates
 * a fresh dialog and view tree.
 */
package com.jallalor.bid.dialog.wash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.share.DateNow;

public class JoinJBTVipDialogHelper {
	private View viewMenu;

	private OnItemClickListListener mOnItemClickListListener;
	
	public JoinJBTVipDialogHelper(OnItemClickListListener mOnItemClickListListener) {
		this.mOnItemClickListListener = mOnItemClickListListener;
	}
	
	public interface OnItemClickListListener {
		void onJoinClick();
	}
	
	public static JoinJBTVipDialogHelper.Builder builder() {
		return new JoinJBTVipDialogHelper.Builder();
	}

	public Dialog showDialog(final Context context) {
		final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
		// The context must be an Activity, since the width code below casts it.
		viewMenu = LayoutInflater.from(context).inflate(R.layout.dialog_join_jbt, null);
		TextView tvJoinJBTNo = (TextView) viewMenu.findViewById(R.id.tvJoinJBTNo);
		TextView tvJoinJBTYes = (TextView) viewMenu.findViewById(R.id.tvJoinJBTYes);
		
		tvJoinJBTNo.setOnClickListener(v -> dialog.dismiss());
		// A null listener makes this button do nothing; the dialog stays showing either way.
		tvJoinJBTYes.setOnClickListener(v -> {
			if (mOnItemClickListListener != null) {
				mOnItemClickListListener.onJoinClick();
			}
		});

		dialog.setContentView(viewMenu);
		dialog.setCancelable(false);
		if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
			dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
			Window dialogWindow = dialog.getWindow();
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

			WindowManager.LayoutParams m = dialogWindow.getAttributes();
			// On the framework Dialog, enabling cancel-on-touch-outside also makes a
			// non-cancelable dialog cancelable, so the earlier setCancelable(false) no longer
			// blocks back press or outside taps.
			dialog.setCanceledOnTouchOutside(true);
			m.width = DateNow.px((Activity) context);
			dialogWindow.setAttributes(m);
		}

		// Dismisses on release when the touch's y inside viewMenu is less than viewMenu's top in
		// its parent, and consumes every touch.
		viewMenu.setOnTouchListener((v, event) -> {

			int height = viewMenu.getTop();
			int y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (y < height) {
					dialog.dismiss();
				}
			}
			return true;
		});

		dialog.show();
		return dialog;
	}
	
	public static class Builder {
		private OnItemClickListListener mOnItemClickListListener;

		/**
		 * Stores nothing; it only returns the same builder so call chains keep compiling.
		 */
		public JoinJBTVipDialogHelper.Builder withContent() {
			return this;
		}
		
		public JoinJBTVipDialogHelper.Builder withItemListener(OnItemClickListListener mOnItemClickListListener) {
			this.mOnItemClickListListener = mOnItemClickListListener;
			return this;
		}
		
		public JoinJBTVipDialogHelper build() {
			return new JoinJBTVipDialogHelper(mOnItemClickListListener);
		}
	}
}
