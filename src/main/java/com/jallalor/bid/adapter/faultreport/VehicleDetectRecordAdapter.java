/*
 * Fills one row of item_vehicle_detect_record for each CheckRecord: the level description, the
 * time as a string, and a diagnosis sentence. getDiaContent builds that sentence from three string
 * resources with the total count and the fault count placed between them. It styles only the two
 * numbers, and picks the fault count's style by whether any fault was found.
 */
package com.jallalor.bid.adapter.faultreport;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.report.CheckRecord;

import java.util.List;

public class VehicleDetectRecordAdapter extends BaseQuickAdapter<CheckRecord, BaseViewHolder> {


    public VehicleDetectRecordAdapter(List<CheckRecord> data) {
        super(R.layout.item_vehicle_detect_record, data);
    }

    /**
     * The total passed on is errorCount + normalCount. For example, 2 errors and 10 normal items
     * give a total of 12 with 2 faults.
     */
    @Override
    protected void convert(BaseViewHolder helper, CheckRecord item) {
        ((TextView) helper.getView(R.id.tvLevelDescription)).setText(item.getLevelDescription());

        //设置诊断内容：总数与故障数
        getDiaContent(item.getErrorCount(), item.getErrorCount() + item.getNormalCount(), (TextView) helper.getView(R.id.tvContentFaultReport));

        //设置时间
        ((TextView) helper.getView(R.id.tvTimeFaultReport)).setText(item.getTime());
    }


    /**
     * Builds content9 + count + content10 + malfunction + content11. Each span's offsets are the
     * summed lengths of the pieces before it, so changing the order of the pieces means changing
     * every offset.
     */
    private void getDiaContent(int malfunction, int count, TextView conView) {


        String content9 = getContext().getString(R.string.self_diagnosis_analyze5);
        String countStr = count + "";
        String content10 = getContext().getString(R.string.check_report_5);
        String malStr = malfunction + "";
        String content11 = getContext().getString(R.string.check_report_2);

        SpannableString spannedString = new SpannableString(content9 + countStr + content10 + malStr + content11);
        // Styles just the total. For example, if content9 has length 4 and count is 12, the span
        // covers [4, 6).
        spannedString.setSpan(new TextAppearanceSpan(getContext(), R.style.style_version_normal_system), content9.length(), content9.length() + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Zero faults use style_report_normal, and any other count uses style_report_fault.
        // Continuing the example, if content10 has length 3, "2" is styled over [9, 10).
        if (malfunction == 0) {
            spannedString.setSpan(new TextAppearanceSpan(getContext(), R.style.style_report_normal), content9.length() + countStr.length() + content10.length(),
                    content9.length() + countStr.length() + content10.length() + malStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannedString.setSpan(new TextAppearanceSpan(getContext(), R.style.style_report_fault), content9.length() + countStr.length() + content10.length(),
                    content9.length() + countStr.length() + content10.length() + malStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // If the view truncates the text, the ellipsis goes in the middle, so the start and end of
        // the sentence stay visible.
        conView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // SPANNABLE keeps the text-appearance spans on the text the view shows.
        conView.setText(spannedString, TextView.BufferType.SPANNABLE);
    }
}
