/*
 * A single EditText is the whole view, set up from fragment arguments read through getArg. On OK
 * the trimmed text must pass the optional TextFilter before it is returned under "result". A
 * rejected text keeps the page open and sets no result.
 */
package com.jallalor.cly.module.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.utils.filter.TextFilter;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * Edits one text. Arguments: "title", "hint", "text" (the current value), "inputfilter"
 * (InputFilter[] applied while typing) and "textfilter" (a TextFilter that must accept the text).
 * OK ends the page with RESULT_OK and the text under "result".
 */
public class EditInfoFragment extends BaseFragment<IBasePresenter> {
    private EditText mEditText;

    @Override
    public IBasePresenter providerPresenter() {
        // The page needs no presenter, so none is provided.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mEditText = new EditText(inflater.getContext());
        return mEditText;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without "inputfilter" the EditText keeps its default filters.
        InputFilter[] filters = getArg("inputfilter");
        if (filters != null) {
            mEditText.setFilters(filters);
        }
        mEditText.setHint((String) getArg("hint"));
        String text = getArg("text");
        mEditText.setText(text);
        // This puts the cursor after the current text; with a null "text" the length is 0 and the
        // cursor sits at the start.
        mEditText.setSelection(mEditText.length());
    }

    @Override
    public CharSequence getTitle() {
        return getArg("title");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.ok, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            // Trimming applies to both the check and the result, so "  abc " is checked and
            // returned as "abc".
            String text = mEditText.getText().toString().trim();
            TextFilter filter = getArg("textfilter");
            // With no "textfilter" argument any text, even an empty one, is accepted.
            if (filter == null || filter.accept(text)) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("result", text));
                finish();
            }
            // The OK item is consumed whether the text was accepted or not.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
