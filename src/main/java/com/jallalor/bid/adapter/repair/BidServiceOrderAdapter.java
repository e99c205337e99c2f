/*
 * Generic BaseQuickAdapter over HomeItem rows using a layout supplied by the caller; convert
 * writes nothing, so every row shows that layout exactly as inflated.
 */
package com.jallalor.bid.adapter.repair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.helper.refresh.HomeItem;
import com.jallalor.bid.helper.refresh.JbtBaseViewHolder;

import java.util.List;

public class BidServiceOrderAdapter extends BaseQuickAdapter<HomeItem,JbtBaseViewHolder> {

    public BidServiceOrderAdapter(int layoutResId, List<HomeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(JbtBaseViewHolder helper, HomeItem item) {

    }
}
