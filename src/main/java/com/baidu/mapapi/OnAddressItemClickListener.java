package com.baidu.mapapi;

import com.jallalor.cly.sdk.bean.address.LocationAddress;

/** A place tapped in the address picker's lists. */
public interface OnAddressItemClickListener {
    void onClick(LocationAddress address);
}
