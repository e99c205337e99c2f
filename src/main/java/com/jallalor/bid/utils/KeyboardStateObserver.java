/*
 * Watches global layouts of the activity's content view and compares the visible window frame with
 * the root view height, calling the listener only when the shown state flips.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard appears or goes: the window's visible height shrinking by more than a
 * quarter of the screen means shown.
 */
public class KeyboardStateObserver {
    private final View content;
    private OnKeyboardVisibilityListener listener;
    private boolean shown;

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::check);
    }

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void check() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int screen = content.getRootView().getHeight();
        // Example: a root 2000 px tall with a visible frame 1200 px tall differs by 800, which
        // exceeds 500, so the keyboard counts as shown.
        boolean nowShown = screen - r.height() > screen / 4;
        // With no listener the state is not updated, so the first change after a listener is set
        // is the one reported.
        if (nowShown == shown || listener == null) return;
        shown = nowShown;
        if (shown) listener.onKeyboardShow();
        else listener.onKeyboardHide();
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
