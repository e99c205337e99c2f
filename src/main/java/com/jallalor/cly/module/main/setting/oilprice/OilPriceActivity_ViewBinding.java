/*
 * Binds the toolbar field from the given view or, with the one-argument constructor, from the
 * window's decor view. unbind clears the field and throws if it runs twice.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class OilPriceActivity_ViewBinding implements Unbinder {
  private OilPriceActivity target;

  public OilPriceActivity_ViewBinding(OilPriceActivity target) {
    // Searching the decor view covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  public OilPriceActivity_ViewBinding(OilPriceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
  }

  @Override
  public void unbind() {
    OilPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
