/*
 * Assigns the FilterWashBeautyView at wash_filterView to HeaderWashBeautyFilterView.fakeFilterView
 * and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.jallalor.bid.widget.drop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class HeaderWashBeautyFilterView_ViewBinding implements Unbinder {
  private HeaderWashBeautyFilterView target;

  public HeaderWashBeautyFilterView_ViewBinding(HeaderWashBeautyFilterView target, View source) {
    this.target = target;

    // This throws if wash_filterView is missing from source or is not a FilterWashBeautyView.
    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.wash_filterView, "field 'fakeFilterView'", FilterWashBeautyView.class);
  }

  @Override
  public void unbind() {
    HeaderWashBeautyFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFilterView = null;
  }
}
