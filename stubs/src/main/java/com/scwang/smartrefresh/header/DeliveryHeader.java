// Stands in for SmartRefreshHeader 1.x's DeliveryHeader: here a plain header like ClassicsHeader.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class DeliveryHeader extends ClassicsHeader {
    public DeliveryHeader(Context context) {
        super(context);
    }

    public DeliveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
