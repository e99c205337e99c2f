package com.jallalor.cly.adapter;

import android.content.Context;

import com.jallalor.cly.sdk.bean.OilPrice;

import java.util.List;

/**
 * The saved fuel prices, one row per date.
 */
public class OilPriceAdapter extends TextRowAdapter<OilPrice.PRICESBean> {
    public OilPriceAdapter(Context context) {
        super(context, null);
    }

    /**
     * null empties the list.
     */
    public void setData(List<OilPrice.PRICESBean> data) {
        mData = data;
    }

    @Override
    protected CharSequence getText(OilPrice.PRICESBean item) {
        return item.getTIME() + "    " + item.getPRICE() + "元/升";
    }
}
