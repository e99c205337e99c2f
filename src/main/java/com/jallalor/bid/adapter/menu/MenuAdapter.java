/*
 * Shows a list of strings as menu rows: each row is inflated from item_menu and the string goes
 * into its tvItemMenuDialog text view, with no click handling here.
 */
package com.jallalor.bid.adapter.menu;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<String , BaseViewHolder> {
    public MenuAdapter(List<String> data) {
        super(R.layout.item_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvMenuItem=helper.getView(R.id.tvItemMenuDialog);
        tvMenuItem.setText(item);
    }
}
