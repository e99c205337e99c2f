/*
 * Grid adapter for image paths, showing at most max cells, six by default. getView loads each path
 * with Glide through a rounded centre-crop, wires the cell's delete button to remove and the
 * square cell to a preview callback. add, addTotal and remove change the list and refresh the
 * grid; add and remove also report through CallBack.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SquareLayout;
import com.jallalor.cly.utils.GlideRoundTransformCenterCrop;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 报价图片GridView适配器
 *
 */

public class BidImageAdapter extends BaseAdapter {

    /**
     * Cell cap; isFull and getCount read it on every call, so setMax applies from the next
     * refresh.
     */
    private int max = 6;
    private List<String> images = new ArrayList<>();
    private Context mContext;
    private CallBack mCallBack;

    public BidImageAdapter(Context context) {
        mContext = context;
    }

    public CallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * add does not consult this, so the list can hold more than max paths; only the first max are
     * then shown.
     */
    public boolean isFull() {
        return images.size() >= max;
    }

    @Override
    public int getCount() {
        int count = images.size();
        // Same as min(size, max): 8 images with max 6 give 6 cells, 4 images give 4.
        return isFull() ? max : count;
    }

    @Override
    public Object getItem(int i) {
        // Positions past the list yield null instead of throwing.
        if (i < images.size()) {
            return images.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
            holder.mSquareLayout = (SquareLayout) view.findViewById(R.id.layoutItem);
            holder.image = (ImageView) view.findViewById(R.id.item_grida_image);
            holder.delete = (Button) view.findViewById(R.id.item_grida_bt);
            // Hidden only when the row is inflated; its click listener is still rebound on every
            // call.
            holder.delete.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Captures this call's position, so a recycled cell deletes the image it now shows.
        holder.delete.setOnClickListener((view1 -> {
            remove(i);
        }));

        Glide.with(mContext)
                .load(images.get(i))
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransformCenterCrop(10.0F)))
                .into(holder.image);

        holder.mSquareLayout.setOnClickListener(null);

        // The preview gets every path wrapped as ThumbViewInfo plus the tapped position, so it can
        // page through all images.
        holder.mSquareLayout.setOnClickListener((view1 -> {
            if (mCallBack != null) {
                ArrayList<ThumbViewInfo> load = new ArrayList<>();
                for (String path : images) {
                    ThumbViewInfo viewInfo = new ThumbViewInfo(path);
                    load.add(viewInfo);
                }
                mCallBack.onPreViewClick(i, load);
            }
        }));

        return view;
    }

    public void add(String imagePath) {
        images.add(imagePath);
        notifyDataSetChanged();
        if (mCallBack != null) {
            // Reports the new size, e.g. adding a third image calls onAdd(3, path).
            mCallBack.onAdd(images.size(), imagePath);
        }
    }

    public void addTotal(List<String> list) {
        // Bulk load with a single refresh and no CallBack report.
        images.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int i) {
        // The path is read before removal, so onRemove gets both the former index and the removed
        // path.
        String imagePath = (String) getItem(i);
        images.remove(i);
        notifyDataSetChanged();
        if (mCallBack != null) {
            mCallBack.onRemove(i, imagePath);
        }
    }

    public class ViewHolder {
        public SquareLayout mSquareLayout;
        public ImageView image;
        public Button delete;
    }

    public interface CallBack {

        void onAdd(int i, String imagePath);

        void onRemove(int i, String imagePath);

        void onAddClick();

        void onPreViewClick(int i, ArrayList<ThumbViewInfo> load);
    }
}
