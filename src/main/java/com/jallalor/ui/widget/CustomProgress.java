/*
 * Shows a centered, lightly dimmed loading dialog whose layout holds an animated spinner and an
 * optional message. The static show() keeps one dialog in a shared field, and dismissDialog() and
 * isShown() act on that field. newInstance() builds the same dialog without showing or tracking
 * it. Both builders set the content view before setMessage, which the message and spinner lookups
 * need.
 */
package com.jallalor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.ui.R;

public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Starts the spinner on every focus change, gained or lost. The content view must already hold
     * spinnerImageView with an AnimationDrawable background, or this throws; both builders set it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // Null or empty hides the message with GONE, so it takes no space in the layout.
        if (message == null || message.length() <= 0) {
            findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView message2 = findViewById(R.id.message);
            message2.setText(message);
        }
    }

    /**
     * Holds only the dialog from the latest show(). A second show() dismisses the first before
     * replacing it, so dismissDialog() closes the one still showing.
     */
    public static CustomProgress dialog;

    /**
     * 以默认风格显示Progress Dialog
     * 返回一个dialog，虽然这里没有显示标题，但是有标题就在这里设置
     *
     * @param context                context
     * @param message                message
     * @param cancelable             whether the dialog can be cancelled
     * @param canceledOnTouchOutside whether touching outside cancels the dialog
     * @param cancelListener         cancel listener
     * @return CustomProgress
     */
    public static CustomProgress show(Context context, CharSequence message,
                                      boolean cancelable, boolean canceledOnTouchOutside,
                                      OnCancelListener cancelListener) {
        dismissDialog();
        dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        // lp and windowParams are the same attributes object of the window, so setAttributes
        // applies both the centered gravity and the 0.2 dim.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
        windowParams.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(windowParams);

        dialog.show();
        return dialog;
    }


    /**
     * The field is cleared only when the dialog is still showing; a dialog closed by cancel stays
     * referenced until the next show().
     */
    public static void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Reports only the dialog made by show(); dialogs from newInstance are not counted.
     */
    public static boolean isShown() {
        if (CustomProgress.dialog != null && CustomProgress.dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Neither shown nor stored in the static field, so the caller shows and dismisses it.
     */
    public static CustomProgress newInstance(Context context, CharSequence message,
                                             boolean cancelable, boolean canceledOnTouchOutside,
                                             OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
        windowParams.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(windowParams);
        return dialog;
    }
}
