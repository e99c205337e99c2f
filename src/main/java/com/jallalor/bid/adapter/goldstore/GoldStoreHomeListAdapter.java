/*
 * ListView adapter for the gold-store home list. Each GoldShopsModel's id selects how its row is
 * drawn: "-1" shows a full-height "no shops" notice, "-2" shows a network-error view whose tip
 * calls back loadAgain(), "0" or a null id shows a blank store placeholder, and any other id shows
 * a full store row. checkEmptyData() pads a short list up to six entries and then refreshes the
 * view. Clicks on store rows and the retry tip go to the listener set through
 * setOnItemClickListener.
 */
package com.jallalor.bid.adapter.goldstore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.List;

public class GoldStoreHomeListAdapter extends MBaseAdapter<GoldShopsModel, ListView> {

    public GoldStoreHomeListAdapter(Context context, List<GoldShopsModel> list) {
        super(context, list);
    }


    //如果返回列表只有一条数据且id为-1 或者>0 ；则创建空数据列表；至少显示六条数据
    public void checkEmptyData() {
        // This is true for a list holding only the "-1" marker. That list also has size 1, so the
        // size check on the next line catches it as well.
        boolean isEmptyList = (list.size() == 1 && "-1".equals(list.get(0).getId()));
        // Pads only lists of 1 to 5 entries. For example, 3 stores get 3 new models, giving 6. An
        // empty list, or one with 6 or more entries, is left unchanged.
        boolean isLessData = (list.size() > 0 && list.size() < 6);
        if (isEmptyList || isLessData) {
            createEmptyList(6 - list.size());
        }
        // The refresh runs whether or not padding happened, so callers can invoke this method
        // right after filling the list.
        notifyDataSetChanged();
    }

