/*
 * Builds and shows a bottom-anchored membership dialog with three payment rows, of which only one
 * checkmark is visible at a time. The constructor or Builder supplies the membership flag, the
 * activity and a listener, and showDialog then inflates the layout, sets the title from the flag,
 * wires the row, close and claim taps, and sizes the window. Row taps go through setEnableIcon,
 * which toggles the three checkmark images together. The dialog is not cancelable by back press.
 */
package com.jallalor.bid.dialog.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.vipstamps.view.VipStampsListActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;

public class VipStampsDialogHelper {
	private View viewMenu;
	private Activity activity;

	/**
	 * Chooses the title: true gives the renewal prompt, false the upgrade prompt.
	 */
	private boolean isvip;

	private OnItemClickListListener mOnItemClickListListener;

	/**
	 * When false, the VIP row is hidden and setEnableIcon stops touching its checkmark.
	 */
	private boolean isShowVipStamps = true;
	public VipStampsDialogHelper(boolean isvip, Activity activity, OnItemClickListListener mOnItemClickListListener) {
		this.isvip = isvip;
		this.mOnItemClickListListener = mOnItemClickListListener;
		this.activity = activity;
	}

	public interface OnItemClickListListener {
		void onItemClick(String orderId, String scheme);
	}
	
	public static VipStampsDialogHelper.Builder builder() {
		return new VipStampsDialogHelper.Builder();
	}

