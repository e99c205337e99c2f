/*
 * Reports, on every text change in the watched EditText, whether every field in a shared list has
 * text and whether one particular field has text, and passes both flags to an InterfaceTextChanged
 * callback; only onTextChanged does any work.
 */
package com.jallalor.bid.utils.TextChangeListener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

/**
 * 文本监视器
 */
public class TextChangeListener implements TextWatcher {

    private List<EditText> mList;
    private EditText mEditText;
    private InterfaceTextChanged interfacetextchanged;

    /**
     * @param list     当前监听的控件List
     * @param editText 当前监听的控件
     */
    public TextChangeListener(InterfaceTextChanged interfacetextchanged, List<EditText> list, EditText editText) {
        this.mList = list;
        this.mEditText = editText;
        this.interfacetextchanged = interfacetextchanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stays false for an empty list; it ends true only if every field has text, because the
        // loop sets it false and stops at the first empty field.
        boolean isNull = false;
        for (EditText editText : mList) {
            if (editText.getText().length() > 0) {
                isNull = true;
            } else {
                isNull = false;
                break;
            }
        }

        boolean isSingleNull = false;

        // A null mEditText gives false rather than failing.
        if (mEditText != null && mEditText.getText().length() > 0) {
            isSingleNull = true;
        }

        interfacetextchanged.onTextChanged(isNull, isSingleNull);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
