/*
 * Draws a vertical order-tracking timeline in a ListView: each OrderTrackingBean becomes a row
 * with a description, a time and a node icon whose style depends on the row's position. The first
 * row gets the end icon with dark text, the last row gets the start icon and no connector below,
 * and rows in between get the in-progress icon. The time text is always gray.
 */
package com.jallalor.bid.adapter.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.order.OrderTrackingBean;

import java.util.List;

public class InsuranceOrderTrackingAdapter extends MBaseAdapter<OrderTrackingBean, ListView> {

    public InsuranceOrderTrackingAdapter(Context context, List<OrderTrackingBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderTrackingBean item = getItem(i);
        // A fresh Holder is built on every call but is discarded when a recycled view already
        // carries one in its tag.
        Holder holder = new Holder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.order_tracking_adapter, null);
            holder.text1 = (TextView) view.findViewById(R.id.order_track_text1);
            holder.tvOrderTime = (TextView) view.findViewById(R.id.tvOrderMinute);
            holder.image = (ImageView) view.findViewById(R.id.order_track_image);
            holder.viewBottomTrack=view.findViewById(R.id.viewBottomTrack);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Reset first, so that a recycled row that was last in the list gets its connector back.
        holder.viewBottomTrack.setVisibility(View.VISIBLE);
        // A single-entry list is both first and last: it keeps the first-row look but, like a last
        // row, hides the connector.
        if (i == 0 && i == list.size() - 1) {

            holder.viewBottomTrack.setVisibility(View.GONE);

            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_end);

        } else if (i == 0) {
            // Example with three entries: row 0 takes this branch, row 1 the in-progress branch,
            // and row 2 the last-row branch with its connector hidden.
            holder.image.setBackgroundResource(R.drawable.icon_order_track_end);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
        } else if (i == list.size() - 1) {
            holder.viewBottomTrack.setVisibility(View.GONE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_start);
        } else {
            holder.viewBottomTrack.setVisibility(View.VISIBLE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_ing);
        }

        holder.tvOrderTime.setText(item.getTrackingTime());
        // Appending an empty string shows a null description as the text "null" instead of passing
        // null.
        holder.text1.setText(item.getDescription() + "");

        return view;
    }


    private class Holder {
        private TextView text1;
        private TextView tvOrderTime;
        private ImageView image;
        private View viewBottomTrack;

    }
}
