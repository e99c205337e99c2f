/*
 * Lists the chosen parts of a shared SprayItemData. Every change the data publishes makes picked
 * be rebuilt from scratch, in catalogue order, and the whole list redrawn. getItemIds reads the
 * same list, so it reflects the latest published selection.
 */
package com.jallalor.bid.widget.spraycarview;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The picked parts and jobs, one per row; getItemIds gives the picked job ids joined by commas. */
public class SprayItemAdapter extends RecyclerView.Adapter<SprayItemAdapter.Holder> {
    private final List<SprayItem2> picked = new ArrayList<>();
    private SprayItemData data;

    public void bindData(LifecycleOwner owner, SprayItemData data) {
        this.data = data;
        data.observe(owner, areas -> {
            picked.clear();
            // Only parts with a non-null selected id are kept, so clearing a selection drops its
            // row on the next update.
            for (SprayItem1 area : areas) for (SprayItem2 part : area.getList()) if (part.getSelectedId() != null) picked.add(part);
            notifyDataSetChanged();
        });
    }

    public void clear() {
        // Before bindData has been called there is no data, and clearing does nothing.
        if (data != null) data.clear();
    }

    /**
     * For example, if part 1 has job "1-1" and part 5 has job "5-2", the result is "1-1,5-2". With
     * nothing picked it is an empty string.
     */
    public String getItemIds() {
        List<String> ids = new ArrayList<>();
        for (SprayItem2 part : picked) ids.add(part.getSelectedId());
        return TextUtils.join(",", ids);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 12 dp converted to pixels: the side padding is 12 dp and the top and bottom padding is 6
        // dp.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SprayItem2 part = picked.get(position);
        ((TextView) holder.itemView).setText(part.getName() + "  " + part.getSelectedName());
    }

    @Override
    public int getItemCount() {
        return picked.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
