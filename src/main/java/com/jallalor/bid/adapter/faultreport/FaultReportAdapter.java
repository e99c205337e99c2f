/*
 * Binds CheckRecord items into rows of item_fault_report_new. Each row shows the report source
 * with an icon, car number and name, a colored check-type tag, a result line, time, level and a
 * look chosen by issAbnormal. A refund label, shown only for refundable records, passes clicks to
 * IReportRefundClick. While showCheckBox is true, rows also get a single-choice checkbox whose
 * state lives in map and checkedPosition and is reported through IGetChangeCheckBox. The onBind
 * flag stops that listener from refreshing the list while convert restores a checkbox. Colors are
 * read through the host Activity.
 */
package com.jallalor.bid.adapter.faultreport;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.report.presenter.IReportRefundClick;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.ReportToBound;
import com.jallalor.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultReportAdapter extends BaseQuickAdapter<CheckRecord, BaseViewHolder> {
    /**
     * Colors and other resources in convert are read through this Activity, not through
     * getContext().
     */
    private Activity activity;
    /**
     * Read on every bind. The setter does not refresh, so a change shows only after rows are
     * rebound.
     */
    private boolean showCheckBox = false;
    /**
     * Checked row positions. The only put follows a clear, so the map holds at most one entry;
     * getCheckedMap returns this instance.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1;
    private IGetChangeCheckBox iGetChangeCheckBox;
    /**
     * True only while convert restores a checkbox state, so the listener skips
     * notifyDataSetChanged during a bind.
     */
    private boolean onBind;
    private IReportRefundClick iReportRefundClick;

    public FaultReportAdapter(List<CheckRecord> data, Activity activity) {
        super(R.layout.item_fault_report_new, data);
        this.activity = activity;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setIgetCheckChage(IGetChangeCheckBox iGetCheckChage) {
        this.iGetChangeCheckBox = iGetCheckChage;
    }

    public void setiReportRefundClick(IReportRefundClick iReportRefundClick) {
        this.iReportRefundClick = iReportRefundClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckRecord item) {
        // indexOf returns the index of the first element equal to item, so equal records resolve
        // to the same position, and an item not in the list gives -1.
        final int position = getData().indexOf(item);
        //扩大下箭头的范围
        CommonUtils.expandViewTouchDelegate(helper.getView(R.id.ivReportNextItem), 20, 20, 20, 20);
        //报告类型
        ((TextView) helper.getView(R.id.tvReportTypeItem)).setText(item.getSourceTypeDesc());
        //根据报告类型显示不同图片(1=JXZ,2=CBB,3=CLY,4=HJG)
        getImageResWithSourceType(item.getSourceType(), (ImageView) helper.getView(R.id.ivReportTypeItem));
        //报告车型 CarNumber
        if (!TextUtils.isEmpty(item.getCarNumber()))
            ((TextView) helper.getView(R.id.tvCarNumReport)).setText("【" + item.getCarNumber() + "】" + item.getReportShowName());
        else
            ((TextView) helper.getView(R.id.tvCarNumReport)).setText(item.getReportShowName());

        //设置检查类型等级
        if (!TextUtils.isEmpty(item.getCheckTypeDesc())) {
            // The tag is shown only when the record has a check-type description.
            helper.getView(R.id.tvReportCheckTypeItem).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvReportCheckTypeItem)).setText(item.getCheckTypeDesc());
            // Types 1 to 4 each get their own text color and background; any other value reuses
            // the type 4 style.
            if (item.getCheckType() == 1) {
                ((TextView) helper.getView(R.id.tvReportCheckTypeItem)).setTextColor(activity.getResources().getColor(R.color.color_text_ED6D00));
                helper.getView(R.id.tvReportCheckTypeItem).setBackgroundResource(R.drawable.corner_item_report_1);
            } else if (item.getCheckType() == 2) {
                ((TextView) helper.getView(R.id.tvReportCheckTypeItem)).setTextColor(activity.getResources().getColor(R.color.color_text_00C974));
                helper.getView(R.id.tvReportCheckTypeItem).setBackgroundResource(R.drawable.corner_item_report_2);
            } else if (item.getCheckType() == 3) {
                ((TextView) helper.getView(R.id.tvReportCheckTypeItem)).setTextColor(activity.getResources().getColor(R.color.color_text_32C8FF));
                helper.getView(R.id.tvReportCheckTypeItem).setBackgroundResource(R.drawable.corner_item_report_3);
            } else if (item.getCheckType() == 4) {
                ((TextView) helper.getView(R.id.tvReportCheckTypeItem)).setTextColor(activity.getResources().getColor(R.color.color_text_007EF4));
                helper.getView(R.id.tvReportCheckTypeItem).setBackgroundResource(R.drawable.corner_item_report_4);
            } else {
                ((TextView) helper.getView(R.id.tvReportCheckTypeItem)).setTextColor(activity.getResources().getColor(R.color.color_text_007EF4));
                helper.getView(R.id.tvReportCheckTypeItem).setBackgroundResource(R.drawable.corner_item_report_4);
            }
        } else {
            // Hidden explicitly so a recycled row does not keep the tag from an earlier record.
            helper.getView(R.id.tvReportCheckTypeItem).setVisibility(View.GONE);
        }

        //体检结论
        if (TextUtils.isEmpty(item.getResultDesc())) {
            // The counted summary is built only when the record has no resultDesc; otherwise
            // resultDesc is shown as it is.
            getDiaContent(item.getErrorCount(), item.getErrorCount() + item.getNormalCount(), (TextView) helper.getView(R.id.tvContentFaultReport));
        } else {
            ((TextView) helper.getView(R.id.tvContentFaultReport)).setText(item.getResultDesc());
        }
        //体检时间
        ((TextView) helper.getView(R.id.tvTimeFaultReport)).setText(item.getTime());

        //设置安全等级
        ((TextView) helper.getView(R.id.tvLevelDescription)).setText(item.getLevelDescription());

        //设置退款是否可见
        if (item.isRefund()) {
            // Both branches set visibility because holders are recycled.
            helper.getView(R.id.tvRefundPriceReport).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvRefundPriceReport).setVisibility(View.GONE);
        }
        // Attached on every bind, even while the label is hidden, and captures this bind's
        // position and item. With no callback registered, clicks do nothing.
        helper.getView(R.id.tvRefundPriceReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iReportRefundClick != null) {
                    iReportRefundClick.reportClickRefund(position, item);
                }
            }
        });
        // issAbnormal() true selects ic_report_safe, the first background and the first level
        // color; false selects ic_report_danger, the second background and the other color.
        if (item.issAbnormal()) {
            ((ImageView) helper.getView(R.id.ivReportSafeItem)).setImageResource(R.drawable.ic_report_safe);
            helper.getView(R.id.linearReportItemCheckRisk).setBackgroundResource(R.drawable.bg_item_report_1);
            ((TextView) helper.getView(R.id.tvLevelDescription)).setTextColor(activity.getResources().getColor(R.color.color_text_00C974));
        } else {
            ((ImageView) helper.getView(R.id.ivReportSafeItem)).setImageResource(R.drawable.ic_report_danger);
            helper.getView(R.id.linearReportItemCheckRisk).setBackgroundResource(R.drawable.bg_item_report_2);
            ((TextView) helper.getView(R.id.tvLevelDescription)).setTextColor(activity.getResources().getColor(R.color.color_text_ED3F14));
        }
        // While hidden, the checkbox keeps whatever listener it had, and map and checkedPosition
        // keep their values.
        if (showCheckBox) {
            helper.getView(R.id.checkBoxFaultReport).setVisibility(View.VISIBLE);
            CommonUtils.expandViewTouchDelegate(helper.getView(R.id.checkBoxFaultReport), 20, 20, 20, 20);
            ((CheckBox) helper.getView(R.id.checkBoxFaultReport)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                // A check clears map first, so only this row stays checked.
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                    if (iGetChangeCheckBox != null)
                        iGetChangeCheckBox.chargePosition(position);
                } else {
                    // Removing a position that is not in map changes nothing. checkedPosition
                    // becomes -1 only when map is empty, and that value is reported.
                    map.remove(position);
                    if (map.size() == 0)
                        checkedPosition = -1;
                    if (iGetChangeCheckBox != null)
                        iGetChangeCheckBox.chargePosition(checkedPosition);
                }
                // Outside a bind, the full refresh redraws the row that lost its check.
                if (!onBind)
                    notifyDataSetChanged();
            });
            // setChecked fires the listener only on a state change; this flag lets the listener
            // update map without refreshing mid-bind.
            onBind = true;
            if (map != null && map.containsKey(position)) {
                ((CheckBox) helper.getView(R.id.checkBoxFaultReport)).setChecked(true);
            } else {
                ((CheckBox) helper.getView(R.id.checkBoxFaultReport)).setChecked(false);
            }
            onBind = false;
        } else {
            // Hidden explicitly because a recycled holder may have shown it before.
            helper.getView(R.id.checkBoxFaultReport).setVisibility(View.GONE);
        }
    }

    /**
     * 根据报告类型(1=JXZ,2=CBB,3=CLY,4=HJG)设置图片
     *
     * @param sourceType
     * @param imageView
     */
    private void getImageResWithSourceType(int sourceType, ImageView imageView) {
        // (1=JXZ,2=CBB,3=CLY,4=HJG)
        if (sourceType == 1) {
            // Types 1, 5 and 6 share the ic_report_jxz icon, 7 uses its own variant, and 2, 3, 4
            // and 9 each have their own icon.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_report_jxz);
        } else if (sourceType == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_report_cbb);
        } else if (sourceType == 3) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_report_cly);
        } else if (sourceType == 4) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_report_hjg);
        } else if (sourceType == 5) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_report_jxz);
        } else if (sourceType == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_report_jxz);
        } else if (sourceType == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_report_jxz_yidong);
        } else if (sourceType == 9) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_report_sct);
        } else {
            // Any other value, 8 included, uses INVISIBLE rather than GONE, so the icon keeps its
            // space in the row. Every branch sets visibility because holders are recycled.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取检测内容
     *
     * @param errorCount
     */
    private void getDiaContent(int errorCount, int countCount, TextView textView) {
        // The text is laid out as diagnose + total + analyze + errors + errorSystem. For example,
        // with 10 items and 0 errors, the span covers the two digits after diagnose, and the "0"
        // gets the normal style.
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
            spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.style_report_normal), diagnose.length() + num.length() + analyze.length(), diagnose.length() + num.length() + analyze.length() + errNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString.setSpan(new TextAppearanceSpan(getContext(), R.style.style_report_fault), diagnose.length() + num.length() + analyze.length(), diagnose.length() + num.length() + analyze.length() + errNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Long text is cut in the middle, keeping its start and end visible.
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setText(spanString, TextView.BufferType.SPANNABLE);
    }


    /*******************转换成json格式**********************/
    private String recordToJsonString(CheckRecord record) {
        // A null record gives an empty string instead of JSON.
        if (record == null) return "";
        ReportToBound toBound = new ReportToBound();

        // The record's uuid becomes the sn field.
        toBound.setSn(record.getUuid());

        ReportToBound.DataBeanCarInfo carInfo = new ReportToBound.DataBeanCarInfo();
        carInfo.setBrandName(record.getBrandName());
        // The brand number is turned into a string by concatenation with "".
        carInfo.setBrandNumber(record.getBrandNumber() + "");
        carInfo.setSeriseName(record.getSeriseName());
        carInfo.setVehicleNumber(record.getVehicleNumber());
        carInfo.setVin(record.getVin());
        toBound.setCarInfo(carInfo);

        ReportToBound.DataBeanReportInfo reportInfo = new ReportToBound.DataBeanReportInfo();
        reportInfo.setBrandName(record.getBrandName());
        reportInfo.setSeriesName(record.getSeriseName());
        // Counts are stored as strings, and systemCount is the sum: normal 8 and error 2 give
        // "10", "8" and "2".
        reportInfo.setSystemCount((record.getNormalCount() + record.getErrorCount()) + "");
        reportInfo.setNormalCount(record.getNormalCount() + "");
        reportInfo.setFaultCount(record.getErrorCount() + "");
        toBound.setReportInfo(reportInfo);

        // The whole ReportToBound, including both nested beans, is serialized in one call.
        return GsonUtils.toJsonStr(toBound);
    }

    public Map<Integer, Boolean> getCheckedMap() {
        return map;
    }

    /**
     * -1 when no row is checked.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }
}
