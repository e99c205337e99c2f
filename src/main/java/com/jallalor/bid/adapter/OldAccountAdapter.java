/*
 * Lists saved account strings in a BaseQuickAdapter row layout. Each account is shown masked by
 * TextUtils.getStarString, and tapping its text passes the unmasked string to a registered
 * listener.
 */
package com.jallalor.bid.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

/**
 * 原账号列表
 */
public class OldAccountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OldAccountAdapter(List<String> data) {
        super(R.layout.item_sign_in_account, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String item) {
        // Only the displayed text is masked; the click handler captures the raw item, so the
        // listener receives the full account string.
        String phone = TextUtils.getStarString(item);
        ((TextView) baseViewHolder.getView(R.id.tvAccount)).setText(phone);
        baseViewHolder.getView(R.id.tvAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so one set after binding still
                // applies; with none set, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(item);
                }
            }
        });
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String account);
    }
}
