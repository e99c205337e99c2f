/*
 * Each key is a plain centred TextView built in code rather than inflated, using the base class's
 * context, and bind sets that view's text to the key string.
 */
package com.jallalor.bid.widget.carplate;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.base.BaseRecyclerViewAdapter;
import com.jallalor.bid.base.BaseViewHolder;

import java.util.List;

/** The keys of the plate keyboard: province short names or letters and digits, one per cell. */
public class PlateAdapter extends BaseRecyclerViewAdapter<String> {
    public PlateAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView key = new TextView(context);
        key.setGravity(Gravity.CENTER);
        // The 10 dp top and bottom padding is converted to pixels, so at density 3 it is 30 px.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        key.setPadding(0, pad, 0, pad);
        // RecyclerView layout params with a match-parent width make each key fill the width it is
        // given, and its height follows the text plus padding.
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(key);
    }

    @Override
    protected void bind(BaseViewHolder holder, String item, int position) {
        ((TextView) holder.itemView).setText(item);
    }
}
