/*
 * A non-cancelable modal showing a message and an animated spinner while Bluetooth scanning runs.
 * A static mInstance tracks the dialog that is currently started, kept up to date by onCreate,
 * onStart and onStop, so the static show and dismiss methods act on the right one.
 * showProgressDialog opens a new dialog only when none is showing, so repeated calls do not stack
 * spinners. The no-message overload picks its text from BluetoothConnect's current connect
 * address.
 */
package com.jallalor.mds.sdk.bluetooth.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.utils.ScreenUtils;

/**
 * <p>
 * Title: BluetoothProgressDialog.java
 * </p>
 * <p>
 * Description: 扫描提示框
 * </p>
 */
public class BluetoothProgressDialog extends Dialog{
    private Context context;
    private int layoutResId;
    /**
     * A string resource id applied to the message view in initView.
     */
    private int msgResId;
    /**
     * Set in onCreate and onStart, and cleared in onStop. It refers to the dialog currently
     * shown, and dismissDialog acts on that one.
     */
    private static BluetoothProgressDialog mInstance = null;

    public BluetoothProgressDialog(Context context) {
        super(context);
    }

    public BluetoothProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Only this constructor sets the layout and message ids, which initView needs, so the static
     * show methods use it.
     */
    public BluetoothProgressDialog(Context context, int theme, int layoutResId, int msgResId) {
        super(context, theme);
        this.layoutResId = layoutResId;
        this.context = context;
        this.msgResId = msgResId;
    }

    /**
     * mInstance is set here as well as in onStart so dismissDialog can find the dialog as soon as
     * it is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        ScreenUtils.setActivityDialogHeightAndWidth(this, context, 0.68, 0.33);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.2f;//也可以在style文件中设置

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set again on each start, so a restarted dialog becomes the current one again.
        mInstance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared only when it still points at this dialog, so stopping an old dialog does not
        // drop a newer one.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    private void initView() {
        // The layout must contain a TextView with id message and an ImageView with id
        // spinnerImageView.
        setContentView(layoutResId);

        TextView msgText = (TextView) findViewById(R.id.message);
        msgText.setVisibility(View.VISIBLE);
        msgText.setText(msgResId);

        // 获取ImageView上的动画背景
        ImageView spinner = (ImageView) findViewById(R.id.spinnerImageView);
        // The spinner's background must be an AnimationDrawable, or this cast throws during
        // onCreate.
        AnimationDrawable animationDrawable = (AnimationDrawable) spinner.getBackground();
        // 开始动画
        animationDrawable.start();
    }

    /**
     * <p>
     * Title: setMessage
     * </p>
     * <p>
     * Description:设置描述
     * </p>
     *
     * @param msg
     */
    public void setMessage(CharSequence msg) {
        // null or empty text is ignored and keeps the current message.
        if (msg != null) {
            if (msg.length() > 0) {
                findViewById(R.id.message).setVisibility(View.VISIBLE);
                TextView textView = (TextView) findViewById(R.id.message);
                textView.setText(msg);
                textView.invalidate();
            }
        }
    }

    /**
     * <p>
     * Title: showProgressDialog
     * </p>
     * <p>
     * Description: 显示扫描对话框
     * </p>
     *
     * @param context
     */
    public static void showProgressDialog(Activity context) {
        // A connect address that is neither empty nor that literal selects the default-device
        // message; note that a null address also does, since both equals calls return false.
        if (!"".equals(BluetoothConnect.getInstance().getConnectAddr())
                && !"00000000".equals(BluetoothConnect.getInstance().getConnectAddr())) {
            // 搜索默认设备
            showProgressDialog(context, R.style.Custom_Progress,
                    R.layout.activity_bluetooth_progress_dialog, R.string.bluetooth_discovering_default_device);
        } else {
            // 搜索所有VCI设备
            showProgressDialog(context, R.style.Custom_Progress,
                    R.layout.activity_bluetooth_progress_dialog, R.string.bluetooth_discovering_band_device);
        }
    }

    /**
     * <p>
     * Title: showProgressDialog
     * </p>
     * <p>
     * Description: 显示扫描对话框
     * </p>
     *
     * @param context
     * @param msgResId
     */
    public static void showProgressDialog(Activity context, int msgResId) {
        showProgressDialog(context, R.style.Custom_Progress,
                R.layout.activity_bluetooth_progress_dialog, msgResId);
    }

    /**
     * <p>
     * Title: showProgressDialog
     * </p>
     * <p>
     * Description:显示扫描对话框
     * </p>
     *
     * @param context
     * @param theme
     * @param layoutResId
     */
    public static void showProgressDialog(Activity context, int theme,
                                          int layoutResId, int msgResId) {
        // Shows a new dialog only when none is tracked or the tracked one is not showing.
        if (mInstance == null) {
            new BluetoothProgressDialog(context, theme, layoutResId, msgResId)
                    .show();
        } else if (!mInstance.isShowing()) {
            new BluetoothProgressDialog(context, theme, layoutResId, msgResId)
                    .show();
        }
    }

    /**
     * <p>
     * Title: dismissDialog
     * </p>
     * <p>
     * Description:关闭提示框
     * </p>
     */
    public static void dismissDialog() {
        // Nothing to do when no dialog is currently started.
        if (mInstance == null) {
            return;
        }
        // Dismissing stops the dialog, and onStop then clears mInstance.
        mInstance.dismiss();
    }
}
