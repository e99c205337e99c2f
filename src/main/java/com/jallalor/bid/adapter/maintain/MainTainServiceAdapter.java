/*
 * ListView adapter that renders maintenance shop cards from the MaintainServiceBean list kept by
 * MBaseAdapter. getView picks a row kind by bean id: -1 gives a screen-height no-data view, 0
 * gives an empty filler row, and any other id gives a shop card whose child views are cached in a
 * ViewHolder tag. checkEmptyData pads short lists with default beans before refreshing. Taps on a
 * card or its feature strip go to the registered OnItemClickListener.
 */
package com.jallalor.bid.adapter.maintain;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.maintain.MaintainServiceBean;

import java.util.List;

public class MainTainServiceAdapter extends MBaseAdapter<MaintainServiceBean, ListView> {

    protected LayoutInflater mInflater;
    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void checkEmptyData() {
        boolean badd = false;
        if (list.size() == 1 && "-1".equals(list.get(0).getId())) {
            badd = true;
        }
        // A list of 1 to 3 entries is padded up to 4; for example, size 2 gets 2 more beans. Size
        // 0 or 4 and above is left unchanged, so calling this again after padding adds nothing.
        if (list.size() > 0 && list.size() < 4) {// 不够4个，填充空数据
            badd = true;// 防止重复修改list
        }
        if (badd) {// 填充空数据
            createEmptyList(4 - list.size());
        }

        notifyDataSetChanged();
    }

    /**
     * Appends num beans from the no-arg constructor; num of 0 or less adds nothing.
     */
    public void createEmptyList(int num) {
        for (int i = 0; i < num; i++) {
            list.add(new MaintainServiceBean());
        }
    }

    public MainTainServiceAdapter(Context context, List<MaintainServiceBean> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MaintainServiceBean carChildMaintainShops = getItem(position);
        ViewHolder holder = null;

        // This branch needs context to be an Activity, since the empty-layout height is computed
        // from it. The view is inflated without a parent, so its layout params are set explicitly
        // before returning.
        if (-1 == carChildMaintainShops.getId()) {
            convertView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout rllayout = (RelativeLayout) convertView.findViewById(R.id.ralNoDataFra);
            rllayout.setVisibility(View.VISIBLE);
            rllayout.setLayoutParams(params);
            return convertView;
        } else if (carChildMaintainShops.getId() == 0) {
            // 留空，填充数据
            convertView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
            return convertView;
        } else if (null == convertView || !(convertView instanceof LinearLayout)) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_maintain_service, null);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.flMS = (FlowLayout) convertView.findViewById(R.id.flMS);
            holder.tvNameItemMS = (TextView) convertView.findViewById(R.id.tvNameItemMS);
            holder.tvAgeItemMS = (TextView) convertView.findViewById(R.id.tvAgeItemMS);
            holder.tvCategoryItemMS = (TextView) convertView.findViewById(R.id.tvCategoryItemMS);
            holder.tvAgeExplainItemMS = (TextView) convertView.findViewById(R.id.tvAgeExplainItemMS);
            holder.tvGradeItemMS = (TextView) convertView.findViewById(R.id.tvGradeItemMS);
            holder.tvRateValueItemMS = (TextView) convertView.findViewById(R.id.tvRateValueItemMS);
            holder.tvAddressItemMS = (TextView) convertView.findViewById(R.id.tvAddressItemMS);
            holder.tvDistanceItemMS = (TextView) convertView.findViewById(R.id.tvDistanceItemMS);
            holder.tvShopsItemMS = (TextView) convertView.findViewById(R.id.tvShopsItemMS);
            holder.ivIconMS = (ImageView) convertView.findViewById(R.id.ivIconMS);
            holder.linearNotifyR = (LinearLayout) convertView.findViewById(R.id.linearNotifyR);
            holder.tvHotName = (TextView) convertView.findViewById(R.id.tvHotName);
            holder.linearMS = (LinearLayout) convertView.findViewById(R.id.linearMS);
            holder.rlItemPrice = (RelativeLayout) convertView.findViewById(R.id.rlItemPrice);
            holder.tvMaintainPrice = (TextView) convertView.findViewById(R.id.tvMaintainPrice);
            holder.tvMaintainPriceOri = (TextView) convertView.findViewById(R.id.tvMaintainPriceOri);
            holder.tvMaintainNew = (TextView) convertView.findViewById(R.id.tvMaintainNew);
            holder.linearFeatureMaintain = (LinearLayout) convertView.findViewById(R.id.linearFeatureMaintain);
            holder.tvFeatureMaintain = (TextView) convertView.findViewById(R.id.tvFeatureMaintain);
            holder.tvMatchMS = (TextView) convertView.findViewById(R.id.tvMatchMS);
            // The strike-through flag is added once, at creation, and stays on the original-price
            // view across reuse.
            holder.tvMaintainPriceOri.getPaint().setFlags(holder.tvMaintainPriceOri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each optional block sets its visibility both ways because a recycled card may still show
        // the previous shop's state.
        if (!TextUtils.isEmpty(list.get(position).getBulletin())) {
            holder.linearNotifyR.setVisibility(View.VISIBLE);
            holder.tvHotName.setText(list.get(position).getBulletin());
        } else {
            holder.linearNotifyR.setVisibility(View.GONE);
        }

        if (carChildMaintainShops.getVehicleMatching()){
            holder.tvMatchMS.setVisibility(View.VISIBLE);
        }else{
            holder.tvMatchMS.setVisibility(View.GONE);
        }

        // Reset to VISIBLE first because a reused card may have been set INVISIBLE by the else
        // branch below.
        holder.linearMS.setVisibility(View.VISIBLE);

        // Only ids above 0 are filled in. Since -1 and 0 returned earlier, the else branch is
        // reached only for ids below -1, where the card keeps its space but its content is hidden.
        if (list.get(position).getId() > 0) {// 数据不为空的时候 以及不包含尾部提示的时候

            // The abbreviation is shown when present; otherwise the full company name is used.
            if (!TextUtils.isEmpty(list.get(position).getAbbreviation())) {
                holder.tvNameItemMS.setText(list.get(position).getAbbreviation());
            } else {
                holder.tvNameItemMS.setText(list.get(position).getCompany());
            }
            holder.tvShopsItemMS.setVisibility(View.VISIBLE);
            // The numeric category is turned into a string before LogicUtils maps it to the label.
            holder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory() + ""));


