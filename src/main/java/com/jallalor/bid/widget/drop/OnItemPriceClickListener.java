/*
 * Callback that passes a price string, a position and an upDown string.
 */
package com.jallalor.bid.widget.drop;

public interface OnItemPriceClickListener {

    void onItemPriceClick(String price, int position,String upDown);

}
