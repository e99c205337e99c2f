/*
 * Connects a FilterView's view fields to child views of a layout, and later clears those links.
 * The constructor searches a source view tree for each resource id and stores the result in the
 * matching field of the target. unbind() empties all those fields and drops the target reference.
 * The fields are set only once the constructor returns, and unbind() works only once per binding.
 */
package com.jallalor.bid.widget.drop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class FilterView_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(); null means the bindings are already cleared.
   */
  private FilterView target;

  /**
   * Uses the FilterView itself as the search root, so its own view tree must contain every id
   * below.
   */
  public FilterView_ViewBinding(FilterView target) {
    this(target, target);
  }

  /**
   * Stores the target first, then looks up each id under source; a missing id stops binding with
   * an IllegalStateException whose message uses the quoted field description.
   */
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view, so a layout element of the wrong class
    // fails here rather than later in FilterView.
    target.layoutShopSelect = Utils.findRequiredViewAsType(source, R.id.layoutShopSelect, "field 'layoutShopSelect'", LinearLayout.class);
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.layoutService, "field 'layoutService'", LinearLayout.class);
    target.linearCityDropMenu = Utils.findRequiredViewAsType(source, R.id.linearCityDropMenu, "field 'linearCityDropMenu'", LinearLayout.class);
    target.tvCityDropMenu = Utils.findRequiredViewAsType(source, R.id.tvCityDropMenu, "field 'tvCityDropMenu'", TextView.class);
    target.ivIconCityDropMenu = Utils.findRequiredViewAsType(source, R.id.ivIconCityDropMenu, "field 'ivIconCityDropMenu'", ImageView.class);
    target.linearTypeDropMenu = Utils.findRequiredViewAsType(source, R.id.linearTypeDropMenu, "field 'linearTypeDropMenu'", LinearLayout.class);
    target.tvTypeDropMenu = Utils.findRequiredViewAsType(source, R.id.tvTypeDropMenu, "field 'tvTypeDropMenu'", TextView.class);
    target.ivIconTypeDropMenu = Utils.findRequiredViewAsType(source, R.id.ivIconTypeDropMenu, "field 'ivIconTypeDropMenu'", ImageView.class);
    target.tvTitleNameDropMenu = Utils.findRequiredViewAsType(source, R.id.tvTitleNameDropMenu, "field 'tvTitleNameDropMenu'", TextView.class);
    target.linearCompreDropMenu = Utils.findRequiredViewAsType(source, R.id.linearCompreDropMenu, "field 'linearCompreDropMenu'", LinearLayout.class);
    target.tvCompreDropMenu = Utils.findRequiredViewAsType(source, R.id.tvCompreDropMenu, "field 'tvCompreDropMenu'", TextView.class);
    target.ivIconCompreDropMenu = Utils.findRequiredViewAsType(source, R.id.ivIconCompreDropMenu, "field 'ivIconCompreDropMenu'", ImageView.class);
    target.linearFilterDropMenu = Utils.findRequiredViewAsType(source, R.id.linearFilterDropMenu, "field 'linearFilterDropMenu'", LinearLayout.class);
    target.linearItemFilterDropMenu = Utils.findRequiredViewAsType(source, R.id.linearItemFilterDropMenu, "field 'linearItemFilterDropMenu'", LinearLayout.class);
    target.tvFilterDropMenu = Utils.findRequiredViewAsType(source, R.id.tvFilterDropMenu, "field 'tvFilterDropMenu'", TextView.class);
    // Resource ids may differ from field names, as with iv_filter_arrow and ivFilterArrow; the
    // quoted text only names the field in error messages.
    target.ivFilterArrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    // These two fields need only a plain View, so no cast is done.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.selectItemLine = Utils.findRequiredView(source, R.id.selectItemLine, "field 'selectItemLine'");
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be cleared first; a second unbind() then
    // finds null and throws.
    FilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the FilterView from holding these views after unbinding.
    target.layoutShopSelect = null;
    target.layoutService = null;
    target.linearCityDropMenu = null;
    target.tvCityDropMenu = null;
    target.ivIconCityDropMenu = null;
    target.linearTypeDropMenu = null;
    target.tvTypeDropMenu = null;
    target.ivIconTypeDropMenu = null;
    target.tvTitleNameDropMenu = null;
    target.linearCompreDropMenu = null;
    target.tvCompreDropMenu = null;
    target.ivIconCompreDropMenu = null;
    target.linearFilterDropMenu = null;
    target.linearItemFilterDropMenu = null;
    target.tvFilterDropMenu = null;
    target.ivFilterArrow = null;
    target.lvRight = null;
    target.llHeadLayout = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
    target.selectItemLine = null;
  }
}
