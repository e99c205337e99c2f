/*
 * Binds CheckRecord items into rows of item_fault_cly_report. Each row shows a level description,
 * a styled summary of total and faulty items, the check time and an optional pay-state label. When
 * isShowOrign is set, it also shows an origin tag whose color and icon follow the error count.
 * Each row has a checkbox that works as a single choice: its listener writes the checked row into
 * map and checkedPosition and reports it through IGetChangeCheckBox.chargePosition. setCurrentMap
 * preselects rows matching recordId and reads getData(), so it needs the data in place first. The
 * onBind flag, shared between convert and the checkbox listener, keeps a bind from triggering
 * another full refresh.
 */
package com.jallalor.bid.adapter.faultreport;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.model.eums.FaultReportState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.report.CheckRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultCLYReportAdapter extends BaseQuickAdapter<CheckRecord, BaseViewHolder> {
    /**
     * Key used for preselection. It is compared with each record's uuid, or with its ID when the
     * uuid is empty; a null or empty value turns preselection off.
     */
    private String recordId;
    private boolean isShowOrign;
    /**
     * Row positions whose checkbox is checked, with true as the only value stored. A user check
     * clears the map before adding, so afterwards it holds one entry. getCheckedMap returns this
     * same instance.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Last checked row, or -1 once map is empty.
     */
    private int checkedPosition = -1;
    private IGetChangeCheckBox iGetChangeCheckBox;
    /**
     * True only while convert applies the stored check state, so listener calls caused by
     * setChecked update map without calling notifyDataSetChanged from inside a bind.
     */
    private boolean onBind;

    public FaultCLYReportAdapter(List<CheckRecord> data, boolean isShowOrign, String recordId) {
        super(R.layout.item_fault_cly_report, data);
        this.isShowOrign = isShowOrign;//是否展示原厂标签
        this.recordId = recordId;
    }

    public Map<Integer, Boolean> getCheckedMap() {
        return map;
    }

    /**
     * Acts only while map is empty. Example: records [uuid "a"] and [uuid "", ID "b"] with
     * recordId "b": the first is compared by uuid and skipped, the second by ID, giving map
     * {1=true}, checkedPosition 1 and chargePosition(1). Several matches each add an entry, and
     * checkedPosition ends on the last one. No refresh is requested, so rows already bound keep
     * their old check state until they are rebound.
     */
    public void setCurrentMap() {
        if (!TextUtils.isEmpty(recordId) && map.size() == 0) {
            for (int i = 0; i < getData().size(); i++) {
                String uuid = getData().get(i).getUuid();
                // A record that has a uuid is matched only by uuid, never by ID.
                if (!TextUtils.isEmpty(uuid)) {
                    if (recordId.equals(getData().get(i).getUuid())) {
                        map.put(i, true);
                        checkedPosition = i;
                        if (iGetChangeCheckBox != null)
                            iGetChangeCheckBox.chargePosition(i);
                    }
                } else {
                    if (recordId.equals(getData().get(i).getID())) {
                        map.put(i, true);
                        checkedPosition = i;
                        if (iGetChangeCheckBox != null)
                            iGetChangeCheckBox.chargePosition(i);
                    }
                }
            }
        }
    }

    public void setIgetCheckChage(IGetChangeCheckBox iGetChangeCheckBox) {
        this.iGetChangeCheckBox = iGetChangeCheckBox;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckRecord item) {
        // Captured once per bind; the listener below reuses it, so it stays tied to the row this
        // holder shows now.
        final int position = helper.getAdapterPosition();
        // 扩大触控区域
        CommonUtils.expandViewTouchDelegate(helper.getView(R.id.checkBoxFaultReport), 20, 20, 20, 20);
        ((TextView) helper.getView(R.id.tvLevelDescription)).setText(item.getLevelDescription());
        //故障内容
        getDiaContent(item.getErrorCount(), item.getErrorCount() + item.getNormalCount(), (TextView) helper.getView(R.id.tvContentFaultReport));
        //体检时间
        ((TextView) helper.getView(R.id.tvTimeFaultReport)).setText(item.getTime());
        //授权状态
        if (!TextUtils.isEmpty(item.getPayStateDesc())) {
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the label from an earlier record.
            helper.getView(R.id.tvLevelVipState).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvLevelVipState)).setText(item.getPayStateDesc());
        } else {
            helper.getView(R.id.tvLevelVipState).setVisibility(View.GONE);
        }
        //原厂品标签
        if (isShowOrign) {
            // The tag needs both isShowOrign and a non-empty diagnose_type. diagnose_type must
            // parse as a decimal int, or Integer.parseInt throws NumberFormatException during the
            // bind.
            if (!TextUtils.isEmpty(item.getDiagnose_type())) {
                helper.getView(R.id.tvOrignFaultReport).setVisibility(View.VISIBLE);
                // Colors, background and icon are applied first; the text then comes from
                // FaultReportState for the parsed type.
                setTextOri(item.getDiagnose_type(), item.getErrorCount(), (TextView) helper.getView(R.id.tvOrignFaultReport));
                ((TextView) helper.getView(R.id.tvOrignFaultReport)).setText(FaultReportState.getCheckOrign(Integer.parseInt(item.getDiagnose_type())));
            } else {
                helper.getView(R.id.tvOrignFaultReport).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tvOrignFaultReport).setVisibility(View.GONE);
        }

        ((CheckBox) helper.getView(R.id.checkBoxFaultReport)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking a row clears every other entry first, which gives single selection.
            if (isChecked) {
                map.clear();
                map.put(position, true);
                checkedPosition = position;
                if (iGetChangeCheckBox != null)
                    iGetChangeCheckBox.chargePosition(position);
            } else {
                // Unchecking removes only this row. checkedPosition drops to -1 only once map is
                // empty, and the resulting value is still reported, for example
                // chargePosition(-1).
                map.remove(position);
                if (map.size() == 0)
                    checkedPosition = -1;

                if (iGetChangeCheckBox != null)
                    iGetChangeCheckBox.chargePosition(checkedPosition);
            }
            // Outside a bind the whole list is refreshed, so the previously checked row redraws
            // unchecked.
            if (!onBind)
                notifyDataSetChanged();
        });
        // CompoundButton calls its listener only when the state actually changes. With onBind set,
        // that call edits map but skips the refresh.
        onBind = true;
        if (map != null && map.containsKey(position)) {
            ((CheckBox) helper.getView(R.id.checkBoxFaultReport)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.checkBoxFaultReport)).setChecked(false);
        }
        onBind = false;
    }

    private void setTextOri(String diagnose_type, int errorCount, TextView textView) {
        Drawable drawable;
        // Zero errors gives the normal color, border and report_ok icon; any other count, negative
        // included, gives the fault style.
        if (errorCount == 0) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_text_029F5A));
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.bn_boder_normal_report));
            drawable = getContext().getResources().getDrawable(R.drawable.report_ok);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_text_F90202));
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.bn_boder_fault_report));
            drawable = getContext().getResources().getDrawable(R.drawable.report_error);

        }
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 获取检测内容
     *
     * @param errorCount
     */
    private void getDiaContent(int errorCount, int countCount, TextView textView) {
        // The text is diagnose + total + analyze + errors + errorSystem. With diagnose 3 chars,
        // analyze 4 chars, total 12 and errors 2, the total span covers 3..5 and the error span
        // covers 9..10, with the end exclusive.
        String diagnose = getContext().getString(R.string.self_diagnosis_analyze5);
        String num = countCount + "";
        String analyze = getContext().getString(R.string.check_report_5);
        String errNum = errorCount + "";
        String errorSystem = getContext().getString(R.string.check_report_2);
        SpannableString spanString = new SpannableString(diagnose + num + analyze + errNum + errorSystem);
        //改变项数的大小和颜色
        spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.style_version_normal_system), diagnose.length(), diagnose.length() + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //改变项数和系统的大小和颜色
        if (errorCount == 0) {
            // The error count gets the normal style when it is zero and the fault style otherwise;
            // the trailing errorSystem text gets no span.
            spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.style_report_normal), diagnose.length() + num.length() + analyze.length(), diagnose.length() + num.length() + analyze.length() + errNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.style_report_fault), diagnose.length() + num.length() + analyze.length(), diagnose.length() + num.length() + analyze.length() + errNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Long text is cut in the middle, so its start and end stay visible.
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setText(spanString, TextView.BufferType.SPANNABLE);
    }
}
