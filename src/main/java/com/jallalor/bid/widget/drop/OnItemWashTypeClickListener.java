/*
 * Callback that passes a CommonTypeBean and its position.
 */
package com.jallalor.bid.widget.drop;

import com.jallalor.cly.sdk.bean.wash.CommonTypeBean;

public interface OnItemWashTypeClickListener {

    void onItemWashTypeClick(CommonTypeBean filterName, int position);

}
