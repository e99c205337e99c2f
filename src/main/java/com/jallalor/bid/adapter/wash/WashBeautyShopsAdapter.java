/*
 * Turns a list of WashBeautyBean shops into list rows, choosing for each bean between a no-data
 * panel, an empty-row layout and a shop card. For a card, getView reuses the ViewHolder stored in
 * a recycled view's tag and fills the shop details. It then fills either the service-item section
 * or the discount section, according to the serviceModule given at construction; showServiceItem,
 * setSubTitle and setFlowLayoutValue fill each of up to three item rows. Taps go to the
 * OnStoreItemclickListener set through setmOnStoreItemclickListener. checkEmptyData appends new
 * beans to short lists before asking the list to redraw.
 */
package com.jallalor.bid.adapter.wash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.wash.ServingItem;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.List;

/**
 * getItem, mInflater, context and list are not declared here; they come from MBaseAdapter, which
 * is given the bean type and the ListView type.
 */
public class WashBeautyShopsAdapter extends MBaseAdapter<WashBeautyBean, ListView> {
    /**
     * Chooses which card section getView fills: 3008 fills the service-item section and 3030 the
     * discount section. Any other value fills neither, and leaves both sections' visibility as the
     * layout or a recycled row left it.
     */
    private int serviceModule;
    /**
     * May stay null. Every click handler checks it at tap time, so taps do nothing until
     * setmOnStoreItemclickListener supplies a listener.
     */
    private OnStoreItemclickListener mOnStoreItemclickListener;

    /**
     * serviceModule is set once here and has no setter, so switching sections needs a new adapter.
     */
    public WashBeautyShopsAdapter(Context context, List<WashBeautyBean> list, int serviceModule) {
        super(context, list);
        this.serviceModule = serviceModule;
    }

