/*
 * Lists service order filters and shows each one's description. The row whose description equals
 * the order name passed at construction gets the company color, and every other row gets the
 * default text color.
 */
package com.jallalor.bid.adapter.order;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.ServiceOrderFilter;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class OrderFilterAdapter extends BaseQuickAdapter<ServiceOrderFilter , BaseViewHolder> {

    /**
     * Fixed at construction. When it is null or empty, no row is highlighted.
     */
    private String orderName;

    public OrderFilterAdapter(List<ServiceOrderFilter> data,String mOrderName) {
        super(R.layout.item_filter_order, data);
        this.orderName=mOrderName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderFilter item) {
        helper.<TextView>getView(R.id.tvOrderFilter).setText(item.getServiceModuleDesc());
        // Text color is set on every path because a recycled row would otherwise keep the
        // highlight from an earlier item.
        if (!TextUtils.isEmpty(orderName)){
            if (orderName.equals(item.getServiceModuleDesc())){
                helper.<TextView>getView(R.id.tvOrderFilter).setTextColor(getContext().getResources().getColor(R.color.company_color));
            }else{
                helper.<TextView>getView(R.id.tvOrderFilter).setTextColor(getContext().getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            }
        }else{
            helper.<TextView>getView(R.id.tvOrderFilter).setTextColor(getContext().getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        }
    }
}
