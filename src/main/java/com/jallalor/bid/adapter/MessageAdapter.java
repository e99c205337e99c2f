/*
 * Feeds a ListView with message rows, each built from a map in the supplied list. Each row shows
 * the map's "MESSAGE" and "TIME" values as text and picks an icon from its "TYPE" value. The list
 * is kept by reference, not copied, so the caller changes rows by editing that list and then
 * notifying the adapter. Rows are recycled through a holder stored as the view tag, so child
 * lookups happen only when a row view is first inflated.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;
import java.util.Map;

/**
 * 消息列表适配器
 */
@Deprecated
public class MessageAdapter extends BaseAdapter {
    /**
     * Each map is expected to hold "MESSAGE", "TIME" and "TYPE" entries, because getView calls
     * toString on all three.
     */
    private List<Map<String,Object>> list;
    private Context context;

    public MessageAdapter(List<Map<String, Object>> list,Context context) {
       this.list = list;
       this.context = context;
    }

    @Override
    public int getCount() {
        // The row count tracks the live size of the shared list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the message when rows
        // are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if( convertView == null ){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message,null);

            viewHolder.imageView_message_start = (ImageView)convertView.findViewById(R.id.imageView_message_start);
            viewHolder.textView_message_content = (TextView)convertView.findViewById(R.id.textView_message_content);
            viewHolder.textView_message_time = (TextView)convertView.findViewById(R.id.textView_message_time);

            // The holder is stored as the tag so that the else branch can reuse the looked-up
            // children without calling findViewById again.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView_message_content.setText(list.get(position).get("MESSAGE").toString());
        viewHolder.textView_message_time.setText(list.get(position).get("TIME").toString());
        //按消息类型显示对应图标，未知类型隐藏图标
        if(list.get(position).get("TYPE").toString().equals("1001")){
            // Each matched branch sets VISIBLE again because a recycled row may still be INVISIBLE
            // from an earlier unmatched type. The type is compared through toString, so a
            // non-string value in the map still matches when its text equals the code.
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.startcar);
        }else if(list.get(position).get("TYPE").toString().equals("1005")){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.stopcar);

        }else if(list.get(position).get("TYPE").toString().equals("2001")){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.shock);
        }else if(list.get(position).get("TYPE").toString().equals("2002")){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.crash);
        }else if(list.get(position).get("TYPE").toString().equals("2003")){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.turnover);
        }else if(list.get(position).get("TYPE").toString().equals("2004")){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.upspeed);
        }else if(list.get(position).get("TYPE").toString().equals("2005")){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.downspeed);
        }else {
            // INVISIBLE, unlike GONE, keeps the icon's space, so text in rows without an icon
            // stays aligned with the other rows.
            viewHolder.imageView_message_start.setVisibility(View.INVISIBLE);

        }
        return convertView;
    }

    /**
     * Caches the three child views of one inflated row for as long as that row view is recycled.
     */
    private class ViewHolder{

        private ImageView imageView_message_start;
        private TextView textView_message_content;
        private TextView textView_message_time;
    }
}
