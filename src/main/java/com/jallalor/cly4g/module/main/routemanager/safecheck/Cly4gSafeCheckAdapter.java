/*
 * Binds each FaultUnitsBean into a cly4g_item_safecheck row that shows its system name and collect
 * time. It tints the row background with one of two colors, chosen once by the constructor's
 * isNormal flag, so every row of one adapter shares the same tint.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.FaultUnitsBean;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.helper.RBaseHelper;

import java.util.List;

public class Cly4gSafeCheckAdapter extends BaseQuickAdapter<FaultUnitsBean, BaseViewHolder> {

    private Context context;
    /**
     * Fixed at construction and never read from the item, so a list mixing both tints needs two
     * adapters.
     */
    private boolean isNormal;

    public Cly4gSafeCheckAdapter(Context context, List<FaultUnitsBean> faultUnitsBeanList, boolean isNormal) {
        super(R.layout.cly4g_item_safecheck, faultUnitsBeanList);
        this.context = context;
        this.isNormal = isNormal;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaultUnitsBean item) {
        helper.setText(R.id.check_content_tv,item.getSystemName());
        helper.setText(R.id.check_time_tv,item.getCollectTime());
        RConstraintLayout rLayout = helper.getView(R.id.safecheck_bg_view);

        // The background is set through the RConstraintLayout helper's normal-state color rather
        // than View.setBackgroundColor.
        RBaseHelper mHelper = rLayout.getHelper();  //获取 RBaseHelper

        // True gives color_text_EBFBF4 and false gives color_text_FFF4EC, resolved through the
        // adapter's own context.
        if (isNormal){
            mHelper.setBackgroundColorNormal(context.getResources().getColor(R.color.color_text_EBFBF4));
        }else {
            mHelper.setBackgroundColorNormal(context.getResources().getColor(R.color.color_text_FFF4EC));
        }


    }
}
