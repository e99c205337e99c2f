/*
 * Keeps at most one loading dialog in a static field: show dismisses the previous one, builds a
 * new dialog with a progress bar and message through newInstance, shows it and stores it;
 * dismissDialog closes and forgets it.
 */
package com.jallalor.bid.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The app's one loading dialog: show() replaces any shown one, dismissDialog() closes it.
 */
public class CustomProgress extends Dialog {
    /**
     * Shared across all screens; it points at the dialog from the last show call until
     * dismissDialog clears it.
     */
    public static CustomProgress dialog;

    public CustomProgress(Context context) {
        super(context);
    }

    public static CustomProgress newInstance(Context context, CharSequence message, boolean cancelable,
                                             boolean cancelOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        // newInstance only builds and configures the dialog; the caller must show it, and it is
        // not stored in the shared field.
        CustomProgress progress = new CustomProgress(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        progress.setContentView(layout);
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(cancelOnTouchOutside);
        progress.setOnCancelListener(cancelListener);
        return progress;
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      boolean cancelOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        dismissDialog();
        dialog = newInstance(context, message, cancelable, cancelOnTouchOutside, cancelListener);
        dialog.show();
        return dialog;
    }

    public static boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window of a finished activity is gone already
            }
        }
        // Cleared even when the dialog was no longer showing, so isShow stays false and the next
        // show starts fresh.
        dialog = null;
    }
}
