package com.jallalor.bid.widget.recycler.flex;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/** Rows of tags that wrap like text. */
public class ReFlexboxLayoutManager extends FlexboxLayoutManager {
    public ReFlexboxLayoutManager(Context context) {
        super(context);
    }
}
