/*
 * Backs an Android list of address entries, drawing each row as a name, an optional detail
 * address, an icon and an optional distance. Callers fill the row list through add, addAll and
 * clear, and can set a keyword, a keyword color and a distance flag. getView reads all of this
 * state every time a row is bound. None of the mutators call notifyDataSetChanged, so the list
 * redraws only when the caller triggers that.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JBTAddressAdapter<T extends JBTAddress> extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by an empty list in the constructor. Holds the rows in display order, and the
     * position passed to getView and getItem indexes it directly.
     */
    private List<T> datas = null;
    private int mKeywordColor;
    private String mKeyWord;
    /**
     * True by default. When false, getView leaves the distance view's visibility as it is on
     * address rows.
     */
    private boolean showDistance = true;

    public JBTAddressAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
        // The default highlight color comes from the company_color resource, and setKeywordColor
        // can replace it.
        mKeywordColor = context.getResources().getColor(R.color.company_color);
    }

    public void add(T object) {
        datas.add(object);
    }

    public void add(int index, T object) {
        // The index must lie between 0 and the current size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        datas.add(index, object);
    }

    public void clear() {
        datas.clear();
    }

    public void addAll(Collection<? extends T> collection) {
        datas.addAll(collection);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // Inflates a new row only when there is no recycled view, and caches its child views in a
        // holder stored as the row's tag so that later binds skip findViewById.
        if (convertView == null) {
            holder = new ListViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_address, null);
            holder.nameTextView = (TextView) convertView
                    .findViewById(R.id.id_addr_name);
            holder.addTextView = (TextView) convertView
                    .findViewById(R.id.id_detail_addr);
            holder.icon = (ImageView) convertView.findViewById(com.jallalor.ui.R.id.icon);
            holder.distanceTextView = (TextView) convertView
                    .findViewById(com.jallalor.ui.R.id.distance);
            holder.addressInfo = (RelativeLayout) convertView
                    .findViewById(R.id.address_info);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        // Rows are recycled, so each visible property is set again on every bind rather than
        // relying on what the view showed before.
        JBTAddress info = datas.get(position);
        String name = info.getName();
        CharSequence nameTxt = name;
        String address = info.getAddress();
        holder.addressInfo.setVisibility(View.VISIBLE);
        // Only the first case-sensitive occurrence of the keyword is colored. For the name
        // "Central Park" and the keyword "Park", start is 8 and stop is 12, so characters 8 to 11
        // get the span. When the keyword is absent, start is -1 and the plain name is shown.
        if (null != mKeyWord) {
            int start = name.indexOf(mKeyWord);
            int stop = start + mKeyWord.length();
            if (start != -1) {
                SpannableStringBuilder styledText = new SpannableStringBuilder(
                        nameTxt);
                ForegroundColorSpan span = new ForegroundColorSpan(
                        mKeywordColor);
                styledText.setSpan(span, start, stop,
                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameTxt = styledText;
            }
        }
        holder.nameTextView.setText(nameTxt);
        // Entries that report an address get the single-location icon and may show the detail text
        // and the distance. Other entries get the multi-location icon and hide both.
        if (info.hasAddress()) {
            holder.icon.setBackgroundResource(R.drawable.single_location);
            if (TextUtils.isEmpty(address)) {
                holder.addTextView.setVisibility(View.GONE);
            } else {
                holder.addTextView.setVisibility(View.VISIBLE);
                holder.addTextView.setText(address);
            }
            if (showDistance) {
                double distance1 = info.getDistance();
                // A distance of -1 means no distance is known and hides the view. Any other value
                // is formatted by BDMapUtils.parseKm.
                if (distance1 != -1) {
                    holder.distanceTextView.setVisibility(View.VISIBLE);
                    holder.distanceTextView.setText(BDMapUtils
                            .parseKm(distance1));
                } else {
                    holder.distanceTextView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.icon.setBackgroundResource(R.drawable.multi_locations);
            holder.addTextView.setVisibility(View.GONE);
            holder.distanceTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever an item is inserted or removed before
        // it.
        return position;
    }

    @Override
    public int getCount() {
        return (datas != null) ? datas.size() : 0;
    }

    /**
     * 获得关键字
     */
    public String getKeyWord() {
        return mKeyWord;
    }

    /**
     * 设置关键字
     */
    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public int getKeywordColor() {
        return mKeywordColor;
    }

    public void setKeywordColor(int mKeywordColor) {
        this.mKeywordColor = mKeywordColor;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    /**
     * Caches a row's child views, and is stored in and read back from the row's tag.
     */
    class ListViewHolder {
        TextView nameTextView;
        TextView addTextView;
        TextView distanceTextView;
        ImageView icon;
        RelativeLayout addressInfo;
    }
}
