/*
 * Binds ReportType items into selectable type chips, each showing the type's description. One chip
 * is highlighted: the one at changePosition, or the first when changePosition is -1. A click only
 * reports the position through IGetChangeCheckBox.chargeTypePosition. The highlight moves only
 * after the owner calls setCurrentPosition and the rows are rebound.
 */
package com.jallalor.bid.adapter.faultreport;

import android.app.Activity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.cly.sdk.bean.report.ReportType;

import java.util.List;

public class FaultReportTypeAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder> {

    private Activity activity;
    private IGetChangeCheckBox iGetChangeCheckBox;
    /**
     * -1 means nothing has been chosen yet, and in that case convert highlights position 0.
     */
    private int changePosition = -1;

    public FaultReportTypeAdapter(List<ReportType> data, Activity activity) {
        super(R.layout.item_fault_report_type, data);
        this.activity = activity;
    }

    /**
     * Does not notify the adapter, so chip colors change only when rows are rebound.
     */
    public void setCurrentPosition(int position) {
        this.changePosition = position;
    }

    public int getCheckPosition() {
        return changePosition;
    }

    public void setIgetCheckChage(IGetChangeCheckBox iGetCheckChage) {
        this.iGetChangeCheckBox = iGetCheckChage;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportType item) {
        // indexOf returns the first equal element, so equal items share a position.
        final int position = getData().indexOf(item);
        ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setText(item.getReportDesc());
        // Reassigned on each bind, so a click reports the position of the item this chip currently
        // shows.
        helper.getView(R.id.tvReportTypeHorItem).setOnClickListener(v -> {
            if (iGetChangeCheckBox != null)
                iGetChangeCheckBox.chargeTypePosition(position);
        });
        // Both branches set text and card colors, so a recycled chip never keeps an old highlight.
        if (changePosition != -1) {
            if (changePosition == position) {
                ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setTextColor(activity.getResources().getColor(R.color.company_color));
                ((CardView) helper.getView(R.id.cardViewItemType)).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_FFEBDA));
            } else {
                ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                ((CardView) helper.getView(R.id.cardViewItemType)).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_F0F0F0));
            }
        } else {
            // With no choice made, the first chip gets the highlight colors and every other chip
            // gets the plain ones.
            if (position == 0) {
                ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setTextColor(activity.getResources().getColor(R.color.company_color));
                ((CardView) helper.getView(R.id.cardViewItemType)).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_FFEBDA));
            } else {
                ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                ((CardView) helper.getView(R.id.cardViewItemType)).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_F0F0F0));
            }
        }
    }

}
