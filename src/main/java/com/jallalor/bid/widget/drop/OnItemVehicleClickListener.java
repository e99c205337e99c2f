/*
 * Callback with the same string-and-position shape as OnItemTypeClickListener.
 */
package com.jallalor.bid.widget.drop;

public interface OnItemVehicleClickListener {

    void onItemVehicleClick(String type, int position);

}
