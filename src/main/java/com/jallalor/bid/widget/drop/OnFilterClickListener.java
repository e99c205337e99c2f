/*
 * Single-method callback that hands the implementer an integer filterId.
 */
package com.jallalor.bid.widget.drop;

public interface OnFilterClickListener {

    void onFilterClick(int filterId);

}
