/*
 * A BaseQuickAdapter over Message items, with the row layout resource supplied by the caller when
 * the adapter is constructed.
 */
package com.jallalor.bid.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.cly.sdk.bean.Message;

public class MessageHomeListNewAdapter extends BaseQuickAdapter<Message,BaseViewHolder>{
    public MessageHomeListNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {

    }
}
