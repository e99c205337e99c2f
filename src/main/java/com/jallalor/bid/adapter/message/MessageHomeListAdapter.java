/*
 * A BaseQuickAdapter over Message items whose row layout resource is chosen by the caller at
 * construction instead of being fixed here.
 */
package com.jallalor.bid.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.cly.sdk.bean.Message;

public class MessageHomeListAdapter extends BaseQuickAdapter<Message,BaseViewHolder>{
    public MessageHomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {

    }
}
