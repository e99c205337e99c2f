package com.jallalor.bid.widget;

/** An entry picked in the sort ("综合") list of the filter bar. */
public interface OnItemCompreClickListener {
    void onItemCompreClick(String content, int position);
}
