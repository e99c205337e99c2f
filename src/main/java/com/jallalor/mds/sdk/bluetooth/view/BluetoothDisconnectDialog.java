/*
 * A modal dialog telling the user the Bluetooth link dropped, tracked through a single static
 * reference, mDialog. The static show methods build it with a theme and layout and store it there,
 * and its layout must contain the title, message and yes-button ids used in initView. Both the yes
 * button and closeDialog post a DISCONNECT_CONFIRM Message on the default EventBus, so listeners
 * get that event however the dialog is dismissed. setCancelable(false) leaves the button or
 * closeDialog as the ways to close it.
 */
package com.jallalor.mds.sdk.bluetooth.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.bluetooth.BluetoothEvent;
import com.jallalor.mds.sdk.bluetooth.utils.ScreenUtils;
import com.jallalor.mds.sdk.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Title: 蓝牙断开连接提示框
 * </p>
 * <p>
 * Description: 显示已断开连接提示信息，点击确定后初始化界面
 * </p>
 */

public class BluetoothDisconnectDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Context context;
	private int theme;
	private int layoutResId;
	/**
	 * The dialog most recently shown by showDisconnectDialog; cleared when it is confirmed or
	 * closed through closeDialog.
	 */
	private static BluetoothDisconnectDialog mDialog = null;

	public BluetoothDisconnectDialog(Context context) {
		super(context);
	}

	public BluetoothDisconnectDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Only this constructor sets layoutResId, which initView inflates, so the show methods use it.
	 */
	public BluetoothDisconnectDialog(Context context, int theme, int layoutResId) {
		super(context, theme);
		this.layoutResId = layoutResId;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.setActivityDialogHeightAndWidth(this, context, 0.68, 0.33);
		// Back and outside taps do not close it, so the confirm event comes only from the button
		// or closeDialog.
		setCancelable(false);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.2f;//也可以在style文件中设置
		
		initView();
	}

	/**
	 * <p>
	 * Title: initView
	 * </p>
	 * <p>
	 * Description:初始化视图
	 * </p>
	 */
	private void initView() {
		// Inflated with the stored context and no parent, then set as the whole content view.
		View mainView = LayoutInflater.from(context).inflate(layoutResId, null);
		setContentView(mainView);
		mainView.findViewById(R.id.button_prompt_yes).setOnClickListener(this);
		((TextView) mainView.findViewById(R.id.lab_title)).setText(R.string.bluetooth_alert_info_caption);
		((TextView) mainView.findViewById(R.id.lab_message)).setText(R.string.bluetooth_disconnected);
		((TextView) mainView.findViewById(R.id.button_prompt_yes)).setText(R.string.bluetooth_confirm);
	}

	
	@Override
	public void onClick(View v) {
		// Ignores rapid repeated taps, so a double tap does not post the confirm event twice.
		if (CommonUtil.isFastDoubleClick()){
            return;
        }
        if (v.getId() == R.id.button_prompt_yes) {
			// The event is posted before dismissal, so listeners run while the dialog is still
			// shown.
			sendDisconnectConfirmMsg();
			dismiss();
            // Clears the static reference only when it still points at this dialog, so a newer
            // dialog is not lost.
            if (mDialog == this) {
                mDialog = null;
            }
		}
	}

	/**
	 * <p>
	 * Title: showDisconnectDialog
	 * </p>
	 * <p>
	 * Description: 显示断开连接提示对话框
	 * </p>
	 * 
	 * @param context
	 * 
	 */
	public static void showDisconnectDialog(Activity context) {
		showDisconnectDialog(context, R.style.dialog_style,
				R.layout.activity_bluetooth_disconnect_dialog);
	}

	/**
	 * <p>
	 * Title: showDisconnectDialog
	 * </p>
	 * <p>
	 * Description:显示断开连接提示对话框
	 * </p>
	 * 
	 * @param context
	 * @param theme
	 * @param layoutResId
	 */
	public static void showDisconnectDialog(Activity context, int theme,
			int layoutResId) {
		// Overwrites mDialog with the new dialog.
		mDialog = new BluetoothDisconnectDialog(context, theme, layoutResId);
		mDialog.show();
	}

	/**
	 * <p>
	 * Title: closeDialog
	 * </p>
	 * <p>
	 * Description: 关闭对话框
	 * </p>
	 */
	public static void closeDialog() {
		// Acts only on a dialog that is still showing; a stored but hidden dialog is left as is
		// and no event is posted.
		if (mDialog != null) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
				mDialog = null;
				// Posts the same confirm event as the button, so closing from code looks the same
				// to listeners.
				sendDisconnectConfirmMsg();
			}
		}
	}

	/**
	 * <p>
	 * Title: sendDisconnectConfirmMsg
	 * </p>
	 * <p>
	 * Description:发送断开连接确定消息
	 * </p>
	 */
	private static void sendDisconnectConfirmMsg() {
		// A plain Message with what set to DISCONNECT_CONFIRM; listeners tell the events apart
		// only by the what field.
		Message msg = new Message();
		msg.what = BluetoothEvent.DISCONNECT_CONFIRM;
		EventBus.getDefault().post(msg);
	}
}
