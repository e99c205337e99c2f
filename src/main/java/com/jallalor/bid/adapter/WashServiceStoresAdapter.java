/*
 * List adapter for wash-service stores that turns each BusinessListBean into one of three row
 * kinds, chosen by id. An id of -1 gives a full-height no-data panel, and an id of 0 gives a blank
 * placeholder row. Any other id gives a detailed store row with icon, rating, distance, scope
 * tags, prices, bulletin, queue status and feature strip. checkEmptyData pads short lists with
 * default beans and refreshes the list. Taps on a store row, its buy button or its feature strip
 * pass that row's bean to the single listener registered through setOnStoreItemclickListener.
 */
package com.jallalor.bid.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;

import java.util.List;

public class WashServiceStoresAdapter extends MBaseAdapter<WashShopListBean.BusinessListBean, ListView> {
    /**
     * May be null, in which case each click handler below does nothing.
     */
    private OnStoreItemclickListener mOnStoreItemclickListener;


    public void setOnStoreItemclickListener(OnStoreItemclickListener listener) {
        this.mOnStoreItemclickListener = listener;
    }

    public WashServiceStoresAdapter(Context context, List<WashShopListBean.BusinessListBean> list) {
        super(context, list);
    }

    // Pads a short list with placeholder items up to four rows
    public void checkEmptyData() {
        // The two tests together pad any list of one to three items up to four, for example two
        // stores get two default beans appended. An empty list or one with four or more items is
        // left as is. A second call adds nothing because the size is already four.
        boolean ifOneItem = list.size() == 1 && list.get(0).getId() != -1;
        boolean ifMoreItem = list.size() > 0 && list.size() < 4;
        if (ifOneItem || ifMoreItem) {
            createEmptyList(4 - list.size());
        }
        // Runs whether or not anything was appended, so the view also refreshes after the caller
        // changed the list.
        notifyDataSetChanged();
    }

    /**
     * Appends default-constructed beans to the backing list without notifying; checkEmptyData does
     * the notify after calling it.
     */
    public void createEmptyList(int length) {
        for (int i = 0; i < length; i++) {
            list.add(new WashShopListBean.BusinessListBean());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final WashShopListBean.BusinessListBean bean = getItem(position);
        // The no-data panel is always inflated fresh, never reused, and sized to the height from
        // DensityUtil.getEmptyLayoutHeight. The cast requires the adapter's context to be an
        // Activity.
        if (bean.getId() == -1) {
            view = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ralNoDataFra = (RelativeLayout) view.findViewById(R.id.ralNoDataFra);
            ralNoDataFra.setVisibility(View.VISIBLE);
            ralNoDataFra.setLayoutParams(params);
            return view;
        }
        // Placeholder rows are likewise inflated fresh each time and get no holder, tag or click
        // listener.
        if (bean.getId() == 0) {
            return mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        }
        ViewHolder mViewHolder;
        // Reuse depends on the store row layout's root being a LinearLayout that carries a
        // ViewHolder tag. The no-data and placeholder views are created without a tag.
        if (convertView != null && convertView instanceof LinearLayout) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            view = mInflater.inflate(R.layout.adapter_wash_service_stores, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        }
        String s1 = context.getString(R.string.empty_half);
        context.getString(R.string.empty_one);
        // Joins age, level description and category text with the s1 separator; an age of 3 gives
        // "3岁", then s1, the level description, s1 and the shop-level label.
        String attris = bean.getFansAge() + "岁" + s1 + bean.getLevelDesc() + s1 + LogicUtils.getShopsCategoryStateGoldShops(context, bean.getShopLevel());
        CommonUtils.showShopsHeadIcon(bean.getHeaderImage(), context, 7, mViewHolder.mIvIconMS);
        if (!TextUtils.isEmpty(bean.getCategory())) {
            mViewHolder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            mViewHolder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory()));
        } else {
            mViewHolder.mTvShopsItemMS.setVisibility(View.GONE);
        }

        mViewHolder.mTvStoreName.setText(bean.getAbbreviation());
        mViewHolder.mTvStoreAttris.setText(attris);
        mViewHolder.mTvAdress.setText(bean.getAddress());
        String saved = bean.getEvaluateLevel();
        mViewHolder.ratingBar.setStarCount(5);
        // A null or empty evaluation level shows no stars. Other values must be numeric strings,
        // and non-numeric text throws NumberFormatException.
        mViewHolder.ratingBar.setStar(TextUtils.isEmpty(saved) ? 0f : Float.parseFloat(saved));
        mViewHolder.mTvScore.setText(saved);
        // A distance of "2.5" is shown as "2.5KM". An empty value sets empty text so a recycled
        // row does not keep the previous store's distance.
        if (!TextUtils.isEmpty(list.get(position).getDistance()))
            mViewHolder.mTvDistance.setText(list.get(position).getDistance() + "KM");
        else
            mViewHolder.mTvDistance.setText("");
        int a = 0;
        // Cleared before adding tags because a recycled row still holds the tags of the store it
        // showed last.
        mViewHolder.layoutFlow.removeAllViews();

