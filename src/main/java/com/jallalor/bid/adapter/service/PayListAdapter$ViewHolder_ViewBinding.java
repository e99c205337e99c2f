/*
 * Fills the three view fields of a PayListAdapter row holder from a row view, each looked up by id
 * and checked by type, and nulls them again in unbind, which may run only once.
 */
package com.jallalor.bid.adapter.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class PayListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayListAdapter.ViewHolder target;

  public PayListAdapter$ViewHolder_ViewBinding(PayListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not an ImageView, so a
    // broken row layout fails here rather than at first use.
    target.mIvPayIcon = Utils.findRequiredViewAsType(source, R.id.ivPayIcon, "field 'mIvPayIcon'", ImageView.class);
    target.mPayName = Utils.findRequiredViewAsType(source, R.id.payName, "field 'mPayName'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPayIcon = null;
    target.mPayName = null;
    target.mIvCheck = null;
  }
}
