/*
 * Builds ListView rows for wash card options. Each row shows the wash type with a selected or
 * unselected icon, the current price, and the original price struck through. Rows are recycled:
 * the ViewHolder is kept in the view's tag, so the view lookups run only once per inflated row.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;

import java.util.List;

public class OrderConfirmCarsAdapter extends MBaseAdapter<WashCardsBean, ListView> {

    public OrderConfirmCarsAdapter(Context context, List<WashCardsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wash_orderconfirm_cars, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WashCardsBean dao = getItem(position);
        viewHolder.mCbCar.setText(dao.getWashTypeDesc());

        Drawable drawable;
        // The icon follows the bean's select flag; nothing here changes that flag.
        if (!dao.isSelect()) {
            drawable = context.getResources().getDrawable(R.drawable.choose_report_not);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.choose_report);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewHolder.mCbCar.setCompoundDrawables(drawable, null, null, null);

        viewHolder.mTvPrice.setText("¥" + dao.getPrice());
        viewHolder.mTvVipPrice.setText("¥" + dao.getOriginalPrice());
        // ORing keeps the paint's existing flags, and repeating it on a recycled row leaves them
        // unchanged.
        viewHolder.mTvVipPrice.getPaint().setFlags(viewHolder.mTvVipPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.cb_car)
        TextView mCbCar;
        @BindView(R.id.tv_vip_price)
        TextView mTvVipPrice;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        ViewHolder(View view) {
            // ButterKnife fills the three @BindView fields from view and throws if any of them is
            // missing.
            ButterKnife.bind(this, view);
        }
    }
}
