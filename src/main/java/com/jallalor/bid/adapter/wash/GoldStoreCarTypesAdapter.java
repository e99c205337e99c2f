/*
 * Adapts logo URLs to grid cells. Each cell is a fixed-size ImageView loaded through Picasso, with
 * img_def as the placeholder and error image. A null list gives no cells.
 */
package com.jallalor.bid.adapter.wash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The logos of the car brands a shop or technician serves, in a grid. */
public class GoldStoreCarTypesAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> logos;

    public GoldStoreCarTypesAdapter(Activity activity, List<String> logos) {
        this.activity = activity;
        this.logos = logos;
    }

    @Override
    public int getCount() {
        return logos == null ? 0 : logos.size();
    }

    @Override
    public String getItem(int position) {
        return logos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused only when they are ImageViews; otherwise a new one is made.
        ImageView logo = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // 36 dp in pixels, e.g. 108 px at density 3.0; unlike IconGridShowAdapter, the size does
        // not depend on the parent width.
        int size = (int) (36 * activity.getResources().getDisplayMetrics().density);
        logo.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // Picasso loads asynchronously into the view; on a reused cell the new request takes the
        // place of the one already bound to that ImageView.
        Picasso.with(activity).load(getItem(position)).placeholder(R.drawable.img_def).error(R.drawable.img_def).into(logo);
        return logo;
    }
}
