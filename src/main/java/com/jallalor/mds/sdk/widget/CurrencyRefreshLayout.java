/*
 * A SmartRefreshLayout subclass that adds no behaviour of its own; each of its three constructors
 * passes the context, attributes and default style straight to the parent.
 */
package com.jallalor.mds.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CurrencyRefreshLayout extends SmartRefreshLayout {

    public CurrencyRefreshLayout(Context context) {

        super(context);

    }

    public CurrencyRefreshLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public CurrencyRefreshLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }


}
