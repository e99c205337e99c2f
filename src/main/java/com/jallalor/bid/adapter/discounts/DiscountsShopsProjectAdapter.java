/*
 * Shows a shop's serving items as rows of one layout. Each row has a name, an optional subtitle, a
 * main price and a struck-through reference price, plus a flow of tag labels built by showFlow.
 * Which prices appear depends on the item's VIP flag. A tap on the buy button reports the item and
 * the shop's business id, fixed at construction, to the OnStoreItemclickListener set on this
 * adapter; DiscountsShopsAdapter uses this to forward buys to its own listener.
 */
package com.jallalor.bid.adapter.discounts;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.wash.OnStoreItemclickListener;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.cly.sdk.bean.wash.ServingItem;

import java.util.List;

public class DiscountsShopsProjectAdapter extends BaseMultiItemQuickAdapter<ServingItem, BaseViewHolder> {

    private Activity activity;
    private String businessId;

    private OnStoreItemclickListener mOnStoreItemclickListener;


    public DiscountsShopsProjectAdapter(List<ServingItem> data, Activity ac, String businessId) {
        super(data);
        activity = ac;
        this.businessId = businessId;
        // Only type 1 is registered, so every ServingItem must report item type 1 for convert to
        // bind it.
        addItemType(1, R.layout.adapter_wash_beauty_shops_project);

    }




    @Override
    protected void convert(BaseViewHolder helper, ServingItem item) {


        switch (helper.getItemViewType()) {

            case 1:

                helper.<TextView>getView(R.id.tvDisProName).setText(item.getName());

                // Example: a VIP item with vipPrice "88" and price "120" shows the currency unit
                // plus 88 as the main price, and 原价 plus the unit and 120 struck through. A
                // non-VIP item uses price as the main figure and originalPrice as the struck one.
                // An empty source clears the text so a recycled row shows no stale price.
                if (item.isVip()) {//VIP项目显示VIP标识、VIP价格和划线原价
                    helper.<TextView>getView(R.id.tvDisVipsKey).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getVipPrice())) {
                        helper.<TextView>getView(R.id.tvDisVipPrice).setText(activity.getResources().getString(R.string.unit_money_en) + item.getVipPrice());
                    } else {
                        helper.<TextView>getView(R.id.tvDisVipPrice).setText("");
                    }
                    if (!TextUtils.isEmpty(item.getPrice())) {
                        // The strike flag is OR-ed into the paint's current flags, so any other
                        // paint flags already set stay in place.
                        helper.<TextView>getView(R.id.tvDisOriPrice).getPaint().setFlags(helper.<TextView>getView(R.id.tvDisOriPrice).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        helper.<TextView>getView(R.id.tvDisOriPrice).setText("原价" + activity.getResources().getString(R.string.unit_money_en) + item.getPrice());
                    } else {
                        helper.<TextView>getView(R.id.tvDisOriPrice).setText("");
                    }
                } else {
                    helper.<TextView>getView(R.id.tvDisVipsKey).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getPrice())) {
                        helper.<TextView>getView(R.id.tvDisVipPrice).setText(activity.getResources().getString(R.string.unit_money_en) + item.getPrice());
                    } else {
                        helper.<TextView>getView(R.id.tvDisVipPrice).setText("");
                    }
                    if (!TextUtils.isEmpty(item.getOriginalPrice())) {
                        helper.<TextView>getView(R.id.tvDisOriPrice).getPaint().setFlags(helper.<TextView>getView(R.id.tvDisOriPrice).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        helper.<TextView>getView(R.id.tvDisOriPrice).setText("原价" + activity.getResources().getString(R.string.unit_money_en) + item.getOriginalPrice());
                    } else {
                        helper.<TextView>getView(R.id.tvDisOriPrice).setText("");
                    }

                }
                if (!TextUtils.isEmpty(item.getSubTitle())) {
                    helper.<TextView>getView(R.id.tvDisProSubName).setVisibility(View.VISIBLE);
                    helper.<TextView>getView(R.id.tvDisProSubName).setText(item.getSubTitle());
                } else {
                    helper.<TextView>getView(R.id.tvDisProSubName).setVisibility(View.GONE);
                    helper.<TextView>getView(R.id.tvDisProSubName).setText("");
                }
                // The tags come from three item fields: the type name, the item type name and a
                // comma-separated list of vehicle codes.
                showFlow(item.getTypeName(), item.getItemTypeName(), item.getVehicleType(), item, (FlowLayout) helper.getView(R.id.layoutDisFlow));
                // The click listener is replaced on every bind, so it always reports the item now
                // shown in this row; the listener field is checked at tap time.
                helper.getView(R.id.tvItemDisBuy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnStoreItemclickListener != null) {
                            mOnStoreItemclickListener.onBuyClick(item, "" + businessId);
                        }
                    }
                });


                break;

        }

    }


    public void setmOnStoreItemclickListener(OnStoreItemclickListener mOnStoreItemclickListener) {
        this.mOnStoreItemclickListener = mOnStoreItemclickListener;
    }


    /***
     * 流布局展示
     *
     * @param flowName
     * @param flowUseScope
     * @param vehicleType
     * @param item
     * @param flowLayout
     */
    private void showFlow(String flowName, String flowUseScope, String vehicleType, ServingItem item, FlowLayout flowLayout) {
        // The FlowLayout is reused along with recycled rows, so old tags are removed before new
        // ones are added; without this, tags would pile up on each bind.
        flowLayout.removeAllViews();
        if (!com.jallalor.common.utils.TextUtils.isEmpty(flowName)) {//分类
            // Each tag is inflated with the FlowLayout as parent but not attached, then added
            // once, so the parent's layout params apply to it.
            View rootFlow = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
            ((MDTextView) rootFlow.findViewById(R.id.tvScore)).setMText(flowName);
            flowLayout.addView(rootFlow);
        }
        if (!com.jallalor.common.utils.TextUtils.isEmpty(flowUseScope)) {//应用范围

            View rootFlow = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
            ((MDTextView) rootFlow.findViewById(R.id.tvScore)).setMText(flowUseScope);
            flowLayout.addView(rootFlow);
        }

        // Each comma-separated vehicle code is mapped to display text with item.getVehicle. For
        // example "1,3" looks up "1" and "3" and adds a tag for each non-empty result, skipping
        // codes that map to nothing.
        if (!TextUtils.isEmpty(vehicleType)) {
            String[] vehicle = vehicleType.split(",");
            for (int i = 0; i < vehicle.length; i++) {
                String content = item.getVehicle(vehicle[i]);
                if (!TextUtils.isEmpty(content)) {
                    View rootFlow = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
                    ((MDTextView) rootFlow.findViewById(R.id.tvScore)).setMText(content);
                    flowLayout.addView(rootFlow);

                }
            }

        }


    }


}
