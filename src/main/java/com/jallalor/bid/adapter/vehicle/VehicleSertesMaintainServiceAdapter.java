/*
 * Lists the chosen brand's series, one SeriessBean name per padded TextView row. A null list gives
 * no rows, and the list the caller passes in is held directly rather than copied.
 */
package com.jallalor.bid.adapter.vehicle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;

import java.util.List;

/** The series of the chosen brand, one name per row. */
public class VehicleSertesMaintainServiceAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<SeriesParentResponse.SeriessBean> list;

    public VehicleSertesMaintainServiceAdapter(Activity activity, List<SeriesParentResponse.SeriessBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SeriesParentResponse.SeriessBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; padding and text are always
        // reapplied, so a reused row shows the current series.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Padding of 14 dp in pixels, e.g. 28 px at density 2.0, with any fraction cut off by the
        // int cast.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(getItem(position).getName());
        return row;
    }
}
