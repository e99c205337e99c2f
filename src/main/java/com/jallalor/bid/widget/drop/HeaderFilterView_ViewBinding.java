/*
 * Assigns the FilterView at fake_filterView to HeaderFilterView.fakeFilterView and nulls it again
 * on unbind. Unbind throws if it is called a second time.
 */
package com.jallalor.bid.widget.drop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class HeaderFilterView_ViewBinding implements Unbinder {
  private HeaderFilterView target;

  /**
   * No single-argument constructor exists here, so a source view must always be supplied.
   */
  public HeaderFilterView_ViewBinding(HeaderFilterView target, View source) {
    this.target = target;

    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.fake_filterView, "field 'fakeFilterView'", FilterView.class);
  }

  @Override
  public void unbind() {
    HeaderFilterView target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFilterView = null;
  }
}
