/*
 * Renders each CustomCheckBean as one grid row, showing the selected or unselected icon from the
 * bean's flag and the system name as the text.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.custom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.CustomCheckBean;

import java.util.List;

public class Cly4gCustomCheckAdapter extends BaseQuickAdapter<CustomCheckBean,BaseViewHolder> {

    public Cly4gCustomCheckAdapter(List<CustomCheckBean> data) {
        super(R.layout.cly4g_item_customcheck,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomCheckBean bean) {
        // Both branches set an image, so a recycled row never keeps the icon of the item it showed
        // before.
        if (bean.isSelect()){
            holder.setImageResource(R.id.custom_select_iv,R.drawable.icon_connect_car_select);
        }else {
            holder.setImageResource(R.id.custom_select_iv,R.drawable.icon_connect_car_unselect);
        }

        holder.setText(R.id.check_content_tv,bean.getSystemName());
    }
}
