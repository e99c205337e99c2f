/*
 * Backs a list of SortModel rows, each showing a name and a logo, with one row highlighted as
 * selected. It also maps sections to the first character of each row's sort letters so an index
 * bar can jump to a letter. selectedPosition starts at -1. While it is -1, the first rendered row
 * whose name equals brandName becomes selected, and setSelection can set it directly.
 * updateListView swaps the data without resetting the selection.
 */
package com.jallalor.bid.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.ui.R;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Must be non-null before the list asks for its count, because getCount dereferences it.
     */
    private List<SortModel> list = null;
    private Context mContext;
    private int selectedPosition = -1;
    private String brandName;

    public SortAdapter(Context mContext, List<SortModel> list, String brandName) {
        this.mContext = mContext;
        this.list = list;
        this.brandName = brandName;
    }

    /**
     * Keeps the caller's list object itself, and selectedPosition is not reset, so after the data
     * changes the highlight may land on another item.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final SortModel mContent = list.get(position);
        // A view is inflated only when no recycled view is given. Its child views are cached in a
        // ViewHolder kept as the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.catalog);
            viewHolder.ivCarIcon = (ImageView) view.findViewById(com.jallalor.bid.activity.R.id.ivCarIcon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());

        // Every branch sets the background explicitly, because a recycled view may still carry the
        // highlight from another row.
        if (selectedPosition == position) {
            view.setBackgroundResource(com.jallalor.bid.activity.R.color.color_bn_gray);
        } else if (selectedPosition == -1) {
            // Matching by brand happens only while nothing is selected, and only when a row is
            // rendered. If the matching row never scrolls into view, selectedPosition stays -1.
            if (!TextUtils.isEmpty(brandName)) {
                if (mContent.getName().equals("" + brandName)) {
                    selectedPosition = position;
                    view.setBackgroundResource(com.jallalor.bid.activity.R.color.color_bn_gray);
                } else {
                    view.setBackgroundResource(com.jallalor.bid.activity.R.drawable.manager_record_list_item);
                }
            } else {
                view.setBackgroundResource(com.jallalor.bid.activity.R.drawable.manager_record_list_item);
            }
        } else {
            view.setBackgroundResource(com.jallalor.bid.activity.R.drawable.manager_record_list_item);
        }

        if (!TextUtils.isEmpty(mContent.getLogo())) {
            if (mContent.getLogo().contains("http")) {
                ImageLoader.build()
                        .load("" + mContent.getLogo())
                        .context(mContext)
                        .placeholder(com.jallalor.bid.activity.R.drawable.auto_head)
                        .error(com.jallalor.bid.activity.R.drawable.auto_head)
                        .into(viewHolder.ivCarIcon);
            } else {
                ImageLoader.build()
                        .load("http://" + mContent.getLogo())
                        .context(mContext)
                        .placeholder(com.jallalor.bid.activity.R.drawable.auto_head)
                        .error(com.jallalor.bid.activity.R.drawable.auto_head)
                        .into(viewHolder.ivCarIcon);
            }

        } else {
            // The default icon is set explicitly so a recycled ImageView does not keep another
            // row's logo.
            viewHolder.ivCarIcon.setImageResource(com.jallalor.bid.activity.R.drawable.auto_head);
        }

        return view;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter as the section, with case kept, e.g.
        // "A" gives 65 and "a" gives 97. It throws on an empty sort string.
        return list.get(position).getSortLetters().charAt(0);
    }

    public void setSelection(int pos) {
        selectedPosition = pos;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose uppercased first letter has the code section, e.g.
        // section 66 matches the first row starting with "b" or "B". Returns -1 when no row
        // matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are given, so lookups rely only on the two position methods.
        return null;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView ivCarIcon;
    }


}
