/*
 * Shows a list of check-environment entries as cards and highlights one of them: the row whose
 * index equals the stored selection, or the first row while no selection has been set. Callers set
 * the highlighted row with setDefSelect, which rebinds every row, and read it back with
 * getCheckPosition. convert recolours each row's text and card on every bind, so a reused view
 * never keeps another row's colours.
 */
package com.jallalor.cly4g.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.cly.CheckEnvironment;

import java.util.List;

public class CheckEnvironmentAdapter extends BaseQuickAdapter<CheckEnvironment, BaseViewHolder> {
    /**
     * Index of the highlighted row; -1 means nothing has been chosen yet, and row 0 is highlighted
     * in that case.
     */
    private      int          changePosition = -1;
    private      Activity     activity;

    public CheckEnvironmentAdapter(List<CheckEnvironment> data, Activity activity) {
        super(R.layout.adatper_item_check_environment, data);
        this.activity=activity;
    }
    public int getCheckPosition(){
        return changePosition;
    }

    public void setDefSelect(int position) {
        changePosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CheckEnvironment data) {
        // indexOf returns the first element equal to data, so the position depends on the item's
        // equals; it is recomputed on each bind.
        int position =getData().indexOf(data);
        viewHolder.setText(R.id.tvCheckEnvironmentItem,data.getName());
        if(changePosition!=-1){
            if(changePosition==position){
                ((TextView)viewHolder.getView(R.id.tvCheckEnvironmentItem)).setTextColor(activity.getResources().getColor(R.color.company_color));
                ((CardView)viewHolder.getView(R.id.cardViewItemType)).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_FFEBDA));
            }else {
                ((TextView)viewHolder.getView(R.id.tvCheckEnvironmentItem)).setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                ((CardView)viewHolder.getView(R.id.cardViewItemType)).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_F0F0F0));
            }
        }else {
            // With no selection, for example in a list of three, row 0 gets the company colour on
            // a light card and rows 1 and 2 get the grey style.
            if(position==0){
                ((TextView)viewHolder.getView(R.id.tvCheckEnvironmentItem)).setTextColor(activity.getResources().getColor(R.color.company_color));
                ((CardView)viewHolder.getView(R.id.cardViewItemType)).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_FFEBDA));
            }else {
                ((TextView)viewHolder.getView(R.id.tvCheckEnvironmentItem)).setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
                ((CardView)viewHolder.getView(R.id.cardViewItemType)).setCardBackgroundColor(activity.getResources().getColor(R.color.color_text_F0F0F0));
            }
        }
    }

}
