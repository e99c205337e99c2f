/*
 * RecyclerView adapter for store search results, drawing each WashBeautyBean into the same
 * item_gold_store row used by the home list. Unlike the home list, it has no placeholder or error
 * rows, and it computes the distance itself. It does this from the user's saved "lat,lon" position
 * and the store's gps string, instead of showing a distance value from the item. Service-scope
 * tags are built with the same five-tag limit as the home list, using an inflater created from the
 * constructor's context.
 */
package com.jallalor.bid.adapter.goldstore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.List;

public class GoldStoreListSearchAdapter extends BaseQuickAdapter<WashBeautyBean, BaseViewHolder> {

    private LayoutInflater mInflater;

    public GoldStoreListSearchAdapter(Context context, List<WashBeautyBean> data) {
        super(R.layout.item_gold_store, data);
        // The inflater is kept only for inflating the scope tags inside convert().
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, WashBeautyBean item) {
        ImageView ivIconMS = helper.getView(R.id.ivIconMS);
        TextView tvShopsItemMS = helper.getView(R.id.tvShopsItemMS);
        TextView tvStoreName = helper.getView(R.id.tv_store_name);
        TextView tvStoreAttris = helper.getView(R.id.tv_store_attris);
        TextView tvAdress = helper.getView(R.id.tv_adress);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvOrderCount = helper.getView(R.id.tv_order_count);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        FlowLayout layoutFlow = helper.getView(R.id.layoutFlow);

        String empty_half = getContext().getString(R.string.empty_half);
        String empty_one = getContext().getString(R.string.empty_one);
        String levelDesc = item.getLevelDesc();
        // The age, level description and category label are joined with the half-width spacer, in
        // the same format as the home list.
        String author = item.getFansAge() + "岁" + empty_half + levelDesc + empty_half +
                LogicUtils.getShopsCategoryStateGoldShops(getContext(), item.getShopLevel() + "");

        CommonUtils.showShopsHeadIcon(item.getHeaderImage(), getContext(), 7, ivIconMS);

        if (!TextUtils.isEmpty(item.getCategory() + "")) {
            tvShopsItemMS.setVisibility(View.VISIBLE);
            tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(getContext(), item.getCategory() + ""));
        } else {
            tvShopsItemMS.setVisibility(View.GONE);
        }


        // Only the company name is shown here; the abbreviation is not consulted, unlike the home
        // list.
        tvStoreName.setText(item.getCompany());

        tvStoreAttris.setText(author);
        tvAdress.setText(item.getAddress());
        ratingBar.setStarCount(5);
        // Null or empty shows 0 stars. Any other value must parse as a float, or a
        // NumberFormatException is thrown.
        ratingBar.setStar(TextUtils.isEmpty(item.getEvaluateLevel()) ? 0f : Float.parseFloat(item.getEvaluateLevel()));
        tvScore.setText(item.getEvaluateLevel() + "");

        // Both strings are read as "latitude,longitude": index 0 is latitude and index 1 is
        // longitude. For example, "30.5,114.3" gives latitude 30.5 and longitude 114.3.
        String mineAddressLatLon = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
        String gps = item.getGps();
        // If either position is missing, the text is cleared so a recycled row does not keep an
        // old distance.
        if (TextUtils.isEmpty(mineAddressLatLon) || TextUtils.isEmpty(gps)) {
            tvDistance.setText("");
        } else {
            // Each string must contain a comma and numeric parts. Otherwise the index access or
            // Double.parseDouble throws.
            double longitude1 = Double.parseDouble(mineAddressLatLon.split(",")[1]);
            double latitude1 = Double.parseDouble(mineAddressLatLon.split(",")[0]);
            double longitude2 = Double.parseDouble(gps.split(",")[1]);
            double latitude2 = Double.parseDouble(gps.split(",")[0]);
            // BDMapUtils.getDistance takes each point's longitude before its latitude. NumberUtils
            // then turns the result into the displayed text.
            double distance = BDMapUtils.getDistance(longitude1, latitude1, longitude2, latitude2);
            String dis = NumberUtils.formatNumberofDistance(distance);
            tvDistance.setText(dis);
        }


        // Old tags are cleared first, so a recycled row does not keep tags from an earlier item.
        layoutFlow.removeAllViews();
        if (!TextUtils.isEmpty(item.getScope())) {
            String[] scopes = item.getScope().split(",");
            int length = scopes.length;
            // A scope made only of commas splits into zero parts, so this check leaves the layout
            // empty.
            if (length > 0) {
                // at most five tags, the fifth one replaced by an ellipsis
                if (scopes.length > 5) {
                    scopes[4] = "······";
                    length = 5;
                } else {
                    length = scopes.length;
                }
                for (int i = 0; i < length; i++) {
                    // Parts that are empty once newlines are removed are skipped, so "a,,b" gives
                    // two tags.
                    String replace = scopes[i].replace("\n", "");
                    if (TextUtils.isEmpty(replace)) {
                        continue;
                    }
                    // Inflated against layoutFlow for its layout params without attaching, then
                    // added explicitly. The tvScore view in the tag layout must be an MDTextView
                    // for the cast to work.
                    View inflate = mInflater.inflate(R.layout.item_wash_shop_scope2, layoutFlow, false);
                    TextView textView = inflate.findViewById(R.id.tvScore);
                    ((MDTextView) textView).setMText(replace);
                    layoutFlow.addView(inflate);
                }
            }
        }
    }

}
