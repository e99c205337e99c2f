/*
 * Binds self-diagnosis records to ListView rows. Each row shows a fault-level icon, the level
 * description, the record time and a summary sentence in which the error count is styled
 * differently. Row views are cached in a ViewHolder kept in the row's tag, so recycled rows skip
 * the lookups. The pay button carries its row position in its tag. On click it shows a yes/no
 * question dialog only when that record has zero errors, and either button just closes the dialog.
 */
package com.jallalor.bid.adapter.record;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.dialog.QuestionDlg;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

import java.util.List;

public class SelfDiagonosisRecordAdapter extends MBaseAdapter<SelfDiagnosis, ListView> {

    public SelfDiagonosisRecordAdapter(Context context, List<SelfDiagnosis> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h1;
        // Inflate and look up the child views only for a new row; a recycled row already holds its
        // ViewHolder in its tag.
        if (convertView == null) {
            h1 = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_selfdiagnosis_record, null);
            h1.ivItemRecordSelf = (ImageView) convertView.findViewById(R.id.ivItemRecordSelf);
            h1.tvCommentItemSelfRecord = (TextView) convertView.findViewById(R.id.tvCommentItemSelfRecord);
            h1.tvTimeItemSelfRecord = (TextView) convertView.findViewById(R.id.tvTimeItemSelfRecord);
            h1.tvContentItemSelfRecord = (TextView) convertView.findViewById(R.id.tvContentItemSelfRecord);
            h1.bnPayItemSelfRecord = (TextView) convertView.findViewById(R.id.bnPayItemSelfRecord);
            convertView.setTag(h1);
        } else {
            h1 = (ViewHolder) convertView.getTag();
        }
        if (list.get(position) != null) {
            h1.ivItemRecordSelf.setBackgroundResource(setIcon(list.get(position).getFaultLevel()));
            h1.tvCommentItemSelfRecord.setText(list.get(position).getLevelDescription());
            getDiaContent(list.get(position).getErrorCount(), list.get(position).getSystemCount(), h1.tvContentItemSelfRecord);
            // The position goes in the tag because the button is reused across rows; the listener
            // reads it at click time to find the current record.
            h1.bnPayItemSelfRecord.setTag(position);
            h1.bnPayItemSelfRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Records with one or more errors ignore the click; only an error-free record
                    // opens the dialog.
                    if (list.get(pos).getErrorCount() == 0) {
                        cancleDtcBiddingDlg(context.getString(R.string.self_report_info), context, list.get(pos));
                    }
                }
            });
            h1.tvTimeItemSelfRecord.setText(list.get(position).getTime());
        }
        return convertView;
    }
    /**
     * Shows the dialog; both buttons only dismiss it.
     */
    private void cancleDtcBiddingDlg(String message, Context mContext, SelfDiagnosis mSelfDiagnosis) {
        new QuestionDlg.Builder(mContext).setMessage(message)
                .setYesButton(mContext.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNoButton(mContext.getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Concatenates a prefix, the system count, a suffix, the error count and a closing phrase,
     * then styles only the error-count digits. For example, with sysCount 12 and diaErrorCount 3,
     * string1 is the first string, then 12, then the second string; the span starts at string1's
     * length and covers one character, the 3.
     */
    private void getDiaContent(int diaErrorCount, int sysCount, TextView textView) {
        String string1 = context.getString(R.string.self_diagnosis_analyze5) + sysCount + context.getString(R.string.check_report_5);//诊断系统检测的部件数量
        String string2 = diaErrorCount + "";//异常
        String string3 = context.getString(R.string.check_report_2);//诊断出故障码
        String da = string1 + string2 + string3;
        SpannableString mySpannable =
                new SpannableString(da);
        // The span style comes from a resource style; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
        // growing when text is inserted at either edge.
        TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.style_version_test);
        mySpannable.setSpan(span,
                string1.length(), string1.length() + string2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text that has to be truncated is shortened in the middle rather than at the end.
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setText(mySpannable, TextView.BufferType.SPANNABLE);

    }

    /**
     * Only fault level 1 gets self_diagnosis_record0; levels 2, 3 and any other value, including 0
     * or negatives, all get self_diagnosis_record1.
     */
    private int setIcon(int faultLevel) {
        if (faultLevel == 1) {
            return R.drawable.self_diagnosis_record0;
        } else if (faultLevel == 2) {
            return R.drawable.self_diagnosis_record1;
        } else if (faultLevel == 3) {
            return R.drawable.self_diagnosis_record1;
        } else {
            return R.drawable.self_diagnosis_record1;
        }
    }

    /**
     * Holds the row's child views after the first lookup and is stored as the row's tag.
     */
    private class ViewHolder {
        /**
         * 故障等级图标
         */
        private ImageView ivItemRecordSelf;

        /**
         * 故障等级描述
         */
        private TextView tvCommentItemSelfRecord;

        /**
         * 时间
         */
        private TextView tvTimeItemSelfRecord;
        /**
         * 内容
         */
        private TextView tvContentItemSelfRecord;
        /**
         * 付款
         */
        private TextView bnPayItemSelfRecord;
    }
}
