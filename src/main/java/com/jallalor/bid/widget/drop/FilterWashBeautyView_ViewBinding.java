/*
 * Binds seventeen views found by id under a source view into the fields of a FilterWashBeautyView,
 * and clears those fields again on unbind. Every lookup goes through ButterKnife's Utils, which
 * throws when an id is missing or the view has the wrong type. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.jallalor.bid.widget.drop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class FilterWashBeautyView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null afterwards marks this binding as already cleared.
   */
  private FilterWashBeautyView target;

  /**
   * Uses the target itself as the root to search, so all seventeen ids must sit inside the
   * FilterWashBeautyView's own hierarchy.
   */
  public FilterWashBeautyView_ViewBinding(FilterWashBeautyView target) {
    this(target, target);
  }

  public FilterWashBeautyView_ViewBinding(FilterWashBeautyView target, View source) {
    this.target = target;

    // Each call fails with an exception if the id is absent or the view is not of the given class;
    // the quoted text names the field in that message.
    target.linearCityDropMenu = Utils.findRequiredViewAsType(source, R.id.linearCityDropMenu, "field 'linearCityDropMenu'", LinearLayout.class);
    target.tvCityDropMenu = Utils.findRequiredViewAsType(source, R.id.tvCityDropMenu, "field 'tvCityDropMenu'", TextView.class);
    target.ivIconCityDropMenu = Utils.findRequiredViewAsType(source, R.id.ivIconCityDropMenu, "field 'ivIconCityDropMenu'", ImageView.class);
    target.linearTypeDropMenu = Utils.findRequiredViewAsType(source, R.id.linearTypeDropMenu, "field 'linearTypeDropMenu'", LinearLayout.class);
    target.tvIconPriceDropMenu = Utils.findRequiredViewAsType(source, R.id.tvIconPriceDropMenu, "field 'tvIconPriceDropMenu'", TextView.class);
    target.ivIconPriceUpMenu = Utils.findRequiredViewAsType(source, R.id.ivIconPriceUpMenu, "field 'ivIconPriceUpMenu'", ImageView.class);
    target.linearCompreDropMenu = Utils.findRequiredViewAsType(source, R.id.linearCompreDropMenu, "field 'linearCompreDropMenu'", LinearLayout.class);
    target.tvCompreDropMenu = Utils.findRequiredViewAsType(source, R.id.tvCompreDropMenu, "field 'tvCompreDropMenu'", TextView.class);
    target.ivIconCompreDropMenu = Utils.findRequiredViewAsType(source, R.id.ivIconCompreDropMenu, "field 'ivIconCompreDropMenu'", ImageView.class);
    target.linearFilterDropMenu = Utils.findRequiredViewAsType(source, R.id.linearFilterDropMenu, "field 'linearFilterDropMenu'", LinearLayout.class);
    target.tvFilterDropMenu = Utils.findRequiredViewAsType(source, R.id.tvFilterDropMenu, "field 'tvFilterDropMenu'", TextView.class);
    target.ivFilterArrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    // Looked up without a class argument, so any View type at view_mask_bg is accepted.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.recyclerWashBeauty = Utils.findRequiredViewAsType(source, R.id.recyclerWashBeauty, "field 'recyclerWashBeauty'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterWashBeautyView target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the fields below are then nulled so the target no
    // longer holds its views.
    this.target = null;

    target.linearCityDropMenu = null;
    target.tvCityDropMenu = null;
    target.ivIconCityDropMenu = null;
    target.linearTypeDropMenu = null;
    target.tvIconPriceDropMenu = null;
    target.ivIconPriceUpMenu = null;
    target.linearCompreDropMenu = null;
    target.tvCompreDropMenu = null;
    target.ivIconCompreDropMenu = null;
    target.linearFilterDropMenu = null;
    target.tvFilterDropMenu = null;
    target.ivFilterArrow = null;
    target.lvRight = null;
    target.llHeadLayout = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
    target.recyclerWashBeauty = null;
  }
}
