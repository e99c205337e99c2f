/*
 * Shows a modal loading dialog with a spinner and an optional message. It is kept as one shared
 * static instance, so repeated show calls update the visible dialog instead of stacking new ones.
 * Each show overload ends in one of two builders. If the shared dialog is still showing, the
 * builder only refreshes the message, cancel flags and listener; otherwise it inflates a fresh
 * dialog, centres it with a light dim and shows it. dismissDialog closes and clears the shared
 * instance, and the spinner animation is started from onWindowFocusChanged.
 */
package com.jallalor.mds.sdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;

/**
 * 全局的
 */

public class CustomProgress extends Dialog {
    private static final String TAG = "CustomProgress";

    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The null check looks at the shared static dialog, not this instance, and the cast expects
     * the spinnerImageView background to be an AnimationDrawable.
     */
    public void onWindowFocusChanged(boolean hasFocus) {

        if (dialog == null) {
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView
                .getBackground();
        spinner.start();
    }

    /**
     * Only a non-empty message changes anything: it sets the text and makes the view visible. Null
     * or empty leaves the previous text in place rather than hiding it.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();

        }

    }


    /**
     * The one shared dialog. It is null before the first show, after dismissDialog, or after show
     * drops a dialog that is no longer showing.
     */
    private static CustomProgress dialog;

    /**
     * 单例，防止重复显示
     */
    public static CustomProgress show(Context context, int message,
                                      boolean cancelable, boolean cancelOnTouchOutside,
                                      DialogInterface.OnCancelListener cancelListener) {
        // Resolves the string resource id to text, then goes through the CharSequence path.
        String msg = context.getString(message);
        return show(context, msg, cancelable, cancelOnTouchOutside, cancelListener);
    }

    public static CustomProgress show(Context context, CharSequence message,
                                      boolean cancelable, boolean cancelOnTouchOutside,
                                      DialogInterface.OnCancelListener cancelListener) {

        // Delegates with the navigation bar left visible.
        return show(context, message, cancelable, cancelOnTouchOutside, false, cancelListener);
    }

    public static CustomProgress show(Context context, CharSequence message,
                                      boolean cancelable, boolean cancelOnTouchOutside,
                                      boolean isHideNavigation,
                                      DialogInterface.OnCancelListener cancelListener) {
        // Showing on a finishing or destroyed Activity is skipped and null is returned, so callers
        // must allow for a null result.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        // When the dialog is reused it keeps its window and layout, so the context and
        // isHideNavigation arguments are ignored on this path.
        if (dialog != null) {

            if (dialog.isShowing()) {
                dialog.setMessage(message);
                dialog.setCancelable(cancelable);//是否可以点返回
                dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);//点别的区域可以取消这个Progress
                dialog.setOnCancelListener(cancelListener);
                // Returning !cancelable means every key, back included, is consumed when cancelable
                // is false and passed on when true.
                dialog.setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return !cancelable;
                    }
                });
                return dialog;
            } else {
                // A dialog that was built but is no longer showing is discarded and rebuilt below.
                dialog = null;
            }
        }

        // setMessage and onWindowFocusChanged later look up the message and spinnerImageView ids
        // in the layout set here.
        dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom2);

        // An empty message hides the text view; a later setMessage with text makes it visible
        // again.
        if (TextUtils.isEmpty(message)) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);//是否可以点返回
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);//点别的区域可以取消这个Progress
        dialog.setOnCancelListener(cancelListener);

        // Gravity is written into the live attributes object, then dimAmount 0.2 is added and
        // setAttributes pushes both to the window.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);

        // These flags apply to the dialog's own window; the sticky immersive flag lets swiped-in
        // bars hide again by themselves.
        if (isHideNavigation) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Same flow as the builder above, but with an optional layout: res 0 falls back to
     * progress_custom2. This variant sets no key listener on reuse and never hides navigation.
     */
    public static CustomProgress show(Context context, CharSequence message,
                                      boolean cancelable, boolean cancelOnTouchOutside,
                                      DialogInterface.OnCancelListener cancelListener, int res) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        if (dialog != null) {

            if (dialog.isShowing()) {
                dialog.setMessage(message);
                dialog.setCancelable(cancelable);//是否可以点返回
                dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);//点别的区域可以取消这个Progress
                dialog.setOnCancelListener(cancelListener);
                return dialog;
            } else {
                dialog = null;
            }
        }

        dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        if (res != 0) {
            // A custom layout must still hold a view with id message, because it is looked up
            // right after.
            dialog.setContentView(res);
        } else {
            dialog.setContentView(R.layout.progress_custom2);
        }

        if (TextUtils.isEmpty(message)) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);//是否可以点返回
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);//点别的区域可以取消这个Progress
        dialog.setOnCancelListener(cancelListener);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    //关闭dialog
    public static void dismissDialog() {
        // The reference is cleared even when the dialog is already hidden, so the next show builds
        // a fresh one.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    //当dialog不为空且正在显示
    public static boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
