/*
 * Builds the newer gold-shop map cards from a list of GoldShopsModel, with action views added to
 * each card. As in the older adapter, the caller uses build, getCount and getLatLng, and it gets
 * filled cards from instantiateItem with a cache of spare cards it keeps. Each card's navigation,
 * phone, buy and detection views forward the tapped shop to the listener set through
 * setOnItemClickListener. A tap elsewhere on the card opens GoldStoreActivity.
 */
package com.jallalor.bid.adapter.map;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.adapter.detection.GoldStoreDetectionAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.LinkedList;
import java.util.List;

/**
 * 定位
 */
public class GoldShopMapNewAdapter {

    private Activity activity;
    /**
     * Created once in the constructor and used to inflate the scope tags.
     */
    public LayoutInflater mInflater;
    private List<GoldShopsModel> listGoldShops;
    /**
     * Receives the action callbacks. While it is null, the action views do nothing when tapped.
     */
    private GoldStoreDetectionAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Callbacks for a card's action views, each given the shop's model.
     */
    public interface OnItemClickListener {

        void onNavigationClick(GoldShopsModel data);

        void onPhoneClick(GoldShopsModel data);

        void onPointmentClick(GoldShopsModel data);

        void onAllItemClick(GoldShopsModel data);
    }

    private GoldShopMapNewAdapter(Activity activity, List<GoldShopsModel> listGoldShops) {
        this.activity = activity;
        this.listGoldShops = listGoldShops;
        mInflater = LayoutInflater.from(activity);
    }

    public static GoldShopMapNewAdapter build(Activity activity, List<GoldShopsModel> listGoldShops) {
        return new GoldShopMapNewAdapter(activity, listGoldShops);
    }

    //获得维修站的类型
    public String getGoldShopsCategory(int position) {
        // Requires a non-null list and a position inside it.
        return listGoldShops.get(position).getCategory();
    }

    public int getCount() {
        // A null list counts as empty.
        return listGoldShops == null ? 0 : listGoldShops.size();
    }

    public LatLng getLatLng(int position) {
        LatLng llc = null;
        try {
            if (listGoldShops != null && listGoldShops.size() > 0) {
                // The gps text is split at commas: the first part is latitude and the second is
                // longitude. For example, "30.5,114.3" gives (30.5, 114.3).
                llc = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
            }

        } catch (Exception e) {
            // Bad or missing gps text, or a position outside the list, is logged and the method
            // returns null.
            e.printStackTrace();
        }
        return llc;
    }

    /**
     * 复用view
     */
    public View instantiateItem(ViewGroup container, final int position, LinkedList<View> viewCache) {
        GoldShopsModel goldShopsData;
        View view;
        ViewHolder holder;
        goldShopsData = listGoldShops.get(position);

        // A new card is inflated and bound only when the cache is empty. Otherwise the first
        // cached card and its tagged holder are reused, so every view below is reset for this
        // shop.
        if (viewCache.size() == 0) {
            view = activity.getLayoutInflater().inflate(R.layout.map_item_gold_store_new, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = viewCache.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        String twoBack = activity.getString(R.string.empty_half);
        activity.getString(R.string.empty_one);
        // The age with 岁, the level description and the shop-level label, joined by the empty_half
        // string.
        String manStore = goldShopsData.getFans_age() + "岁" +
                twoBack + goldShopsData.getLevelDesc() + twoBack + LogicUtils.getShopsCategoryStateGoldShops(activity, goldShopsData.getShop_level());

        CommonUtils.showShopsHeadIcon(goldShopsData.getHeader_image(), activity, 7, holder.mIvIconMS);

        // The category tag is hidden when empty so a recycled card drops the old one.
        if (!TextUtils.isEmpty(goldShopsData.getCategory())) {
            holder.mTvShopsItemMS.setVisibility(View.VISIBLE);
            holder.mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(activity, goldShopsData.getCategory()));
        } else {
            holder.mTvShopsItemMS.setVisibility(View.GONE);
        }
        holder.mTvStoreName.setText(goldShopsData.getAbbreviation());
        holder.mTvStoreAttris.setText(manStore);
        holder.mTvAdress.setText(goldShopsData.getAddress());

        String score = goldShopsData.getEvaluate_level();
        holder.mRatingBar.setStarCount(5);
        // The score text must parse as a float, or this line throws. The same text is shown beside
        // the five-star bar.
        holder.mRatingBar.setStar(Float.parseFloat(score));
        holder.mTvScore.setText(score);

        // Cleared when empty so a recycled card does not show the previous distance.
        if (!TextUtils.isEmpty(goldShopsData.getDistance())) {
            holder.mTvDistance.setText(goldShopsData.getDistance() + "KM");
        } else {
            holder.mTvDistance.setText("");
        }

        // Old scope tags are removed before new ones are added to a recycled card.
        holder.mLayoutFlow.removeAllViews();
        String[] scope = goldShopsData.getScope().split(",");
        int size = scope.length;
        // More than five entries are cut to four names plus the dots marker. For example, eight
        // entries show four names and the marker.
        if (scope.length > 5) {
            scope[4] = "······";
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            // Newlines are removed, and entries that end up empty add no tag.
            String s = scope[i].replace("\n", "");
            if (!TextUtils.isEmpty(s)) {
                // Inflated against the flow layout without attaching. addView attaches it
                // afterwards.
                View scopeView = mInflater.inflate(R.layout.item_wash_shop_scope2, holder.mLayoutFlow, false);
                MDTextView mdTextView = scopeView.findViewById(R.id.tvScore);
                mdTextView.setMText(s);
                holder.mLayoutFlow.addView(scopeView);
            }
        }

        // The position is stored in each action view's tag so a recycled card's handlers look up
        // the shop it now shows. Setting a listener replaces the previous one.
        holder.mTvNavigation.setTag(position);
        // Navigation passes the model captured when this card was filled. The phone, buy and
        // detection handlers fetch the shop again by the tagged position.
        holder.mTvNavigation.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int index = (int) v.getTag();
                mOnItemClickListener.onNavigationClick(goldShopsData);
            }
        });
        holder.mTvPhone.setTag(position);
        holder.mTvPhone.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int index = (int) v.getTag();
                // The list must still hold this position when the phone view is tapped.
                mOnItemClickListener.onPhoneClick(listGoldShops.get(index));
            }
        });
        holder.mBtnBuy.setTag(position);
        holder.mBtnBuy.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int index = (int) v.getTag();
                // The buy view reports through onPointmentClick.
                mOnItemClickListener.onPointmentClick(listGoldShops.get(index));
            }
        });
        holder.rlGoldDetection.setTag(position);
        holder.rlGoldDetection.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int index = (int) v.getTag();
                // The detection row reports through onAllItemClick.
                mOnItemClickListener.onAllItemClick(listGoldShops.get(index));
            }

        });

        // A tap elsewhere on the card opens GoldStoreActivity for this shop with request code
        // 1001.
        view.setOnClickListener(v -> GoldStoreActivity.launch(activity, "" +
                listGoldShops.get(position).getId(), 1001));

        return view;
    }

    /**
     * Can be set before or after cards are built, since each handler reads the field only when
     * tapped.
     */
    public void setOnItemClickListener(GoldStoreDetectionAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Static holder whose seventeen fields are filled through ButterKnife.bind by the matching
     * _ViewBinding class.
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
