/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager found from the given
 * view's context, doing nothing if that service is not available.
 */
package com.jallalor.mds.sdk.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemKeyboardUtil {
    public static void showKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view takes focus before showSoftInput, since the keyboard is shown for the focused
        // view; flag 0 asks for a normal, non-forced show.
        if (imm != null) {
            //SHOW_FORCED（强制显示）、HIDE_IMPLICIT_ONLY（隐藏弹出键盘）
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    public static void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            //HIDE_IMPLICIT_ONLY（隐藏弹出键盘）、HIDE_NOT_ALWAYS
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void toggleSoftInput(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is used only to find the service; toggling flips the keyboard's current
            // state with no flags.
            imm.toggleSoftInput(0, 0);
        }
    }
}
