/*
 * Lists GoldShopsModel shops in a ListView and picks one of three row kinds per item by its id. An
 * id of "-1" gives a no-data placeholder, a null or empty id gives a blank filler row, and any
 * other id gives a full shop card. checkEmptyData pads a short list with new default models up to
 * three rows before refreshing. The card shows name, category, age, level texts, a five-star
 * rating, address, distance, up to five scope tags and a rounded image. Its appoint button reports
 * the row position to the DtcEnterOnclickToBiddingRecord callback, and tapping the card passes the
 * model to the optional OnItemClickListener.
 */
package com.jallalor.bid.adapter.repair;

import android.app.Activity;
import android.content.Context;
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

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FreeCheckAdapter extends MBaseAdapter<GoldShopsModel, ListView> {
    protected LayoutInflater mInflater;
    /**
     * Receives appoint-button clicks; it may be null, in which case those clicks do nothing.
     */
    private DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord;

    /**
     * Pads the list in place to three rows. A lone "-1" marker gets two default models after it,
     * and two shops get one. An empty list, or one with three or more items, gets nothing added,
     * but the adapter is still refreshed.
     */
    public void checkEmptyData() {
        boolean isEmpty = (list.size() == 1 && "-1".equals(list.get(0).getId()));
        boolean needFull = list.size() > 0 && list.size() < 3;
        if (isEmpty || needFull) {
            createEmptyList(3 - list.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Appends size new default models; a size of zero or less adds none. They land in the
     * blank-row branch of getView only when their id is null or empty.
     */
    public void createEmptyList(int size) {
        for (int i = 0; i < size; i++) {
            list.add(new GoldShopsModel());
        }
    }
    public FreeCheckAdapter(Context context, List<GoldShopsModel> list, DtcEnterOnclickToBiddingRecord myRecordOnclick) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
        this.mDtcEnterOnclickToBiddingRecord = myRecordOnclick;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Captured as final so the row click listener below passes this exact model.
        final GoldShopsModel model = getItem(position);

        if ("-1".equals(model.getId())) {//无数据
            // A fresh placeholder is inflated on every call; the recycled view is not reused for
            // this kind.
            convertView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // The height comes from DensityUtil and needs the context to be an Activity; any other
            // context causes a ClassCastException here.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,//宽度
                    DensityUtil.getEmptyLayoutHeight((Activity) context));//高度

            RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.ralNoDataFra);
            TextView tvFead = (TextView) convertView.findViewById(R.id.tcNoDataFra);
            tvFead.setText(context.getString(R.string.nodata_shops_maintain));
            relativeLayout.setVisibility(View.VISIBLE);
            //设置占位图布局的  宽高.
            relativeLayout.setLayoutParams(layoutParams);
            return convertView;
        } else if (TextUtils.isEmpty(model.getId())) {//空白
            // The blank filler row is also inflated anew on every call and returned without any
            // binding.
            convertView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
            return convertView;

        } else {//有数据
            ViewHolder h1;
            // A recycled view is reused only if it is a LinearLayout, which is taken to be an
            // earlier shop card with its ViewHolder in the tag. Any other view gets a new card
            // inflated.
            if (convertView != null && convertView instanceof LinearLayout) {
                h1 = (ViewHolder) convertView.getTag();
            } else {
                h1 = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_maintain_service, null);
                h1.flMS = (FlowLayout) convertView.findViewById(R.id.flMS);
                h1.tvNameItemMS = (TextView) convertView.findViewById(R.id.tvNameItemMS);
                h1.tvAgeItemMS = (TextView) convertView.findViewById(R.id.tvAgeItemMS);
                h1.tvCategoryItemMS = (TextView) convertView.findViewById(R.id.tvCategoryItemMS);
                h1.tvAgeExplainItemMS = (TextView) convertView.findViewById(R.id.tvAgeExplainItemMS);
                h1.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                h1.tvGradeItemMS = (TextView) convertView.findViewById(R.id.tvGradeItemMS);
                h1.tvRateValueItemMS = (TextView) convertView.findViewById(R.id.tvRateValueItemMS);
                h1.tvAddressItemMS = (TextView) convertView.findViewById(R.id.tvAddressItemMS);
                h1.tvDistanceItemMS = (TextView) convertView.findViewById(R.id.tvDistanceItemMS);
                h1.tvShopsItemMS = (TextView) convertView.findViewById(R.id.tvShopsItemMS);
                h1.ivIconMS = (ImageView) convertView.findViewById(R.id.ivIconMS);
                h1.linearMS = (LinearLayout) convertView.findViewById(R.id.linearMS);
                h1.bnAppointFreeCheck = (TextView) convertView.findViewById(R.id.bnAppointFreeCheck);
                h1.rlAppointItemMS = (LinearLayout) convertView.findViewById(R.id.rlAppointItemMS);
                // The appointment area is made visible once, when the card is created.
                h1.rlAppointItemMS.setVisibility(View.VISIBLE);
                convertView.setTag(h1);
            }
            // Reset on every bind, since a recycled card may have been hidden by an earlier bind.
            h1.linearMS.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(list.get(position).getId())) {
                h1.linearMS.setVisibility(View.INVISIBLE);
                return convertView;
            }
            h1.tvNameItemMS.setText(list.get(position).getAbbreviation());

            // The category line is hidden when the shop has no category, so a recycled card
            // doesn't show the previous shop's.
            if(!TextUtils.isEmpty(list.get(position).getCategory())){
                h1.tvShopsItemMS.setVisibility(View.VISIBLE);
                h1.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context,list.get(position).getCategory()));
            }else{
                h1.tvShopsItemMS.setVisibility(View.GONE);
            }
            // An empty fans_age shows 0; otherwise it is parsed as an integer. So "7" shows 7
            // followed by the age unit, and non-numeric text throws NumberFormatException.
            h1.tvAgeItemMS.setText((TextUtils.isEmpty(list.get(position).getFans_age()) ? 0 : Integer.parseInt(list.get(position).getFans_age())) + context.getString(R.string.tv_age_unit));

            if(!TextUtils.isEmpty( list.get(position).getShop_level())){
                h1.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context,list.get(position).getShop_level()));
            }else{
                h1.tvAgeExplainItemMS.setText("");
            }
            // Without a level, the default category label string is shown instead.
            if(!TextUtils.isEmpty( list.get(position).getLevel())){
                h1.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context,list.get(position).getLevel()));
            }else{
                h1.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
            }
            // Five stars are shown. evaluate_level is parsed as a float for the stars and shown as
            // raw text, so "4.5" fills four and a half stars and reads 4.5. Null or non-numeric
            // text throws.
            h1.ratingBar.setStarCount(5);
            h1.ratingBar.setStar(Float.parseFloat(list.get(position).getEvaluate_level()));
            h1.tvGradeItemMS.setText(list.get(position).getEvaluate_level());
            if(!TextUtils.isEmpty(list.get(position).getAddress())){
                h1.tvAddressItemMS.setText(list.get(position).getAddress());//地址

            }else{
                h1.tvAddressItemMS.setText("");//地址
            }

            // Distance text gets the km unit appended; an empty value clears the view.
            if(!TextUtils.isEmpty(list.get(position).getDistance())){
                h1.tvDistanceItemMS.setText(list.get(position).getDistance()+context.getString(R.string.unit_km1));//距离
            }else{
                h1.tvDistanceItemMS.setText("");//距离
            }
            // Tags from the previous shop are removed first, since the flow layout is reused.
            h1.flMS.removeAllViews();
            if(!TextUtils.isEmpty(list.get(position).getScope())){
                // Scope is comma-separated. Up to five pieces show as they are; with more, the
                // fifth slot becomes a dotted marker and the rest are dropped, so "a,b,c,d,e,f"
                // shows a, b, c, d and the marker. Newlines are stripped and empty pieces are
                // skipped, so "a,,b" shows two tags.
                String[] tags = list.get(position).getScope().split(",");
                int n = tags.length;
                if(tags.length>5){
                    tags[4]="\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7";
                    n=5;
                }
                for (int i = 0; i < n; i++) {
                    String s = tags[i].replace("\n", "");
                    if (!TextUtils.isEmpty(s)) {
                        View view = mInflater.inflate(R.layout.item_wash_shop_scope2, h1.flMS, false);
                        MDTextView tv = (MDTextView) view.findViewById(R.id.tvScore);
                        tv.setMText(s);
                        h1.flMS.addView(view);
                    }
                }
            }
            // With a header image URL, Picasso loads it resized to 200 by 200 with rounded corners
            // taken from a dimension resource. The loading drawable serves as both placeholder and
            // error image.
            if (!TextUtils.isEmpty(list.get(position).getHeader_image())) {
                Picasso.with(context)
                        .load(list.get(position).getHeader_image())
                        .placeholder(R.drawable.shop_loading_auto) //等待时的图片
                        .error(R.drawable.shop_loading_auto)
                        .resize(200, 200)
                        .transform(new RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian)))
                        .into(h1.ivIconMS);
            } else {
                // Without a URL, the bundled default drawable is loaded with the same rounding but
                // no resize.
                Picasso.with(context).load(R.drawable.img_jbt_def)
                        .placeholder(R.drawable.shop_loading_auto) //等待时的图片
                        .error(R.drawable.shop_loading_auto)
                        .transform(new RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian)))
                        .into(h1.ivIconMS);
            }

            // The position is read from the tag at click time so a recycled button reports its
            // current row; the second argument is always 0.
            h1.bnAppointFreeCheck.setTag(position);
            h1.bnAppointFreeCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDtcEnterOnclickToBiddingRecord != null) {
                        int position = (int) v.getTag();
                        mDtcEnterOnclickToBiddingRecord.onclickDtcBiddingRecord(position, 0);
                    }
                }
            });

            // The listener is replaced on each bind, so a tap always hands over the model bound
            // last.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(model);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Optional; when it is unset, tapping a shop card does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(GoldShopsModel mModel);
    }

    /**
     * Caches a shop card's child views; stored as the card's tag and reused when the card is
     * recycled.
     */
    private class ViewHolder {

        /**
         * 标签
         */
        private FlowLayout flMS;
        /**
         * 店名称
         */
        private TextView tvNameItemMS;
        /**
         * 年龄
         */
        private TextView tvAgeItemMS;
        /**
         * 类别
         */
        private TextView tvCategoryItemMS;
        /**
         * 评分
         */
        private TextView tvGradeItemMS;
        /**
         * 级别说明
         */
        private TextView tvAgeExplainItemMS;
        /**
         * 星级
         */
        private RatingBar ratingBar;


        private TextView tvRateValueItemMS;
        /**
         * 地址
         */
        private TextView tvAddressItemMS;
        /**
         * 距离（km）
         */
        private TextView tvDistanceItemMS;
        /**
         * 店
         */
        private TextView tvShopsItemMS;

        /**
         * 图标
         */
        private ImageView ivIconMS;
        /**
         * Content container whose visibility is reset to visible on each bind.
         */
        private LinearLayout linearMS;
        /**
         * 预约
         */
        private TextView bnAppointFreeCheck;
        /**
         * 0(显示预约项)
         */
        private LinearLayout rlAppointItemMS;

    }


}
