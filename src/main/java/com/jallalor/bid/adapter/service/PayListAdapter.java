/*
 * Lists payment ways in a ListView, one row per PayWay, with its icon, its name and a check mark
 * when it is chosen. getView either reuses a recycled row and takes its ViewHolder from the view
 * tag, or inflates item_pay_way and binds a new holder through ButterKnife. It then rewrites every
 * field from the item at that position.
 */
package com.jallalor.bid.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.pay.PayWay;

import java.util.List;

public class PayListAdapter extends MBaseAdapter<PayWay, ListView> {

    public PayListAdapter(Context context, List<PayWay> list) {
        super(context, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle; the holder is stored as the tag so
        // later reuse skips the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pay_way, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PayWay payWay = getItem(position);
        holder.mIvPayIcon.setImageResource(payWay.getIcon());
        holder.mPayName.setText(payWay.getName());
        if (payWay.isCheck()) {
            holder.mIvCheck.setImageResource(R.drawable.ic_pay_choose_pay);
            holder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because a recycled row keeps the last item's state;
            // INVISIBLE still keeps the icon's space in the layout.
            holder.mIvCheck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivPayIcon)
        ImageView mIvPayIcon;
        @BindView(R.id.payName)
        TextView mPayName;
        @BindView(R.id.ivCheck)
        ImageView mIvCheck;

        ViewHolder(View view) {
            // ButterKnife.bind finds the matching _ViewBinding class by name and assigns the three
            // annotated fields through it.
            ButterKnife.bind(this, view);
        }
    }
}