            holder.tvAgeItemMS.setText(list.get(position).getFansAge() + this.context.getString(R.string.tv_age_unit));
            // An empty level falls back to the third-shops category label.
            if (!TextUtils.isEmpty(list.get(position).getLevel())) {
                holder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, list.get(position).getLevel()));
            } else {
                holder.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
            }
            if (!TextUtils.isEmpty(list.get(position).getShopLevel())) {
                holder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, list.get(position).getShopLevel()));
            } else {
                holder.tvAgeExplainItemMS.setText("");
            }

            holder.ratingBar.setStarCount(5);
            // The evaluate level must be numeric text: Float.parseFloat throws
            // NumberFormatException on anything else. Empty text gives 0 stars and a blank grade.
            if (!TextUtils.isEmpty(list.get(position).getEvaluateLevel())) {
                holder.ratingBar.setStar(Float.parseFloat(list.get(position).getEvaluateLevel()));
            } else {
                holder.ratingBar.setStar(0);
            }
            if (!TextUtils.isEmpty(list.get(position).getEvaluateLevel())) {
                holder.tvGradeItemMS.setText(list.get(position).getEvaluateLevel());
            } else {
                holder.tvGradeItemMS.setText("");
            }

            if (!TextUtils.isEmpty(list.get(position).getAddress())) {
                holder.tvAddressItemMS.setText(list.get(position).getAddress());
            } else {
                holder.tvAddressItemMS.setText("");
            }
            if (!TextUtils.isEmpty(list.get(position).getDistance())) {
                holder.tvDistanceItemMS.setText(list.get(position).getDistance() + this.context.getString(R.string.unit_km1));
            } else {
                holder.tvDistanceItemMS.setText("");
            }

            // Cleared so a reused card does not keep the previous shop's scope tags.
            holder.flMS.removeAllViews();
            if (!TextUtils.isEmpty(list.get(position).getScope())) {
                // Scope is split on commas and at most five tags are shown, with the fifth
                // replaced by dots. For example, "A,B,C,D,E,F" shows A, B, C, D and "······".
                String s[] = list.get(position).getScope().split(",");
                int leg = s.length;
                if (s.length >= 5) {
                    leg = 5;
                    s[4] = "······";
                }

                int len = leg;
                holder.flMS.removeAllViews();
                for (int i = 0; i < len; i++) {
                    // Newlines are stripped, and pieces that end up empty are skipped, so "A,,B"
                    // yields two tags.
                    final String str = s[i].replace("\n", "");
                    if (!TextUtils.isEmpty(str)) {
                        // Inflated against the flow layout without attaching, so the tag gets that
                        // parent's layout params before addView.
                        final View convertView1 = mInflater.inflate(R.layout.item_wash_shop_scope2, holder.flMS, false);
                        final MDTextView  scopeItem = convertView1.findViewById(R.id.tvScore);
                        scopeItem.setMText(str);
                        holder.flMS.addView(convertView1);
                    }
                }
            }

            CommonUtils.showShopsHeadIcon(list.get(position).getHeaderImage(), context, context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian), holder.ivIconMS);

            // A new listener is set on every bind so the click reports the bean for this position,
            // not the one from an earlier use of the view.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAllItemClick(carChildMaintainShops);
                    }
                }
            });

            // With no optional item data, the whole price block is hidden.
            if (list.get(position).getOptionalDto() != null) {
                holder.rlItemPrice.setVisibility(View.VISIBLE);
                setTextPrice(holder.tvMaintainPrice, list.get(position).getOptionalDto().getItemMinPrice());

                // The original price is prefixed with the currency string, or cleared when it is
                // empty.
                holder.tvMaintainPriceOri.setText(!TextUtils.isEmpty(list.get(position).getOptionalDto().getItemMinOriginalPrice()) ? context.getString(R.string.unit_money_eng) + list.get(position).getOptionalDto().getItemMinOriginalPrice() : "");
            } else {
                holder.rlItemPrice.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(list.get(position).getFeature())) {
                holder.linearFeatureMaintain.setVisibility(View.GONE);
            } else {
                holder.linearFeatureMaintain.setVisibility(View.VISIBLE);
                holder.tvFeatureMaintain.setText(list.get(position).getFeature());
                // Set only when the feature is present; the click reports this position's bean to
                // onFeatureClick.
                holder.linearFeatureMaintain.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onFeatureClick(carChildMaintainShops);
                        }
                    }
                });
            }
        } else {
            holder.linearMS.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * An empty price is shown as "0.00". The 14dip size span runs from index 1 to the price length
     * plus 1, so it covers exactly the digits only when unit_money_eng is one character long; for
     * "12.50" that is indices 1 to 6, end exclusive.
     */
    private void setTextPrice(TextView textView, String itemMinPrice) {
        if (TextUtils.isEmpty(itemMinPrice)) {
            itemMinPrice = "0.00";
        }

        SpannableString spannableString = new SpannableString(context.getString(R.string.unit_money_eng) + itemMinPrice);  //最小价格
        //设置绝对大小（具体的字体值）
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 1, itemMinPrice.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Caches the card's child views so a reused card skips the findViewById lookups.
     */
    private class ViewHolder {
        private RatingBar ratingBar;
        private FlowLayout flMS;
        private TextView tvNameItemMS;
        private TextView tvAgeItemMS;
        private TextView tvCategoryItemMS;
        private TextView tvAgeExplainItemMS;
        private TextView tvGradeItemMS;
        private TextView tvRateValueItemMS;
        private TextView tvAddressItemMS;
        private TextView tvDistanceItemMS;
        private TextView tvShopsItemMS;
        private ImageView ivIconMS;
        private LinearLayout linearNotifyR;
        private TextView tvHotName;
        private LinearLayout linearMS;
        private LinearLayout linearFeatureMaintain;
        private TextView tvFeatureMaintain;
        private RelativeLayout rlItemPrice;
        private TextView tvMaintainPrice;
        private TextView tvMaintainPriceOri;
        private TextView tvMaintainNew;
        private TextView tvMatchMS;
    }

    /**
     * Delegates to MBaseAdapter, so the row kinds are not told apart here; the instanceof check in
     * getView handles recycled views of another kind.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * getView invokes only onAllItemClick and onFeatureClick.
     */
    public interface OnItemClickListener {
        void onAllItemClick(MaintainServiceBean maintainShopDto);

        void onFeatureClick(MaintainServiceBean maintainShopDto);

        void onBuyClick(MaintainServiceBean maintainShopDto);
    }

    /**
     * The click handlers read this field when a tap happens, so a replaced listener also applies
     * to rows already bound.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
