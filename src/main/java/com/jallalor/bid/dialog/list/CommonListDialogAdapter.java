/*
 * Binds each string into the tvItemDilogValue text of whatever row layout the caller passes.
 * CommonListDialogHelper.showDialog uses it with item_dialog_list_common and handles row clicks
 * itself.
 */
package com.jallalor.bid.dialog.list;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;

import java.util.List;

public class CommonListDialogAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public CommonListDialogAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView)helper.getView(R.id.tvItemDilogValue))
                .setText(item);
    }
}
