/*
 * Connects MineSetActivity to its layout. The constructor finds each required view, stores it in
 * the activity's fields, and attaches debouncing click listeners that call loginClick,
 * clickItemView or reBack. Each clicked view is also kept in a field of this class, so that unbind
 * can remove its listener. unbind clears the target first, so a second call throws.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class MineSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MineSetActivity target;

  /**
   * These fields hold the views that got listeners. They exist only so unbind can detach those
   * listeners; unbind nulls every activity field as well.
   */
  private View view7f091abc;
  private View view7f090e29;
  private View view7f090e28;
  private View view7f090e2a;
  private View view7f091b26;
  private View view7f091b28;
  private View view7f091b25;
  private View view7f091b23;
  private View view7f090c1f;

  public MineSetActivity_ViewBinding(MineSetActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MineSetActivity_ViewBinding(final MineSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.tvMineSetOilPrice = Utils.findRequiredViewAsType(source, R.id.tvMineSetOilPrice, "field 'tvMineSetOilPrice'", TextView.class);
    target.ivMineSetRealTravel = Utils.findRequiredViewAsType(source, R.id.ivMineSetRealTravel, "field 'ivMineSetRealTravel'", ImageView.class);
    target.tvMineSetCheckTime = Utils.findRequiredViewAsType(source, R.id.tvMineSetCheckTime, "field 'tvMineSetCheckTime'", TextView.class);
    // tvLogin is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'loginClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view7f091abc = view;
    // The debouncing listener filters rapid repeated clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.linearCLYSetInfo = Utils.findRequiredViewAsType(source, R.id.linearCLYSetInfo, "field 'linearCLYSetInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearMineSetOilPrice, "method 'clickItemView'");
    view7f090e29 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so clickItemView can switch on its id; all seven rows
        // share this path.
        target.clickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearMineSetCheckTime, "method 'clickItemView'");
    view7f090e28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearMineSetTodayMils, "method 'clickItemView'");
    view7f090e2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineSetMsg, "method 'clickItemView'");
    view7f091b26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineSetSafe, "method 'clickItemView'");
    view7f091b28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineSetInvitePhone, "method 'clickItemView'");
    view7f091b25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineSetAbout, "method 'clickItemView'");
    view7f091b23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    view7f090c1f = view;
    // The back icon calls reBack, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
  }

  @Override
  public void unbind() {
    MineSetActivity target = this.target;
    // Guards against a second unbind, because the target reference is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvMineSetOilPrice = null;
    target.ivMineSetRealTravel = null;
    target.tvMineSetCheckTime = null;
    target.tvLogin = null;
    target.linearCLYSetInfo = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view7f091abc.setOnClickListener(null);
    view7f091abc = null;
    view7f090e29.setOnClickListener(null);
    view7f090e29 = null;
    view7f090e28.setOnClickListener(null);
    view7f090e28 = null;
    view7f090e2a.setOnClickListener(null);
    view7f090e2a = null;
    view7f091b26.setOnClickListener(null);
    view7f091b26 = null;
    view7f091b28.setOnClickListener(null);
    view7f091b28 = null;
    view7f091b25.setOnClickListener(null);
    view7f091b25 = null;
    view7f091b23.setOnClickListener(null);
    view7f091b23 = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
  }
}
