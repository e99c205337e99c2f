/*
 * Binds driving-trip records to list rows and keeps a selection set for an edit mode. convert
 * fills each row, shows a day header only on records flagged as first of their day, and in edit
 * mode wires a checkbox to check and unCheck. check, unCheck, checkAll, unCheckAll and
 * unInvertCheck all change mCheckedDatas and then report the new count and list to the
 * checked-change listener, while setEdit switches the mode, redraws rows and tells the edit-mode
 * listener. Selection membership uses List.contains and remove, so it follows TravelTrackRecord's
 * equals.
 */
package com.jallalor.cly4g.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.utils.StringFormatUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly4g.bean.TravelTrackRecord;

import java.util.ArrayList;
import java.util.List;

public class RouteRecordAdapter extends BaseQuickAdapter<TravelTrackRecord, BaseViewHolder> {
    private Context mContext;
    private boolean mEdit = false;
    /**
     * Current selection; getCheckedDatas returns this same list, and listeners receive it too, so
     * they see later changes to it.
     */
    private ArrayList<TravelTrackRecord> mCheckedDatas = new ArrayList<>();
    private OnEditModeChangeListener mOnEditModeChangeListener;
    private OnCheckedChangeListener<TravelTrackRecord> mOnCheckedChangeListener;
    /**
     * When true, check replaces the selection with the one item and checkAll does nothing.
     */
    private boolean mSingleChoose = false;
    private Handler handler = new Handler();

