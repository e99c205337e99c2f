/*
 * A single-line search box that shows a clear icon at its right end while it holds text, and
 * empties itself when that icon is tapped. A TextWatcher toggles the icon after each change, and
 * onTouchEvent checks whether a release lands on the icon's slot.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A single-line search box with a clear button at its end while it holds text.
 */
public class DelAbleEditText extends AppCompatEditText {
    private final Drawable mClear;

    public DelAbleEditText(Context context) {
        this(context, null);
    }

    public DelAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds of half the intrinsic size set both the drawn size and the hit width that
        // onTouchEvent uses.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth() / 2, mClear.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
            }
        });
        // The icon starts hidden because afterTextChanged runs only once the text changes.
        showClear(false);
    }

    private void showClear(boolean show) {
        setCompoundDrawables(null, null, show ? mClear : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the icon is shown. The hit zone spans the icon
        // width inward from the right padding: width 600, padding 20 and a 40 px icon accept x
        // from 540 on.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            // Clearing the text fires afterTextChanged with length 0, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
