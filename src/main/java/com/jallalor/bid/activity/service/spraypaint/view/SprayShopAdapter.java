/*
 * Supplies the rows of the spray-shop list. A SprayShop whose id is "-1" becomes a full-height
 * no-data view, and one with an empty id becomes a blank row. Any other item fills a recycled row
 * layout: name, rating, scope chips, struck-through original price, current price, bulletin and
 * feature. checkEmptyData pads short lists with blank items. Taps on the buy button, the whole row
 * or the feature strip go to an optional OnItemClickListener.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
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
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;

import java.util.List;

public class SprayShopAdapter extends MBaseAdapter<MetalBusinessListResp.SprayShop, ListView> {


  /**
   * Created once from the constructor's context and reused for every row inflation.
   */
  protected LayoutInflater mInflater;

  /*
      判断是否为空数据
     */
  public void checkEmptyData() {
    // The "-1" sentinel only counts when it is the sole entry.
    boolean b = list.size() == 1 && "-1".equals(list.get(0).getId());
    boolean b1 = list.size() > 0 && list.size() < 4;
    // Pads to four rows. For example, 2 shops get 2 blank items, and the lone "-1" item gets 3. An
    // empty list or one of 4 or more is left alone. Once padded, the size is 4, so a repeat call
    // adds nothing.
    if (b || b1) createEmptyList(4 - list.size());
    notifyDataSetChanged();
  }

  /**
   * 向数据集合追加空白占位项
   */
  public void createEmptyList(int count) {
    // Each blank item is a default-constructed SprayShop; getView treats it by its id, so it is
    // drawn as a blank row when that id is empty.
    for (int i = 0; i < count; i++) {
      list.add(new MetalBusinessListResp.SprayShop());
    }
  }


  public SprayShopAdapter(Context context, List<MetalBusinessListResp.SprayShop> recycle_workers) {
    super(context, recycle_workers);
    this.mInflater = LayoutInflater.from(context);
  }

  /**
   * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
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
    private ImageView ivIconMS;
    private TextView tvShopsItemMS;
    private LinearLayout linearNotifyR;
    private TextView tvHotName;
    private TextView tvFeatureMaintain;
    private LinearLayout linearFeatureMaintain;
    private LinearLayout linearMS;
    private TextView btnBuy;
    private TextView tvOrg, tvReal;

  }

  @Override
  public View getView(final int position, final View convertView, ViewGroup parent) {

    final MetalBusinessListResp.SprayShop item = getItem(position);

    // A fresh view every time, never recycled; its height comes from DensityUtil using the context
    // cast to Activity, so the adapter must be built with an Activity.
    if ("-1".equals(item.getId())) {
      View notDataView = mInflater.inflate(R.layout.include_nodata_maintain, null);
      AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
      RelativeLayout nodata_ll = (RelativeLayout) notDataView.findViewById(R.id.ralNoDataFra);
      TextView tv_nodata = (TextView) notDataView.findViewById(R.id.tcNoDataFra);
      nodata_ll.setVisibility(View.VISIBLE);
      nodata_ll.setLayoutParams(param);
      return notDataView;
    }

    // Empty-id rows get a separate blank layout and skip all binding below.
    if (TextUtils.isEmpty(item.getId())) {
      return mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
    }

    ViewHolder holder = null;
    View view = convertView;
    // Reuse requires the recycled view to be a LinearLayout whose tag is a ViewHolder; any
    // convertView that is not a LinearLayout is discarded, and a new row is inflated.
    if ((view == null) || !(view instanceof LinearLayout)) {
      holder = new ViewHolder();
      view =
              LayoutInflater.from(context).inflate(R.layout.spray_adapter_item_shop, null);

      holder.ratingBar = view.findViewById(R.id.ratingBar);
      holder.flMS = view.findViewById(R.id.flMS);
      holder.tvNameItemMS = view.findViewById(R.id.tvNameItemMS);
      holder.tvAgeItemMS = view.findViewById(R.id.tvAgeItemMS);
      holder.tvCategoryItemMS = view.findViewById(R.id.tvCategoryItemMS);
      holder.tvAgeExplainItemMS = view.findViewById(R.id.tvAgeExplainItemMS);
      holder.tvGradeItemMS = view.findViewById(R.id.tvGradeItemMS);
      holder.tvRateValueItemMS = view.findViewById(R.id.tvRateValueItemMS);
      holder.tvAddressItemMS = view.findViewById(R.id.tvAddressItemMS);
      holder.tvDistanceItemMS = view.findViewById(R.id.tvDistanceItemMS);
      holder.ivIconMS = view.findViewById(R.id.ivIconMS);
      holder.tvShopsItemMS = view.findViewById(R.id.tvShopsItemMS);
      holder.linearNotifyR = view.findViewById(R.id.linearNotifyR);
      holder.tvHotName = view.findViewById(R.id.tvHotName);
      holder.tvFeatureMaintain = view.findViewById(R.id.tvFeatureMaintain);
      holder.linearFeatureMaintain = view.findViewById(R.id.linearFeatureMaintain);
      holder.linearMS = view.findViewById(R.id.linearMS);
      holder.btnBuy = view.findViewById(R.id.btn_buy);
      holder.tvOrg = view.findViewById(R.id.tvOrg);
      holder.tvReal = view.findViewById(R.id.tvReal);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    //设置数据
    holder.linearMS.setVisibility(View.VISIBLE);
    if (com.jallalor.common.utils.TextUtils.isEmpty(item.getId())) {
      //设置假数据
      holder.linearMS.setVisibility(View.INVISIBLE);
      return view;
    }

    //店铺名
    if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getAbbreviation())) {
      holder.tvNameItemMS.setText(item.getAbbreviation());
    } else {
      holder.tvNameItemMS.setText(item.getCompany());
    }

    //服务资质等级
    if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getCategory())) {
      holder.tvShopsItemMS.setVisibility(View.VISIBLE);
      holder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, item.getCategory()));
    } else {
      holder.tvShopsItemMS.setVisibility(View.GONE);
    }

    //合作年份
    if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getFansAge())) {
      // The cooperation age shows as the value plus the unit string, and a missing value shows "0"
      // plus the unit.
      holder.tvAgeItemMS.setText(item.getFansAge() + context.getString(R.string.tv_age_unit));
    } else {
      holder.tvAgeItemMS.setText("0" + context.getString(R.string.tv_age_unit));
    }

    //层级
    if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getLevel())) {
      holder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, item.getLevel()));
    } else {
      holder.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));
    }

    //维修店升级等级
    if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getShopLevel())) {
      holder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, item.getShopLevel()));
    } else {
      holder.tvAgeExplainItemMS.setText("");
    }

    // Five stars is the fixed scale; the star value and the grade text below both come from
    // evaluateLevel.
    holder.ratingBar.setStarCount(5);
    // A missing evaluateLevel shows zero stars; otherwise it must parse as a float, or getView throws.
    holder.ratingBar.setStar(TextUtils.isEmpty(item.getEvaluateLevel()) ? 0f : Float.parseFloat(item.getEvaluateLevel()));
    holder.tvGradeItemMS.setText(item.getEvaluateLevel());

    //设置地址
    if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getAddress())) {
      holder.tvAddressItemMS.setText(item.getAddress());
    } else {
      holder.tvAddressItemMS.setText("");
    }
    if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getDistance())) {
      holder.tvDistanceItemMS.setText(item.getDistance() + context.getString(R.string.unit_km1));
    } else {
      holder.tvDistanceItemMS.setText("");
    }
    if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getScope())) {
      // At most five chips are shown, and from five parts on, the fifth is replaced by dots. For
      // example, "a,b,c,d,e,f" shows a, b, c, d and the dots, while "a,b,c,d,e" also loses "e".
      // Parts that are empty after newlines are removed are skipped, so fewer chips can appear.
      String[] scopeArray = item.getScope().split(",");
      int length = scopeArray.length;
      if (scopeArray.length >= 5) {
        length = 5;
        scopeArray[4] = "······";
      }
      // The recycled flow layout still holds the previous row's chips, so it is emptied in both
      // branches.
      holder.flMS.removeAllViews();
      for (int i = 0; i < length; i++) {
        String s = scopeArray[i];
        s = s.replace("\n", "");
        if (!com.jallalor.common.utils.TextUtils.isEmpty(s)) {
          View scopeView = mInflater.inflate(R.layout.item_wash_shop_scope2, holder.flMS, false);
          ((MDTextView) scopeView.findViewById(R.id.tvScore)).setMText(s);
          holder.flMS.addView(scopeView);
        }
      }
    } else {
      holder.flMS.removeAllViews();
    }
    String totalOriginalPrice = item.getTotalOriginalPrice();
    // A missing original price shows as "¥0.0".
    if (totalOriginalPrice == null) {
      totalOriginalPrice = "0.0";
    }
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("¥" + totalOriginalPrice);
    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
    // The strikethrough spans the whole text, yen sign included.
    spannableStringBuilder.setSpan(strikethroughSpan, 0, spannableStringBuilder.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    holder.tvOrg.setText(spannableStringBuilder);
    holder.tvReal.setText("¥" + item.getTotalCurrentPrice());
    //设置图片
    CommonUtils.showShopsHeadIcon(item.getHeaderImage(), context, context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian), holder.ivIconMS);


    //立即购买
    holder.btnBuy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onBuyClick(item);
        }
      }
    });
    // Listeners are set anew on every bind because rows are recycled. Each one captures this
    // call's item, and so it reports the shop now shown.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onAllItemClick(item);
        }
      }
    });
    //热点
    if (!TextUtils.isEmpty(item.getBulletin())) {
      // Every visibility is set in both branches so a recycled row cannot keep the previous shop's
      // bulletin or feature.
      holder.linearNotifyR.setVisibility(View.VISIBLE);
      holder.tvHotName.setText(item.getBulletin());
    } else {
      holder.linearNotifyR.setVisibility(View.GONE);
    }
    if(TextUtils.isEmpty(list.get(position).getFeature())){
      holder.linearFeatureMaintain.setVisibility(View.GONE);
    }else{
      holder.linearFeatureMaintain.setVisibility(View.VISIBLE);
      holder.tvFeatureMaintain.setText(list.get(position).getFeature());
      // The listener is set only when a feature exists; a row without one keeps any old listener,
      // but the strip is GONE and cannot be tapped.
      holder.linearFeatureMaintain.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onFeatureClick(item);
          }
        }
      });
    }


    return view;
  }

  @Override
  public int getItemViewType(int position) {
    // Delegates unchanged, so the view types come from MBaseAdapter even though this adapter
    // builds three kinds of row.
    return super.getItemViewType(position);
  }

  /**
   * Optional; every handler checks it for null at tap time, so taps are ignored when it is unset.
   */
  private OnItemClickListener mOnItemClickListener;

  /**
   * Each callback receives the SprayShop of the row tapped: buy button, anywhere on the row, or
   * the feature strip.
   */
  public interface OnItemClickListener {
    void onBuyClick(MetalBusinessListResp.SprayShop item);

    void onAllItemClick(MetalBusinessListResp.SprayShop item);
    void onFeatureClick(MetalBusinessListResp.SprayShop item);
  }

  /**
   * Handlers read this field when tapped, so a listener set or replaced later also applies to rows
   * already bound.
   */
  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

}
