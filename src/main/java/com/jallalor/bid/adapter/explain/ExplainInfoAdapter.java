/*
 * Shows a list of plain strings as one text row each. A constructor flag shows or hides the marker
 * view on every row alike.
 */
package com.jallalor.bid.adapter.explain;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;

import java.util.List;

public class ExplainInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 是否显示标记视图
     */
    private boolean isShowImage;

    /**
     * The flag is fixed for the adapter's lifetime; changing it needs a new adapter.
     */
    public ExplainInfoAdapter(List<String> data, boolean isShowImage) {
        super(R.layout.item_explain_info, data);
        this.isShowImage = isShowImage;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int index = getData().indexOf(item);
        // Visibility is set in both branches, so the flag is applied again on every bind.
        if (isShowImage) {
            helper.getView(R.id.tvExplainInfoKey).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvExplainInfoKey).setVisibility(View.GONE);
        }

        ((TextView) helper.getView(R.id.tvExplainInfo)).setText(item);
    }
}
