/*
 * Binds tvDesc from the source view into the fragment, failing if the view is absent, and unbind
 * releases both the field and the target reference.
 */
package com.jallalor.bid.fragment.bidding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class BiddingOrderDetailFragment_ViewBinding implements Unbinder {
  private BiddingOrderDetailFragment target;

  public BiddingOrderDetailFragment_ViewBinding(BiddingOrderDetailFragment target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BiddingOrderDetailFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
