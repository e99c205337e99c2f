package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.CustomSystemList;

/**
 * One row per car system, each with a checkbox. The checked state lives in the EditAbleAdapter
 * selection, not in the recycled view.
 */
public class CustomSystemAdapter  extends EditAbleAdapter<CustomSystemList.SystemInfo> {

    public CustomSystemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cly_4g_item_listview_checkcustom, null);
            viewHolder.textView_item_listview_customcheck = (TextView) convertView.findViewById(R.id.textView_item_listview_customcheck);
            viewHolder.checkBoxCheckCustom = (CheckBox) convertView.findViewById(R.id.checkBoxCheckCustom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CustomSystemList.SystemInfo data = (CustomSystemList.SystemInfo) getItem(position);
        viewHolder.textView_item_listview_customcheck.setText(data.getSYSTEMNAME());
        // The new listener must be set before setChecked. Otherwise, on a recycled view, the old
        // listener would fire for the item that view showed before and change that item's
        // selection.
        viewHolder.checkBoxCheckCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    check(data);
                } else {
                    unCheck(data);
                }
            }
        });
        viewHolder.checkBoxCheckCustom.setChecked(isChecked(data));
        return convertView;
    }

    public class ViewHolder {
        public CheckBox checkBoxCheckCustom;
        private TextView textView_item_listview_customcheck;
    }
}
