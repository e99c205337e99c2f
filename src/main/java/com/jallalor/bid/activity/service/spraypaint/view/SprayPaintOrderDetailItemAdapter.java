/*
 * Shows the items of a spray order as plain TextView rows built in code, one row per held item.
 * Callers fill it with clear and addAll, and each change redraws the whole list.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;

import java.util.ArrayList;
import java.util.List;

/** The painted parts of a spray order: name and price, one per row. */
public class SprayPaintOrderDetailItemAdapter extends RecyclerView.Adapter<SprayPaintOrderDetailItemAdapter.Holder> {
    private final Context context;
    /**
     * The adapter's own list; addAll appends to it, so replacing the contents needs clear first.
     */
    private final List<MetalOrderInfo.MetalItemsBean> items = new ArrayList<>();

    public SprayPaintOrderDetailItemAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<MetalOrderInfo.MetalItemsBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 10 dp converted to pixels and truncated by the cast: density 2.0 gives 20 px, 1.5 gives
        // 15, and 2.75 gives 27.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The text is name, two spaces, the yuan sign and the price, so "Hood" at 300 shows "Hood
        // ￥300". The cast below is sound because onCreateViewHolder only creates TextViews.
        MetalOrderInfo.MetalItemsBean item = items.get(position);
        ((TextView) holder.itemView).setText(item.getItemName() + "  ￥" + item.getPrice());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
