/*
 * Draws each ClearCodeBean as a row with its system name and a status text in the colour for that
 * status. The clearing status also shows a loading indicator. The adapter works on the Activity's
 * own list, so status changes appear after notifyDataSetChanged.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.ClearCodeBean;

import java.util.List;

public class Cly4gClearCodeAdapter extends BaseQuickAdapter<ClearCodeBean, BaseViewHolder> {

    /**
     * context is not used; only the layout and the data list reach the base adapter.
     */
    public Cly4gClearCodeAdapter(Context context, List data) {
        super(R.layout.cly4g_item_checking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClearCodeBean item) {
        helper.setText(R.id.cly4g_checking_content, item.getSystemName());
        // Rows are reused, so both indicators are hidden first; otherwise a reused row could keep
        // the loading view from its earlier status.
        helper.setVisible(R.id.clear_code_loading, false);
        helper.setVisible(R.id.ivCheckingResult, false);
        switch (item.getClearStatus()) {
            case 0: // 未清除
                helper.setText(R.id.cly4g_checking_time, "等待清除");
                helper.setTextColorRes(R.id.cly4g_checking_time, R.color.color_text_little_66666);
                break;
            case 1: // 清除中
                helper.setVisible(R.id.clear_code_loading, true);
                helper.setText(R.id.cly4g_checking_time, "正在清除");
                helper.setTextColorRes(R.id.cly4g_checking_time, R.color.color_text_0080ED);
                break;
            case 2: // 已清除
                helper.setText(R.id.cly4g_checking_time, "故障码已清除");
                helper.setTextColorRes(R.id.cly4g_checking_time, R.color.color_text_00C974);
                break;
            case 3: // 清除失败
                helper.setText(R.id.cly4g_checking_time, "清除失败");
                helper.setTextColorRes(R.id.cly4g_checking_time, R.color.color_F03B0F);
                break;
        }
    }
}
