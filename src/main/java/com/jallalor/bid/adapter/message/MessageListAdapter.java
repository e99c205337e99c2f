/*
 * Shows user messages in rows of item_message_list. Each row gets an unread marker, a logo image,
 * the title, a formatted creation time and the additional text. A click on the row's main layout
 * goes to an optional listener set through setOnMessageItemClickListener.
 */
package com.jallalor.bid.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<GetClyUserMessageResponse.MessagesBean, BaseViewHolder> {
    /**
     * Optional. It is read when the click happens, so one set after rows are bound still gets
     * their clicks; while it is null, clicks do nothing.
     */
    private OnMessageItemClickListener mOnMessageItemClickListener;
    public MessageListAdapter(List<GetClyUserMessageResponse.MessagesBean> messages) {
        super(R.layout.item_message_list, messages);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetClyUserMessageResponse.MessagesBean item) {
        ImageView imgLogo = helper.getView(R.id.imgLogo);
        TextView tvTitle = helper.getView(com.jallalor.ui.R.id.tvTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        ImageView imgUnRead = helper.getView(R.id.imgUnReadMessage);
        // Visibility is set in both branches because BaseQuickAdapter reuses row views for other
        // items.
        if (item.isReadMessage()) {
            imgUnRead.setVisibility(View.GONE);
        } else {
            imgUnRead.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" turns the image value into a String, so a null becomes the text
        // "null"; img_def is given as both placeholder and error image.
        ImageLoader.build().load(item.getImage() + "").context(getContext()).placeholder(R.drawable.img_def).error(R.drawable.img_def).into(imgLogo);
        tvTitle.setText(item.getMessageX());
        tvTime.setText(TimeUtils.longToTime(item.getCreateTime(), -1));
        tvDesc.setText(item.getAdditional());
        // A new listener is attached on every bind, so the closure holds this row's current item
        // and not one from an earlier use of the view.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMessageItemClickListener != null) {
                    mOnMessageItemClickListener.onClick(item);
                }
            }
        });
    }

    public void setOnMessageItemClickListener(OnMessageItemClickListener mOnMessageItemClickListener) {
        this.mOnMessageItemClickListener = mOnMessageItemClickListener;
    }

    public interface OnMessageItemClickListener {
        void onClick(GetClyUserMessageResponse.MessagesBean msg);
    }

}