    public RouteRecordAdapter(List<TravelTrackRecord> list) {
        super(R.layout.listview_routemanager_record_new, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelTrackRecord item) {
        // Only the row flagged as first of its day shows the header with the date and that day's
        // total driving time; a negative total is clamped to 0 by Math.max before formatting.
        if (item.isFirstItem()) {
            helper.getView(R.id.relativeRouteRecordItemDay).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvRouteItemDay)).setText(StringFormatUtils.defaultValueFormat(item.getTravelStartDate(), ""));
            ((TextView) helper.getView(R.id.tvRouteItemDrivingTime)).setText(StringFormatUtils.defaultValueFormat("行驶 " + ConvertUtils.secondToTimeStr(Math.max(item.getDayTravelTimeTotal(), 0)), "--"));
        } else {
            helper.getView(R.id.relativeRouteRecordItemDay).setVisibility(View.GONE);
        }
        // The listener is attached before setChecked, so restoring a recycled row's state can fire
        // it; check's contains guard and remove on an absent item leave the selection unchanged,
        // but the checked-change listener is still called.
        if (isEdit()) {
            helper.getView(R.id.checkBoxRecord).setVisibility(View.VISIBLE);
            ((CheckBox) helper.getView(R.id.checkBoxRecord)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    check(item);
                } else {
                    unCheck(item);
                }
            });
            ((CheckBox) helper.getView(R.id.checkBoxRecord)).setChecked(isChecked(item));
        } else {
            ((CheckBox) helper.getView(R.id.checkBoxRecord)).setOnCheckedChangeListener(null);
            ((CheckBox) helper.getView(R.id.checkBoxRecord)).setVisibility(View.INVISIBLE);
        }
        ((TextView) helper.getView(R.id.tvRouteItemStartTime)).setText(StringFormatUtils.defaultValueFormat(item.getTravelStartTime(), ""));
        ((TextView) helper.getView(R.id.tvRouteItemEndTime)).setText(StringFormatUtils.defaultValueFormat(item.getTravelEndTime(), ""));
        ((TextView) helper.getView(R.id.tvRouteItemDrivingMiles)).setText(StringFormatUtils.defaultValueFormat("行驶 " + item.getTravelDistance(), "--", "km"));
        ((TextView) helper.getView(R.id.tvRouteItemUserTime)).setText(StringFormatUtils.defaultValueFormat("用时 " + ConvertUtils.secondToTimeStr(Math.max(item.getTravelTime(), 0)), "--"));
        ((TextView) helper.getView(R.id.tvRouteItemOil)).setText(StringFormatUtils.defaultValueFormat("油耗 " + item.getFuelConsume(), "", "L"));
        ((TextView) helper.getView(R.id.tvRouteItemOilMoney)).setText(StringFormatUtils.defaultValueFormat("油费 " + item.getFuelCost(), "", "元"));
        // An empty or null address falls back to the record_place string; the end address below
        // does the same.
        if (!TextUtils.isEmpty(item.getStartLocationAddress()))
            ((TextView) helper.getView(R.id.tvRouteItemStartPlace)).setText(item.getStartLocationAddress());
        else
            ((TextView) helper.getView(R.id.tvRouteItemStartPlace)).setText(getContext().getResources().getString(R.string.record_place));
        if (!TextUtils.isEmpty(item.getEndLocationAddress()))
            ((TextView) helper.getView(R.id.tvRouteItemEndPlace)).setText(item.getEndLocationAddress());
        else
            ((TextView) helper.getView(R.id.tvRouteItemEndPlace)).setText(getContext().getResources().getString(R.string.record_place));


    }

    public boolean isEdit() {
        return mEdit;
    }

    /**
     * Example: selection {A}, check(A) keeps size 1 thanks to the contains guard, yet the listener
     * is still told the count is 1; in single-choice mode check(B) leaves only {B}.
     */
    public void check(TravelTrackRecord item) {
        if (mSingleChoose) {
            mCheckedDatas.clear();
        }
        if (!mCheckedDatas.contains(item)) {
            mCheckedDatas.add(item);
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    /**
     * Unlike per-item changes, this also calls onCheckChangeNotify; it does not redraw rows
     * itself.
     */
    public void unCheckAll() {
        mCheckedDatas.clear();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
            mOnCheckedChangeListener.onCheckChangeNotify();
        }
    }

    public ArrayList<TravelTrackRecord> getCheckedDatas() {
        return mCheckedDatas;
    }

    public int getCheckedCount() {
        return getCheckedDatas() != null ? getCheckedDatas().size() : 0;
    }

    /**
     * Inverts the selection against the current data: data [A, B, C] with {B} selected becomes {A,
     * C}. Selected items no longer in the data are dropped, and with no data the selection is left
     * untouched.
     */
    public void unInvertCheck() {
        if (getData() == null || getData().size() == 0) {
            return;
        }
        ArrayList<TravelTrackRecord> arrayList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (!mCheckedDatas.contains(getData().get(i))) {
                arrayList.add(getData().get(i));
            }
        }
        mCheckedDatas.clear();
        mCheckedDatas.addAll(arrayList);
        // Redraws rows here so checkboxes match the new selection; no onCheckChangeNotify is sent.
        notifyDataSetChanged();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    public boolean isChecked(TravelTrackRecord item) {
        return mCheckedDatas.contains(item);
    }

    /**
     * Selects every current row; it does not redraw rows itself, and only sends
     * onCheckChangeNotify after onCheckChange.
     */
    public void checkAll() {
        if (mSingleChoose) return;
        mCheckedDatas.clear();
        mCheckedDatas.addAll(getData());
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
            mOnCheckedChangeListener.onCheckChangeNotify();
        }
    }

    /**
     * Removing an item that isn't selected changes nothing but still calls the listener.
     */
    public void unCheck(TravelTrackRecord item) {
        mCheckedDatas.remove(item);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }


    /**
     * Redrawing all rows makes convert show or hide the checkboxes; the selection is kept when
     * edit mode is turned off.
     */
    public void setEdit(boolean mEdit) {
        this.mEdit = mEdit;
        notifyDataSetChanged();
        if (mOnEditModeChangeListener != null) {
            mOnEditModeChangeListener.onEditModeChange(this, mEdit);
        }
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener onEditModeChangeListener) {
        mOnEditModeChangeListener = onEditModeChangeListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener<TravelTrackRecord> onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * onCheckChange receives the adapter, the selection size and the live list;
     * onCheckChangeNotify is sent only by checkAll and unCheckAll.
     */
    public interface OnCheckedChangeListener<T> {
        void onCheckChange(BaseQuickAdapter adapter, int count, List<T> checkDatas);

        void onCheckChangeNotify();

    }

    public interface OnEditModeChangeListener {
        void onEditModeChange(BaseQuickAdapter adapter, boolean isEdit);
    }
}
