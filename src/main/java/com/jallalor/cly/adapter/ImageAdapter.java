/*
 * Backs a grid of picked images that ends in an add tile while fewer than max images are held.
 * Images enter through add and leave through remove, which the delete button on each image cell
 * calls; both refresh the grid and report the position and URL to the CallBack. Tapping the add
 * tile asks the CallBack to add an image, and tapping an image passes its position along with
 * preview entries for all images.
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
import com.jallalor.cly.sdk.bean.image.ImageInfo;
import com.jallalor.cly.utils.GlideRoundTransformCenterCrop;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private CallBack mCallBack;

    public CallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Upper bound on images; isFull compares against it, and getCount caps the number of cells
     * with it.
     */
    private int max = 6;

    public boolean isFull() {
        return images.size() >= max;
    }

    private List<ImageInfo> images = new ArrayList<ImageInfo>();
    private Context mContext;

    public ImageAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int getCount() {
        // With max 6, two images give three cells, the last being the add tile, while six images
        // give six cells and no tile. If the images outnumber a max lowered later, only the first
        // max are shown.
        int count = images.size();
        if (isFull()) {
            count = max;
        } else {
            count++;
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        // Positions at or past the image count, such as the add tile, yield null.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida,
                    null);
            holder.mSquareLayout = (SquareLayout) convertView.findViewById(R.id.layoutItem);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            holder.delete = (Button) convertView.findViewById(R.id.item_grida_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The delete listener is set on every cell, but it can only be tapped on image cells,
        // since the add tile hides the button.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(position);
            }
        });
        // The last cell is the add tile only when the grid is not full; a full grid shows images
        // in every cell.
        if (position == getCount() - 1 && !isFull()) {
            holder.mSquareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {
                        mCallBack.onAddClick();
                    }
                }
            });
            Glide.with(mContext).load(R.drawable.repair_icon_commit).into(holder.image);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            String url = images.get(position).getUrlPath();
            Glide.with(mContext).load(url)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransformCenterCrop(10))).into(holder.image);
            holder.mSquareLayout.setOnClickListener(null);
            holder.mSquareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {

                        // The preview list is built at tap time, so it reflects images added or
                        // removed after the cell was bound.
                        ArrayList<ThumbViewInfo> list = new ArrayList<>();
                        for (ImageInfo imageInfo : images) {
                            list.add(new ThumbViewInfo(imageInfo.getUrlPath()));
                        }
                        mCallBack.onPreViewClick(position, list);
                    }
                }
            });
        }

        return convertView;
    }

    public void add(ImageInfo image) {
        images.add(image);
        notifyDataSetChanged();
        if (mCallBack != null) {
            // The new image sits at the end of the list, so its position is the size minus one.
            mCallBack.onAdd(images.size() - 1, image.getUrlPath());
        }
    }


    public void remove(int position) {
        // The URL is read before removal so the callback can still report it; the position must
        // point at an image, since getItem returns null for the add tile.
        String url = ((ImageInfo) getItem(position)).getUrlPath();
        images.remove(position);
        notifyDataSetChanged();
        if (mCallBack != null) {
            mCallBack.onRemove(position, url);
        }
    }

    /**
     * Clears the images without calling the CallBack, unlike remove.
     */
    public void removeAll() {
        images.clear();
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return images.size();
    }

    public List<ImageInfo> getImages() {
        // Returns a copy, so callers cannot change the adapter's list through it.
        return new ArrayList<>(images);
    }

    public class ViewHolder {
        public SquareLayout mSquareLayout;
        public ImageView image;
        public Button delete;
    }


    public interface CallBack {


        void onAdd(int position, String url);

        void onRemove(int position, String url);

        void onAddClick();

        void onPreViewClick(int position, ArrayList<ThumbViewInfo> urls);
    }
}
