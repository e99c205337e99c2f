/*
 * Binds each published bid-service entry to a recycled list row, filling in its text, an unread
 * badge, the state styling, module-specific details and four action buttons. The bidding state and
 * service module decide, through LogicUtils, how the state label and the four buttons look. The
 * same pair, plus a button index from 0 to 3, decides what a button click does. Modules 1001, 2001
 * and 1004 show the plate and the service mode, while 1002 shows the city, the car type and the
 * insurance company with its logo. The one listener given to the constructor receives both the
 * button actions and whole-row clicks.
 */
package com.jallalor.bid.adapter.service;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.IBidServiceListItemViewClickListener;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class BidServiceListAdapter extends BaseQuickAdapter<PublishListResponse.DataBean, BaseViewHolder> {

    /**
     * Listener handed to LogicUtils for both button setup and button clicks; only the whole-row
     * click checks it for null before calling it.
     */
    private IBidServiceListItemViewClickListener iBidServiceListItemViewClickListener;

    public BidServiceListAdapter(List<PublishListResponse.DataBean> datas, IBidServiceListItemViewClickListener iBidServiceListItemViewClickListener) {
        // Each row inflates item_bid_service, and the given list becomes the adapter's data.
        super(R.layout.item_bid_service, datas);
        this.iBidServiceListItemViewClickListener = iBidServiceListItemViewClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishListResponse.DataBean item) {
        // Every branch sets visibility explicitly, because rows are recycled and would otherwise
        // keep the previous item's state. A missing service item shows no title, and in the 1002
        // branch no type, company or logo, and counts as not "新车".
        if (item.getServiceItemBean() != null && !TextUtils.isEmpty(item.getServiceItemBean().getTitle())) {
            helper.getView(R.id.tvTitleNameItem).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvTitleNameItem)).setText(item.getServiceItemBean().getTitle());
        } else {
            helper.getView(R.id.tvTitleNameItem).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tvModeNameItem)).setText(item.getModuleDescription());
        // The badge shows only for a count above zero, so 3 displays "3", while 0 or null hides
        // the badge.
        if (item.getNoReadCount() != null && item.getNoReadCount() > 0) {
            helper.getView(R.id.tNoReadStateCount).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tNoReadStateCount)).setText("" + item.getNoReadCount());
        } else {
            helper.getView(R.id.tNoReadStateCount).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tvStateNameItem)).setText(item.getStateDescription());
        //修改状态标题的样式
        LogicUtils.getRepairBidServiceStateContent(getContext(), item.getBiddingState(), (TextView) helper.getView(R.id.tvStateNameItem));
        //修改全部的按钮文案和显示状态
        LogicUtils.getRepairBidServiceStateBn(getContext(), item.getBiddingState(),
                ((TextView) helper.getView(R.id.tvStateFirstBidService)),
                ((TextView) helper.getView(R.id.tvStateSencondBidService)),
                ((TextView) helper.getView(R.id.tvStateThirdBidService)),
                ((TextView) helper.getView(R.id.tvStateFourBidService)),
                iBidServiceListItemViewClickListener, item.getServiceModule());

        //根据发布不同的类型，展示不同的图标
        moduleIcon(item.getServiceModule(), (TextView) helper.getView(R.id.tvModeNameItem));
        // Modules 1001, 2001 and 1004 share the plate-and-mode layout and 1002 uses the
        // city-and-insurance layout; any other module value sets none of the views handled in
        // either branch.
        if (item.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule() ||
                item.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule() ||
                item.getServiceModule() == ServiceModule.SERVICE_1004.getServiceModule()) {
            // The plate is wrapped between the repair_item_left and repair_item_right strings, and
            // an empty plate clears the text.
            if (!TextUtils.isEmpty(item.getVehicleInfoDto().getPlateNum())) {
                String valuePlate = getContext().getString(R.string.repair_item_left) + item.getVehicleInfoDto().getPlateNum() + getContext().getString(R.string.repair_item_right);
                ((TextView) helper.getView(R.id.tvPlateNameItem)).setText(valuePlate);
            } else {
                ((TextView) helper.getView(R.id.tvPlateNameItem)).setText("");
            }
            ((TextView) helper.getView(R.id.tvDifItem)).setText(item.getModeDescription());
            Drawable drawable = null;
            // Service mode 1 selects icon_bid_service_1, while 0 and every other value select
            // icon_bid_service_0.
            if (item.getServiceMode() == 1) {
                drawable = getContext().getResources().getDrawable(R.drawable.icon_bid_service_1);
            } else if (item.getServiceMode() == 0) {
                drawable = getContext().getResources().getDrawable(R.drawable.icon_bid_service_0);
            } else {
                drawable = getContext().getResources().getDrawable(R.drawable.icon_bid_service_0);
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to the icon's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tvDifItem)).setCompoundDrawables(drawable, null, null, null);
            helper.getView(R.id.tvTitleTypeItem).setVisibility(View.GONE);
            // Only module 2001 shows a price, prefixed with the unit_money_en string; 1001 and
            // 1004 hide the price view.
            if (item.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule()) {
                helper.getView(R.id.tvPriceItem).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tvPriceItem)).setText(getContext().getString(R.string.unit_money_en) + item.getPrice());
            } else {
                helper.getView(R.id.tvPriceItem).setVisibility(View.GONE);
            }
            //隐藏保险品牌
            helper.getView(R.id.tvDifCompanyItem).setVisibility(View.GONE);
            helper.getView(R.id.ivCompanyItem).setVisibility(View.GONE);
        } else if (item.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
            helper.getView(R.id.tvPriceItem).setVisibility(View.GONE);
            helper.getView(R.id.tvDifCompanyItem).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvDifItem)).setText("行驶城市:" + item.getCity());
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_bid_city);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tvDifItem)).setCompoundDrawables(drawable, null, null, null);
            helper.getView(R.id.tvDifCompanyItem).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvTitleTypeItem).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvTitleTypeItem)).setText(item.getServiceItemBean() == null ? "" : item.getServiceItemBean().getType());
            // A new car (类型 "新车") leaves this empty, so the plate view is cleared; any other type,
            // including a missing service item, shows the wrapped plate.
            String valuePlate = "";
            if (item.getServiceItemBean() != null && "新车".equals(item.getServiceItemBean().getType())) {
                helper.getView(R.id.tvTitleTypeItem).setBackgroundResource(R.drawable.icon_bid_order_lable_green);
            } else {
                //老车的时候显示车牌号
                helper.getView(R.id.tvTitleTypeItem).setBackgroundResource(R.drawable.icon_bid_order_lable_yellow);
                valuePlate = getContext().getString(R.string.repair_item_left) + item.getVehicleInfoDto().getPlateNum() + getContext().getString(R.string.repair_item_right);
            }
            ((TextView) helper.getView(R.id.tvPlateNameItem)).setText(valuePlate);
            //显示保险品牌
            helper.getView(R.id.ivCompanyItem).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvDifCompanyItem)).setText(item.getServiceItemBean() == null ? "" : item.getServiceItemBean().getName());
            // The image source is concatenated with "", so a missing service item yields the
            // string "null"; the placeholder and the error image are both auto_icon_insurance.
            ImageLoader.build().load((item.getServiceItemBean() == null ? null : item.getServiceItemBean().getImage()) + "")
                    .context(getContext())
                    .placeholder(R.drawable.auto_icon_insurance)
                    .error(R.drawable.auto_icon_insurance)
                    .into(helper.getView(R.id.ivCompanyItem));
        }
        ((TextView) helper.getView(R.id.tvVehicleNameItem)).setText(item.getVehicleInfoDto().getVehicleName());
        // Handlers are set on every bind so that each one captures the item currently shown in the
        // row; index 0 here stands for the first button.
        helper.getView(R.id.tvStateFirstBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogicUtils.getRepairBidServiceBnClick(getContext(), 0, item.getBiddingState(), iBidServiceListItemViewClickListener, item.getServiceModule(), item);
            }
        });
        helper.getView(R.id.tvStateSencondBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogicUtils.getRepairBidServiceBnClick(getContext(), 1, item.getBiddingState(), iBidServiceListItemViewClickListener, item.getServiceModule(), item);
            }
        });
        helper.getView(R.id.tvStateThirdBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogicUtils.getRepairBidServiceBnClick(getContext(), 2, item.getBiddingState(), iBidServiceListItemViewClickListener, item.getServiceModule(), item);
            }
        });
        helper.getView(R.id.tvStateFourBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogicUtils.getRepairBidServiceBnClick(getContext(), 3, item.getBiddingState(), iBidServiceListItemViewClickListener, item.getServiceModule(), item);
            }
        });
        // Tapping anywhere on the row container reports the whole item to itemClick and does
        // nothing when no listener was given.
        helper.getView(R.id.linearItemBidService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iBidServiceListItemViewClickListener != null) {
                    iBidServiceListItemViewClickListener.itemClick(item);
                }
            }
        });
    }

    /**
     * Picks the icon shown left of the module name: 1002 gets icon_insurance_bid_new, and 1001,
     * 2001 and every other value get icon_type_bid_new.
     */
    private void moduleIcon(int serviceModule, TextView v) {
        Drawable drawable = null;
        switch (serviceModule) {
            case 1001:
                drawable = getContext().getResources().getDrawable(R.drawable.icon_type_bid_new);
                break;
            case 1002:
                drawable = getContext().getResources().getDrawable(R.drawable.icon_insurance_bid_new);
                break;
            case 2001:
                drawable = getContext().getResources().getDrawable(R.drawable.icon_type_bid_new);
                break;
            default:
                drawable = getContext().getResources().getDrawable(R.drawable.icon_type_bid_new);
                break;
        }
        // Bounds are needed for the same reason as in convert: setCompoundDrawables does not size
        // the drawable itself.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setCompoundDrawables(drawable, null, null, null);
    }
}
