/*
 * Inflates a row or reuses a recycled one, sets its title through a ButterKnife-bound holder, and
 * colours the title orange when the row's position equals the selection and black otherwise. The
 * selection starts at -1, so no row is highlighted until setSelectionPosition is called.
 */
package com.jallalor.bid.widget.drop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;

import java.util.List;

/** One column of filter words (sort, type, vehicle); the selected row is highlighted. */
public class FilterOneAdapter extends BaseListAdapter<String> {
    private int selection = -1;

    public FilterOneAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * This only stores the index; the highlight appears when the list redraws, for example after
     * notifyDataSetChanged.
     */
    public void setSelectionPosition(int position) {
        this.selection = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder kept in its tag, which skips both inflation and
        // binding.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(getItem(position));
        // The colour is set on every bind in both branches, so a recycled row does not keep an
        // earlier highlight.
        holder.tvTitle.setTextColor(mContext.getResources().getColor(selection == position
                ? com.jallalor.ui.R.color.color_text_little_orage : R.color.font_black_3));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
