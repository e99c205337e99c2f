/*
 * Draws a list of tree Element nodes in a ListView. Each row is indented by its level, and its
 * text size shrinks as the depth grows. The elements list is what is shown; elementsData is held
 * alongside it and exposed through a getter. A row with a second text shows it in gray under a red
 * main text, and a row without one hides it and uses black.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.infor.Element;

import java.util.ArrayList;

/**
 * 树状图
 */
@Deprecated
public class TreeViewAdapter extends BaseAdapter {
    private ArrayList<Element> elements;
    private ArrayList<Element> elementsData;

    private int indentionBase;
    private LayoutInflater inflater;
    private Context context;

    public ArrayList<Element> getElements() {
        return elements;
    }

    public ArrayList<Element> getElementsData() {
        return elementsData;
    }

    public TreeViewAdapter(ArrayList<Element> elements, ArrayList<Element> elementsData, LayoutInflater inflater,
                           Context context) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.inflater = inflater;
        // The indent step is in pixels per level and feeds the left padding of the disclosure
        // image in getView.
        this.indentionBase = 50;
        this.context = context;
    }

    public int getCount() {
        return elements.size();
    }

    public Object getItem(int position) {
        return elements.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_checkreport, null);
            holder.disclosureImg = (ImageView) convertView.findViewById(R.id.disclosureImg);
            holder.contentText = (TextView) convertView.findViewById(R.id.contentText);
            holder.contentText2 = (TextView) convertView.findViewById(R.id.contentText2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Element element = elements.get(position);
        int level = element.getLevel();

        // Left padding is indentionBase*(level+1), so level 0 gets 50 px and level 2 gets 150 px,
        // while the other sides keep the view's current padding.
        holder.disclosureImg.setPadding(indentionBase * (level + 1), holder.disclosureImg.getPaddingTop(),
                holder.disclosureImg.getPaddingRight(), holder.disclosureImg.getPaddingBottom());

        // The main text gets zero left padding because the indentation is carried by the image
        // before it.
        holder.contentText.setPadding(0, 30, 30, 30);
        // Text size in sp is 20 minus twice the level, so level 0 gives 20 sp and level 3 gives 14
        // sp.
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 - level * 2);
        // The colour and visibility are set in both branches because a recycled row may still be
        // red or show a second text from a previous node.
        if(element.getContentText2() != null){
            holder.contentText2.setVisibility(View.VISIBLE);
            holder.contentText.setTextColor(context.getResources().getColor(R.color.red));
            holder.contentText2.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.gray));
            holder.contentText2.setPadding(0, 0, 30, 30);
            holder.contentText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 - level * 2);
        }else {
            holder.contentText.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
            holder.contentText2.setVisibility(View.GONE);
        }

        holder.contentText.setText(element.getContentText());
        // The second text is set even when it is null, so a recycled row does not keep a previous
        // node's second line.
        holder.contentText2.setText(element.getContentText2());
        //点击时打印元素id
        holder.contentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap only writes the element's id to the log; it does not change selection or
                // expansion.
                Log.i("TAG","=="+element.getId());

            }
        });

        return convertView;
    }

    /**
     * Caches the disclosure image and the two text views of a row so recycled rows skip the
     * lookups.
     */
    static class ViewHolder {
        ImageView disclosureImg;
        TextView contentText;
        TextView contentText2;
    }
}
