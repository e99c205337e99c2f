/*
 * Lists JBTAddress waypoints in a ListView, numbering each row from 1 and showing its name and
 * distance. The type field chooses the row icon: TYPE_CHOOSE shows the place-choose drawable and
 * any other value shows the guide drawable. One click listener, set from outside, is attached to
 * each row's layout. That layout's tag carries the row position, so the listener can tell which
 * address was tapped.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;

import java.util.List;

/**
 * 途径点Adapter
 */
@Deprecated
public class RoudeGuideAdapter extends BaseAdapter {

    public static  final  int TYPE_CHOOSE=1; //选择地址
    public static  final  int TYPE_NAVI=2;   //导航

    /**
     * The constructor overwrites this default. A later setType affects only rows bound afterwards,
     * so visible rows keep their old icon until getView runs for them again.
     */
    private int type=TYPE_CHOOSE;

    private Context context;
    private List<JBTAddress> list;

    public RoudeGuideAdapter(Context context, List<JBTAddress> list, int type) {
        this.context = context;
        this.list = list;
        this.type=type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if( convertView == null ){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_place_guide,null);

            viewHolder.textView_guide_num = (TextView)convertView.findViewById(R.id.textView_guide_num);
            viewHolder.textView_road_ruide = (TextView)convertView.findViewById(R.id.textView_road_ruide);
            viewHolder.textView_road_guide_adapter = (TextView)convertView.findViewById(R.id.textView_road_guide_adapter);
            viewHolder.linear_road_guide_adapter = (LinearLayout)convertView.findViewById(R.id.linear_road_guide_adapter);
            viewHolder.imageView_road_guide = (ImageView)convertView.findViewById(R.id.imageView_road_guide);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        JBTAddress address=list.get(position);
        // The tag is the row index boxed as an Integer, which a listener can read back from the
        // clicked view to find the matching entry in list.
        viewHolder.linear_road_guide_adapter.setTag(position);
        viewHolder.textView_road_ruide.setText(address.getName());
        // Displayed numbers start at 1, so position 0 shows "1" and position 4 shows "5".
        viewHolder.textView_guide_num.setText((position+1)+"");
        // A negative distance leaves the text empty. Zero or more shows the value with a kilometre
        // suffix, so 3 becomes "3公里".
        viewHolder.textView_road_guide_adapter.setText(address.getDistance() >= 0 ? address.getDistance() + "公里" : "");
        if(type==TYPE_CHOOSE){
            viewHolder.imageView_road_guide.setImageResource(R.drawable.common_place_choose);
        }else{
            viewHolder.imageView_road_guide.setImageResource(R.drawable.guide);
        }

        // The listener is attached again on every bind. A listener set later therefore reaches a
        // row only once that row is rebound, and while it is null a tap runs no action.
        viewHolder.linear_road_guide_adapter.setOnClickListener(onChooseClickListener);

        return convertView;
    }

    private View.OnClickListener onChooseClickListener;

    /**
     * Returns the same listener that getView attaches to every row.
     */
    public View.OnClickListener getOnChooseClickListener() {
        return onChooseClickListener;
    }

    public void setOnChooseClickListener(View.OnClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Caches the five child views of a row so recycled rows skip the lookups.
     */
    class ViewHolder{

        private TextView textView_guide_num;
        private TextView textView_road_ruide;
        private TextView textView_road_guide_adapter;
        private LinearLayout linear_road_guide_adapter;
        private ImageView imageView_road_guide;         //导航,选择图标View
    }

}