        if (!TextUtils.isEmpty(bean.getScope())) {
            String[] scopes = bean.getScope().split(",");
            if (scopes.length > 0) {

                // At most five tags; the fifth becomes an ellipsis when there are more
                if (scopes.length <= 5) {
                    a = scopes.length;
                } else {
                    a = 5;
                    // With seven scopes, a becomes 5 and the fifth entry is overwritten, so four
                    // real tags and the ellipsis are shown.
                    scopes[4] = "······";
                }
                for (int i = 0; i < a; i++) {
                    // Newlines are stripped before the check, and entries left empty (for example
                    // from ",,") are skipped, so fewer than a tags can appear.
                    scopes[i] = scopes[i].replace("\n", "");
                    if (!TextUtils.isEmpty(scopes[i])) {
                        View view_score = mInflater.inflate(R.layout.item_wash_shop_scope2, mViewHolder.layoutFlow, false);
                        MDTextView mTvScore = (MDTextView) view_score.findViewById(R.id.tvScore);
                        mTvScore.setMText(scopes[i]);
                        mViewHolder.layoutFlow.addView(view_score);
                    }

                }
            }
        }
        // 会员价
        String vip_price = "会员价" + s1 + "<font color='#ec6c00'>\u00A5" + bean.getPrice() + "</font>";
        String origin_price = "原价" + s1 + "\u00A5" + bean.getOriginalPrice();

        mViewHolder.mTvVipPrice.setText(Html.fromHtml(vip_price));
        mViewHolder.mTvPrice.setText(origin_price);
        // The strike-through bit is ORed into the existing paint flags so the other flags stay as
        // they are.
        mViewHolder.mTvPrice.getPaint().setFlags(mViewHolder.mTvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both branches set visibility so a recycled row never shows another store's bulletin.
        if (!TextUtils.isEmpty(bean.getBulletin())) {
            mViewHolder.linearNotifyR.setVisibility(View.VISIBLE);
            mViewHolder.tvHotName.setText(bean.getBulletin());
        } else {
            mViewHolder.linearNotifyR.setVisibility(View.GONE);
        }
        // Queue codes "0" to "3" map to four labels, with "0" and "1" in the free colour and "2"
        // and "3" in the busy colour. A missing, empty or unknown code hides the label with
        // INVISIBLE, which keeps its space in the layout.
        if (bean.getQueued() != null && !"".equals(bean.getQueued())) {
            mViewHolder.mTvWorkStatus.setVisibility(View.VISIBLE);
            switch (bean.getQueued()) {
                case "0":
                    mViewHolder.mTvWorkStatus.setText("空闲状态");
                    mViewHolder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_free));
                    break;
                case "1":
                    mViewHolder.mTvWorkStatus.setText("一般状态");
                    mViewHolder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_free));
                    break;
                case "2":
                    mViewHolder.mTvWorkStatus.setText("普通状态");
                    mViewHolder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_busy));
                    break;
                case "3":
                    mViewHolder.mTvWorkStatus.setText("繁忙状态");
                    mViewHolder.mTvWorkStatus.setTextColor(ContextCompat.getColor(context, R.color.font_wash_busy));
                    break;
                default:
                    mViewHolder.mTvWorkStatus.setVisibility(View.INVISIBLE);
                    break;
            }

        } else {
            mViewHolder.mTvWorkStatus.setVisibility(View.INVISIBLE);
        }

        // Listeners are set on every bind so that each captures the current bean; a reused view
        // would otherwise report the store it showed before.
        mViewHolder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnStoreItemclickListener != null)
                    mOnStoreItemclickListener.onBuyClick(bean);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnStoreItemclickListener != null)
                    mOnStoreItemclickListener.onAllItemClick(bean);
            }
        });

        // Read from the list at this position, which is the same entry as bean. The strip's
        // listener is set only when a feature text exists.
        if (TextUtils.isEmpty(list.get(position).getFeature())) {
            mViewHolder.linearFeatureMaintain.setVisibility(View.GONE);
        } else {
            mViewHolder.linearFeatureMaintain.setVisibility(View.VISIBLE);
            mViewHolder.tvFeatureMaintain.setText(list.get(position).getFeature());
            mViewHolder.linearFeatureMaintain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnStoreItemclickListener != null)
                        mOnStoreItemclickListener.onFeatureClick(bean);
                }
            });
        }
        return view;
    }

    /**
     * Filled by ButterKnife when constructed, so every field is non-null while the row is in use.
     * A layout missing one of these ids fails at construction.
     */
    static
    class ViewHolder {
        @BindView(R.id.rlIconLvS)
        RelativeLayout rlIconLvS;
        @BindView(R.id.layoutDatas)
        LinearLayout layoutDatas;
        @BindView(R.id.layoutController)
        RelativeLayout layoutController;
        @BindView(R.id.ivIconMS)
        ImageView mIvIconMS;
        @BindView(R.id.tvShopsItemMS)
        TextView mTvShopsItemMS;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_store_attris)
        TextView mTvStoreAttris;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        @BindView(R.id.tv_adress)
        TextView mTvAdress;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.layoutFlow)
        FlowLayout layoutFlow;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_vip_price)
        TextView mTvVipPrice;
        @BindView(R.id.tv_work_status)
        TextView mTvWorkStatus;
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;
        @BindView(R.id.tvHotName)
        TextView tvHotName;
        @BindView(R.id.linearNotifyR)
        LinearLayout linearNotifyR;
        @BindView(R.id.linearFeatureMaintain)
        LinearLayout linearFeatureMaintain;
        @BindView(R.id.tvFeatureMaintain)
        TextView tvFeatureMaintain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the bean of the row that was tapped: onAllItemClick for the row
     * itself, onBuyClick for the buy button and onFeatureClick for the feature strip.
     */
    public interface OnStoreItemclickListener {
        void onAllItemClick(WashShopListBean.BusinessListBean bean);

        void onBuyClick(WashShopListBean.BusinessListBean bean);

        void onFeatureClick(WashShopListBean.BusinessListBean bean);
    }
}
