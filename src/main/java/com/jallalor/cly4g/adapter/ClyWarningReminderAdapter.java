/*
 * Renders warning messages, choosing a title, icon and bracketed prefix from the message type. For
 * type "3", these come from a numeric state mapped by clyMessageIcon and clyMessageName. Each row
 * shows the creation time and the prefix joined to the content. A delete area on each row reports
 * the message id and the row's current position to a registered RecordIdListener. The adapter does
 * not remove the row itself.
 */
package com.jallalor.cly4g.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.cly.ClyWarnIngBean;

import java.util.List;

public class ClyWarningReminderAdapter extends BaseQuickAdapter<ClyWarnIngBean, BaseViewHolder> {
    /**
     * Optional receiver of delete taps; when it is null, taps do nothing.
     */
    private RecordIdListener listener;

    public ClyWarningReminderAdapter(int layoutResId, List<ClyWarnIngBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClyWarnIngBean item) {
        String clyMessageName = "";
        // Made visible first because a type "3" row with an unknown state hides the icon, and
        // holders are reused.
        helper.getView(R.id.ivClyWarn).setVisibility(View.VISIBLE);
        if (item.getMsgType().equals("1")) {
            clyMessageName = "【故障预警】";
            ((TextView) helper.getView(R.id.tvClyWarnTitle)).                setText("故障预警");
            ((ImageView) helper.getView(R.id.ivClyWarn)).setImageResource(R.drawable.ic_cly_message_falut);
        } else if (item.getMsgType().equals("2")) {
            clyMessageName = "【围栏预警】";
            ((TextView) helper.getView(R.id.tvClyWarnTitle)).setText("围栏预警");
            ((ImageView) helper.getView(R.id.ivClyWarn)).setImageResource(R.drawable.ic_cly_message_fence);
        } else if (item.getMsgType().equals("3")) {
            // State values 1 to 8 get an icon and a prefix. Any other value hides the icon and
            // leaves the prefix empty, so only the content is shown.
            if (clyMessageIcon(item) != 0) {
                helper.getView(R.id.ivClyWarn).setVisibility(View.VISIBLE);
                ((ImageView) helper.getView(R.id.ivClyWarn)).setImageResource(clyMessageIcon(item));
                clyMessageName = clyMessageName(item);
            } else {
                helper.getView(R.id.ivClyWarn).setVisibility(View.INVISIBLE);
            }
            ((TextView) helper.getView(R.id.tvClyWarnTitle)).setText("车况预警");
        }

        ((TextView) helper.getView(R.id.tvClyWarnTime)).setText(item.getCreateTime());
        ((TextView) helper.getView(R.id.tvClyWarnMessage)).setText(clyMessageName + item.getContent());

        // Returning false leaves every touch unconsumed, so the view still handles it normally.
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
                    String msgId = item.getMsgId();
                    // getItemPosition is looked up when the tap happens, not at bind time, so the
                    // reported index follows later inserts or removals.
                    listener.getRecordId((msgId), getItemPosition(item));
                }
            }
        });
    }

    public void setRecordIdListener(RecordIdListener listener) {
        this.listener = listener;
    }

    public interface RecordIdListener {
        void getRecordId(String recordId, int itemPosition);
    }

    /**
     * Returns a drawable id for states 1 to 8 and 0 otherwise; convert uses the 0 to hide the
     * icon.
     */
    private int clyMessageIcon(ClyWarnIngBean item) {
        switch (item.getImageClyState()) {
            case 1:
                return R.drawable.ic_cly_message_fatigue;
            case 2:
                return R.drawable.ic_cly_message_collision;
            case 3:
                return R.drawable.ic_cly_message_turnover;
            case 4:
                return R.drawable.ic_cly_message_outspeed;
            case 5:
                return R.drawable.ic_cly_message_bottom_pressure;
            case 6:
                return R.drawable.ic_cly_message_shock;
            case 7:
                return R.drawable.ic_cly_message_start;
            case 8:
                return R.drawable.ic_cly_message_stop;
        }
        return 0;
    }

    /**
     * Returns the bracketed prefix for the same states as clyMessageIcon, or an empty string for
     * any other state.
     */
    private String clyMessageName(ClyWarnIngBean item) {
        String clyMessageName="";
        switch (item.getImageClyState()) {
            case 1:
                clyMessageName = "【疲劳驾驶提醒】";
                break;
            case 2:
                clyMessageName = "【碰撞告警】";
                break;
            case 3:
                clyMessageName = "【翻车告警】";
                break;
            case 4:
                clyMessageName = "【超速告警】";
                break;
            case 5:
                clyMessageName = "【低压告警】";
                break;
            case 6:
                clyMessageName = "【震动提醒】";
                break;
            case 7:
                clyMessageName = "【点火通知】";
                break;
            case 8:
                clyMessageName = "【熄火通知】";
                break;
        }
        return clyMessageName;
    }

}
