/*
 * Lists electronic fences in one of two modes fixed at construction. Selection mode highlights a
 * single row; check mode shows a checkbox per row and keeps a list of checked records. Each bind
 * sets the name, the location, a shape icon with radius text, and the enter/leave alert buttons.
 * Checkbox changes flow through check and unCheck into mCheckedDatas and are reported to an
 * OnCheckedChangeListener, which also receives edit taps.
 */
package com.jallalor.cly4g.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecord;
import com.ruffian.library.widget.RRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ElectronicFenceAdapter extends BaseQuickAdapter<ElectronicFenceRecord, BaseViewHolder> {

    private RouteRecordAdapter.OnEditModeChangeListener mOnEditModeChangeListener;
    private OnCheckedChangeListener<ElectronicFenceRecord> mOnCheckedChangeListener;
    /**
     * Checked records, compared with equals. The same list is handed to listeners and returned by
     * getCheckedDatas, so changes made through those references change the adapter's checked
     * state.
     */
    private ArrayList<ElectronicFenceRecord> mCheckedDatas = new ArrayList<>();
    private boolean isShowCheck;
    /**
     * Row highlighted in selection mode; -1 means none has been chosen, and row 0 is highlighted
     * in that case.
     */
    private int selectedPosition = -1;

    public ElectronicFenceAdapter(List<ElectronicFenceRecord> data, boolean isShowCheck) {
        super(R.layout.item_electronic_fence, data);
        this.isShowCheck = isShowCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicFenceRecord item) {
        if (!isShowCheck) {
            // For example, with selectedPosition -1, row 0 is selected and the rest are not; after
            // setSelectedPosition(2), only row 2 is selected.
            if (selectedPosition == -1 && getItemPosition(item) == 0) {
                ((RRelativeLayout) helper.getView(R.id.rlFenceItem)).setSelected(true);
            } else {
                if (selectedPosition == getItemPosition(item)) {
                    ((RRelativeLayout) helper.getView(R.id.rlFenceItem)).setSelected(true);
                } else {
                    ((RRelativeLayout) helper.getView(R.id.rlFenceItem)).setSelected(false);
                }
            }
        }
        ((TextView) helper.getView(R.id.tvItemElectronicName)).setText(item.getName());
        ((TextView) helper.getView(R.id.tvItemElectronicDetail)).setText(item.getLocation());
        // Both views are made visible again before the shape check because an earlier bind of a
        // reused holder may have hidden them for an unknown shape.
        helper.getView(R.id.ivItemElectronicType).setVisibility(View.VISIBLE);
        helper.getView(R.id.tvItemElectronicDistance).setVisibility(View.VISIBLE);
        // Shape 1 shows the first icon and its range as radius text in metres. Shape 2 shows the
        // second icon with no distance. Any other shape hides both.
        if (item.getShape() == 1) {
            ((ImageView) helper.getView(R.id.ivItemElectronicType)).setImageResource(R.drawable.ic_elec_1);
            ((TextView) helper.getView(R.id.tvItemElectronicDistance)).setText("半径" + item.getRange() + "米");
        } else if (item.getShape() == 2) {
            ((ImageView) helper.getView(R.id.ivItemElectronicType)).setImageResource(R.drawable.ic_elec_2);
            ((TextView) helper.getView(R.id.tvItemElectronicDistance)).setText("");
        } else {
            helper.getView(R.id.ivItemElectronicType).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tvItemElectronicDistance).setVisibility(View.INVISIBLE);
        }

        // Alert type sets the buttons: 1 checks enter, 2 checks leave, 3 checks both and 0 checks
        // neither. Other values leave the buttons as they were.
        if (item.getAlertType() == 0) {
            ((RadioButton) helper.getView(R.id.rbItemElectronicEnter)).setChecked(false);
            ((RadioButton) helper.getView(R.id.rbItemElectronicLeave)).setChecked(false);
        } else if (item.getAlertType() == 1) {
            ((RadioButton) helper.getView(R.id.rbItemElectronicEnter)).setChecked(true);
            ((RadioButton) helper.getView(R.id.rbItemElectronicLeave)).setChecked(false);
        } else if (item.getAlertType() == 2) {
            ((RadioButton) helper.getView(R.id.rbItemElectronicEnter)).setChecked(false);
            ((RadioButton) helper.getView(R.id.rbItemElectronicLeave)).setChecked(true);
        } else if (item.getAlertType() == 3) {
            ((RadioButton) helper.getView(R.id.rbItemElectronicEnter)).setChecked(true);
            ((RadioButton) helper.getView(R.id.rbItemElectronicLeave)).setChecked(true);
        }

        // The new listener is attached before setChecked. On a reused holder whose box changes
        // state, this credits the change to this item and not to the one previously bound there;
        // the resulting check or unCheck call still reports onCheckChange.
        if (isShowCheck) {
            helper.getView(R.id.checkBoxFence).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvItemElectronicEdit).setVisibility(View.INVISIBLE);
            ((CheckBox) helper.getView(R.id.checkBoxFence)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        check(item);
                    } else {
                        unCheck(item);
                    }
                }
            });
            ((CheckBox) helper.getView(R.id.checkBoxFence)).setChecked(isChecked(item));
        } else {
            helper.getView(R.id.tvItemElectronicEdit).setVisibility(View.VISIBLE);
            helper.getView(R.id.checkBoxFence).setVisibility(View.GONE);
        }

        // Edit taps are forwarded with the position looked up at tap time; they are ignored when
        // no listener is set.
        helper.getView(R.id.tvItemElectronicEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onEditClick(item, getItemPosition(item));
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Removing an item that is not checked changes nothing but still reports the current count.
     */
    public void unCheck(ElectronicFenceRecord item) {
        mCheckedDatas.remove(item);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(ElectronicFenceAdapter.this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    public boolean isChecked(ElectronicFenceRecord item) {
        return mCheckedDatas.contains(item);
    }

    /**
     * Replaces the checked list with every current data item, so duplicates in the data appear
     * twice. The listener gets the new count and is then asked to refresh, since the checkboxes
     * are not redrawn here.
     */
    public void checkAll() {
        mCheckedDatas.clear();
        mCheckedDatas.addAll(getData());
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(ElectronicFenceAdapter.this, mCheckedDatas.size(), mCheckedDatas);
            mOnCheckedChangeListener.onCheckChangeNotify();
        }
    }

    public ArrayList<ElectronicFenceRecord>  getCheckedDatas() {
        return mCheckedDatas;
    }

    public void unCheckAll() {
        mCheckedDatas.clear();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(ElectronicFenceAdapter.this, mCheckedDatas.size(), mCheckedDatas);
            mOnCheckedChangeListener.onCheckChangeNotify();
        }
    }

    /**
     * Adding is skipped for a record already in the list, so repeated calls never duplicate it,
     * but the count is reported every time.
     */
    public void check(ElectronicFenceRecord item) {
        if (!mCheckedDatas.contains(item)) {
            mCheckedDatas.add(item);
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckChange(ElectronicFenceAdapter.this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener<ElectronicFenceRecord>
                                                   onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * onCheckChange receives the live checked list after every change; onCheckChangeNotify follows
     * only checkAll and unCheckAll.
     */
    public interface OnCheckedChangeListener<T> {
        void onCheckChange(BaseQuickAdapter adapter, int checkedCount, List<T> data);

        void onCheckChangeNotify();

        /**
         * 点击编辑
         */
        void onEditClick(T recordBean, int position);
    }

    public interface OnEditModeChangeListener {
        void onEditModeChange(BaseQuickAdapter adapter, boolean isEdit);
    }

}
