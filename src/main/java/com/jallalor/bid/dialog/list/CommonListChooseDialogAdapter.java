/*
 * Keeps a single-choice list of strings, where each row shows a text and a CheckBox. Tapping the
 * row or the box goes through setCheck, which records at most one selected position and refreshes
 * the list so the other rows clear. convert restores each box from that record while onBind is
 * set, so these programmatic setChecked calls update state without starting another refresh.
 * CommonListDialogHelper.showChooseDialog reads getCheckedPosition when its confirm button is
 * pressed.
 */
package com.jallalor.bid.dialog.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonListChooseDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 保存CheckBox的状态
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * 当前选中的位置，未选中时为-1
     */

    private int checkedPosition = -1;

    /**
     * True only while convert is setting the CheckBox from the map, so setCheck skips
     * notifyDataSetChanged for listener calls fired during binding.
     */
    private boolean onBind;

    public CommonListChooseDialogAdapter(List<String> data) {
        super(R.layout.item_dialog_list_choose_common, data);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The position is captured at bind time and used by both listeners below, so rows must be
        // rebound (notifyDataSetChanged does this) to keep these positions current.
        final int position = helper.getAdapterPosition();

        ((TextView) helper.getView(R.id.tvItemDialogLRefundValue))
                .setText(item);
        helper.getView(R.id.linearDiaChoose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tap passes the inverse of the box's current state, so tapping a
                        // checked row deselects it.
                        setCheck(!((CheckBox) helper.getView(R.id.checkBoxChooseCommon)).isChecked()
                                , position);
                    }
                });

        ((CheckBox) helper.getView(R.id.checkBoxChooseCommon))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setCheck(isChecked, position);
                    }
                });

        // setChecked calls the listener only when the state actually changes, and with onBind true
        // setCheck then updates the map without refreshing. Checking the stored row re-puts the
        // same entry, and unchecking a row not in the map removes nothing.
        onBind = true;

        if (null != map && map.containsKey(position)) {
            ((CheckBox) helper.getView(R.id.checkBoxChooseCommon))
                    .setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.checkBoxChooseCommon))
                    .setChecked(false);
        }

        onBind = false;
    }

    private void setCheck(boolean isChecked, int checkedPosition) {
        if (isChecked) {
            // Clearing before put keeps at most one entry. Example: with map {2}, tapping row 5
            // gives map {5} and checkedPosition 5, and the refresh unchecks row 2. Tapping row 5
            // again empties the map and sets checkedPosition to -1.
            map.clear();
            map.put(checkedPosition, true);
            this.checkedPosition = checkedPosition;
        } else {
            map.remove(checkedPosition);
            if (map.size() == 0) {
                this.checkedPosition = -1;
            }
        }
        if (!onBind) {
            notifyDataSetChanged();
        }
    }
}
