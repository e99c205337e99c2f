/*
 * Single-method callback that passes a type string and the position it came from.
 */
package com.jallalor.bid.widget.drop;

public interface OnItemTypeClickListener {

    void onItemTypeClick(String type, int position);

}
