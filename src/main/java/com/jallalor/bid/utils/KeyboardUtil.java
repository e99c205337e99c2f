package com.jallalor.bid.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keeps the system keyboard away from a plate field that the popup's own key grid fills.
 */
public class KeyboardUtil {
    private final Activity activity;
    private EditText editText;

    public KeyboardUtil(Activity activity, EditText editText, View keyboardView) {
        this.activity = activity;
        this.editText = editText;
    }

    public void hideSoftInputMethod() {
        if (editText == null) return;
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** The popup now types into another field. */
    public void showingChangeSoft(EditText editText) {
        this.editText = editText;
        hideSoftInputMethod();
    }
}
