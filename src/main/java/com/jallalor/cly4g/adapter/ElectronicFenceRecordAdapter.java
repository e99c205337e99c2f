/*
 * Shows fence alert records with their name, message and alert time. Delete taps are passed to a
 * RecordIdListener together with the record's id and current row position.
 */
package com.jallalor.cly4g.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.electronic.FenceWarnRecord;

import java.util.List;

public class ElectronicFenceRecordAdapter extends BaseQuickAdapter<FenceWarnRecord, BaseViewHolder> {

    private RecordIdListener listener;

    public ElectronicFenceRecordAdapter(List<FenceWarnRecord> data) {
        super(R.layout.item_electronic_fence_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenceWarnRecord item) {

        // Returning false means touches are not consumed and still reach the view's own handling.
        helper.getView(R.id.slItem).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        helper.getView(R.id.rlTrashDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The id sent is the record's getRecord value, and the position is taken at
                    // tap time. Nothing happens when no listener is set.
                    listener.getRecordId(item.getRecord(), getItemPosition(item));
                }
            }
        });

        // Each text field is set on every bind, with an empty string for null or empty values, so
        // a reused holder never shows the previous record's text.
        if (!TextUtils.isEmpty(item.getName())) {
            ((TextView) helper.getView(R.id.tvItemElecRecordName)).setText(item.getName());
        } else {
            ((TextView) helper.getView(R.id.tvItemElecRecordName)).setText("");

        }
        if (!TextUtils.isEmpty(item.getMessage())) {
            ((TextView) helper.getView(R.id.tvItemElectronicDetail)).setText(item.getMessage());
        } else {
            ((TextView) helper.getView(R.id.tvItemElectronicDetail)).setText("");
        }

        if (!TextUtils.isEmpty(item.getAlertTime())) {
            ((TextView) helper.getView(R.id.tvItemElecRecordTime)).setText(item.getAlertTime());
        } else {
            ((TextView) helper.getView(R.id.tvItemElecRecordTime)).setText("");
        }
    }

    public void setRecordIdListener(RecordIdListener listener) {
        this.listener = listener;
    }

    public interface RecordIdListener {
        void getRecordId(String recordId, int itemPosition);
    }
}
