/*
 * Binds the fifteen view fields of a shop-card holder from BeautyDisMapAdapter to the views with
 * matching ids inside an inflated card, and clears them again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by its name, runs the constructor once per card, and hands
 * the instance back as the Unbinder. Each Utils.findRequiredViewAsType lookup throws an exception
 * naming the field when the id is absent from the layout or the view has another type. The layout
 * must therefore contain all fifteen ids.
 */
package com.jallalor.bid.adapter.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;

public class BeautyDisMapAdapter$SelfCheckViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and a null value marks the bindings as cleared.
   */
  private BeautyDisMapAdapter.SelfCheckViewHolder target;

  public BeautyDisMapAdapter$SelfCheckViewHolder_ViewBinding(BeautyDisMapAdapter.SelfCheckViewHolder target,
      View source) {
    this.target = target;

    // The string argument is used only in the error message when a lookup fails.
    target.ivBeautyItemShopHead = Utils.findRequiredViewAsType(source, R.id.ivBeautyItemShopHead, "field 'ivBeautyItemShopHead'", ImageView.class);
    target.tvBeautyItemShopName = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemShopName, "field 'tvBeautyItemShopName'", TextView.class);
    target.tvBeautyItemShopScore = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemShopScore, "field 'tvBeautyItemShopScore'", TextView.class);
    target.tvBeautyItemAddress = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemAddress, "field 'tvBeautyItemAddress'", TextView.class);
    target.tvBeautyItemBusinessTime = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemBusinessTime, "field 'tvBeautyItemBusinessTime'", TextView.class);
    target.tvBeautyItemEva = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemEva, "field 'tvBeautyItemEva'", TextView.class);
    target.tvBeautyItemBuy = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemBuy, "field 'tvBeautyItemBuy'", TextView.class);
    target.tvivBeautyItemShopCat = Utils.findRequiredViewAsType(source, R.id.tvivBeautyItemShopCat, "field 'tvivBeautyItemShopCat'", TextView.class);
    target.tvBeautyItemDistance = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemDistance, "field 'tvBeautyItemDistance'", TextView.class);
    target.tvBeautyItemDisMe = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemDisMe, "field 'tvBeautyItemDisMe'", TextView.class);
    target.tvBeautyItemBusinessState = Utils.findRequiredViewAsType(source, R.id.tvBeautyItemBusinessState, "field 'tvBeautyItemBusinessState'", TextView.class);
    target.linearMapPhone = Utils.findRequiredViewAsType(source, R.id.linearMapPhone, "field 'linearMapPhone'", LinearLayout.class);
    target.linearMapNav = Utils.findRequiredViewAsType(source, R.id.linearMapNav, "field 'linearMapNav'", LinearLayout.class);
    target.linearMapShare = Utils.findRequiredViewAsType(source, R.id.linearMapShare, "field 'linearMapShare'", LinearLayout.class);
    target.ratingBarBeautyItemShop = Utils.findRequiredViewAsType(source, R.id.ratingBarBeautyItemShop, "field 'ratingBarBeautyItemShop'", RatingBar.class);
  }

  @Override
  public void unbind() {
    BeautyDisMapAdapter.SelfCheckViewHolder target = this.target;
    // A second unbind call lands here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so that any later unbind hits the check above.
    this.target = null;

    // Nulling every field lets go of the card's views, so any read of these fields after unbind
    // yields null.
    target.ivBeautyItemShopHead = null;
    target.tvBeautyItemShopName = null;
    target.tvBeautyItemShopScore = null;
    target.tvBeautyItemAddress = null;
    target.tvBeautyItemBusinessTime = null;
    target.tvBeautyItemEva = null;
    target.tvBeautyItemBuy = null;
    target.tvivBeautyItemShopCat = null;
    target.tvBeautyItemDistance = null;
    target.tvBeautyItemDisMe = null;
    target.tvBeautyItemBusinessState = null;
    target.linearMapPhone = null;
    target.linearMapNav = null;
    target.linearMapShare = null;
    target.ratingBarBeautyItemShop = null;
  }
}
