package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The notice shown after registering: a title, three lines of text and one button that closes it.
 */
public class AlertDialogRegister {
    private final Context context;
    private final String title, line1, line2, line3, button;

    public AlertDialogRegister(Context context, String title, String line1, String line2, String line3, String button) {
        this.context = context;
        this.title = title;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.button = button;
    }

    public AlertDialog creatDialog() {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(line1 + "\n" + line2 + "\n" + line3)
                .setPositiveButton(button, null)
                .show();
    }
}
