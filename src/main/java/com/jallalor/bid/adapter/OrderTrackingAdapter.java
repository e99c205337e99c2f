/*
 * Draws an order-tracking timeline in a ListView, one row per OrderTrackingBean in the list held
 * by MBaseAdapter. The row's position picks the marker icon, the text colours and whether the
 * connecting line below is shown. Position 0 gets the end icon and light colours, the last row
 * gets the start icon and no line below, and middle rows get the in-progress icon. Views are
 * recycled through a holder kept in the view tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.OrderTrackingBean;

import java.util.List;

/**
 *  订单跟踪适配器
 */
@Deprecated
public class OrderTrackingAdapter extends MBaseAdapter<OrderTrackingBean, ListView> {
    private String isReservation;//是否是预约订单 :true yes,false no

    public OrderTrackingAdapter(Context context, List<OrderTrackingBean> list,String isReservation) {
        super(context, list);
        this.isReservation = isReservation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderTrackingBean bean = getItem(position);
        holder holder = new holder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_tracking_adapter, null);
            holder.text1 = (TextView) convertView.findViewById(R.id.order_track_text1);
            holder.tvOrderTime = (TextView) convertView.findViewById(R.id.tvOrderMinute);
            holder.image = (ImageView) convertView.findViewById(R.id.order_track_image);
            holder.viewBottomTrack = convertView.findViewById(R.id.viewBottomTrack);
            convertView.setTag(holder);
        } else {
            holder = (OrderTrackingAdapter.holder) convertView.getTag();
        }

        // The line is made visible first because a recycled view may have had it hidden while it
        // showed a last row.
        holder.viewBottomTrack.setVisibility(View.VISIBLE);
        // A one-item list is both first and last. With size 1, position 0 passes both tests and
        // gets the end icon, light colours and no line. Without this branch, the position-0 branch
        // would run and leave the line showing.
        if(position ==0 && position == (list.size()-1)){
            holder.viewBottomTrack.setVisibility(View.GONE);
            holder.text1.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_end);
        }else if(position ==0){
            holder.image.setBackgroundResource(R.drawable.icon_order_track_end);
            holder.text1.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
        }else if(position == (list.size()-1)){
            holder.viewBottomTrack.setVisibility(View.GONE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_start);
        }else{
            holder.viewBottomTrack.setVisibility(View.VISIBLE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_ing);
        }

        // Text is set after the styling branches, so every branch shares the same binding of time
        // and message.
        holder.tvOrderTime.setText(bean.getTime());
        // Concatenating "" makes a null message show as the text "null" instead of passing null to
        // setText.
        holder.text1.setText(bean.getMsg()+"");

        return convertView;
    }

    /**
     * Caches the row's message text, marker image, time text and bottom connector view for reuse
     * across recycled rows.
     */
    private class holder {
        private TextView text1;
        private ImageView image;
        private TextView tvOrderTime;

        private View viewBottomTrack;
    }
}
