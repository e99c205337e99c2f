/*
 * ButterKnife binding for AddressEditActivity. The constructor finds each required view in the
 * source tree, assigns it to the activity's fields and attaches debouncing click listeners that
 * call the activity's handlers. Views with handlers are also kept in this class so that unbind can
 * detach their listeners. unbind clears every reference and works only once.
 */
package com.jallalor.bid.activity.common.address.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  private View tvRightView;
  private View tvAddressView;
  private View ivMaintainBackView;
  private View btnSaveView;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks across bound views, which keeps a
    // double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRightClick();
      }
    });
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", EditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edtContact, "field 'edtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'mTvAddress' and method 'tvAddressClick'");
    target.mTvAddress = Utils.castView(view, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAddressClick();
      }
    });
    target.mEdtAddressDetail = Utils.findRequiredViewAsType(source, R.id.edtAddressDetail, "field 'mEdtAddressDetail'", EditText.class);
    target.mCbDef = Utils.findRequiredViewAsType(source, R.id.cbDef, "field 'mCbDef'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
    ivMaintainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEdtName = null;
    target.edtContact = null;
    target.mTvAddress = null;
    target.mEdtAddressDetail = null;
    target.mCbDef = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivMaintainBackView.setOnClickListener(null);
    ivMaintainBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
