/*
 * Binds SingleMessageEditActivity's title, save text and input field to its layout, and attaches
 * click handlers for save and back. The two clickable views are kept so unbind can detach their
 * listeners before it clears the target's fields. A second unbind throws.
 */
package com.jallalor.bid.activity.common.edit.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SingleMessageEditActivity_ViewBinding implements Unbinder {
  private SingleMessageEditActivity target;

  /**
   * Holds the save text view so unbind can remove its listener.
   */
  private View view7f091dde;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view7f090c1f;

  public SingleMessageEditActivity_ViewBinding(SingleMessageEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleMessageEditActivity_ViewBinding(final SingleMessageEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once, cast to TextView for
    // the field, and given the rightSave listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightSave'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f091dde = view;
    // Repeat clicks are filtered, so a quick double tap on save runs rightSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightSave();
      }
    });
    // Throws if the layout has no EditText with this id.
    target.etFrameNumber = Utils.findRequiredViewAsType(source, R.id.etFrameNumber, "field 'etFrameNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    SingleMessageEditActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.etFrameNumber = null;

    // The listeners are removed so the views no longer hold the activity.
    view7f091dde.setOnClickListener(null);
    view7f091dde = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
