/*
 * Fills every view field of WashBeautyShopsAdapter.ViewHolder from one inflated row, and clears
 * those fields again on request. The constructor looks up each field by resource id inside the
 * given source view and assigns it, casting to the field's declared type where one is needed.
 * unbind later nulls the same fields and drops the reference to the holder. ButterKnife.bind,
 * called in the ViewHolder constructor, finds and creates this class for that holder; getView in
 * the adapter then reads the filled fields directly.
 */
package com.jallalor.bid.adapter.wash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

/**
 * As an Unbinder, this object is what ButterKnife.bind returns. Holding it is the only way to undo
 * the assignments made in the constructor.
 */
public class WashBeautyShopsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind relies on it becoming null to
   * detect a repeated call.
   */
  private WashBeautyShopsAdapter.ViewHolder target;

  /**
   * All lookups run eagerly in this constructor. A row layout that lacks any of the ids below
   * therefore fails as soon as its holder is created, not when getView later touches the missing
   * field. source is the row root passed to ViewHolder, and the lookups search its subtree.
   */
  public WashBeautyShopsAdapter$ViewHolder_ViewBinding(WashBeautyShopsAdapter.ViewHolder target,
      View source) {
    // Stored before the lookups so that unbind can later reach the same holder instance.
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is not found under
    // source, and also when the found view is not an instance of the given class. The quoted field
    // description is used only to build that error message.
    target.tvBeautyItemShopName = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemShopName, "field 'tvBeautyItemShopName'", TextView.class);
    target.ivBeautyItemShopHead = Utils.findRequiredViewAsType(source, R.id.ivBeautyItemShopHead, "field 'ivBeautyItemShopHead'", ImageView.class);
    // The expected class is the hedgehog RatingBar, not the platform one. The layout element with
    // this id must be that library widget, or the type check fails.
    target.ratingBarBeautyItemShop = Utils.findRequiredViewAsType(source, R.id.ratingBarBeautyItemShop, "field 'ratingBarBeautyItemShop'", RatingBar.class);
    target.tvBeautyItemShopScore = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemShopScore, "field 'tvBeautyItemShopScore'", TextView.class);
    target.tvBeautyItemAddress = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemAddress, "field 'tvBeautyItemAddress'", TextView.class);
    target.tvBeautyItemBusinessTime = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemBusinessTime, "field 'tvBeautyItemBusinessTime'", TextView.class);
    target.tvBeautyItemDistance = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemDistance, "field 'tvBeautyItemDistance'", TextView.class);
    target.tvBeautyItemEva = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemEva, "field 'tvBeautyItemEva'", TextView.class);
    target.tvBeautyItemBuy = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemBuy, "field 'tvBeautyItemBuy'", TextView.class);
    // These three relative layouts are the item rows of the service-item section. getView toggles
    // them with setProShowOrHide, so each id must exist even when fewer items are shown.
    target.rlBeartyPro1 = Utils.findRequiredViewAsType(source, R.id.rlBeartyPro1, "field 'rlBeartyPro1'", RelativeLayout.class);
    target.rlBeartyPro2 = Utils.findRequiredViewAsType(source, R.id.rlBeartyPro2, "field 'rlBeartyPro2'", RelativeLayout.class);
    target.rlBeartyPro3 = Utils.findRequiredViewAsType(source, R.id.rlBeartyPro3, "field 'rlBeartyPro3'", RelativeLayout.class);
    target.tvBeautyProName1 = Utils.findRequiredViewAsType(source, R.id.tvBeautyProName1, "field 'tvBeautyProName1'", TextView.class);
    target.tvBeautyProName2 = Utils.findRequiredViewAsType(source, R.id.tvBeautyProName2, "field 'tvBeautyProName2'", TextView.class);
    target.tvBeautyProName3 = Utils.findRequiredViewAsType(source, R.id.tvBeautyProName3, "field 'tvBeautyProName3'", TextView.class);
    target.tvBeautyOriPrice1 = Utils.findRequiredViewAsType(source, R.id.tvBeautyOriPrice1, "field 'tvBeautyOriPrice1'", TextView.class);
    target.tvBeautyVipPrice1 = Utils.findRequiredViewAsType(source, R.id.tvBeautyVipPrice1, "field 'tvBeautyVipPrice1'", TextView.class);
    target.tvBeautyOriPrice2 = Utils.findRequiredViewAsType(source, R.id.tvBeautyOriPrice2, "field 'tvBeautyOriPrice2'", TextView.class);
    target.tvBeautyVipPrice2 = Utils.findRequiredViewAsType(source, R.id.tvBeautyVipPrice2, "field 'tvBeautyVipPrice2'", TextView.class);
    target.tvBeautyOriPrice3 = Utils.findRequiredViewAsType(source, R.id.tvBeautyOriPrice3, "field 'tvBeautyOriPrice3'", TextView.class);
    target.tvBeautyVipPrice3 = Utils.findRequiredViewAsType(source, R.id.tvBeautyVipPrice3, "field 'tvBeautyVipPrice3'", TextView.class);
    target.tvItemBeautyBuy = Utils.findRequiredViewAsType(source, R.id.tvItemBeautyBuy, "field 'tvItemBeautyBuy'", TextView.class);
    target.tvItemBeautyBuy2 = Utils.findRequiredViewAsType(source, R.id.tvItemBeautyBuy2, "field 'tvItemBeautyBuy2'", TextView.class);
    target.tvItemBeautyBuy3 = Utils.findRequiredViewAsType(source, R.id.tvItemBeautyBuy3, "field 'tvItemBeautyBuy3'", TextView.class);
    target.linearFeatureMaintain = Utils.findRequiredViewAsType(source, R.id.linearFeatureMaintain, "field 'linearFeatureMaintain'", LinearLayout.class);
    target.tvFeatureWashBeauty = Utils.findRequiredViewAsType(source, R.id.tvFeatureWashBeauty, "field 'tvFeatureWashBeauty'", TextView.class);
    target.linearBeautyMore = Utils.findRequiredViewAsType(source, R.id.linearBeautyMore, "field 'linearBeautyMore'", LinearLayout.class);
    // Dividers are looked up with findRequiredView, which returns a plain View. No cast is needed
    // because these fields are declared as View.
    target.viewBeautyLine1 = Utils.findRequiredView(source, R.id.viewBeautyLine1, "field 'viewBeautyLine1'");
    target.viewBeautyLine2 = Utils.findRequiredView(source, R.id.viewBeautyLine2, "field 'viewBeautyLine2'");
    target.viewBeautyLine3 = Utils.findRequiredView(source, R.id.viewBeautyLine3, "field 'viewBeautyLine3'");
    target.tvBeautyItemBusinessState = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemBusinessState, "field 'tvBeautyItemBusinessState'", TextView.class);
    target.tvBeautyItemDisMe = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemDisMe, "field 'tvBeautyItemDisMe'", TextView.class);
    target.tvivBeautyItemShopCat = Utils.findRequiredViewAsType(source, R.id.tvivBeautyItemShopCat, "field 'tvivBeautyItemShopCat'", TextView.class);
    // Badge views for the three service-item rows; showServiceItem shows or hides each one
    // according to that item's VIP flag.
    target.textVipKey1 = Utils.findRequiredViewAsType(source, R.id.textVipKey1, "field 'textVipKey1'", TextView.class);
    target.textVipKey2 = Utils.findRequiredViewAsType(source, R.id.textVipKey2, "field 'textVipKey2'", TextView.class);
    target.textVipKey3 = Utils.findRequiredViewAsType(source, R.id.textVipKey3, "field 'textVipKey3'", TextView.class);
    // layoutMain is the card body; the adapter reports a click on it as a tap on the whole shop.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
    // From here to rlDisPro3 the fields make up the discount section, which getView fills when its
    // serviceModule is 3030. They are bound for every card, so the shared row layout must contain
    // both sections.
    target.tvDisProName1 = Utils.findRequiredViewAsType(source, R.id.tvDisProName1, "field 'tvDisProName1'", TextView.class);
    target.tvDisProSubName1 = Utils.findRequiredViewAsType(source, R.id.tvDisProSubName1, "field 'tvDisProSubName1'", TextView.class);
    target.tvDisVipPrice1 = Utils.findRequiredViewAsType(source, R.id.tvDisVipPrice1, "field 'tvDisVipPrice1'", TextView.class);
    target.tvDisVipsKey = Utils.findRequiredViewAsType(source, R.id.tvDisVipsKey, "field 'tvDisVipsKey'", TextView.class);
    target.tvDisOriPrice1 = Utils.findRequiredViewAsType(source, R.id.tvDisOriPrice1, "field 'tvDisOriPrice1'", TextView.class);
    target.tvItemDisBuy = Utils.findRequiredViewAsType(source, R.id.tvItemDisBuy, "field 'tvItemDisBuy'", TextView.class);
    target.tvDisProName2 = Utils.findRequiredViewAsType(source, R.id.tvDisProName2, "field 'tvDisProName2'", TextView.class);
    target.tvDisProSubName2 = Utils.findRequiredViewAsType(source, R.id.tvDisProSubName2, "field 'tvDisProSubName2'", TextView.class);
    target.tvDisVipPrice2 = Utils.findRequiredViewAsType(source, R.id.tvDisVipPrice2, "field 'tvDisVipPrice2'", TextView.class);
    target.tvDisVipsKey2 = Utils.findRequiredViewAsType(source, R.id.tvDisVipsKey2, "field 'tvDisVipsKey2'", TextView.class);
    target.tvDisOriPrice2 = Utils.findRequiredViewAsType(source, R.id.tvDisOriPrice2, "field 'tvDisOriPrice2'", TextView.class);
    target.tvItemDisBuy2 = Utils.findRequiredViewAsType(source, R.id.tvItemDisBuy2, "field 'tvItemDisBuy2'", TextView.class);
    target.tvDisProName3 = Utils.findRequiredViewAsType(source, R.id.tvDisProName3, "field 'tvDisProName3'", TextView.class);
    target.tvDisProSubName3 = Utils.findRequiredViewAsType(source, R.id.tvDisProSubName3, "field 'tvDisProSubName3'", TextView.class);
    target.tvDisVipPrice3 = Utils.findRequiredViewAsType(source, R.id.tvDisVipPrice3, "field 'tvDisVipPrice3'", TextView.class);
    target.textDisVipKey3 = Utils.findRequiredViewAsType(source, R.id.textDisVipKey3, "field 'textDisVipKey3'", TextView.class);
    target.tvDisOriPrice3 = Utils.findRequiredViewAsType(source, R.id.tvDisOriPrice3, "field 'tvDisOriPrice3'", TextView.class);
    target.tvItemDisBuy3 = Utils.findRequiredViewAsType(source, R.id.tvItemDisBuy3, "field 'tvItemDisBuy3'", TextView.class);
    target.linearDiscount = Utils.findRequiredViewAsType(source, R.id.linearDiscount, "field 'linearDiscount'", LinearLayout.class);
    target.linearWashBeauty = Utils.findRequiredViewAsType(source, R.id.linearWashBeauty, "field 'linearWashBeauty'", LinearLayout.class);
    // The three FlowLayout fields are the chip containers from the project's view package;
    // setFlowLayoutValue empties and refills them on each bind.
    target.layoutDisFlow1 = Utils.findRequiredViewAsType(source, R.id.layoutDisFlow1, "field 'layoutDisFlow1'", FlowLayout.class);
    target.layoutDisFlow2 = Utils.findRequiredViewAsType(source, R.id.layoutDisFlow2, "field 'layoutDisFlow2'", FlowLayout.class);
    target.layoutDisFlow3 = Utils.findRequiredViewAsType(source, R.id.layoutDisFlow3, "field 'layoutDisFlow3'", FlowLayout.class);
    // Only two discount dividers exist; the discount branch in getView uses viewBeautyLine3 as its
    // third.
    target.viewDisLine1 = Utils.findRequiredView(source, R.id.viewDisLine1, "field 'viewDisLine1'");
    target.viewDisLine2 = Utils.findRequiredView(source, R.id.viewDisLine2, "field 'viewDisLine2'");
    target.rlDisPro1 = Utils.findRequiredViewAsType(source, R.id.rlDisPro1, "field 'rlDisPro1'", RelativeLayout.class);
    target.rlDisPro2 = Utils.findRequiredViewAsType(source, R.id.rlDisPro2, "field 'rlDisPro2'", RelativeLayout.class);
    target.rlDisPro3 = Utils.findRequiredViewAsType(source, R.id.rlDisPro3, "field 'rlDisPro3'", RelativeLayout.class);
  }

  /**
   * Breaks the link between the holder and the row's views; it may be called at most once per
   * binding.
   */
  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the holder's fields are nulled
    // through the local.
    WashBeautyShopsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here in the same order. A field added to
    // the holder needs a matching line in both places, or it keeps its view after unbind.
    target.tvBeautyItemShopName = null;
    target.ivBeautyItemShopHead = null;
    target.ratingBarBeautyItemShop = null;
    target.tvBeautyItemShopScore = null;
    target.tvBeautyItemAddress = null;
    target.tvBeautyItemBusinessTime = null;
    target.tvBeautyItemDistance = null;
    target.tvBeautyItemEva = null;
    target.tvBeautyItemBuy = null;
    target.rlBeartyPro1 = null;
    target.rlBeartyPro2 = null;
    target.rlBeartyPro3 = null;
    target.tvBeautyProName1 = null;
    target.tvBeautyProName2 = null;
    target.tvBeautyProName3 = null;
    target.tvBeautyOriPrice1 = null;
    target.tvBeautyVipPrice1 = null;
    target.tvBeautyOriPrice2 = null;
    target.tvBeautyVipPrice2 = null;
    target.tvBeautyOriPrice3 = null;
    target.tvBeautyVipPrice3 = null;
    target.tvItemBeautyBuy = null;
    target.tvItemBeautyBuy2 = null;
    target.tvItemBeautyBuy3 = null;
    target.linearFeatureMaintain = null;
    target.tvFeatureWashBeauty = null;
    target.linearBeautyMore = null;
    target.viewBeautyLine1 = null;
    target.viewBeautyLine2 = null;
    target.viewBeautyLine3 = null;
    target.tvBeautyItemBusinessState = null;
    target.tvBeautyItemDisMe = null;
    target.tvivBeautyItemShopCat = null;
    target.textVipKey1 = null;
    target.textVipKey2 = null;
    target.textVipKey3 = null;
    target.layoutMain = null;
    target.tvDisProName1 = null;
    target.tvDisProSubName1 = null;
    target.tvDisVipPrice1 = null;
    target.tvDisVipsKey = null;
    target.tvDisOriPrice1 = null;
    target.tvItemDisBuy = null;
    target.tvDisProName2 = null;
    target.tvDisProSubName2 = null;
    target.tvDisVipPrice2 = null;
    target.tvDisVipsKey2 = null;
    target.tvDisOriPrice2 = null;
    target.tvItemDisBuy2 = null;
    target.tvDisProName3 = null;
    target.tvDisProSubName3 = null;
    target.tvDisVipPrice3 = null;
    target.textDisVipKey3 = null;
    target.tvDisOriPrice3 = null;
    target.tvItemDisBuy3 = null;
    target.linearDiscount = null;
    target.linearWashBeauty = null;
    target.layoutDisFlow1 = null;
    target.layoutDisFlow2 = null;
    target.layoutDisFlow3 = null;
    target.viewDisLine1 = null;
    target.viewDisLine2 = null;
    target.rlDisPro1 = null;
    target.rlDisPro2 = null;
    target.rlDisPro3 = null;
  }
}
