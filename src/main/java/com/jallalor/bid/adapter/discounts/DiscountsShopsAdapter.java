/*
 * Binds a mixed list of shop rows and a service-type header into a RecyclerView, picking the row
 * layout from each entry's item type (1 for a shop, 2 for the header). Each shop row builds its
 * own DiscountsShopsProjectAdapter for the shop's serving items. It forwards that adapter's buy
 * taps, plus its own feature, more and whole-row taps, to the OnStoreItemclickListener stored
 * here. The header passes its service-type list to a ServiceDiscountsView and forwards taps to the
 * IGetServiceDetailValueCallBack. Both listeners are read when a tap happens, so setting them
 * after rows are bound still takes effect.
 */
package com.jallalor.bid.adapter.discounts;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.view.IGetServiceDetailValueCallBack;
import com.jallalor.bid.adapter.wash.OnStoreItemclickListener;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;
import com.jallalor.cly.sdk.bean.wash.ServingItem;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.List;

public class DiscountsShopsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Activity activity;
    private OnStoreItemclickListener mOnStoreItemclickListener;
    private IGetServiceDetailValueCallBack iGetServiceDetailValueCallBack;


    /**
     * Registers the two view types. Both branches of convert cast the entry to WashBeautyBean, so
     * every entry must be one, with getItemType returning 1 or 2, or the cast throws.
     */
    public DiscountsShopsAdapter(List<MultiItemEntity> data, Activity ac) {
        super(data);
        activity = ac;
        addItemType(1, R.layout.adapter_wash_beauty_shops_new);
        addItemType(2, R.layout.headview_main_locaiton);
    }

    /**
     * Receives service-type taps from the header row; while this is null those taps are ignored.
     */
    public void setIGetServiceDetailValue(IGetServiceDetailValueCallBack iGetServiceDetailValueCallBack) {
        this.iGetServiceDetailValueCallBack = iGetServiceDetailValueCallBack;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {


        // Views are recycled across rows, so each branch sets visibility on every path instead of
        // relying on the layout's defaults; otherwise a row could keep a view hidden or shown by
        // the item bound before it.
        switch (helper.getItemViewType()) {

            case 1://项目

                final WashBeautyBean bean = (WashBeautyBean) item;
                CommonUtils.showShopsHeadIcon(bean.getHeaderImage(), activity, 7, helper.<ImageView>getView(R.id.ivBeautyItemShopHead));
                helper.<TextView>getView(R.id.tvBeautyItemShopName).setText(bean.getCompany());
                // The score is built as text once so the same value feeds both the star bar and
                // the "分" label. A missing level shows no stars; any other value must parse as a
                // number, or Float.parseFloat throws NumberFormatException.
                String score = "" + bean.getEvaluateLevel();

                helper.<RatingBar>getView(R.id.ratingBarBeautyItemShop).setStarCount(5);
                helper.<RatingBar>getView(R.id.ratingBarBeautyItemShop).setStar(TextUtils.isEmpty(bean.getEvaluateLevel()) ? 0f : Float.parseFloat(score));
                helper.<TextView>getView(R.id.tvBeautyItemShopScore).setText(score + "分");
                helper.<TextView>getView(R.id.tvBeautyItemAddress).setText(bean.getAddress());

                helper.<TextView>getView(R.id.tvBeautyItemBusinessTime).setText(bean.getShopHours());
                helper.<TextView>getView(R.id.tvBeautyItemEva).setText("" + bean.getCommentCount());
                helper.<TextView>getView(R.id.tvBeautyItemBuy).setText(bean.getCount() + "单");
                helper.<TextView>getView(R.id.tvivBeautyItemShopCat).setText(bean.getShopsCategory());
                RecyclerView recycle = (RecyclerView) helper.getView(R.id.recyclerViewMainService);

                // A new nested adapter is created on every bind, so the list always holds the
                // current bean's serving items. The business id is turned into text by
                // concatenation before being handed on with buy taps.
                DiscountsShopsProjectAdapter mAdapter = new DiscountsShopsProjectAdapter(bean.getServingItem(), activity, "" + bean.getBusinessId());
                // Only buy taps are passed on; the other four callbacks of the nested adapter do
                // nothing here, because this row wires its own feature, more and whole-row taps
                // below.
                mAdapter.setmOnStoreItemclickListener(new OnStoreItemclickListener() {
                    @Override
                    public void onBuyClick(ServingItem bean, String businessId) {
                        if (mOnStoreItemclickListener != null) {
                            mOnStoreItemclickListener.onBuyClick(bean, businessId);
                        }
                    }

                    @Override
                    public void onAllItemClick(WashBeautyBean bean) {

                    }

                    @Override
                    public void onFeatureClick(WashBeautyBean bean) {

                    }

                    @Override
                    public void onFeatureMoreClick(ServingItem bean, String businessId) {

                    }

                    @Override
                    public void onFeatureMoreClick(WashBeautyBean bean) {

                    }
                });
                GuiHelper.getInstance().initRecycleView(activity, recycle, mAdapter);

                // Empty feature text hides the line, so its tap, forwarded as onFeatureClick, can
                // only be reached while text is shown.
                if (TextUtils.isEmpty(bean.getFeature())) {
                    helper.getView(R.id.tvFeatureWashBeauty).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvFeatureWashBeauty).setVisibility(View.VISIBLE);
                    helper.<TextView>getView(R.id.tvFeatureWashBeauty).setText(bean.getFeature());
                    helper.getView(R.id.tvFeatureWashBeauty).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnStoreItemclickListener != null) {
                                mOnStoreItemclickListener.onFeatureClick(bean);
                            }
                        }
                    });
                }
                helper.getView(R.id.linearBeautyMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnStoreItemclickListener != null) {
                            mOnStoreItemclickListener.onFeatureMoreClick(bean);
                        }
                    }
                });


                // Shop hours are read as a start and an end joined by "-": "09:00-21:00" splits
                // into "09:00" and "21:00", which CommonUtils.isSaling checks to pick the open
                // (营业中) or resting (休息中) label, colour and background. A value with no "-" yields
                // one part, so the state badge is hidden while the hours text stays visible.
                if (!TextUtils.isEmpty(bean.getShopHours())) {

                    helper.getView(R.id.tvBeautyItemBusinessTime).setVisibility(View.VISIBLE);
                    String[] times = bean.getShopHours().split("-");
                    if (times.length >= 2) {
                        helper.getView(R.id.tvBeautyItemBusinessState).setVisibility(View.VISIBLE);
                        if (CommonUtils.isSaling(times[0], times[1])) {
                            helper.<TextView>getView(R.id.tvBeautyItemBusinessState).setText("营业中");
                            helper.<TextView>getView(R.id.tvBeautyItemBusinessState).setTextColor(activity.getResources().getColor(R.color.color_text_30C630));
                            helper.<TextView>getView(R.id.tvBeautyItemBusinessState).setBackground(activity.getResources().getDrawable(R.drawable.bg_beauty_saling));
                        } else {
                            helper.<TextView>getView(R.id.tvBeautyItemBusinessState).setText("休息中");
                            helper.<TextView>getView(R.id.tvBeautyItemBusinessState).setTextColor(activity.getResources().getColor(R.color.color_text_little_888888));
                            helper.<TextView>getView(R.id.tvBeautyItemBusinessState).setBackground(activity.getResources().getDrawable(R.drawable.bg_beauty_break));
                        }
                    } else {
                        helper.getView(R.id.tvBeautyItemBusinessState).setVisibility(View.GONE);
                    }

                } else {
                    helper.getView(R.id.tvBeautyItemBusinessTime).setVisibility(View.GONE);
                    helper.getView(R.id.tvBeautyItemBusinessState).setVisibility(View.GONE);
                }

                // The nearby marker follows isLateLy on every bind, so a recycled row does not
                // keep it from an earlier shop.
                if(bean.isLateLy()){
                    helper.getView(R.id.tvBeautyItemDisMe).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.tvBeautyItemDisMe).setVisibility(View.GONE);
                }


                // Both the saved own position and the shop's gps are comma-separated pairs, and
                // for each the second field is passed before the first, e.g. "a,b" gives b then a.
                // If either string is empty, the distance keeps its space but is INVISIBLE. A
                // value without a comma, or with non-numeric fields, throws during parsing.
                String minGps = SharedFileUtils.getInstance(activity).getMineAddressLatLon();
                String gps = bean.getGps();

                if (TextUtils.isEmpty(minGps) || TextUtils.isEmpty(gps)) {
                    helper.<TextView>getView(R.id.tvBeautyItemDistance).setVisibility(View.INVISIBLE);
                } else {
                    double distance = BDMapUtils.getDistance(Double.parseDouble(minGps.split(",")[1]), Double.parseDouble(minGps.split(",")[0]),
                            Double.parseDouble(gps.split(",")[1]), Double.parseDouble(gps.split(",")[0]));

                    helper.<TextView>getView(R.id.tvBeautyItemDistance).setVisibility(View.VISIBLE);
                    helper.<TextView>getView(R.id.tvBeautyItemDistance).setText(NumberUtils.formatNumberofDistance(distance));

                }

                // A tap anywhere on the row's main layout reports the whole shop through
                // onAllItemClick.
                helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnStoreItemclickListener != null) {
                            mOnStoreItemclickListener.onAllItemClick(bean);
                        }
                    }
                });

                break;


            case 2://选择服务类型

                // The header entry carries its service types in getServiceLocation().getList(); a
                // null holder, a null list or an empty list hides the ServiceDiscountsView
                // entirely.
                WashBeautyBean locationBean = (WashBeautyBean) item;
                if (locationBean.getServiceLocation() != null && locationBean.getServiceLocation().getList() != null
                        && locationBean.getServiceLocation().getList().size() != 0) {
                    // setServieTypeData copies the list into the view's own list. The tap listener
                    // then passes the tapped value and its position on to
                    // iGetServiceDetailValueCallBack.
                    helper.getView(R.id.serviceDiscountsView).setVisibility(View.VISIBLE);
                    ((ServiceDiscountsView) helper.getView(R.id.serviceDiscountsView)).setServieTypeData(locationBean.getServiceLocation().getList());


                    ((ServiceDiscountsView) helper.getView(R.id.serviceDiscountsView)).setServiceTypeClickListener(new ServiceDiscountsView.ServiceTypeClickListener() {
                        @Override
                        public void serviceTypeClick(ServiceTypeValue bean, int position) {
                            if (iGetServiceDetailValueCallBack != null) {
                                iGetServiceDetailValueCallBack.clickServiceType(bean, position);
                            }
                        }
                    });
                } else {
                    helper.getView(R.id.serviceDiscountsView).setVisibility(View.GONE);
                }

                break;


        }

    }


    /**
     * Listener for buy, feature, more and whole-row taps from shop rows; the click handlers read
     * this field at tap time rather than at bind time.
     */
    public void setmOnStoreItemclickListener(OnStoreItemclickListener mOnStoreItemclickListener) {
        this.mOnStoreItemclickListener = mOnStoreItemclickListener;
    }

}