	/**
	 * A new dialog and view tree are created on each call, and viewMenu is overwritten, so earlier
	 * dialogs keep their own views. The context must be an Activity because of the cast used for
	 * the width.
	 */
	public Dialog showDialog(final Context context) {
		final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
		viewMenu = LayoutInflater.from(context).inflate(R.layout.dialogvip_stamps, null);

		TextView tvTitleDialogStamps = viewMenu.findViewById(R.id.tvTitleDialogStamps);
		// 关闭 x
		ImageView imageCloseDlgStamps = viewMenu.findViewById(R.id.imageCloseDlgStamps);

		TextView tvVehicleNumDlgSps = viewMenu.findViewById(R.id.tvVehicleNumDlgSps);
		TextView tvCarNumDlgSps = viewMenu.findViewById(R.id.tvCarNumDlgSps);
		TextView tvCountVipDlgStamps = viewMenu.findViewById(R.id.tvCountVipDlgStamps);
		TextView tvVehicleVipTimeDlgStamps = viewMenu.findViewById(R.id.tvVehicleVipTimeDlgStamps);
		TextView tvVipTimeDlgStamps = viewMenu.findViewById(R.id.tvVipTimeDlgStamps);

		// 选择vip
		ImageView ivChooseVipDlgStamps = viewMenu.findViewById(R.id.ivChooseVipDlgStamps);
		// 选择微信
		ImageView ivChooseWeiXinDlgStamps = viewMenu.findViewById(R.id.ivChooseWeiXinDlgStamps);
		// 选择支付宝
		ImageView ivChooseAliDlgStamps = viewMenu.findViewById(R.id.ivChooseAliDlgStamps);

		TextView tvPriceDlgStamps = viewMenu.findViewById(R.id.tvPriceDlgStamps);
		TextView tvPriceAliDlgStamps = viewMenu.findViewById(R.id.tvPriceAliDlgStamps);

		RelativeLayout rlVipStamps = viewMenu.findViewById(R.id.rlVipStamps); // vip
		RelativeLayout rlWeiXinDlgStamps = viewMenu.findViewById(R.id.rlWeiXinDlgStamps); // 微信
		RelativeLayout rlAliDlgStamps = viewMenu.findViewById(R.id.rlAliDlgStamps); // 支付宝

		rlVipStamps.setVisibility(isShowVipStamps ?  View.VISIBLE : View.GONE);
		if (isvip) {
			tvTitleDialogStamps.setText("续费提示");
		} else {
			tvTitleDialogStamps.setText("升级提示");
		}

		// Each row passes a one-hot triple, so tapping the WeChat row sets the VIP checkmark GONE,
		// the WeChat one VISIBLE and the Alipay one GONE.
		rlVipStamps.setOnClickListener(v ->
				setEnableIcon(isShowVipStamps, true, false, false,
						ivChooseVipDlgStamps, ivChooseWeiXinDlgStamps, ivChooseAliDlgStamps));
		rlWeiXinDlgStamps.setOnClickListener(v ->
				setEnableIcon(isShowVipStamps, false, true, false,
						ivChooseVipDlgStamps, ivChooseWeiXinDlgStamps, ivChooseAliDlgStamps));
		rlAliDlgStamps.setOnClickListener(v ->
				setEnableIcon(isShowVipStamps, false, false, true,
						ivChooseVipDlgStamps, ivChooseWeiXinDlgStamps, ivChooseAliDlgStamps));

		// 关闭 x
		imageCloseDlgStamps.setOnClickListener(v -> dialog.dismiss());

		// 前往领取
		tvCountVipDlgStamps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Launches with the activity field from construction, not the context given to
				// showDialog, so that field must be non-null.
				VipStampsListActivity.launch(activity);
			}
		});

		// The content view is set before the window is read, so the attributes below apply to this
		// layout.
		dialog.setContentView(viewMenu);
		dialog.setCancelable(false);
		if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
			// Gravity is written straight into the live attributes object; setAttributes below
			// pushes it together with the width.
			dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
			Window dialogWindow = dialog.getWindow();
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

			WindowManager.LayoutParams m = dialogWindow.getAttributes();
			// Touches outside do not cancel the dialog, so setCancelable(false) stays in effect.
			dialog.setCanceledOnTouchOutside(false);
			// The cast throws ClassCastException if showDialog received a non-Activity context.
			m.width = DateNow.px((Activity) context);
			dialogWindow.setAttributes(m);
		}

		// Dismisses on finger release when the touch's y, measured inside viewMenu, is less than
		// viewMenu's top offset in its parent; for example, a top of 0 never triggers it.
		viewMenu.setOnTouchListener((v, event) -> {

			int height = viewMenu.getTop();
			int y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (y < height) {
					dialog.dismiss();
				}
			}
			// Returning true consumes every touch on the root view, whether or not it dismissed.
			return true;
		});

		dialog.show();
		return dialog;
	}
	
	public static class Builder {
		private OnItemClickListListener mOnItemClickListListener;
		private OrderConfimResponse orderConfimResponse;

		private boolean isvip;

		private Activity activity;

		public VipStampsDialogHelper.Builder withContent(OrderConfimResponse orderConfimResponse) {
			this.orderConfimResponse = orderConfimResponse;
			return this;
		}

		public VipStampsDialogHelper.Builder withActivity(Activity activity) {
			this.activity = activity;
			return this;
		}
		
		public VipStampsDialogHelper.Builder withVip(boolean isvip) {
			this.isvip = isvip;
			return this;
		}
		
		public VipStampsDialogHelper.Builder withItemListener(OnItemClickListListener mOnItemClickListListener) {
			this.mOnItemClickListListener = mOnItemClickListListener;
			return this;
		}
		
		/**
		 * Fields never set default to false and null, so a bare build() yields a non-member helper
		 * with no activity and no listener.
		 */
		public VipStampsDialogHelper build() {
			return new VipStampsDialogHelper(isvip, activity, mOnItemClickListListener);
		}
	}

	/**
	 * The VIP checkmark is changed only while the VIP row is shown, so a hidden row keeps its
	 * image state while the other two are set from wxp and ali.
	 */
	private void setEnableIcon(boolean isShowVipStamps, boolean ivVip, boolean wxp, boolean ali,
							   ImageView ivChooseVipDlgStamps, ImageView ivChooseWeiXinDlgStamps, ImageView ivChooseAliDlgStamps) {
		if (isShowVipStamps) {
			ivChooseVipDlgStamps.setVisibility(ivVip ? View.VISIBLE : View.GONE);
		}
		ivChooseWeiXinDlgStamps.setVisibility(wxp ? View.VISIBLE : View.GONE);
		ivChooseAliDlgStamps.setVisibility(ali ? View.VISIBLE : View.GONE);
	}
}