    //生成空数据集合
    public void createEmptyList(int number) {
        // A zero or negative number adds nothing. The default-constructed models are drawn by
        // whichever branch of getView their id selects.
        for (int i = 0; i < number; i++) {
            list.add(new GoldShopsModel());
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder and error rows are inflated new on every call and never take
        // convertView. Their parent is null, so explicit layout params are set on them below.
        GoldShopsModel shopBean = getItem(position);

        if ("-1".equals(shopBean.getId())) {//空数据页面
            View emptyView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // The height comes from DensityUtil using this.context cast to Activity, so the
            // adapter must be constructed with an Activity context.
            AbsListView.LayoutParams bmp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) this.context));
            RelativeLayout layout = (RelativeLayout) emptyView.findViewById(R.id.ralNoDataFra);
            TextView tcNoDataFra = (TextView) emptyView.findViewById(R.id.tcNoDataFra);
            tcNoDataFra.setText(context.getString(R.string.nodata_shops_maintain));
            layout.setVisibility(View.VISIBLE);
            layout.setLayoutParams(bmp);
            return emptyView;

        } else if ("-2".equals(shopBean.getId())) {//网路请求错误页面
            // The error row attaches its own retry listener on every bind. Without a listener set,
            // tapping the tip does nothing.
            View emptyView = mInflater.inflate(R.layout.layout_error, null);
            AbsListView.LayoutParams bmp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) this.context));
            RelativeLayout layoutError = (RelativeLayout) emptyView.findViewById(R.id.layoutError);
            TextView tv_tip = (TextView) emptyView.findViewById(R.id.tv_tip);
            tv_tip.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.loadAgain();
                }
            });
            layoutError.setLayoutParams(bmp);
            return emptyView;

        } else if ("0".equals(shopBean.getId()) || shopBean.getId() == null) {

            // Shown as-is with no data bound and no click listener.
            View emptyView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
            return emptyView;
        }

        ViewHolder holder;
        // A convertView is reused only when it is a LinearLayout, which is taken to be a store row
        // carrying its ViewHolder tag. Any other recycled view is discarded and a fresh
        // item_gold_store row is inflated and tagged.
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_gold_store, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String empty_half = context.getString(R.string.empty_half);
        String levelDesc = shopBean.getLevelDesc();
        // For example, fans_age 5 gives "5岁", then the half-width spacer, the level description,
        // another spacer, and the category label derived from shop_level.
        String author = shopBean.getFans_age() + "岁" + empty_half + levelDesc + empty_half +
                LogicUtils.getShopsCategoryStateGoldShops(context, shopBean.getShop_level());

        CommonUtils.showShopsHeadIcon(shopBean.getHeader_image(), context, 4, holder.mIvIconMS);

        // Each branch sets visibility, so a recycled row that had a category label loses it when
        // the new item has none.
        if (!TextUtils.isEmpty(shopBean.getCategory())) {
            holder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            holder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory()));
        } else {
            holder.mTvShopsItemMS.setVisibility(View.GONE);
        }

        // The abbreviation is preferred, and the company name is the fallback when the
        // abbreviation is null or empty.
        if (TextUtils.isEmpty(shopBean.getAbbreviation())) {
            holder.mTvStoreName.setText(shopBean.getCompany());
        } else {
            holder.mTvStoreName.setText(shopBean.getAbbreviation());
        }

        holder.mTvStoreAttris.setText(author);
        holder.mTvAdress.setText(shopBean.getAddress());
        String evaluateLevel = shopBean.getEvaluate_level();
        holder.mRatingBar.setStarCount(5);
        // A null or empty level shows 0 stars. Otherwise the string is parsed as a float, so "4.5"
        // fills four and a half of the five stars, and a non-numeric value throws
        // NumberFormatException.
        holder.mRatingBar.setStar(TextUtils.isEmpty(evaluateLevel) ? 0f : Float.parseFloat(evaluateLevel));
        holder.mTvScore.setText(evaluateLevel);

        // For example, "3.2" shows "3.2KM". An empty distance clears the text, so a recycled row
        // does not show the previous store's distance.
        if (!TextUtils.isEmpty(list.get(position).getDistance())) {
            holder.mTvDistance.setText(shopBean.getDistance() + "KM");
        } else {
            holder.mTvDistance.setText("");
        }

        // Tags are rebuilt from scratch on each bind; without this, a recycled row would keep the
        // tags of every store it has shown.
        holder.mLayoutFlow.removeAllViews();
        if (!TextUtils.isEmpty(shopBean.getScope())) {
            String[] scopes = shopBean.getScope().split(",");
            int length = scopes.length;
            // split drops trailing empty strings, so a scope such as ",," yields zero parts, and
            // no tags are added.
            if (length > 0) {
                // at most five tags, the fifth one replaced by an ellipsis
                if (scopes.length > 5) {
                    scopes[4] = "······";
                    length = 5;
                } else {
                    length = scopes.length;
                }
                for (int i = 0; i < length; i++) {
                    // Newlines are stripped inside each part. Parts that end up empty, such as the
                    // middle one in "a,,b", produce no tag.
                    String replace = scopes[i].replace("\n", "");
                    if (!TextUtils.isEmpty(replace)) {
                        // The parent is passed so the tag gets FlowLayout layout params, but
                        // attachToRoot is false because the view is added explicitly below.
                        View inflate = mInflater.inflate(R.layout.item_wash_shop_scope2, holder.mLayoutFlow, false);
                        TextView textView = inflate.findViewById(R.id.tvScore);
                        ((MDTextView) textView).setMText(replace);
                        holder.mLayoutFlow.addView(inflate);
                    }
                }
            }
        }
        // The listener is replaced on every bind and captures this call's shopBean, so a recycled
        // row reports the store it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(shopBean);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the store row's views, bound by ButterKnife in the constructor. It is stored as the
     * row's tag so recycled rows skip the view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.ivIconMS)
        ImageView mIvIconMS;
        @BindView(R.id.tvShopsItemMS)
        TextView mTvShopsItemMS;
        @BindView(R.id.rlIconLvS)
        RelativeLayout mRlIconLvS;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.tv_store_attris)
        TextView mTvStoreAttris;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        @BindView(R.id.tv_adress)
        TextView mTvAdress;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.layoutFlow)
        FlowLayout mLayoutFlow;
        @BindView(R.id.layoutDatas)
        LinearLayout mLayoutDatas;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * onClick receives the tapped store row's model. loadAgain is fired only from the tip on the
     * "-2" error row.
     */
    public interface OnItemClickListener {
        void onClick(GoldShopsModel item);

        void loadAgain();//网络请求错误页面的点击事件的回调
    }

}
