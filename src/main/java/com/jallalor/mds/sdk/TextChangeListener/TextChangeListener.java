/*
 * Reports, after each text change, whether every field in a list holds text and whether one extra
 * field holds text. onTextChanged does all the work and passes both flags to the
 * InterfaceTextChanged callback; the before and after hooks do nothing.
 */
package com.jallalor.mds.sdk.TextChangeListener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

/**
 * 功能描述：edittext 的改变字符监听
 */

public class TextChangeListener implements TextWatcher {
    private List<EditText> mList;
    private InterfaceTextChanged interfacetextchanged;
    private EditText mEditText;


    /**
     * The list is kept by reference, so later changes to it affect the next check. editText may be
     * null, which makes the second flag false.
     */
    public TextChangeListener(InterfaceTextChanged interfacetextchanged, List<EditText> mList, EditText editText) {
        this.mList = mList;
        this.mEditText = editText;
        this.interfacetextchanged = interfacetextchanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int effctiveTextNum = 0;
        // Counts filled fields from the start and stops at the first empty one. The count reaches
        // the list size only when all are filled: with three fields and the second empty, the
        // count is 1.
        for (EditText editText : mList) {
            if (editText.getText().length() > 0) {
                effctiveTextNum++;
            } else {
                break;
            }
        }
        boolean isEffective;
        boolean emailVerification;
        // an empty list never counts as filled in
        isEffective = !mList.isEmpty() && effctiveTextNum >= mList.size() ? true : false;
        // A null or empty extra field gives false.
        emailVerification = mEditText == null || mEditText.getText().length() <= 0 ? false : true;
        interfacetextchanged.onTextChanged(isEffective, emailVerification);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
