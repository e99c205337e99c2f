/*
 * Binds each WashBeautyBean into a shop card row of a BaseQuickAdapter list: header image, name,
 * five-star rating, address, hours, comment and order counts, and category. The serviceModule
 * given to the constructor picks which of two sections lists the shop's serving items. Code 3008
 * fills the wash/beauty rows through showServiceItem, and 3030 fills the discount rows, adding a
 * subtitle and tag chips through setSubTitle and setFlowLayoutValue. At most three items show,
 * with row and line views toggled by setProShowOrHide and setLineShowOrHide, plus a "more" entry
 * once the count passes three. Taps go to an OnStoreItemclickListener set through
 * setmOnStoreItemclickListener, and each bind also works out open or closed state from the shop
 * hours and distance from a stored location.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.cly.sdk.bean.wash.ServingItem;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.List;

/**
 * Description : 洗车美容 搜索结果适配器(带门店)
 */
public class WashShopsSearchAdapter extends BaseQuickAdapter<WashBeautyBean, BaseViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Callback target for every tap in a row; it may be null, and each click lambda checks it at
     * tap time, so a listener set after rows are bound still receives taps.
     */
    private OnStoreItemclickListener mOnStoreItemclickListener;
    /**
     * Section selector read on every bind: 3008 shows the wash/beauty item rows, 3030 the discount
     * rows; any other value leaves both sections' visibility untouched.
     */
    private int serviceModule;

    public WashShopsSearchAdapter(Context context, List<WashBeautyBean> data, int serviceModule) {
        // Every row inflates adapter_wash_beauty_shops, which must contain all the ids looked up
        // in convert.
        super(R.layout.adapter_wash_beauty_shops, data);
        mInflater = LayoutInflater.from(context);
        this.serviceModule = serviceModule;
    }

    /**
     * Called by BaseQuickAdapter for each visible position; holders are recycled across shops, so
     * this method writes text, visibility and click listeners on each bind instead of relying on
     * what the views held for an earlier shop.
     */
    @Override
    protected void convert(BaseViewHolder holder, WashBeautyBean item) {

        ImageView ivBeautyItemShopHead = (ImageView) holder.getView(R.id.ivBeautyItemShopHead);
        TextView tvBeautyItemShopName = (TextView) holder.getView(R.id.tvBeautyItemShopName);
        RatingBar ratingBarBeautyItemShop = (RatingBar) holder.getView(R.id.ratingBarBeautyItemShop);
        TextView tvBeautyItemShopScore = (TextView) holder.getView(R.id.tvBeautyItemShopScore);
        TextView tvBeautyItemAddress = (TextView) holder.getView(R.id.tvBeautyItemAddress);
        TextView tvBeautyItemBusinessTime = (TextView) holder.getView(R.id.tvBeautyItemBusinessTime);
        TextView tvBeautyItemEva = (TextView) holder.getView(R.id.tvBeautyItemEva);
        TextView tvBeautyItemBuy = (TextView) holder.getView(R.id.tvBeautyItemBuy);

        View viewBeautyLine1 = holder.getView(R.id.viewBeautyLine1);
        View viewDisLine1 = holder.getView(R.id.viewDisLine1);
        View viewBeautyLine2 = holder.getView(R.id.viewBeautyLine2);
        View viewDisLine2 = holder.getView(R.id.viewDisLine2);
        View viewBeautyLine3 = holder.getView(R.id.viewBeautyLine3);

        RelativeLayout rlBeartyPro1 = (RelativeLayout) holder.getView(R.id.rlBeartyPro1);
        RelativeLayout rlBeartyPro2 = (RelativeLayout) holder.getView(R.id.rlBeartyPro2);
        RelativeLayout rlBeartyPro3 = (RelativeLayout) holder.getView(R.id.rlBeartyPro3);

        RelativeLayout rlDisPro1 = (RelativeLayout) holder.getView(R.id.rlDisPro1);
        RelativeLayout rlDisPro2 = (RelativeLayout) holder.getView(R.id.rlDisPro2);
        RelativeLayout rlDisPro3 = (RelativeLayout) holder.getView(R.id.rlDisPro3);

        LinearLayout linearBeautyMore = (LinearLayout) holder.getView(R.id.linearBeautyMore);

        TextView tvBeautyVipPrice1 = (TextView) holder.getView(R.id.tvBeautyVipPrice1);
        TextView tvBeautyOriPrice1 = (TextView) holder.getView(R.id.tvBeautyOriPrice1);
        TextView tvBeautyProName1 = (TextView) holder.getView(R.id.tvBeautyProName1);

        TextView tvBeautyVipPrice2 = (TextView) holder.getView(R.id.tvBeautyVipPrice2);
        TextView tvBeautyOriPrice2 = (TextView) holder.getView(R.id.tvBeautyOriPrice2);
        TextView tvBeautyProName2 = (TextView) holder.getView(R.id.tvBeautyProName2);

        TextView tvBeautyVipPrice3 = (TextView) holder.getView(R.id.tvBeautyVipPrice3);
        TextView tvBeautyOriPrice3 = (TextView) holder.getView(R.id.tvBeautyOriPrice3);
        TextView tvBeautyProName3 = (TextView) holder.getView(R.id.tvBeautyProName3);

        TextView tvFeatureWashBeauty = (TextView) holder.getView(R.id.tvFeatureWashBeauty);

        TextView tvItemBuy1 = (TextView) holder.getView(R.id.tvItemBeautyBuy);
        TextView tvItemBuy2 = (TextView) holder.getView(R.id.tvItemBeautyBuy2);
        TextView tvItemBuy3 = (TextView) holder.getView(R.id.tvItemBeautyBuy3);

        TextView tvBeautyItemBusinessState = (TextView) holder.getView(R.id.tvBeautyItemBusinessState);
        TextView tvBeautyItemDisMe = (TextView) holder.getView(R.id.tvBeautyItemDisMe);
        TextView tvBeautyItemDistance = (TextView) holder.getView(R.id.tvBeautyItemDistance);
        TextView tvBeautyItemShopCat = (TextView) holder.getView(R.id.tvivBeautyItemShopCat);

        TextView textVipKey1 = (TextView) holder.getView(R.id.textVipKey1);
        TextView textVipKey2 = (TextView) holder.getView(R.id.textVipKey2);
        TextView textVipKey3 = (TextView) holder.getView(R.id.textVipKey3);

        LinearLayout linearBeauty = (LinearLayout) holder.getView(R.id.linearFeatureMaintain);

        LinearLayout layoutMain = (LinearLayout) holder.getView(R.id.layoutMain);

        LinearLayout linearDiscount = (LinearLayout) holder.getView(R.id.linearDiscount);
        LinearLayout linearWashBeauty = (LinearLayout) holder.getView(R.id.linearWashBeauty);

        FlowLayout layoutDisFlow1 = (FlowLayout) holder.getView(R.id.layoutDisFlow1);
        FlowLayout layoutDisFlow2 = (FlowLayout) holder.getView(R.id.layoutDisFlow2);
        FlowLayout layoutDisFlow3 = (FlowLayout) holder.getView(R.id.layoutDisFlow3);

        TextView tvDisVipsKey1 = (TextView) holder.getView(R.id.tvDisVipsKey);
        TextView tvDisVipsKey2 = (TextView) holder.getView(R.id.tvDisVipsKey2);
        TextView textDisVipKey3 = (TextView) holder.getView(R.id.textDisVipKey3);

        TextView tvDisVipPrice1 = (TextView) holder.getView(R.id.tvDisVipPrice1);
        TextView tvDisVipPrice2 = (TextView) holder.getView(R.id.tvDisVipPrice2);
        TextView tvDisVipPrice3 = (TextView) holder.getView(R.id.tvDisVipPrice3);

        TextView tvDisOriPrice1 = (TextView) holder.getView(R.id.tvDisOriPrice1);
        TextView tvDisOriPrice2 = (TextView) holder.getView(R.id.tvDisOriPrice2);
        TextView tvDisOriPrice3 = (TextView) holder.getView(R.id.tvDisOriPrice3);

        TextView tvDisProName1 = (TextView) holder.getView(R.id.tvDisProName1);
        TextView tvDisProName2 = (TextView) holder.getView(R.id.tvDisProName2);
        TextView tvDisProName3 = (TextView) holder.getView(R.id.tvDisProName3);

        TextView tvDisProSubName1 = (TextView) holder.getView(R.id.tvDisProSubName1);
        TextView tvDisProSubName2 = (TextView) holder.getView(R.id.tvDisProSubName2);
        TextView tvDisProSubName3 = (TextView) holder.getView(R.id.tvDisProSubName3);

        TextView tvItemDisBuy1 = (TextView) holder.getView(R.id.tvItemDisBuy);
        TextView tvItemDisBuy2 = (TextView) holder.getView(R.id.tvItemDisBuy2);
        TextView tvItemDisBuy3 = (TextView) holder.getView(R.id.tvItemDisBuy3);

        //图片
        CommonUtils.showShopsHeadIcon(item.getHeaderImage(), getContext(), 7, ivBeautyItemShopHead);
        //名称
        tvBeautyItemShopName.setText(item.getCompany());
        //评级
        String totalLevel = item.getEvaluateLevel() + "";
        ratingBarBeautyItemShop.setStarCount(5);
        // Empty or null levels give zero stars; otherwise the level's text is parsed as a float,
        // so it must be numeric, e.g. level 4.5 fills 4.5 of the 5 stars set on the line above.
        ratingBarBeautyItemShop.setStar(TextUtils.isEmpty(item.getEvaluateLevel()) ? 0f : Float.parseFloat(totalLevel));

        // The same text string is shown with the 分 suffix, so level 4.5 reads "4.5分".
        tvBeautyItemShopScore.setText(totalLevel + "分");
        //地址
        tvBeautyItemAddress.setText(item.getAddress());
        //营业时间
        tvBeautyItemBusinessTime.setText(item.getShopHours());
        //评论数
        tvBeautyItemEva.setText(item.getCommentCount() + "");
        //购买数
        tvBeautyItemBuy.setText(item.getCount() + "单");

        //类型
        tvBeautyItemShopCat.setText(item.getShopsCategory());

        // Wash/beauty mode shows linearWashBeauty and hides linearDiscount; the 3030 branch does
        // the reverse, so only one item section is visible per row.
        if (this.serviceModule == 3008) {
            linearWashBeauty.setVisibility(View.VISIBLE);
            linearDiscount.setVisibility(View.GONE);

            // A null or empty item list hides all three rows, all three line views and the "more"
            // entry.
            if (item.getServingItem() == null || item.getServingItem().size() == 0) {
                //隐藏
                setLineShowOrHide(viewBeautyLine1, viewBeautyLine2, viewBeautyLine3, false, false, false);
                setProShowOrHide(rlBeartyPro1, rlBeartyPro2, rlBeartyPro3, linearBeautyMore, false, false, false,
                    false);
            } else {
                // The branch is chosen by getServingCount rather than the list size, so the list
                // must hold at least as many entries as the rows shown (up to three) for the get
                // calls below.
                int serviceCount = item.getServingCount();
                // More than three items: three rows, all three line views and the "more" entry are
                // shown; only the first three items are bound.
                if (serviceCount > 3) {
                    //显示前3个，显示更多
                    setLineShowOrHide(viewBeautyLine1, viewBeautyLine2, viewBeautyLine3, true, true, true);
                    setProShowOrHide(rlBeartyPro1, rlBeartyPro2, rlBeartyPro3, linearBeautyMore, true, true, true,
                        true);

                    ServingItem servingItem1 = item.getServingItem().get(0);
                    ServingItem servingItem2 = item.getServingItem().get(1);
                    ServingItem servingItem3 = item.getServingItem().get(2);

                    showServiceItem(servingItem1, textVipKey1, tvBeautyVipPrice1, tvBeautyOriPrice1, tvBeautyProName1);
                    showServiceItem(servingItem2, textVipKey2, tvBeautyVipPrice2, tvBeautyOriPrice2, tvBeautyProName2);
                    showServiceItem(servingItem3, textVipKey3, tvBeautyVipPrice3, tvBeautyOriPrice3, tvBeautyProName3);
                } else if (serviceCount == 1) {
                    //显示第1个
                    setLineShowOrHide(viewBeautyLine1, viewBeautyLine2, viewBeautyLine3, false, false, false);
                    // One item: only row 1 is visible and no line view is shown.
                    setProShowOrHide(rlBeartyPro1, rlBeartyPro2, rlBeartyPro3, linearBeautyMore, true, false, false,
                        false);

                    ServingItem servingItem1 = item.getServingItem().get(0);
                    showServiceItem(servingItem1, textVipKey1, tvBeautyVipPrice1, tvBeautyOriPrice1, tvBeautyProName1);
                } else if (serviceCount == 2) {
                    //显示第1个，第二个
                    setLineShowOrHide(viewBeautyLine1, viewBeautyLine2, viewBeautyLine3, true, false, false);
                    // Two items: rows 1 and 2 show with only the first line view, e.g. count 2
                    // gives lines (true, false, false).
                    setProShowOrHide(rlBeartyPro1, rlBeartyPro2, rlBeartyPro3, linearBeautyMore, true, true, false,
                        false);

                    ServingItem servingItem1 = item.getServingItem().get(0);
                    ServingItem servingItem2 = item.getServingItem().get(1);

                    showServiceItem(servingItem1, textVipKey1, tvBeautyVipPrice1, tvBeautyOriPrice1, tvBeautyProName1);
                    showServiceItem(servingItem2, textVipKey2, tvBeautyVipPrice2, tvBeautyOriPrice2, tvBeautyProName2);
                } else if (serviceCount == 3) {
                    //显示第1个，第二个，第三个
                    setLineShowOrHide(viewBeautyLine1, viewBeautyLine2, viewBeautyLine3, true, true, false);
                    // Three items: all rows show with the first two line views, but the "more"
                    // entry stays hidden since nothing is left out.
                    setProShowOrHide(rlBeartyPro1, rlBeartyPro2, rlBeartyPro3, linearBeautyMore, true, true, true,
                        false);

                    ServingItem servingItem1 = item.getServingItem().get(0);
                    ServingItem servingItem2 = item.getServingItem().get(1);
                    ServingItem servingItem3 = item.getServingItem().get(2);

                    showServiceItem(servingItem1, textVipKey1, tvBeautyVipPrice1, tvBeautyOriPrice1, tvBeautyProName1);
                    showServiceItem(servingItem2, textVipKey2, tvBeautyVipPrice2, tvBeautyOriPrice2, tvBeautyProName2);
                    showServiceItem(servingItem3, textVipKey3, tvBeautyVipPrice3, tvBeautyOriPrice3, tvBeautyProName3);
                }
            }
        } else if (this.serviceModule == 3030) {
            // Discount mode mirrors the 3008 branch but works on the rlDisPro rows and viewDisLine
            // views; it shares linearBeautyMore and passes viewBeautyLine3 as its third line view.
            linearDiscount.setVisibility(View.VISIBLE);
            linearWashBeauty.setVisibility(View.GONE);

            // Null or empty list hides every discount row, line view and the "more" entry.
            if (item.getServingItem() == null || item.getServingItem().size() == 0) {
                //隐藏
                setLineShowOrHide(viewDisLine1, viewDisLine2, viewBeautyLine3, false, false, false);
                setProShowOrHide(rlDisPro1, rlDisPro2, rlDisPro3, linearBeautyMore, false, false, false,
                    false);
            } else {
                int serviceCount = item.getServingCount();
                // Unlike the 3008 block, this block handles a count of 0 by hiding every row.
                if (serviceCount > 3) {
                    //显示前3个，显示更多
                    setLineShowOrHide(viewDisLine1, viewDisLine2, viewBeautyLine3, true, true, true);
                    // Same layout as three-plus in the 3008 branch: three rows, three line views
                    // and the "more" entry visible.
                    setProShowOrHide(rlDisPro1, rlDisPro2, rlDisPro3, linearBeautyMore, true, true, true,
                        true);

                    ServingItem servingItem1 = item.getServingItem().get(0);
                    ServingItem servingItem2 = item.getServingItem().get(1);
                    ServingItem servingItem3 = item.getServingItem().get(2);

                    // Each shown discount item gets its subtitle, then its chips (type name, item
                    // type name, vehicle types), then prices through the shared showServiceItem.
                    setSubTitle(servingItem1.getSubTitle(), tvDisProSubName1);
                    setFlowLayoutValue(servingItem1.getTypeName(), servingItem1.getItemTypeName(),
                        servingItem1.getVehicleType(), layoutDisFlow1, servingItem1);

                    setSubTitle(servingItem2.getSubTitle(), tvDisProSubName2);
                    setFlowLayoutValue(servingItem2.getTypeName(), servingItem2.getItemTypeName(),
                        servingItem2.getVehicleType(), layoutDisFlow2, servingItem2);

                    setSubTitle(servingItem3.getSubTitle(), tvDisProSubName3);
                    setFlowLayoutValue(servingItem3.getTypeName(), servingItem3.getItemTypeName(),
                        servingItem3.getVehicleType(), layoutDisFlow3, servingItem3);

                    showServiceItem(servingItem1, tvDisVipsKey1, tvDisVipPrice1, tvDisOriPrice1, tvDisProName1);
                    showServiceItem(servingItem2, tvDisVipsKey2, tvDisVipPrice2, tvDisOriPrice2, tvDisProName2);
                    showServiceItem(servingItem3, textDisVipKey3, tvDisVipPrice3, tvDisOriPrice3, tvDisProName3);

                } else if (serviceCount == 0) {
                    //隐藏
                    setLineShowOrHide(viewDisLine1, viewDisLine2, viewBeautyLine3, false, false, false);
                    setProShowOrHide(rlDisPro1, rlDisPro2, rlDisPro3, linearBeautyMore, false, false, false,
                        false);
                } else if (serviceCount == 1) {
                    //显示第一个
                    setLineShowOrHide(viewDisLine1, viewDisLine2, viewBeautyLine3, false, false, false);
                    // One item: only the first discount row is filled; rows 2 and 3 are hidden,
                    // not cleared.
                    setProShowOrHide(rlDisPro1, rlDisPro2, rlDisPro3, linearBeautyMore, true, false, false,
                        false);

                    ServingItem servingItem1 = item.getServingItem().get(0);
                    setSubTitle(servingItem1.getSubTitle(), tvDisProSubName1);
                    setFlowLayoutValue(servingItem1.getTypeName(), servingItem1.getItemTypeName(),
                        servingItem1.getVehicleType(), layoutDisFlow1, servingItem1);
                    showServiceItem(servingItem1, tvDisVipsKey1, tvDisVipPrice1, tvDisOriPrice1, tvDisProName1);
                } else if (serviceCount == 2) {
                    //显示第1，2个
                    setLineShowOrHide(viewDisLine1, viewDisLine2, viewBeautyLine3, true, false, false);
                    // Two items: first line view and rows 1 and 2 visible.
                    setProShowOrHide(rlDisPro1, rlDisPro2, rlDisPro3, linearBeautyMore, true, true, false,
                        false);

                    ServingItem servingItem1 = item.getServingItem().get(0);
                    ServingItem servingItem2 = item.getServingItem().get(1);

                    setSubTitle(servingItem1.getSubTitle(), tvDisProSubName1);
                    setFlowLayoutValue(servingItem1.getTypeName(), servingItem1.getItemTypeName(),
                        servingItem1.getVehicleType(), layoutDisFlow1, servingItem1);

                    setSubTitle(servingItem2.getSubTitle(), tvDisProSubName2);
                    setFlowLayoutValue(servingItem2.getTypeName(), servingItem2.getItemTypeName(),
                        servingItem2.getVehicleType(), layoutDisFlow2, servingItem2);

                    showServiceItem(servingItem1, tvDisVipsKey1, tvDisVipPrice1, tvDisOriPrice1, tvDisProName1);
                    showServiceItem(servingItem2, tvDisVipsKey2, tvDisVipPrice2, tvDisOriPrice2, tvDisProName2);
                } else if (serviceCount == 3) {
                    //显示第1，2，3个
                    setLineShowOrHide(viewDisLine1, viewDisLine2, viewBeautyLine3, true, true, false);
                    // Three items: rows 1 to 3 visible with the first two line views, and no
                    // "more" entry.
                    setProShowOrHide(rlDisPro1, rlDisPro2, rlDisPro3, linearBeautyMore, true, true, true,
                        false);

                    ServingItem servingItem1 = item.getServingItem().get(0);
                    ServingItem servingItem2 = item.getServingItem().get(1);
                    ServingItem servingItem3 = item.getServingItem().get(2);

                    setSubTitle(servingItem1.getSubTitle(), tvDisProSubName1);
                    setFlowLayoutValue(servingItem1.getTypeName(), servingItem1.getItemTypeName(),
                        servingItem1.getVehicleType(), layoutDisFlow1, servingItem1);

                    setSubTitle(servingItem2.getSubTitle(), tvDisProSubName2);
                    setFlowLayoutValue(servingItem2.getTypeName(), servingItem2.getItemTypeName(),
                        servingItem2.getVehicleType(), layoutDisFlow2, servingItem2);

                    setSubTitle(servingItem3.getSubTitle(), tvDisProSubName3);
                    setFlowLayoutValue(servingItem3.getTypeName(), servingItem3.getItemTypeName(),
                        servingItem3.getVehicleType(), layoutDisFlow3, servingItem3);

                    showServiceItem(servingItem1, tvDisVipsKey1, tvDisVipPrice1, tvDisOriPrice1, tvDisProName1);
                    showServiceItem(servingItem2, tvDisVipsKey2, tvDisVipPrice2, tvDisOriPrice2, tvDisProName2);
                    showServiceItem(servingItem3, textDisVipKey3, tvDisVipPrice3, tvDisOriPrice3, tvDisProName3);
                }
            }
        }

        //特色
        if (TextUtils.isEmpty(item.getFeature())) {
            // No feature text hides the whole feature block, so its click listener below is only
            // attached when there is something to tap.
            linearBeauty.setVisibility(View.GONE);
        } else {
            linearBeauty.setVisibility(View.VISIBLE);
            tvFeatureWashBeauty.setText(item.getFeature());

            // Captures this bind's item, so a tap reports the shop currently shown in the recycled
            // row.
            linearBeauty.setOnClickListener(v -> {
                if (mOnStoreItemclickListener != null) {
                    mOnStoreItemclickListener.onFeatureClick(item);
                }
            });
        }

        //购买
        tvItemBuy1.setOnClickListener(v -> {
            // Buy taps in the wash/beauty rows pass the serving item at fixed index 0 and the
            // business id as a String; buttons 2 and 3 use indexes 1 and 2.
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(item.getServingItem().get(0), item.getBusinessId() + "");
            }
        });

        // Second buy button, reading index 1 of the same list when tapped.
        tvItemBuy2.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(item.getServingItem().get(1), item.getBusinessId() + "");
            }
        });

        // Third buy button, reading index 2 when tapped.
        tvItemBuy3.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(item.getServingItem().get(2), item.getBusinessId() + "");
            }
        });

        // The discount section's buy buttons get the same callbacks by index; they are wired on
        // every bind whichever section is visible.
        tvItemDisBuy1.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(item.getServingItem().get(0), item.getBusinessId() + "");
            }
        });

        tvItemDisBuy2.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(item.getServingItem().get(1), item.getBusinessId() + "");
            }
        });

        tvItemDisBuy3.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(item.getServingItem().get(2), item.getBusinessId() + "");
            }
        });

        //查看更多服务
        rlDisPro1.setOnClickListener(v -> {
            // A tap anywhere on a discount row reports that row's serving item, by index 0, 1 or
            // 2, and the business id to the onFeatureMoreClick overload that takes an item.
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onFeatureMoreClick(item.getServingItem().get(0), item.getBusinessId() + "");
            }
        });

        // Second discount row, index 1.
        rlDisPro2.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onFeatureMoreClick(item.getServingItem().get(1), item.getBusinessId() + "");
            }
        });

        // Third discount row, index 2.
        rlDisPro3.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onFeatureMoreClick(item.getServingItem().get(2), item.getBusinessId() + "");
            }
        });

        // The "more" entry uses the other onFeatureMoreClick overload and hands over the whole
        // shop bean instead of a single item.
        linearBeautyMore.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onFeatureMoreClick(item);
            }
        });

        // Empty hours make both the hours and the state label INVISIBLE, which keeps their layout
        // space, unlike GONE.
        if (!TextUtils.isEmpty(item.getShopHours())) {
            tvBeautyItemBusinessTime.setVisibility(View.VISIBLE);
            //判断当前营业状态(营业中/休息中)
            String[] split = item.getShopHours().split("-");
            // Hours are split on "-"; e.g. "08:00-20:00" gives start "08:00" and end "20:00". Any
            // text with fewer than two parts hides the state label, and parts past the second are
            // ignored.
            if (split.length >= 2) {
                tvBeautyItemBusinessState.setVisibility(View.VISIBLE);
                // CommonUtils.isSaling decides from the start and end strings which of the two
                // label styles applies.
                if (CommonUtils.isSaling(split[0], split[1])) {
                    tvBeautyItemBusinessState.setText("营业中");
                    // Open state: 营业中 with the color_text_30C630 color and the bg_beauty_saling
                    // background.
                    tvBeautyItemBusinessState.setTextColor(getContext().getResources().getColor(R.color.color_text_30C630));
                    tvBeautyItemBusinessState.setBackground(getContext().getResources().getDrawable(R.drawable.bg_beauty_saling));
                } else {
                    // Closed state: 休息中 with the grey color_text_little_888888 color and the
                    // bg_beauty_break background.
                    tvBeautyItemBusinessState.setText("休息中");
                    tvBeautyItemBusinessState.setTextColor(getContext().getResources().getColor(R.color.color_text_little_888888));
                    tvBeautyItemBusinessState.setBackground(getContext().getResources().getDrawable(R.drawable.bg_beauty_break));
                }
            } else {
                //不显示营业状态
                tvBeautyItemBusinessState.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no hours text the state can't be worked out, so both labels are hidden
            // together.
            tvBeautyItemBusinessTime.setVisibility(View.INVISIBLE);
            tvBeautyItemBusinessState.setVisibility(View.INVISIBLE);
        }

        //离我最近
        if (item.isLateLy()) {
            // The isLateLy flag alone controls the 离我最近 badge; GONE removes its space when the
            // flag is false.
            tvBeautyItemDisMe.setVisibility(View.VISIBLE);
        } else {
            tvBeautyItemDisMe.setVisibility(View.GONE);
        }

        //门店距离
        String mineLocation = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
        // The user's position comes from SharedFileUtils on each bind, so a changed stored
        // location shows on the next bind.
        String shopsLatLng = item.getGps();
        // Distance is shown only when both strings are non-empty, and each must then hold two
        // comma-separated numbers, or parsing fails.
        if (!TextUtils.isEmpty(mineLocation) && !TextUtils.isEmpty(shopsLatLng)) {
            // For each point the second comma field is passed before the first, e.g. "a,b" is
            // passed as b then a, matching the argument order BDMapUtils.getDistance takes here.
            double distance = BDMapUtils.getDistance(Double.parseDouble(mineLocation.split(",")[1]),
                    Double.parseDouble(mineLocation.split(",")[0]), Double.parseDouble(shopsLatLng.split(",")[1]),
                    Double.parseDouble(shopsLatLng.split(",")[0]));

            // The raw distance is turned into display text by NumberUtils.formatNumberofDistance
            // before being shown.
            tvBeautyItemDistance.setText(NumberUtils.formatNumberofDistance(distance));
            tvBeautyItemDistance.setVisibility(View.VISIBLE);
        } else {
            //隐藏距离
            tvBeautyItemDistance.setVisibility(View.INVISIBLE);
        }

        //item点击
        layoutMain.setOnClickListener(v -> {
            // Tapping the card's main layout reports the whole shop bean.
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onAllItemClick(item);
            }
        });
    }

    /**
     * Writes the empty string when the value is null or empty, so a recycled row never keeps the
     * subtitle of an earlier item.
     */
    private void setSubTitle(String value, TextView subTitleView) {
        if (!TextUtils.isEmpty(value)) {
            subTitleView.setText(value);
        } else {
            subTitleView.setText("");
        }
    }

    /**
     * 行监听
     */
    public void setmOnStoreItemclickListener(OnStoreItemclickListener mOnStoreItemclickListener) {
        // Replaces any previous listener; passing null turns off every row callback, because each
        // lambda checks the field when tapped.
        this.mOnStoreItemclickListener = mOnStoreItemclickListener;
    }

    /**
     * Toggles the VIP key label between VISIBLE and GONE, so a hidden label frees its space in the
     * row.
     */
    private void vipShowOrHide(TextView keyView, boolean b) {
        if (b) {
            keyView.setVisibility(View.VISIBLE);
        } else {
            keyView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds a row's chips in order: type name, item type name, then one chip per vehicle code
     * that resolves to a name.
     */
    private void setFlowLayoutValue(String vaule, String itemVaule, String typeValue, FlowLayout flowLayout, ServingItem item) {
        // Clearing first is needed because the FlowLayout is reused across binds; without it chips
        // from earlier items would pile up.
        flowLayout.removeAllViews();

        // The first two checks use com.jallalor.common.utils.TextUtils, while the vehicle check uses
        // the Android TextUtils imported above.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(vaule)) {
            // Inflated with the FlowLayout as parent but not attached, so its layout params come
            // from the parent before addView adds it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
            MDTextView mdTextView = (MDTextView) view.findViewById(R.id.tvScore);
            mdTextView.setMText(vaule);
            flowLayout.addView(view);
        }

        if (!com.jallalor.common.utils.TextUtils.isEmpty(itemVaule)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
            MDTextView mdTextView = (MDTextView) view.findViewById(R.id.tvScore);
            mdTextView.setMText(itemVaule);
            flowLayout.addView(view);
        }

        if (!TextUtils.isEmpty(typeValue)) {
            // Vehicle codes are comma-separated; e.g. "1,3" makes two getVehicle lookups, and a
            // code that maps to an empty name adds no chip.
            String[] split = typeValue.split(",");
            for (int i = 0; i < split.length; i++) {
                String item_vehicleType = item.getVehicle(split[i]);
                if (!TextUtils.isEmpty(item_vehicleType)) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
                    MDTextView mdTextView = (MDTextView) view.findViewById(R.id.tvScore);
                    mdTextView.setMText(item_vehicleType);
                    flowLayout.addView(view);
                }
            }
        }
    }


    /**
     * Fills one row's name, key label and two price views; the meaning of the price fields depends
     * on isVip, as traced in the two branches below.
     */
    private void showServiceItem(ServingItem servingItem1, TextView tvKey, TextView tvVipPice, TextView tvOriPrice,
                                 TextView tvProName) {

        // A null item returns before writing anything, so that row's views keep what they already
        // showed.
        if (servingItem1 == null) return;
        //套餐(服务)名称
        tvProName.setText(servingItem1.getName());

        // VIP item: the key label shows, the main price view shows vipPrice and the struck-through
        // view shows price.
        if (servingItem1.isVip()) {
            //有会员价(显示VIP,VIP价格，并且被划线的原价)
            vipShowOrHide(tvKey, true);
            if (!TextUtils.isEmpty(servingItem1.getVipPrice())) {
                // Price text is the unit_money_en string followed by the raw field, e.g. vipPrice
                // "80" gives that string then "80"; an empty field clears the view.
                tvVipPice.setText(getContext().getResources().getString(R.string.unit_money_en) + servingItem1.getVipPrice());
            } else {
                tvVipPice.setText("");
            }
            // The strike-through flag is OR'd into the paint's existing flags so the other flags
            // on that paint stay set.
            if (!TextUtils.isEmpty(servingItem1.getPrice())) {
                //设置被划线的原价
                tvOriPrice.getPaint().setFlags(tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //显示价格
                tvOriPrice.setText("原价" + getContext().getResources().getString(R.string.unit_money_en) + servingItem1.getPrice());
            } else {
                tvOriPrice.setText("");
            }
        } else {
            //没有会员价(不显示VIP)
            vipShowOrHide(tvKey, false);
            // Non-VIP item: the key label is hidden, price moves up into the main price view, and
            // originalPrice fills the struck-through view.
            if (!TextUtils.isEmpty(servingItem1.getPrice())) {
                tvVipPice.setText(getContext().getResources().getString(R.string.unit_money_en) + servingItem1.getPrice());
            } else {
                tvVipPice.setText("");
            }
            // E.g. price "90" and originalPrice "120" show the unit plus "90", then 原价, the unit
            // and "120" struck through.
            if (!TextUtils.isEmpty(servingItem1.getOriginalPrice())) {
                //设置被划线的原价
                tvOriPrice.getPaint().setFlags(tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //显示价格
                tvOriPrice.setText("原价" + getContext().getResources().getString(R.string.unit_money_en) + servingItem1.getOriginalPrice());
            } else {
                tvOriPrice.setText("");
            }

        }
    }

    /**
     * Flags b, b1 and b2 set rows 1 to 3 and b3 the "more" entry, each to VISIBLE or GONE; the
     * same LinearLayout serves both sections.
     */
    private void setProShowOrHide(RelativeLayout rlPro1, RelativeLayout rlPro2, RelativeLayout rlPro3, LinearLayout
        linearBeautyMore, boolean b, boolean b1, boolean b2, boolean b3) {

        if (b) {
            rlPro1.setVisibility(View.VISIBLE);
        } else {
            rlPro1.setVisibility(View.GONE);
        }

        if (b1) {
            rlPro2.setVisibility(View.VISIBLE);
        } else {
            rlPro2.setVisibility(View.GONE);
        }

        if (b2) {
            rlPro3.setVisibility(View.VISIBLE);
        } else {
            rlPro3.setVisibility(View.GONE);
        }

        if (b3) {
            linearBeautyMore.setVisibility(View.VISIBLE);
        } else {
            linearBeautyMore.setVisibility(View.GONE);
        }
    }

    /**
     * Flags map in order onto the three line views, VISIBLE or GONE; callers show one fewer line
     * than visible rows, plus the third when there are more than three items.
     */
    private void setLineShowOrHide(View view, View view2, View view3, boolean b, boolean b1, boolean b2) {
        if (b) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        if (b1) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }

        if (b2) {
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.GONE);
        }
    }
}