    /**
     * Returns a new view for the two sentinel business ids, and a recycled or new card otherwise.
     * A recycled card still shows the previous shop's content, so anything this method leaves
     * unset for a bean carries over from whatever row last used the view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WashBeautyBean bean = getItem(position);
        View rootView = null;
        // A businessId of -1 marks the no-data row. Its height comes from
        // DensityUtil.getEmptyLayoutHeight, which takes the context cast to Activity, so the
        // adapter must be built with an Activity context or the cast throws here.
        if (bean.getBusinessId() == -1) {
            rootView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = (RelativeLayout) rootView.findViewById(R.id.ralNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(layoutParams);
            // Sentinel views are returned without a ViewHolder tag, and are inflated anew on every
            // call.
            return rootView;
        }

        // A businessId of 0 returns the empty-row layout with nothing bound, and ignores
        // convertView.
        if (bean.getBusinessId() == 0) {
            rootView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
            return rootView;
        }


        ViewHolder viewHolder = null;
        // Reuse is decided by the root's type: a LinearLayout convertView is taken to be a card,
        // and its tag is cast to ViewHolder. The card layout's root must therefore be a
        // LinearLayout for reuse to happen. A sentinel layout with a LinearLayout root would reach
        // this cast with no tag set.
        if (convertView instanceof LinearLayout) {
            rootView = convertView;
            viewHolder = (ViewHolder) rootView.getTag();
        } else {
            rootView = mInflater.inflate(R.layout.adapter_wash_beauty_shops, null);
            // The tag lets later calls skip the lookups. The ViewHolder constructor binds every
            // field at once, so a missing id fails here on first inflation.
            viewHolder = new ViewHolder(rootView);
            rootView.setTag(viewHolder);
        }
        // 设置店铺头像
        CommonUtils.showShopsHeadIcon(bean.getHeaderImage(), context, 7, viewHolder.ivBeautyItemShopHead);
        // 店铺名称
        viewHolder.tvBeautyItemShopName.setText(bean.getCompany());
        // A null or empty level shows no stars; otherwise its string form must parse as a float, or
        // parseFloat throws. For example, a level of 4.5 sets 4.5 stars and shows "4.5分".
        String score = bean.getEvaluateLevel() + "";
        // 初始化店铺评论等级
        viewHolder.ratingBarBeautyItemShop.setStarCount(5);
        viewHolder.ratingBarBeautyItemShop.setStar(TextUtils.isEmpty(bean.getEvaluateLevel()) ? 0f : Float.parseFloat(score));
        viewHolder.tvBeautyItemShopScore.setText(score + "分");
        // 店铺地址
        viewHolder.tvBeautyItemAddress.setText(bean.getAddress());
        // 营业时间
        viewHolder.tvBeautyItemBusinessTime.setText(bean.getShopHours());
        // 评论数
        viewHolder.tvBeautyItemEva.setText(bean.getCommentCount() + "");
        // 购买了xx次
        viewHolder.tvBeautyItemBuy.setText(bean.getCount() + "单");
        //店铺类别
        viewHolder.tvivBeautyItemShopCat.setText(bean.getShopsCategory());

        // Service-item section. The row count comes from getServingCount, not from the list size,
        // while the rows read indexes 0 to 2 of getServingItem; the list must therefore hold at
        // least as many items as rows shown. Counts map to rows as follows: 1 shows row 1; 2 shows
        // rows 1-2 with divider 1; 3 shows rows 1-3 with dividers 1-2; above 3 shows all rows, all
        // dividers and the more link.
        if (serviceModule == 3008) {
            viewHolder.linearWashBeauty.setVisibility(View.VISIBLE);
            viewHolder.linearDiscount.setVisibility(View.GONE);
            // 选择项目
            if (bean.getServingItem() == null || bean.getServingItem().size() == 0) {
                setLineShowOrHide(viewHolder.viewBeautyLine1, viewHolder.viewBeautyLine2, viewHolder.viewBeautyLine3, false, false, false);
                setProShowOrHide(viewHolder.rlBeartyPro1, viewHolder.rlBeartyPro2, viewHolder.rlBeartyPro3, viewHolder.linearBeautyMore, false, false, false, false);
            } else {
                int serviceCount = bean.getServingCount();
                // With more than three items, only the first three are drawn. The more link is
                // shown only in this case, and its tap passes the whole bean to
                // onFeatureMoreClick.
                if (serviceCount > 3) {
                    setLineShowOrHide(viewHolder.viewBeautyLine1, viewHolder.viewBeautyLine2, viewHolder.viewBeautyLine3, true, true, true);
                    setProShowOrHide(viewHolder.rlBeartyPro1, viewHolder.rlBeartyPro2, viewHolder.rlBeartyPro3, viewHolder.linearBeautyMore, true, true, true, true);
                    showServiceItem(bean.getServingItem().get(0), viewHolder.textVipKey1, viewHolder.tvBeautyVipPrice1, viewHolder.tvBeautyOriPrice1, viewHolder.tvBeautyProName1);
                    showServiceItem(bean.getServingItem().get(1), viewHolder.textVipKey2, viewHolder.tvBeautyVipPrice2, viewHolder.tvBeautyOriPrice2, viewHolder.tvBeautyProName2);
                    showServiceItem(bean.getServingItem().get(2), viewHolder.textVipKey3, viewHolder.tvBeautyVipPrice3, viewHolder.tvBeautyOriPrice3, viewHolder.tvBeautyProName3);
                } else if (serviceCount == 0) {
                    setLineShowOrHide(viewHolder.viewBeautyLine1, viewHolder.viewBeautyLine2, viewHolder.viewBeautyLine3, false, false, false);
                    setProShowOrHide(viewHolder.rlBeartyPro1, viewHolder.rlBeartyPro2, viewHolder.rlBeartyPro3, viewHolder.linearBeautyMore, false, false, false, false);
                } else if (serviceCount == 1) {
                    setLineShowOrHide(viewHolder.viewBeautyLine1, viewHolder.viewBeautyLine2, viewHolder.viewBeautyLine3, false, false, false);
                    setProShowOrHide(viewHolder.rlBeartyPro1, viewHolder.rlBeartyPro2, viewHolder.rlBeartyPro3, viewHolder.linearBeautyMore, true, false, false, false);
                    showServiceItem(bean.getServingItem().get(0), viewHolder.textVipKey1, viewHolder.tvBeautyVipPrice1, viewHolder.tvBeautyOriPrice1, viewHolder.tvBeautyProName1);
                } else if (serviceCount == 2) {
                    setLineShowOrHide(viewHolder.viewBeautyLine1, viewHolder.viewBeautyLine2, viewHolder.viewBeautyLine3, true, false, false);
                    setProShowOrHide(viewHolder.rlBeartyPro1, viewHolder.rlBeartyPro2, viewHolder.rlBeartyPro3, viewHolder.linearBeautyMore, true, true, false, false);
                    showServiceItem(bean.getServingItem().get(0), viewHolder.textVipKey1, viewHolder.tvBeautyVipPrice1, viewHolder.tvBeautyOriPrice1, viewHolder.tvBeautyProName1);
                    showServiceItem(bean.getServingItem().get(1), viewHolder.textVipKey2, viewHolder.tvBeautyVipPrice2, viewHolder.tvBeautyOriPrice2, viewHolder.tvBeautyProName2);
                } else if (serviceCount == 3) {
                    setLineShowOrHide(viewHolder.viewBeautyLine1, viewHolder.viewBeautyLine2, viewHolder.viewBeautyLine3, true, true, false);
                    setProShowOrHide(viewHolder.rlBeartyPro1, viewHolder.rlBeartyPro2, viewHolder.rlBeartyPro3, viewHolder.linearBeautyMore, true, true, true, false);
                    showServiceItem(bean.getServingItem().get(0), viewHolder.textVipKey1, viewHolder.tvBeautyVipPrice1, viewHolder.tvBeautyOriPrice1, viewHolder.tvBeautyProName1);
                    showServiceItem(bean.getServingItem().get(1), viewHolder.textVipKey2, viewHolder.tvBeautyVipPrice2, viewHolder.tvBeautyOriPrice2, viewHolder.tvBeautyProName2);
                    showServiceItem(bean.getServingItem().get(2), viewHolder.textVipKey3, viewHolder.tvBeautyVipPrice3, viewHolder.tvBeautyOriPrice3, viewHolder.tvBeautyProName3);
                }
            }
        } else if (serviceModule == 3030) {
            viewHolder.linearDiscount.setVisibility(View.VISIBLE);
            viewHolder.linearWashBeauty.setVisibility(View.GONE);
            // 选择项目
            if (bean.getServingItem() == null || bean.getServingItem().size() == 0) {
                setLineShowOrHide(viewHolder.viewDisLine1, viewHolder.viewDisLine2, viewHolder.viewBeautyLine3, false, false, false);
                setProShowOrHide(viewHolder.rlDisPro1, viewHolder.rlDisPro2, viewHolder.rlDisPro3, viewHolder.linearBeautyMore, false, false, false, false);
            } else {
                int serviceCount = bean.getServingCount();
                if (serviceCount > 3) {
                    setLineShowOrHide(viewHolder.viewDisLine1, viewHolder.viewDisLine2, viewHolder.viewBeautyLine3, true, true, true);
                    setProShowOrHide(viewHolder.rlDisPro1, viewHolder.rlDisPro2, viewHolder.rlDisPro3, viewHolder.linearBeautyMore, true, true, true, true);
                    // For each row, servingItem supplies the subtitle and the chips;
                    // showServiceItem then reads the same index again for name, badge and prices.
                    // The badge views are tvDisVipsKey, tvDisVipsKey2 and textDisVipKey3.
                    ServingItem servingItem = bean.getServingItem().get(0);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow1, servingItem);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName1);
                    showServiceItem(bean.getServingItem().get(0), viewHolder.tvDisVipsKey, viewHolder.tvDisVipPrice1, viewHolder.tvDisOriPrice1, viewHolder.tvDisProName1);
                    servingItem = bean.getServingItem().get(1);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName2);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow2, servingItem);
                    showServiceItem(bean.getServingItem().get(1), viewHolder.tvDisVipsKey2, viewHolder.tvDisVipPrice2, viewHolder.tvDisOriPrice2, viewHolder.tvDisProName2);
                    servingItem = bean.getServingItem().get(2);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName3);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow3, servingItem);
                    showServiceItem(bean.getServingItem().get(2), viewHolder.textDisVipKey3, viewHolder.tvDisVipPrice3, viewHolder.tvDisOriPrice3, viewHolder.tvDisProName3);
                } else if (serviceCount == 0) {
                    setLineShowOrHide(viewHolder.viewDisLine1, viewHolder.viewDisLine2, viewHolder.viewBeautyLine3, false, false, false);
                    setProShowOrHide(viewHolder.rlDisPro1, viewHolder.rlDisPro2, viewHolder.rlDisPro3, viewHolder.linearBeautyMore, false, false, false, false);
                } else if (serviceCount == 1) {
                    setLineShowOrHide(viewHolder.viewDisLine1, viewHolder.viewDisLine2, viewHolder.viewBeautyLine3, false, false, false);
                    setProShowOrHide(viewHolder.rlDisPro1, viewHolder.rlDisPro2, viewHolder.rlDisPro3, viewHolder.linearBeautyMore, true, false, false, false);
                    ServingItem servingItem = bean.getServingItem().get(0);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName1);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow1, servingItem);
                    showServiceItem(bean.getServingItem().get(0), viewHolder.tvDisVipsKey, viewHolder.tvDisVipPrice1, viewHolder.tvDisOriPrice1, viewHolder.tvDisProName1);
                } else if (serviceCount == 2) {
                    setLineShowOrHide(viewHolder.viewDisLine1, viewHolder.viewDisLine2, viewHolder.viewBeautyLine3, true, false, false);
                    setProShowOrHide(viewHolder.rlDisPro1, viewHolder.rlDisPro2, viewHolder.rlDisPro3, viewHolder.linearBeautyMore, true, true, false, false);
                    ServingItem servingItem = bean.getServingItem().get(0);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName1);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow1, servingItem);
                    showServiceItem(bean.getServingItem().get(0), viewHolder.tvDisVipsKey, viewHolder.tvDisVipPrice1, viewHolder.tvDisOriPrice1, viewHolder.tvDisProName1);
                    servingItem = bean.getServingItem().get(1);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName2);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow2, servingItem);
                    showServiceItem(bean.getServingItem().get(1), viewHolder.tvDisVipsKey2, viewHolder.tvDisVipPrice2, viewHolder.tvDisOriPrice2, viewHolder.tvDisProName2);
                } else if (serviceCount == 3) {
                    setLineShowOrHide(viewHolder.viewDisLine1, viewHolder.viewDisLine2, viewHolder.viewBeautyLine3, true, true, false);
                    setProShowOrHide(viewHolder.rlDisPro1, viewHolder.rlDisPro2, viewHolder.rlDisPro3, viewHolder.linearBeautyMore, true, true, true, false);
                    ServingItem servingItem = bean.getServingItem().get(0);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName1);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow1, servingItem);
                    showServiceItem(bean.getServingItem().get(0), viewHolder.tvDisVipsKey, viewHolder.tvDisVipPrice1, viewHolder.tvDisOriPrice1, viewHolder.tvDisProName1);
                    servingItem = bean.getServingItem().get(1);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName2);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow2, servingItem);
                    showServiceItem(bean.getServingItem().get(1), viewHolder.tvDisVipsKey2, viewHolder.tvDisVipPrice2, viewHolder.tvDisOriPrice2, viewHolder.tvDisProName2);
                    servingItem = bean.getServingItem().get(2);
                    setSubTitle(servingItem.getSubTitle(), viewHolder.tvDisProSubName3);
                    setFlowLayoutValue(servingItem.getTypeName(), servingItem.getItemTypeName(), servingItem.getVehicleType(), viewHolder.layoutDisFlow3, servingItem);
                    showServiceItem(bean.getServingItem().get(2), viewHolder.textDisVipKey3, viewHolder.tvDisVipPrice3, viewHolder.tvDisOriPrice3, viewHolder.tvDisProName3);
                }
            }
        }
        // 特色保养
        if (TextUtils.isEmpty(bean.getFeature())) {
            viewHolder.linearFeatureMaintain.setVisibility(View.GONE);
        } else {
            viewHolder.linearFeatureMaintain.setVisibility(View.VISIBLE);
            viewHolder.tvFeatureWashBeauty.setText(bean.getFeature());
            // The lambda captures this position's bean, and each bind sets a new listener, so a
            // recycled card reports the shop it currently shows.
            viewHolder.linearFeatureMaintain.setOnClickListener(v -> {
                if (mOnStoreItemclickListener != null) {
                    mOnStoreItemclickListener.onFeatureClick(bean);
                }
            });
        }
        // 立即购买
        viewHolder.tvItemDisBuy.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(bean.getServingItem().get(0), bean.getBusinessId() + "");
            }
        });
        viewHolder.tvItemDisBuy2.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(bean.getServingItem().get(1), bean.getBusinessId() + "");
            }
        });
        viewHolder.tvItemDisBuy3.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onBuyClick(bean.getServingItem().get(2), bean.getBusinessId() + "");
            }
        });
        // 查看更多
        viewHolder.linearBeautyMore.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onFeatureMoreClick(bean);
            }
        });
        // Tapping a whole discount row reports that row's item. Like the buy labels, it reads the
        // item by index at tap time.
        viewHolder.rlDisPro1.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onFeatureMoreClick(bean.getServingItem().get(0), bean.getBusinessId() + "");
            }
        });
        viewHolder.rlDisPro2.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onFeatureMoreClick(bean.getServingItem().get(1), bean.getBusinessId() + "");
            }
        });
        viewHolder.rlDisPro3.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onFeatureMoreClick(bean.getServingItem().get(2), bean.getBusinessId() + "");
            }
        });
        // 营业状态
        if (TextUtils.isEmpty(bean.getShopHours())) {
            viewHolder.tvBeautyItemBusinessTime.setVisibility(View.GONE);
            viewHolder.tvBeautyItemBusinessState.setVisibility(View.GONE);
        } else {
            viewHolder.tvBeautyItemBusinessTime.setVisibility(View.VISIBLE);
            String shopStr = bean.getShopHours();
            String[] shopHours = shopStr.split("-");
            if (shopHours.length >= 2) {
                viewHolder.tvBeautyItemBusinessState.setVisibility(View.VISIBLE);
                String beginTime = shopHours[0];
                String endTime = shopHours[1];
                // Each state sets text, colour and background together, so a recycled label never
                // mixes the open style with the closed one.
                if (CommonUtils.isSaling(beginTime, endTime)) {
                    viewHolder.tvBeautyItemBusinessState.setText("营业中");
                    viewHolder.tvBeautyItemBusinessState.setTextColor(context.getResources().getColor(R.color.color_text_30C630));
                    viewHolder.tvBeautyItemBusinessState.setBackground(context.getResources().getDrawable(R.drawable.bg_beauty_saling));
                } else {
                    viewHolder.tvBeautyItemBusinessState.setText("休息中");
                    viewHolder.tvBeautyItemBusinessState.setTextColor(context.getResources().getColor(R.color.color_text_little_888888));
                    viewHolder.tvBeautyItemBusinessState.setBackground(context.getResources().getDrawable(R.drawable.bg_beauty_break));
                }
            } else {
                viewHolder.tvBeautyItemBusinessState.setVisibility(View.GONE);
            }
        }

        // 距离我
        if (bean.isLateLy()) {
            viewHolder.tvBeautyItemDisMe.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvBeautyItemDisMe.setVisibility(View.GONE);
        }
        //距离公里数
        String gps = SharedFileUtils.getInstance(context).getMineAddressLatLon();
        String gpsShop = bean.getGps();
        if (!TextUtils.isEmpty(gps) && !TextUtils.isEmpty(gpsShop)) {
            double distance = BDMapUtils.getDistance(Double.parseDouble(gps.split(",")[1]), Double.parseDouble(gps.split(",")[0]),
                    Double.parseDouble(gpsShop.split(",")[1]), Double.parseDouble(gpsShop.split(",")[0]));
            viewHolder.tvBeautyItemDistance.setVisibility(View.VISIBLE);
            viewHolder.tvBeautyItemDistance.setText(NumberUtils.formatNumberofDistance(distance));
        } else {
            // INVISIBLE rather than GONE keeps the distance's space in the row when either
            // coordinate string is empty.
            viewHolder.tvBeautyItemDistance.setVisibility(View.INVISIBLE);
        }

        // A tap on the card body reports the whole bean through onAllItemClick.
        viewHolder.layoutMain.setOnClickListener(v -> {
            if (mOnStoreItemclickListener != null) {
                mOnStoreItemclickListener.onAllItemClick(bean);
            }
        });
        return rootView;
    }

    /**
     * Shows a non-empty subtitle. Otherwise it hides the view and also clears its text, so nothing
     * from a recycled row remains.
     */
    private void setSubTitle(String subTitle, TextView subTitleView) {
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subTitle);
        } else {
            subTitleView.setVisibility(View.GONE);
            subTitleView.setText("");
        }
    }

    /**
     * Maps the flag to VISIBLE or GONE; GONE frees the badge's space in the row.
     */
    private void vipShowOrHide(TextView textView, boolean isVip) {
        if (isVip) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one row's chips. After emptying flowLayout, it adds a chip for a non-empty
     * typeName, then one for a non-empty itemTypeName, then one for each comma-separated part of
     * vehicle for which servingItem.getVehicle returns non-empty text. For example, vehicle "1,3"
     * with both names set and both lookups non-empty gives four chips, in that order.
     */
    private void setFlowLayoutValue(String typeName, String itemTypeName, String vehicle, FlowLayout flowLayout, ServingItem servingItem) {
        // Clearing first stops chips from earlier binds piling up on a recycled row.
        flowLayout.removeAllViews();

        if (!com.jallalor.common.utils.TextUtils.isEmpty(typeName)) {
            // Passing the parent with attachToRoot false gives the chip layout params from the
            // FlowLayout without attaching it; addView attaches it afterwards. Each chip gets its
            // own inflation.
            View view = LayoutInflater.from(context).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
            MDTextView scope = view.findViewById(R.id.tvScore);
            scope.setMText(typeName);
            flowLayout.addView(view);
        }

        if (!com.jallalor.common.utils.TextUtils.isEmpty(itemTypeName)) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
            MDTextView scope = view.findViewById(R.id.tvScore);
            scope.setMText(itemTypeName);
            flowLayout.addView(view);
        }

        if (!TextUtils.isEmpty(vehicle)) {
            // String.split drops trailing empty parts, but a doubled comma still yields an empty
            // part. That part goes to getVehicle, and becomes a chip only if the lookup returns
            // non-empty text.
            String[] vehicleStr = vehicle.split(",");
            for (int i = 0; i < vehicleStr.length; i++) {
                String value = servingItem.getVehicle(vehicleStr[i]);
                if (!TextUtils.isEmpty(value)) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_wash_shop_scope3, flowLayout, false);
                    MDTextView scope = view.findViewById(R.id.tvScore);
                    scope.setMText(value);
                    flowLayout.addView(view);
                }
            }
        }
    }

    /**
     * Fills one item row: name, badge, current price and struck-through original price. A VIP item
     * shows the badge, with vipPrice as the current price and price as the original. Otherwise the
     * badge is hidden, price is the current price and originalPrice is the original. For example,
     * a VIP item with vipPrice 88 and price 120 shows the unit string plus 88, and 原价 plus the
     * unit plus 120. An empty price field clears its view. A null item returns at once and leaves
     * the row's previous content.
     */
    private void showServiceItem(ServingItem servingItem, TextView vipText, TextView currentPriceView, TextView originalPriceView, TextView proNameView) {
        if (servingItem == null) {
            return;
        }
        proNameView.setText(servingItem.getName());
        if (servingItem.isVip()) {
            vipShowOrHide(vipText, true);
            if (!TextUtils.isEmpty(servingItem.getVipPrice())) {
                currentPriceView.setText(context.getResources().getString(R.string.unit_money_en) + servingItem.getVipPrice());
            } else {
                currentPriceView.setText("");
            }
            if (!TextUtils.isEmpty(servingItem.getPrice())) {
                // OR-ing the flag keeps the paint's other flags. The flag is never cleared in this
                // class, which matches this view only ever holding struck-through original prices
                // or empty text.
                originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setText("原价" + context.getResources().getString(R.string.unit_money_en) + servingItem.getPrice());
            } else {
                originalPriceView.setText("");
            }
        } else {
            vipShowOrHide(vipText, false);
            if (!TextUtils.isEmpty(servingItem.getPrice())) {
                currentPriceView.setText(context.getResources().getString(R.string.unit_money_en) + servingItem.getPrice());
            } else {
                currentPriceView.setText("");
            }
            if (!TextUtils.isEmpty(servingItem.getOriginalPrice())) {
                originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setText("原价" + context.getResources().getString(R.string.unit_money_en) + servingItem.getOriginalPrice());
            } else {
                originalPriceView.setText("");
            }
        }
    }

    /**
     * Replaces any earlier listener. Handlers read the field when tapped, not when bound, so rows
     * already on screen switch to the new listener too.
     */
    public void setmOnStoreItemclickListener(OnStoreItemclickListener mOnStoreItemclickListener) {
        this.mOnStoreItemclickListener = mOnStoreItemclickListener;
    }

    /**
     * Holds one card's views so the lookups run once per inflated row. Its package-private fields
     * are assigned by the generated WashBeautyShopsAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tvBeautyItemShopName)
        TextView tvBeautyItemShopName;   // 名称
        @BindView(R.id.ivBeautyItemShopHead)
        ImageView ivBeautyItemShopHead; //头像
        @BindView(R.id.ratingBarBeautyItemShop)
        RatingBar ratingBarBeautyItemShop; //评分
        @BindView(R.id.tvBeautyItemShopScore)
        TextView tvBeautyItemShopScore; //分数
        @BindView(R.id.tvBeautyItemAddress)
        TextView tvBeautyItemAddress;   // 地址
        @BindView(R.id.tvBeautyItemBusinessTime)
        TextView tvBeautyItemBusinessTime;  // 营业时间
        @BindView(R.id.tvBeautyItemDistance)
        TextView tvBeautyItemDistance;  // 距离
        @BindView(R.id.tvBeautyItemEva)
        TextView tvBeautyItemEva;   // 评论
        @BindView(R.id.tvBeautyItemBuy)
        TextView tvBeautyItemBuy;   // 购买
        @BindView(R.id.rlBeartyPro1)
        RelativeLayout rlBeartyPro1;
        @BindView(R.id.rlBeartyPro2)
        RelativeLayout rlBeartyPro2;
        @BindView(R.id.rlBeartyPro3)
        RelativeLayout rlBeartyPro3;
        @BindView(R.id.tvBeautyProName1)
        TextView tvBeautyProName1;    //pro名称
        @BindView(R.id.tvBeautyProName2)
        TextView tvBeautyProName2;
        @BindView(R.id.tvBeautyProName3)
        TextView tvBeautyProName3;
        @BindView(R.id.tvBeautyOriPrice1)
        TextView tvBeautyOriPrice1;   //pro原价
        @BindView(R.id.tvBeautyVipPrice1)
        TextView tvBeautyVipPrice1;   //pro会员价格
        @BindView(R.id.tvBeautyOriPrice2)
        TextView tvBeautyOriPrice2;
        @BindView(R.id.tvBeautyVipPrice2)
        TextView tvBeautyVipPrice2;
        @BindView(R.id.tvBeautyOriPrice3)
        TextView tvBeautyOriPrice3;
        @BindView(R.id.tvBeautyVipPrice3)
        TextView tvBeautyVipPrice3;
        @BindView(R.id.tvItemBeautyBuy)
        TextView tvItemBeautyBuy;    // 购买
        @BindView(R.id.tvItemBeautyBuy2)
        TextView tvItemBeautyBuy2;
        @BindView(R.id.tvItemBeautyBuy3)
        TextView tvItemBeautyBuy3;
        @BindView(R.id.linearFeatureMaintain)
        LinearLayout linearFeatureMaintain; // 特色保养
        @BindView(R.id.tvFeatureWashBeauty)
        TextView tvFeatureWashBeauty;
        @BindView(R.id.linearBeautyMore)
        LinearLayout linearBeautyMore;
        @BindView(R.id.viewBeautyLine1)
        View viewBeautyLine1;
        @BindView(R.id.viewBeautyLine2)
        View viewBeautyLine2;
        @BindView(R.id.viewBeautyLine3)
        View viewBeautyLine3;
        @BindView(R.id.tvBeautyItemBusinessState)
        TextView tvBeautyItemBusinessState;
        @BindView(R.id.tvBeautyItemDisMe)
        TextView tvBeautyItemDisMe;
        @BindView(R.id.tvivBeautyItemShopCat)
        TextView tvivBeautyItemShopCat;

        /**
         * VIP badges of the three service-item rows, shown or hidden for each item by
         * showServiceItem.
         */
        @BindView(R.id.textVipKey1)
        TextView textVipKey1;
        @BindView(R.id.textVipKey2)
        TextView textVipKey2;
        @BindView(R.id.textVipKey3)
        TextView textVipKey3;
        @BindView(R.id.layoutMain)
        LinearLayout layoutMain;

        /**
         * Discount-section views for rows 1 to 3; getView fills them only when serviceModule is
         * 3030.
         */
        @BindView(R.id.tvDisProName1)
        TextView tvDisProName1;
        @BindView(R.id.tvDisProSubName1)
        TextView tvDisProSubName1;
        @BindView(R.id.tvDisVipPrice1)
        TextView tvDisVipPrice1;
        @BindView(R.id.tvDisVipsKey)
        TextView tvDisVipsKey;
        @BindView(R.id.tvDisOriPrice1)
        TextView tvDisOriPrice1;
        @BindView(R.id.tvItemDisBuy)
        TextView tvItemDisBuy;
        @BindView(R.id.tvDisProName2)
        TextView tvDisProName2;
        @BindView(R.id.tvDisProSubName2)
        TextView tvDisProSubName2;
        @BindView(R.id.tvDisVipPrice2)
        TextView tvDisVipPrice2;
        @BindView(R.id.tvDisVipsKey2)
        TextView tvDisVipsKey2;
        @BindView(R.id.tvDisOriPrice2)
        TextView tvDisOriPrice2;
        @BindView(R.id.tvItemDisBuy2)
        TextView tvItemDisBuy2;
        @BindView(R.id.tvDisProName3)
        TextView tvDisProName3;
        @BindView(R.id.tvDisProSubName3)
        TextView tvDisProSubName3;
        @BindView(R.id.tvDisVipPrice3)
        TextView tvDisVipPrice3;
        @BindView(R.id.textDisVipKey3)
        TextView textDisVipKey3;
        @BindView(R.id.tvDisOriPrice3)
        TextView tvDisOriPrice3;
        @BindView(R.id.tvItemDisBuy3)
        TextView tvItemDisBuy3;
        @BindView(R.id.linearDiscount)
        LinearLayout linearDiscount;
        @BindView(R.id.linearWashBeauty)
        LinearLayout linearWashBeauty;
        @BindView(R.id.layoutDisFlow1)
        FlowLayout layoutDisFlow1;
        @BindView(R.id.layoutDisFlow2)
        FlowLayout layoutDisFlow2;
        @BindView(R.id.layoutDisFlow3)
        FlowLayout layoutDisFlow3;
        @BindView(R.id.viewDisLine1)
        View viewDisLine1;
        @BindView(R.id.viewDisLine2)
        View viewDisLine2;
        @BindView(R.id.rlDisPro1)
        RelativeLayout rlDisPro1;
        @BindView(R.id.rlDisPro2)
        RelativeLayout rlDisPro2;
        @BindView(R.id.rlDisPro3)
        RelativeLayout rlDisPro3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets each of the three item rows and the more link from its flag. It uses GONE rather than
     * INVISIBLE, so unused rows take no space in the card.
     */
    private void setProShowOrHide(RelativeLayout rl1, RelativeLayout rl2, RelativeLayout rl3, LinearLayout linearBeautyMore, boolean view1, boolean view2, boolean view3, boolean linearIsShow) {
        if (view1) {
            rl1.setVisibility(View.VISIBLE);
        } else {
            rl1.setVisibility(View.GONE);
        }
        if (view2) {
            rl2.setVisibility(View.VISIBLE);
        } else {
            rl2.setVisibility(View.GONE);
        }
        if (view3) {
            rl3.setVisibility(View.VISIBLE);
        } else {
            rl3.setVisibility(View.GONE);
        }
        if (linearIsShow) {
            linearBeautyMore.setVisibility(View.VISIBLE);
        } else {
            linearBeautyMore.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same for the three dividers. Callers turn on one divider fewer than the rows shown,
     * plus one more when the more link is shown: two rows give divider 1, three give dividers 1-2,
     * and more than three give all three.
     */
    private void setLineShowOrHide(View beautyLine1, View beautyLine2, View beautyLine3, boolean view1, boolean view2, boolean view3) {
        if (view1) {
            beautyLine1.setVisibility(View.VISIBLE);
        } else {
            beautyLine1.setVisibility(View.GONE);
        }
        if (view2) {
            beautyLine2.setVisibility(View.VISIBLE);
        } else {
            beautyLine2.setVisibility(View.GONE);
        }
        if (view3) {
            beautyLine3.setVisibility(View.VISIBLE);
        } else {
            beautyLine3.setVisibility(View.GONE);
        }

    }

    /**
     * Pads lists of one to three entries up to four, then always asks the list to redraw. For
     * example, a list of size 2 gets 2 new beans. Size 0 and sizes of four or more are left as
     * they are. A single -1 placeholder entry is also padded, because moreSmall4 counts it.
     */
    public void checkEmptyData() {
        boolean oneData = list.size() == 1 && list.get(0).getBusinessId() != -1 ? true : false;
        boolean moreSmall4 = list.size() > 0 && list.size() < 4 ? true : false;
        if (oneData || moreSmall4) {
            // 4 - size is between 1 and 3 here, since padding only runs for sizes 1 to 3.
            createEmptyList(4 - list.size());
        }
        // Runs whether or not entries were added, so each call redraws the list.
        notifyDataSetChanged();
    }

    /**
     * Appends length new default beans; zero or a negative length adds nothing. It does not notify
     * the list itself, so callers other than checkEmptyData must call notifyDataSetChanged
     * afterwards.
     */
    public void createEmptyList(int length) {
        for (int i = 0; i < length; i++) {
            list.add(new WashBeautyBean());
        }
    }
}
