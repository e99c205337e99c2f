/*
 * Binds each view field of the store-list row holder to the view with the matching id in a row
 * layout, and later releases those fields. The constructor looks up every id under the given root
 * view, checks it against the field's declared class and assigns it. unbind nulls the same set of
 * fields. A binding can be cleared only once, and a second unbind throws. ButterKnife creates this
 * class when the holder's constructor calls ButterKnife.bind with itself and the row view.
 */
package com.jallalor.bid.adapter;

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

public class WashServiceStoresAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder while bound; null marks a cleared binding, which unbind checks before doing
   * anything.
   */
  private WashServiceStoresAdapter.ViewHolder target;

  /**
   * Every lookup here is a required one, so a row layout lacking any of these ids fails right here
   * instead of leaving a null field for the adapter to trip over later.
   */
  public WashServiceStoresAdapter$ViewHolder_ViewBinding(WashServiceStoresAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing or the
    // view found there is not the requested class.
    target.rlIconLvS = Utils.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'rlIconLvS'", RelativeLayout.class);
    target.layoutDatas = Utils.findRequiredViewAsType(source, R.id.layoutDatas, "field 'layoutDatas'", LinearLayout.class);
    target.layoutController = Utils.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", RelativeLayout.class);
    target.mIvIconMS = Utils.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
    target.mTvShopsItemMS = Utils.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreAttris = Utils.findRequiredViewAsType(source, R.id.tv_store_attris, "field 'mTvStoreAttris'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
    target.mTvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'mTvWorkStatus'", TextView.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    target.tvHotName = Utils.findRequiredViewAsType(source, R.id.tvHotName, "field 'tvHotName'", TextView.class);
    target.linearNotifyR = Utils.findRequiredViewAsType(source, R.id.linearNotifyR, "field 'linearNotifyR'", LinearLayout.class);
    target.linearFeatureMaintain = Utils.findRequiredViewAsType(source, R.id.linearFeatureMaintain, "field 'linearFeatureMaintain'", LinearLayout.class);
    target.tvFeatureMaintain = Utils.findRequiredViewAsType(source, R.id.tvFeatureMaintain, "field 'tvFeatureMaintain'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeated call
    // sees null and throws instead of clearing twice.
    WashServiceStoresAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references into the row's view tree, so the
    // holder no longer keeps those views alive.
    target.rlIconLvS = null;
    target.layoutDatas = null;
    target.layoutController = null;
    target.mIvIconMS = null;
    target.mTvShopsItemMS = null;
    target.mTvStoreName = null;
    target.mTvStoreAttris = null;
    target.ratingBar = null;
    target.mTvScore = null;
    target.mTvOrderCount = null;
    target.mTvAdress = null;
    target.mTvDistance = null;
    target.layoutFlow = null;
    target.mTvPrice = null;
    target.mTvVipPrice = null;
    target.mTvWorkStatus = null;
    target.mBtnBuy = null;
    target.tvHotName = null;
    target.linearNotifyR = null;
    target.linearFeatureMaintain = null;
    target.tvFeatureMaintain = null;
  }
}
