/*
 * Shows a message as a short-duration toast, making a new toast on each call.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the screens. */
public class ToastView {
    public static void setToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
