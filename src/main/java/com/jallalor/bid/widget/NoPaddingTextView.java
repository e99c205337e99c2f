package com.jallalor.bid.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view without the font's extra top and bottom padding, for tight rows. */
public class NoPaddingTextView extends AppCompatTextView {
    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
