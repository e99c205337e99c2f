/*
 * Binds the user-info screen's widgets and click handlers onto a UserInfoActivity, then tears them
 * down again. The constructor looks up six required TextViews and writes them into the activity's
 * fields. It then wires three rows to the activity's userSexClick, userNickClick and reBack
 * methods. unbind reverses both steps and may run only once per binding.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Held only so that unbind can detach the click listeners, because the activity has no fields
   * for these three views.
   */
  private View linearUserSexView;
  private View linearUserNickNameView;
  private View ivMaintainBackView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view is not a
    // TextView, so a layout missing any of these ids fails at bind time.
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearUserSex, "method 'userSexClick'");
    linearUserSexView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap calls userSexClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userSexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearUserNickName, "method 'userNickClick'");
    linearUserNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userNickClick();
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
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserPhone = null;
    target.tvNickName = null;
    target.tvUserSex = null;
    target.tvUserName = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    linearUserSexView.setOnClickListener(null);
    linearUserSexView = null;
    linearUserNickNameView.setOnClickListener(null);
    linearUserNickNameView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
  }
}
