package com.jallalor.bid.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Keys of a business licence (credit) number: digits and upper-case letters. */
public class InputNumberCharKeyListener extends NumberKeyListener {
    @Override
    protected char[] getAcceptedChars() {
        return "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
