/*
 * Fills list rows for inspection records, showing either a whole-system record as a score or a
 * custom record as a danger flag, along with its time, fault-system count and state text. getView
 * reuses row views through a ViewHolder kept in the tag. In edit mode it shows a checkbox whose
 * changes go to check and unCheck. bindData then picks bindAll or bindCustom by isAllCheck, and
 * both binders read their colours and strings from resources on every call.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.report.CheckRecord;

/**
 * @desc 体检系统记录Adapter
 *
 */
@Deprecated
public class BaseCheckRecordAdapter extends EditAbleAdapter<CheckRecord> {

    public BaseCheckRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflated once per new row; later calls reuse the holder's views instead of searching the
        // layout again.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_checksystem_record, null);
            holder.tv_record_result = (TextView) view.findViewById(R.id.tv_record_result);
            holder.tv_record_ok = (TextView) view.findViewById(R.id.tv_record_ok);
            holder.tv_record_state = (TextView) view.findViewById(R.id.tv_record_state);
            holder.tv_record_time = (TextView) view.findViewById(R.id.tv_record_time);
            holder.checkBoxCheckRecord = (CheckBox) view.findViewById(R.id.checkBoxCheckRecord);
            holder.tv_record_unit = (TextView) view.findViewById(R.id.tv_record_unit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CheckRecord data = (CheckRecord) getItem(position);
        if (isEdit()) {
            holder.checkBoxCheckRecord.setVisibility(View.VISIBLE);
            // The listener captures this position's record and is set before setChecked. That way,
            // when a recycled row's box changes state, the change reaches the current record and
            // not the one the row showed before.
            holder.checkBoxCheckRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        check(data);
                    } else {
                        unCheck(data);
                    }
                }
            });

            // Syncs the box with the stored selection; if this flips the box, the listener only
            // reports the state isChecked already gave.
            holder.checkBoxCheckRecord.setChecked(isChecked(data));
        } else {
            // Outside edit mode the box is hidden and the selection is left as it was.
            holder.checkBoxCheckRecord.setVisibility(View.GONE);
        }
        bindData(data, holder);
        return view;
    }

    /**
     * Routes on isAllCheck: whole-system records get a score, others a danger flag; subclasses can
     * override the choice.
     */
    protected void bindData(CheckRecord data, ViewHolder holder) {
        if (data.isAllCheck()) {
            bindAll(data, holder);
        } else {
            bindCustom(data, holder);
        }
    }

    /**
     * Row views looked up once at inflation and kept in the row's tag.
     */
    public class ViewHolder {
        public TextView tv_record_result;
        public TextView tv_record_ok;
        public TextView tv_record_state;
        public TextView tv_record_time;
        public CheckBox checkBoxCheckRecord;
        public TextView tv_record_unit;
    }

    /**
     * Binds a record without a score. The unit is hidden because a recycled row may still show it
     * from bindAll. With no faulty systems the result is the no-danger string in gray, otherwise
     * the danger string in red.
     */
    public void bindCustom(CheckRecord checkRecord, ViewHolder holder) {
        Context context = getContext();
        int redColor = context.getResources().getColor(R.color.red);
        int grayColor = context.getResources().getColor(R.color.text_check_score_hundred);
        String nodanger = context.getResources().getString(R.string.route_check_report_nodanager);
        String danger = context.getResources().getString(R.string.route_check_report_danger);
        String unCheck = context.getResources().getString(R.string.check_record_falut);
        String unResult = context.getResources().getString(R.string.check_record_result);
        String ok = context.getResources().getString(R.string.check_record_ok);
        String system = context.getResources().getString(R.string.check_record_sys_fa);

        holder.tv_record_time.setText(checkRecord.getTIME());
        holder.tv_record_unit.setVisibility(View.GONE);
        int faultSystemCount = checkRecord.getFaultSystemsCount();
        if (faultSystemCount == 0) {
            holder.tv_record_result.setText(nodanger);
            holder.tv_record_result.setTextColor(grayColor);
        } else {
            holder.tv_record_result.setText(danger);
            holder.tv_record_result.setTextColor(redColor);
        }

        // STATE 0 and 1 share one string; 2 and any other value get the other.
        switch (checkRecord.getSTATE()) {
            case 0:
            case 1:
                holder.tv_record_ok.setText(unCheck);
                break;
            case 2:
            default:
                holder.tv_record_ok.setText(unResult);
                break;
        }

        if (faultSystemCount == 0) {
            holder.tv_record_state.setText(ok);
        } else {
            // The count is prefixed to the string, so 3 faulty systems show "3" followed by it.
            holder.tv_record_state.setText(faultSystemCount + system);
        }
    }

    /**
     * Binds a record as a score with its unit shown, and colours the score and unit together.
     */
    public void bindAll(CheckRecord checkRecord, ViewHolder holder) {
        Context context = getContext();
        int redColor = context.getResources().getColor(R.color.red);
        int grayColor = context.getResources().getColor(R.color.text_check_score_hundred);
        String ok = context.getResources().getString(R.string.check_record_ok);
        String system = context.getResources().getString(R.string.check_record_sys_fa);
        String unCheck = context.getResources().getString(R.string.check_record_falut);
        String unResult = context.getResources().getString(R.string.check_record_result);

        holder.tv_record_time.setText(checkRecord.getTIME());
        holder.tv_record_unit.setVisibility(View.VISIBLE);
        int score = checkRecord.getSCORE();
        // The score is clamped to 0..100 for display: -5 shows "0" in red, 85 shows "85" in red,
        // 120 shows "100" in gray; only a full score is gray.
        if (score <= 0) {
            holder.tv_record_result.setText("0");
            holder.tv_record_result.setTextColor(redColor);
            holder.tv_record_unit.setTextColor(redColor);
        } else if (score >= 100) {
            holder.tv_record_result.setText("100");
            holder.tv_record_result.setTextColor(grayColor);
            holder.tv_record_unit.setTextColor(grayColor);
        } else {
            holder.tv_record_result.setText(score + "");
            holder.tv_record_result.setTextColor(redColor);
            holder.tv_record_unit.setTextColor(redColor);
        }

        holder.tv_record_state.setVisibility(View.VISIBLE);
        int faultSystemCount = checkRecord.getFaultSystemsCount();
        if (faultSystemCount == 0) {
            holder.tv_record_state.setText(ok);
        } else {
            holder.tv_record_state.setText(faultSystemCount + system);
        }

        switch (checkRecord.getSTATE()) {
            case 0:
            case 1:
                holder.tv_record_ok.setText(unCheck);
                break;
            case 2:
            default:
                holder.tv_record_ok.setText(unResult);
                break;
        }
    }
}
