/*
 * Shows speed option strings in a list. The row whose position equals the stored selection is
 * drawn in the company colour and every other row in the default text colour. Tapping a row's text
 * passes that row's string, taken from getData at tap time, to the registered listener.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.drop.adapter.BaseListAdapter;

import java.util.List;

/**
 * 速度适配器
 */
public class SpeedRepalyAdapter extends BaseListAdapter<String> {

    private OnItemSpeedClickListener onItemCityClickListener;

    private List<String> list;

    /**
     * A value of -1 matches no position, so no row is highlighted until setSelectionPosition is
     * called. A new selection shows only once rows are rebound.
     */
    private int selection = -1;

    public SpeedRepalyAdapter(Context context) {
        super(context);

    }

    public SpeedRepalyAdapter(Context context, List<String> data) {
        super(context, data);
        this.list = data;
    }

    public void setSelectionPosition(int selectionPosition) {
        selection = selectionPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_spinner_speed, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the colour because a recycled view may still carry the highlight from
        // another row.
        if (selection == position) {
            holder.tvReplaySpeed.setTextColor(mContext.getResources().getColor(R.color.company_color));
        } else {
            holder.tvReplaySpeed.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        }
        holder.tvReplaySpeed.setText(list.get(position));
        // The position goes into the tag so the lambda reads the row index current at click time.
        // If a view recycled from row 0 is bound to row 4, its tag is overwritten and a tap
        // reports getData().get(4).
        holder.tvReplaySpeed.setTag(position);
        holder.tvReplaySpeed.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            // With no listener registered, the tap is ignored.
            if (onItemCityClickListener != null) {
                onItemCityClickListener.itemSpeed(getData().get(pos));
            }
        });
        return convertView;
    }

    public void setOnItemSpeedClickListenerN(OnItemSpeedClickListener onItemCityClickListener) {
        this.onItemCityClickListener = onItemCityClickListener;
    }

    public interface OnItemSpeedClickListener {
        void itemSpeed(String value);
    }

    /**
     * Its tvReplaySpeed field is filled by ButterKnife.bind from the inflated row, through the
     * generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.tvReplaySpeed)
        TextView tvReplaySpeed;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
