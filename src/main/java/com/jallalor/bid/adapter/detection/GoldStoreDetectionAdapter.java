/*
 * Feeds a list view with gold-shop rows from the list held by its base adapter, drawing one of
 * three kinds of row per item. An item whose id is "-1" gets a full-height no-data view, an item
 * with an empty id gets a blank filler row, and any other item gets a full shop row.
 * checkEmptyData pads short lists with filler items and then refreshes, while addALL only appends.
 * Button taps read the row position from the tapped view's tag and pass the item at that index to
 * the registered listener, if any.
 */
package com.jallalor.bid.adapter.detection;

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

import java.util.ArrayList;
import java.util.List;

public class GoldStoreDetectionAdapter extends MBaseAdapter<GoldShopsModel, ListView> {

    /**
     * Optional receiver for the four row taps; while it is null every tap is ignored.
     */
    private OnItemClickListener mOnItemClickListener;


    public GoldStoreDetectionAdapter(Context context, List<GoldShopsModel> list) {
        super(context, list);
    }

    // Pads short lists up to three rows with empty placeholder items
    public void checkEmptyData() {
        // Example: with one item both flags are true, so two fillers follow it, even when it is a
        // "-1" marker; two items get one filler; an empty list or one of three or more is left
        // unchanged.
        boolean emptyOne = list.size() == 1 && "-1".equals(list.get(0).getId());
        boolean emptyMany = list.size() > 0 && list.size() < 3;

        if(emptyOne || emptyMany){
            int i = 3 - list.size();
            createEmptyList(i);
        }

        // Refreshes even when nothing was added, so this can follow any change to list.
        notifyDataSetChanged();
    }
    /**
     * Empties list in place; a null list stays null.
     */
    private void clearAll(){
        if(list != null)
            list.clear();
    }
    /**
     * The parameter hides the field, hence this.list; null or empty input changes nothing, a null
     * field is created on first use, and no refresh is triggered here.
     */
    public void addALL(List<GoldShopsModel> list) {
        if (list != null && list.size() != 0) {
            if (this.list == null)
                this.list = new ArrayList<>();
            this.list.addAll(list);
        }
    }
    /**
     * Appends length freshly built models; getView draws a blank filler row for each one whose id
     * is empty.
     */
    public void createEmptyList(int length){
        for (int i = 0; i < length; i++) {
            list.add(new GoldShopsModel());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoldShopsModel item = getItem(position);
        // The "-1" marker is checked before the empty-id case, and both special rows are inflated
        // anew on each call without a holder tag.
        if ("-1".equals(item.getId())) {
            View emptyView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // The row height comes from DensityUtil for the hosting activity, so context must be
            // an Activity or this cast fails.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout relativeLayout = emptyView.findViewById(R.id.ralNoDataFra);
            TextView textView = emptyView.findViewById(R.id.tcNoDataFra);
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setLayoutParams(params);
            return emptyView;
        }else if(TextUtils.isEmpty(item.getId())){
            View emptyView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
            return emptyView;
        }
        ViewHolder viewHolder;
        // Only a recycled LinearLayout is treated as a shop row carrying a holder; any other
        // recycled view is dropped and a new row inflated, so reuse only happens if the row
        // layout's root is a LinearLayout.
        if (convertView != null && convertView instanceof LinearLayout) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_gold_detection, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        final String space = context.getString(R.string.empty_half);
        String empty_one = context.getString(R.string.empty_one);
        // Example: age 3, level text A and category text B give "3岁", space, A, space, B, where
        // space is the empty_half string.
        String attris = item.getFans_age()+"岁" + space + item.getLevelDesc() + space + LogicUtils
                .getShopsCategoryStateGoldShops(context, item.getShop_level());
        CommonUtils.showShopsHeadIcon(item.getHeader_image(),context,7,viewHolder.mIvIconMS);
        if(!TextUtils.isEmpty(item.getCategory())){
            viewHolder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            viewHolder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context,list.get(position).getCategory()));
        }else{
            viewHolder.mTvShopsItemMS.setVisibility(View.GONE);
        }
        viewHolder.mTvStoreName.setText(item.getAbbreviation());
        viewHolder.mTvStoreAttris.setText(attris);
        viewHolder.mTvAdress.setText(item.getAddress());
        String countAndPrice = item.getEvaluate_level();
        viewHolder.mRatingBar.setStarCount(5);
        // evaluate_level must hold a number such as "4.5", which fills 4.5 of the 5 stars and is
        // shown as the score; Float.parseFloat throws on null or non-numeric text.
        viewHolder.mRatingBar.setStar(Float.parseFloat(countAndPrice));
        viewHolder.mTvScore.setText(countAndPrice);
        if(!TextUtils.isEmpty(item.getDistance())){
            viewHolder.mTvDistance.setText(item.getDistance()+"KM");
        }else{
            // Clears distance text that a recycled row may still show.
            viewHolder.mTvDistance.setText("");
        }
        // A recycled row still holds the previous item's scope tags, so they are removed before
        // the new ones are added.
        viewHolder.mLayoutFlow.removeAllViews();
        String scopeString = item.getScope();
        // scope must be non-null, as split is called on it directly.
        String[] strings = scopeString.split(",");
        int trueLength = strings.length;
        // At most five tags are shown: with seven parts the loop covers indexes 0 to 4 and index 4
        // becomes the dots, so parts 4 to 6 collapse into one marker.
        if(strings.length > 5){
            trueLength = 5;
            strings[4] = "······";
        }
        for (int i = 0; i < trueLength; i++) {
            String s = strings[i].replace("\n","");
            // Parts that are empty after newline removal, such as from ",," or a trailing comma,
            // add no tag.
            if(!TextUtils.isEmpty(s)) {
                View inflate = mInflater.inflate(R.layout.item_wash_shop_scope2, viewHolder.mLayoutFlow, false);
                MDTextView tvScore = inflate.findViewById(R.id.tvScore);
                tvScore.setMText(s);
                viewHolder.mLayoutFlow.addView(inflate);
            }
        }
        // Each handler reads the position from the tapped view's tag and fetches the item from
        // list at click time, so it gets whatever list holds at that index then.
        viewHolder.mTvNavigation.setTag(position);
        viewHolder.mTvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    int index = (int) view.getTag();
                    mOnItemClickListener.onNavigationClick(list.get(index));
                }

            }
        });
        viewHolder.mTvPhone.setTag(position);
        viewHolder.mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    int index = (int) view.getTag();
                    mOnItemClickListener.onPhoneClick(list.get(index));
                }
            }
        });
        viewHolder.mBtnBuy.setTag(position);
        // The buy button reports through onPointmentClick.
        viewHolder.mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    int index = (int) view.getTag();
                    mOnItemClickListener.onPointmentClick(list.get(index));
                }
            }
        });
        viewHolder.rlGoldDetection.setTag(position);
        // A tap on the row container reports the whole row through onAllItemClick.
        viewHolder.rlGoldDetection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    int index = (int) view.getTag();
                    mOnItemClickListener.onAllItemClick(list.get(index));
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    /**
     * Callbacks for a shop row's navigation, phone, buy and whole-row taps, each given the shop at
     * the tapped row's position.
     */
    public interface OnItemClickListener{
        void onNavigationClick(GoldShopsModel goldShopsModel);
        void onPhoneClick(GoldShopsModel goldShopsModel);
        void onPointmentClick(GoldShopsModel goldShopsModel);
        void onAllItemClick(GoldShopsModel goldShopsModel);
    }
    /**
     * Holds one shop row's child views; the constructor fills every BindView field from the
     * inflated row.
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
        @BindView(R.id.tv_navigation)
        TextView mTvNavigation;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;
        @BindView(R.id.layoutController)
        RelativeLayout mLayoutController;
        @BindView(R.id.rlGoldDetection)
        RelativeLayout rlGoldDetection;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
