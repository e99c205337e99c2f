/*
 * Creates its Dialog lazily on the first show(). Only then is makeContentView called, the title
 * removed, outside taps set to cancel, and the window pinned to the bottom at full width and
 * content height. Later show() calls reuse that dialog and view. Before the first show, dismiss
 * does nothing and isShowing returns false.
 */
package com.jallalor.ui.wheelpicker.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that sits at the bottom of the screen, full width, showing makeContentView().
 */
public abstract class BottomPopup<V extends View> {
    protected Activity activity;
    private Dialog dialog;

    public BottomPopup(Activity activity) {
        this.activity = activity;
    }

    protected abstract V makeContentView();

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            // When getWindow returns null, the dialog still shows, with its default placement and
            // size.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
