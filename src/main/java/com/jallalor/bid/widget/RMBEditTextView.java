package com.jallalor.bid.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An amount in yuan: ¥ and digits with at most two decimal places (the ¥ comes with the first digit typed). */
public class RMBEditTextView extends AppCompatEditText {
    public RMBEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String next = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            if (!next.matches("¥?\\d*(\\.\\d{0,2})?")) return "";
            return dstart == 0 && !next.isEmpty() && next.charAt(0) != '¥' ? "¥" + source.subSequence(start, end) : null;
        }});
    }
}
