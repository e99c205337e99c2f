/*
 * Binds the header views of ServiceFragment.HeaderViewHolder and clears them again. The
 * constructor looks up each view by resource id under the given source view and assigns it to the
 * matching holder field. Utils.findRequiredViewAsType fails with the quoted field description when
 * a view is missing or has the wrong type, so the layout must contain every id listed. unbind
 * clears each field and then the stored target, and a second call throws instead of clearing
 * twice.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.UPMarqueeView;
import com.jallalor.bid.widget.image.RoundImageView;
import com.ruffian.library.widget.RTextView;

public class ServiceFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  private ServiceFragment.HeaderViewHolder target;

  /**
   * Every lookup runs immediately, so source must already be the inflated header layout; one
   * missing id aborts the constructor before the later fields are assigned.
   */
  public ServiceFragment$HeaderViewHolder_ViewBinding(ServiceFragment.HeaderViewHolder target, View source) {
    this.target = target;

    // Both banner fields take the raw ConvenientBanner class, while the holder declares them as
    // ConvenientBanner<String>; the quoted string is only used in the error message.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ConvenientBanner.class);
    target.ivBannerView = Utils.findRequiredViewAsType(source, R.id.ivBannerView, "field 'ivBannerView'", ConvenientBanner.class);
    target.layoutCarType = Utils.findRequiredViewAsType(source, R.id.layout_car_type, "field 'layoutCarType'", RelativeLayout.class);
    target.layoutCarTypeAdd = Utils.findRequiredViewAsType(source, R.id.layout_car_type_add, "field 'layoutCarTypeAdd'", RelativeLayout.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", RelativeLayout.class);
    target.rlCheckReport = Utils.findRequiredViewAsType(source, R.id.rlCheckReport, "field 'rlCheckReport'", RelativeLayout.class);
    target.linearCLYService = Utils.findRequiredViewAsType(source, R.id.linearCLYService, "field 'linearCLYService'", LinearLayout.class);
    // The 4G mark is a library RTextView, so the layout view must be that type or a subclass for
    // the type check to pass.
    target.mCly4GMarkTv = Utils.findRequiredViewAsType(source, R.id.cly_4g_mark_tv, "field 'mCly4GMarkTv'", RTextView.class);
    target.imgCarLogo = Utils.findRequiredViewAsType(source, R.id.img_car_logo, "field 'imgCarLogo'", ImageView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarType3 = Utils.findRequiredViewAsType(source, R.id.tv_car_type3, "field 'tvCarType3'", TextView.class);
    target.ivVipVehicle = Utils.findRequiredViewAsType(source, R.id.ivVipVehicle, "field 'ivVipVehicle'", ImageView.class);
    target.tvToBidList = Utils.findRequiredViewAsType(source, R.id.tvToBidList, "field 'tvToBidList'", TextView.class);
    target.upViewMineHome = Utils.findRequiredViewAsType(source, R.id.upViewMineHome, "field 'upViewMineHome'", UPMarqueeView.class);
    target.cardMainBid = Utils.findRequiredViewAsType(source, R.id.cardMainBid, "field 'cardMainBid'", CardView.class);
    target.tvMaintainBidCount = Utils.findRequiredViewAsType(source, R.id.tvMaintainBidCount, "field 'tvMaintainBidCount'", TextView.class);
    target.tvCarInsBidCount = Utils.findRequiredViewAsType(source, R.id.tvCarInsBidCount, "field 'tvCarInsBidCount'", TextView.class);
    target.tvMainCarMaintainBidCount = Utils.findRequiredViewAsType(source, R.id.tvMainCarMaintainBidCount, "field 'tvMainCarMaintainBidCount'", TextView.class);
    target.tvMainCarInsBid = Utils.findRequiredViewAsType(source, R.id.tvMainCarInsBid, "field 'tvMainCarInsBid'", TextView.class);
    target.tvMainCarMaintainBid = Utils.findRequiredViewAsType(source, R.id.tvMainCarMaintainBid, "field 'tvMainCarMaintainBid'", TextView.class);
    target.tvMainRepairBid = Utils.findRequiredViewAsType(source, R.id.tvMainRepairBid, "field 'tvMainRepairBid'", TextView.class);
    // The technician entry is checked as RoundImageView, not a plain ImageView, matching the
    // holder field's declared type.
    target.ivMTech = Utils.findRequiredViewAsType(source, R.id.ivMTech, "field 'ivMTech'", RoundImageView.class);
    target.rlIntelCheck = Utils.findRequiredViewAsType(source, R.id.rlIntelCheck, "field 'rlIntelCheck'", RelativeLayout.class);
    target.tvMainCarLocation = Utils.findRequiredViewAsType(source, R.id.tvMainCarLocation, "field 'tvMainCarLocation'", TextView.class);
    target.tvMainUpSpeed = Utils.findRequiredViewAsType(source, R.id.tvMainUpSpeed, "field 'tvMainUpSpeed'", TextView.class);
    target.tvMainCarRecord = Utils.findRequiredViewAsType(source, R.id.tvMainCarRecord, "field 'tvMainCarRecord'", TextView.class);
    target.tvMainCarManager = Utils.findRequiredViewAsType(source, R.id.tvMainCarManager, "field 'tvMainCarManager'", TextView.class);
    target.tvMainCheckSafe = Utils.findRequiredViewAsType(source, R.id.tvMainCheckSafe, "field 'tvMainCheckSafe'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before the view fields, so a
    // repeated call reaches the IllegalStateException rather than nulling an empty holder.
    ServiceFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the header views so they are no longer
    // reachable through it after unbind.
    target.ivBanner = null;
    target.ivBannerView = null;
    target.layoutCarType = null;
    target.layoutCarTypeAdd = null;
    target.layoutLogin = null;
    target.rlCheckReport = null;
    target.linearCLYService = null;
    target.mCly4GMarkTv = null;
    target.imgCarLogo = null;
    target.tvCarType = null;
    target.tvCarType3 = null;
    target.ivVipVehicle = null;
    target.tvToBidList = null;
    target.upViewMineHome = null;
    target.cardMainBid = null;
    target.tvMaintainBidCount = null;
    target.tvCarInsBidCount = null;
    target.tvMainCarMaintainBidCount = null;
    target.tvMainCarInsBid = null;
    target.tvMainCarMaintainBid = null;
    target.tvMainRepairBid = null;
    target.ivMTech = null;
    target.rlIntelCheck = null;
    target.tvMainCarLocation = null;
    target.tvMainUpSpeed = null;
    target.tvMainCarRecord = null;
    target.tvMainCarManager = null;
    target.tvMainCheckSafe = null;
  }
}
