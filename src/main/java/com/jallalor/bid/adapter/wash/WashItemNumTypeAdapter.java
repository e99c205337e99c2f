/*
 * Shows type names as tappable cards and highlights one with the company colour and a light
 * background, while the rest use default colours. A tap only reports the row index to the
 * IGetChangeCheckBox listener. The highlight moves only when the caller passes a new index to
 * setCurrentPosition and the rows are rebound.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBean;

import java.util.List;

public class WashItemNumTypeAdapter extends BaseQuickAdapter<CommonTypeBean, BaseViewHolder> {
    /**
     * Highlighted index, or -1, in which case row 0 is highlighted.
     */
    private int changePosition = -1;
    private IGetChangeCheckBox iGetChangeCheckBox;
    /**
     * Context used only to resolve colour resources.
     */
    private Context activity;

    public WashItemNumTypeAdapter(List<CommonTypeBean> data, Context activity) {
        super(R.layout.item_fault_report_type, data);
        this.activity = activity;
    }

    /**
     * Does not refresh; rows show the new index after they are rebound.
     */
    public void setCurrentPosition(int currentPosition) {
        this.changePosition = currentPosition;
    }

    public void setIgetCheckChage(IGetChangeCheckBox iGetChangeCheckBox) {
        this.iGetChangeCheckBox = iGetChangeCheckBox;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonTypeBean reportItem) {
        // indexOf uses equals, so equal beans all take the index of the first match.
        final int position = getData().indexOf(reportItem);
        ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setText(reportItem.getName());
        helper.getView(R.id.tvReportTypeHorItem).setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (iGetChangeCheckBox != null)
                iGetChangeCheckBox.chargeTypePosition(position);
        });
        // Example: with changePosition 2, row 2 is highlighted and rows 0, 1 and 3 take the
        // default colours.
        if (changePosition != -1) {
            if (changePosition == position) {
                ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setTextColor(activity.getResources().getColor(R.color.company_color));
                ((CardView) (helper.getView(R.id.cardViewItemType))).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_FFEBDA));
            } else {
                ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                ((CardView) (helper.getView(R.id.cardViewItemType))).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_F0F0F0));
            }
        } else {
            // No choice yet, so the first row is shown as selected by default.
            if (position == 0) {
                ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setTextColor(activity.getResources().getColor(R.color.company_color));
                ((CardView) (helper.getView(R.id.cardViewItemType))).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_FFEBDA));
            } else {
                ((TextView) helper.getView(R.id.tvReportTypeHorItem)).setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                ((CardView) (helper.getView(R.id.cardViewItemType))).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_F0F0F0));
            }
        }
    }
}
