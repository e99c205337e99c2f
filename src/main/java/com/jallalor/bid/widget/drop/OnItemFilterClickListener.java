/*
 * Callback that passes a HashMap of string keys and values together with a position.
 */
package com.jallalor.bid.widget.drop;

import java.util.HashMap;

public interface OnItemFilterClickListener {

    void onItemFilterClick(HashMap<String,String> filterName, int position);

}
