/*
 * An AppCompatEditText with only the Context constructor, so XML inflation cannot create it.
 */
package com.jallalor.bid.widget.textview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithDel extends AppCompatEditText {
    public EditTextWithDel(Context context) {
        super(context);
    }
}
