/*
 * Builds a one-button alert. The Builder collects the message and the positive button's text and
 * listener, and create applies them to a new OkDlg, leaving it to the caller to show it.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message with one button. */
public class OkDlg extends AlertDialog {
    /**
     * Protected, so code that is neither a subclass nor in this package must go through Builder.
     */
    protected OkDlg(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message, yesText;
        private DialogInterface.OnClickListener yesListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setYesButton(String text, DialogInterface.OnClickListener listener) {
            this.yesText = text;
            this.yesListener = listener;
            return this;
        }

        public OkDlg create() {
            OkDlg dialog = new OkDlg(context);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, yesText, yesListener);
            return dialog;
        }
    }
}
