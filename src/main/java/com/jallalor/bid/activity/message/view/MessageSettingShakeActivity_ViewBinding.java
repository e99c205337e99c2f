/*
 * Links `MessageSettingShakeActivity` to its layout: it looks up each annotated view by id,
 * assigns it to the matching field, and wires two click handlers to `reShakeNotify` and `reBack`.
 * `unbind` reverses this by nulling the fields and detaching the listeners. It may run only once.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class MessageSettingShakeActivity_ViewBinding implements Unbinder {
  private MessageSettingShakeActivity target;

  /**
   * Kept so that `unbind` can remove the click listener from the rlShakeNotify view.
   */
  private View view7f09143b;

  /**
   * Kept so that `unbind` can remove the click listener from the back icon.
   */
  private View view7f090c1f;

  public MessageSettingShakeActivity_ViewBinding(MessageSettingShakeActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSettingShakeActivity_ViewBinding(final MessageSettingShakeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has the wrong
    // type, so a layout change surfaces at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.tvTimeNotDisturb = Utils.findRequiredViewAsType(source, R.id.tvTimeNotDisturb, "field 'tvTimeNotDisturb'", TextView.class);
    target.tbNotDiturb = Utils.findRequiredViewAsType(source, R.id.tbNotDiturb, "field 'tbNotDiturb'", ToggleButton.class);
    target.tbShakeNotify = Utils.findRequiredViewAsType(source, R.id.tbShakeNotify, "field 'tbShakeNotify'", ToggleButton.class);
    // One lookup serves both the field assignment and the click handler.
    view = Utils.findRequiredView(source, R.id.rlShakeNotify, "field 'rlShakeNotify' and method 'reShakeNotify'");
    target.rlShakeNotify = Utils.castView(view, R.id.rlShakeNotify, "field 'rlShakeNotify'", RelativeLayout.class);
    view7f09143b = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reShakeNotify();
      }
    });
    target.linearNotDisturb = Utils.findRequiredViewAsType(source, R.id.linearNotDisturb, "field 'linearNotDisturb'", LinearLayout.class);
    target.linearShakeNotify = Utils.findRequiredViewAsType(source, R.id.linearShakeNotify, "field 'linearShakeNotify'", LinearLayout.class);
    target.mRadioGroupShock = Utils.findRequiredViewAsType(source, R.id.radioGroupShock, "field 'mRadioGroupShock'", RadioGroup.class);
    // The back icon has no field; only its click is wired, and it calls `reBack`.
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
    MessageSettingShakeActivity target = this.target;
    // A second call throws because `target` was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvTimeNotDisturb = null;
    target.tbNotDiturb = null;
    target.tbShakeNotify = null;
    target.rlShakeNotify = null;
    target.linearNotDisturb = null;
    target.linearShakeNotify = null;
    target.mRadioGroupShock = null;

    view7f09143b.setOnClickListener(null);
    view7f09143b = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
