/*
 * Connects LoginTrafficPermitPwdSetActivity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debouncing click listeners that
 * call the activity's handlers. unbind releases all of these, and it can be called only once.
 */
package com.jallalor.bid.activity.sign.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class LoginTrafficPermitPwdSetActivity_ViewBinding implements Unbinder {
  private LoginTrafficPermitPwdSetActivity target;

  private View tvRightView;
  private View ivMaintainBackView;
  private View btnSetPwdView;

  public LoginTrafficPermitPwdSetActivity_ViewBinding(LoginTrafficPermitPwdSetActivity target) {
    // The activity must already have called setContentView, since every lookup searches the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginTrafficPermitPwdSetActivity_ViewBinding(final LoginTrafficPermitPwdSetActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, so a layout that
    // drops or changes one of these views fails here at bind time rather than later with a null
    // field.
    target.etNameTrafficPermitSet = Utils.findRequiredViewAsType(source, R.id.etNameTrafficPermitSet, "field 'etNameTrafficPermitSet'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'skipSetPwdClick'");
    // tv_right is both a field and a click target, so the same view is cast into mTvRight and also
    // kept in tvRightView so its listener can be removed.
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipSetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetPwd, "method 'setPwdClick'");
    btnSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPwdClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginTrafficPermitPwdSetActivity target = this.target;
    // A second call throws rather than passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNameTrafficPermitSet = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    // Each listener is removed before its reference is dropped, so the anonymous listeners, which
    // capture target, no longer keep the activity reachable through its views.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
    btnSetPwdView.setOnClickListener(null);
    btnSetPwdView = null;
  }
}
