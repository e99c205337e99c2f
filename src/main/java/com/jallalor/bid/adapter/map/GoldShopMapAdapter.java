/*
 * Builds the card views shown for gold shops on a map from a list of GoldShopsModel. A caller
 * creates the adapter with build, asks getCount and getLatLng for counts and coordinates, and
 * calls instantiateItem to get a filled card for a position. The caller passes in a cache of spare
 * cards that it keeps itself. A recycled card carries its ViewHolderGoldShops in the view tag, so
 * only freshly inflated cards are bound with ButterKnife. Clicking a card opens GoldStoreActivity
 * for that shop with request code 1001.
 */
package com.jallalor.bid.adapter.map;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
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
public class GoldShopMapAdapter {

    private Activity activity;
    /**
     * Held by reference from build, not copied, so later changes to the caller's list show through
     * getCount and instantiateItem.
     */
    private List<GoldShopsModel> listGoldShops;

    private GoldShopMapAdapter(Activity activity, List<GoldShopsModel> listGoldShops) {
        this.activity = activity;
        this.listGoldShops = listGoldShops;
    }

    public static GoldShopMapAdapter build(Activity activity, List<GoldShopsModel> listGoldShops) {
        return new GoldShopMapAdapter(activity, listGoldShops);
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
                // The gps string is read as "latitude,longitude": the text before the first comma
                // is the first LatLng argument. For example, "30.5,114.3" gives (30.5, 114.3).
                llc = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
            }

        } catch (Exception e) {
            // A null, comma-less or non-numeric gps value, or a position outside the list, is
            // logged and the method returns null.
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
        ViewHolderGoldShops holder;
        // position must be inside the list. The container argument is not read.
        goldShopsData = listGoldShops.get(position);

        // With no spare card, a new one is inflated without a parent and its holder is stored in
        // the tag. Otherwise the first cached card is removed from the cache and its stored holder
        // is reused, so every field below must be reset for the new shop.
        if (viewCache.size() == 0) {
            view = activity.getLayoutInflater().inflate(R.layout.map_item_gold_store, null);
            holder = new ViewHolderGoldShops(view);
            view.setTag(holder);
        } else {
            view = viewCache.removeFirst();
            holder = (ViewHolderGoldShops) view.getTag();
        }
        String twoBack = activity.getString(R.string.empty_half);
        String oneBack = activity.getString(R.string.empty_one);
        // The attribute line joins the age with the 岁 suffix, the level description and the
        // shop-level label, separated by the empty_half string.
        String manStore = goldShopsData.getFans_age() + "岁" +
                twoBack + goldShopsData.getLevelDesc() + twoBack + LogicUtils.getShopsCategoryStateGoldShops(activity, goldShopsData.getShop_level());

        CommonUtils.showShopsHeadIcon(goldShopsData.getHeader_image(), activity, 7, holder.mIvIconMS);

        // The category tag is hidden when empty so a recycled card does not keep the previous
        // shop's tag.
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
        // evaluate_level must be a numeric string, because null or non-numeric text throws here.
        // For example, "4.5" is set as 4.5f on the five-star bar and shown as text beside it.
        holder.mRatingBar.setStar(Float.parseFloat(score));
        holder.mTvScore.setText(score);

        // The count is wrapped in a font tag and rendered with Html.fromHtml so only the number is
        // coloured.
        String info = "总订单" + oneBack + "<font color='#28ab8f'>" + goldShopsData.getCount() + "</font>";
        holder.mTvOrderCount.setText(Html.fromHtml(info));

        // Distance gets a KM suffix. It is cleared when empty so a recycled card does not keep the
        // old value.
        if (!TextUtils.isEmpty(goldShopsData.getDistance())) {
            holder.mTvDistance.setText(goldShopsData.getDistance() + "KM");
        } else {
            holder.mTvDistance.setText("");
        }

        // Scope tags are rebuilt from scratch because a recycled card still holds the previous
        // shop's tags.
        holder.mLayoutFlow.removeAllViews();
        String[] scope = goldShopsData.getScope().split(",");
        int size = scope.length;
        // At most five tags are shown. With more than five entries the fifth is replaced by the
        // dots marker and the rest are dropped. For example, seven entries show four names and the
        // marker, while exactly five show all five.
        if (scope.length > 5) {
            scope[4] = "······";
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            // Newlines are stripped. Empty entries, such as those from a doubled comma, add no
            // tag.
            String s = scope[i].replace("\n", "");
            if (!TextUtils.isEmpty(s)) {
                View scopeView = activity.getLayoutInflater().inflate(R.layout.item_wash_shop_scope2, holder.mLayoutFlow, false);
                MDTextView mdTextView = scopeView.findViewById(R.id.tvScore);
                mdTextView.setMText(s);
                holder.mLayoutFlow.addView(scopeView);
            }

        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop is looked up by the captured position when the card is tapped, so the
                // list must still hold it then.
                GoldStoreActivity.launch(activity, "" + listGoldShops.get(position).getId(), 1001);
            }
        });

        return view;
    }

    /**
     * Inner holder whose fields are filled through ButterKnife.bind by the matching _ViewBinding
     * class.
     */
    class ViewHolderGoldShops {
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

        ViewHolderGoldShops(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
