/*
 * Binds SprayPaintActivity's views into the activity's fields and routes taps on five of them to
 * onViewClicked. The constructor looks up each view by resource id under a source root and casts
 * it to the field's type. It also keeps each clickable view in a field of its own, so unbind can
 * detach its listener. unbind clears both the activity's fields and those kept views. It may run
 * only once per binding.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SprayPaintActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SprayPaintActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after nulling the activity's references.
   */
  private View mMaintainBackView;

  private View mImgRightView;

  private View mRlCarModelView;

  private View mIvCarIconView;

  private View mBtSubmitView;

  /**
   * Searches the window's decor view, so every bound id must already be in the window's view tree,
   * or construction throws.
   */
  public SprayPaintActivity_ViewBinding(SprayPaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SprayPaintActivity_ViewBinding(final SprayPaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'onViewClicked'");
    target.mIvMaintainBack = Utils.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'", ImageView.class);
    mMaintainBackView = view;
    // All five click listeners forward to the same onViewClicked, so the activity must tell the
    // views apart by the View argument. Being debounced, rapid repeat taps are dropped rather than
    // delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    mImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCarModel, "field 'rlCarModel' and method 'onViewClicked'");
    target.rlCarModel = Utils.castView(view, R.id.rlCarModel, "field 'rlCarModel'", RelativeLayout.class);
    mRlCarModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCarIcon, "field 'ivCarIcon' and method 'onViewClicked'");
    target.ivCarIcon = Utils.castView(view, R.id.ivCarIcon, "field 'ivCarIcon'", ImageView.class);
    mIvCarIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCarModelArrow = Utils.findRequiredViewAsType(source, R.id.ivCarModelArrow, "field 'ivCarModelArrow'", ImageView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    mBtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SprayPaintActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing, exposing a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMaintainBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.imgRight = null;
    target.rlCarModel = null;
    target.ivCarIcon = null;
    target.ivCarModelArrow = null;
    target.tvCarModel = null;
    target.btSubmit = null;

    // Listeners are removed as well as references dropped, so the views stop holding the anonymous
    // listeners that capture the activity.
    mMaintainBackView.setOnClickListener(null);
    mMaintainBackView = null;
    mImgRightView.setOnClickListener(null);
    mImgRightView = null;
    mRlCarModelView.setOnClickListener(null);
    mRlCarModelView = null;
    mIvCarIconView.setOnClickListener(null);
    mIvCarIconView = null;
    mBtSubmitView.setOnClickListener(null);
    mBtSubmitView = null;
  }
}
