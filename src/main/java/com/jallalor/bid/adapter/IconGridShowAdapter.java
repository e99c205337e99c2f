/*
 * Adapts a list of image URLs to a grid in which each cell is an ImageView loaded by Picasso, with
 * img_def shown while loading and on error. A null list yields an empty grid, and the caller's
 * list is kept as it is rather than copied.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The pictures of a bid, square cells in a grid. */
public class IconGridShowAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;

    public IconGridShowAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; any other view is replaced by a
        // new one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Cells are a quarter of the parent width, e.g. a 1080 px wide grid gives 270 px squares.
        // Before layout the width is 0, so both sides fall back to WRAP_CONTENT.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : AbsListView.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(context).load(getItem(position)).placeholder(R.drawable.img_def).error(R.drawable.img_def).into(image);
        return image;
    }
}
