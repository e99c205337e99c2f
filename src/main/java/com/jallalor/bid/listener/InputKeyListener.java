package com.jallalor.bid.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Keys of an ID card number: digits and the check letter X. */
public class InputKeyListener extends NumberKeyListener {
    @Override
    protected char[] getAcceptedChars() {
        return "0123456789xX".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
