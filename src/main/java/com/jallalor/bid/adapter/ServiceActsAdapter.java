/*
 * Backs a RecyclerView whose first item is a header holder supplied by the caller. Each remaining
 * item loads one image URL string through ImageLoader with rounded corners and a placeholder.
 * Adapter position 0 maps to the header and position n maps to imageDatas index n-1, so the item
 * count is always one more than the number of images.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServiceActsAdapter extends RecyclerView.Adapter {
    public static final int HEANDER = 1;
    public static final int NORMAL = 2;

    private Context mContext;
    /**
     * The constructor copies the given strings into this list, so later edits to the caller's list
     * are not seen. A null argument leaves the list empty, and only the header is shown.
     */
    private List<String> imageDatas = new ArrayList<>();
    private RecyclerView.ViewHolder headerHolder;

    public ServiceActsAdapter(Context context, RecyclerView.ViewHolder headerHolder, List<String> imageDatas) {
        this.mContext = context;
        this.headerHolder = headerHolder;
        if (imageDatas != null) {
            this.imageDatas.addAll(imageDatas);
        }
    }

    @Override
    public int getItemCount() {
        return imageDatas.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEANDER) {
            // The caller's holder is returned as it is and never inflated here, so position 0
            // always reuses that one instance.
            return headerHolder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_service_acts, null);
        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is not bound here; its contents are whatever the caller set up in it.
        if (holder instanceof ImageHolder) {
            // Shifting by one skips the header: position 1 loads imageDatas.get(0), and position 3
            // loads imageDatas.get(2).
            int index = position - 1;
            ImageLoader.build()
                    .load(imageDatas.get(index))
                    .context(mContext)
                    .angle(10.0F)
                    .placeholder(R.drawable.img_def_index_acts)
                    .into(((ImageHolder) holder).mImageView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 reports the header type, which is what onCreateViewHolder checks to
        // return the shared header holder.
        return position == 0 ? HEANDER : NORMAL;
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;

        public ImageHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.img_act);
        }
    }
}
