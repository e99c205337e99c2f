/*
 * Binds the header view holder's fourteen fields to views looked up by id under the given root
 * view, and clears them again on unbind. The constructor fetches each view with
 * Utils.findRequiredViewAsType and casts it to the field's type. If a required view is missing,
 * ButterKnife throws with the quoted field description in the message.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

/**
 * Keeps the holder only between construction and unbind. The null reference is what marks the
 * bindings as cleared.
 */
public class MaintainServiceChooseProjectActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private MaintainServiceChooseProjectActivity.HeaderViewHolder target;

  public MaintainServiceChooseProjectActivity$HeaderViewHolder_ViewBinding(MaintainServiceChooseProjectActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tvShopAttris = Utils.findRequiredViewAsType(source, R.id.tv_shop_attris, "field 'tvShopAttris'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.tvCertifiedState = Utils.findRequiredViewAsType(source, R.id.tvCertifiedState, "field 'tvCertifiedState'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.ivNextShopDetail = Utils.findRequiredViewAsType(source, R.id.ivNextShopDetail, "field 'ivNextShopDetail'", ImageView.class);
    target.mFlGSD = Utils.findRequiredViewAsType(source, R.id.flGSD, "field 'mFlGSD'", FlowLayout.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", ConvenientBanner.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MaintainServiceChooseProjectActivity.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind call fails at the
    // null check instead of clearing the fields again.
    this.target = null;

    // Nulling every field lets the holder release its views. Any later access to a header field
    // through this holder will then see null.
    target.mTvTime = null;
    target.tvShopAttris = null;
    target.mTvStoreName = null;
    target.tvCertifiedState = null;
    target.ratingBar = null;
    target.mTvScore = null;
    target.mTvOrder = null;
    target.mTvDistance = null;
    target.mTvAdress = null;
    target.mTvPhone = null;
    target.ivNextShopDetail = null;
    target.mFlGSD = null;
    target.mIvBanner = null;
    target.ivBack = null;
  }
}
