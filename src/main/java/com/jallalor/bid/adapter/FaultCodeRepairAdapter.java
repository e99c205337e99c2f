/*
 * Fills the same fault-code row layout as FaultCodeAdapter. Rows and context come from the list
 * and context fields inherited from MBaseAdapter, and the system name and time are fixed per
 * adapter by the constructor. It differs from FaultCodeAdapter on missing data: a null code shows
 * as empty text rather than "null", and an analysis that is null or an empty string falls back to
 * the falut_code resource. A holder cached in each view's tag lets recycled rows skip the view
 * lookups.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;

import java.util.List;
import java.util.Map;

public class FaultCodeRepairAdapter extends MBaseAdapter<Map<String, Object>, ListView> {
    /**
     * Shown unchanged in every row, because all rows of this adapter belong to one fault system.
     */
    private String faultSystemName;
    private String faultSystemTime;

    public FaultCodeRepairAdapter(Context context, List<Map<String, Object>> data, String faultSystemName, String times) {
        super(context, data);
        this.faultSystemName = faultSystemName;
        this.faultSystemTime = times;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_listview_falutcode, null);
            viewHolder.tvFalutCode = (TextView) convertView
                    .findViewById(R.id.tvFalutCode);//故障码
            viewHolder.tvFalutSystem = (TextView) convertView
                    .findViewById(R.id.tvFalutSystem);//故障系统
            viewHolder.tvFalutAnalysis = (TextView) convertView
                    .findViewById(R.id.tvFalutAnalysis);//故障分析
            viewHolder.tvFalutTime = (TextView) convertView
                    .findViewById(R.id.tvFalutTime);//故障时间
            viewHolder.lienarFaultTime = (LinearLayout) convertView.findViewById(R.id.lienarFaultTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An exception skips the rest of the updates. Fields already set keep their new values,
        // and the others keep a recycled row's old text.
        try {
            // A null code becomes empty text, and any other value is shown through toString.
            viewHolder.tvFalutCode.setText(list.get(position).get("FAULTCODE") == null ? "" : list.get(position).get("FAULTCODE").toString());
            viewHolder.tvFalutSystem.setText(faultSystemName);
            // Both a null and an empty-string analysis use the generic falut_code text.
            if (list.get(position).get("TEXT") != null && !list.get(position).get("TEXT").equals("")) {
                viewHolder.tvFalutAnalysis.setText(list.get(position).get("TEXT").toString());
            } else {
                viewHolder.tvFalutAnalysis.setText(context.getResources()
                        .getString(R.string.falut_code));
            }
            viewHolder.tvFalutTime.setText(faultSystemTime);
        } catch (Exception e) {

        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvFalutCode;
        private TextView tvFalutSystem;
        private TextView tvFalutAnalysis;
        private TextView tvFalutTime;
        private LinearLayout lienarFaultTime;
    }

}
