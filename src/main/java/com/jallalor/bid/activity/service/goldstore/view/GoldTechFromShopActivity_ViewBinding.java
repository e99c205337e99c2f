/*
 * Connects GoldTechFromShopActivity to its layout. The constructor looks up the three required
 * views and the back button under a root view and stores them in the activity's fields. It routes
 * back-button clicks to itemClick through a debouncing listener. unbind undoes all of this.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class GoldTechFromShopActivity_ViewBinding implements Unbinder {
  private GoldTechFromShopActivity target;

  private View ivMaintainBackView;

  public GoldTechFromShopActivity_ViewBinding(GoldTechFromShopActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GoldTechFromShopActivity_ViewBinding(final GoldTechFromShopActivity target, View source) {
    this.target = target;

    View view;
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.techList = Utils.findRequiredViewAsType(source, R.id.techList, "field 'techList'", ListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'itemClick'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoldTechFromShopActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.techList = null;
    target.mTvTitle = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
