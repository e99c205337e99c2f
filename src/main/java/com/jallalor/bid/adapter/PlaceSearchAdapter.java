/*
 * Shows Baidu map suggestion results in a ListView. Each row puts the suggestion's key in one text
 * view and its city followed by its district in the other. The suggestion list is held by
 * reference, and row views are recycled through a tagged holder.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 位置搜索适配器
 */
@Deprecated
public class PlaceSearchAdapter extends BaseAdapter {

    private List<SuggestionResult.SuggestionInfo> infos;
    private Context context;

    public PlaceSearchAdapter(List<SuggestionResult.SuggestionInfo> infos, Context context) {
        this.infos = infos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the live suggestion list, so the caller refreshes results by changing
        // that list and notifying the adapter.
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to a particular suggestion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if( convertView == null ){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_place,null);

            viewHolder.textView_search = (TextView)convertView.findViewById(R.id.textView_search);
            viewHolder.textView_detail = (TextView)convertView.findViewById(R.id.textView_detail);

            // The holder kept in the tag lets the else branch skip both findViewById calls on
            // reused rows.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView_search.setText(infos.get(position).key);
        // City and district are joined with no separator, so a city "A" and a district "B" show as
        // "AB". A null field becomes "null" through string concatenation.
        viewHolder.textView_detail.setText(infos.get(position).city+infos.get(position).district);
        return convertView;
    }

    class ViewHolder{
        private TextView textView_search;
        private TextView textView_detail;
    }
}
