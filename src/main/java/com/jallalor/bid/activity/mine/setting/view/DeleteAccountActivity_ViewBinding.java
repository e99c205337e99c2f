/*
 * Connects DeleteAccountActivity's views and clicks for ButterKnife. The constructor finds each
 * required view under the given root, assigns the activity's fields and sends clicks from four
 * views to itemClick. unbind reverses all of this. The listeners are DebouncingOnClickListener
 * instances, which drop rapid repeat taps. One binding object supports a single unbind.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private DeleteAccountActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. bnDeleteAccount and
   * bnFailDeleteAccount have no field on the activity, so these are the only references to them.
   */
  private View tvTitleNewView;
  private View bnSuccessDeleteAccountView;
  private View bnDeleteAccountView;
  private View bnFailDeleteAccountView;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.tvTitleNew, "field 'tvTitleNew' and method 'itemClick'");
    target.tvTitleNew = Utils.castView(view, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    tvTitleNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.tvDeleteInfo = Utils.findRequiredViewAsType(source, R.id.tvDeleteInfo, "field 'tvDeleteInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bnSuccessDeleteAccount, "field 'bnSuccessDeleteAccount' and method 'itemClick'");
    target.bnSuccessDeleteAccount = Utils.castView(view, R.id.bnSuccessDeleteAccount, "field 'bnSuccessDeleteAccount'", Button.class);
    bnSuccessDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.linearStartDelete = Utils.findRequiredViewAsType(source, R.id.linearStartDelete, "field 'linearStartDelete'", LinearLayout.class);
    target.linearDeleteFail = Utils.findRequiredViewAsType(source, R.id.linearDeleteFail, "field 'linearDeleteFail'", LinearLayout.class);
    target.linearDeleteSuccess = Utils.findRequiredViewAsType(source, R.id.linearDeleteSuccess, "field 'linearDeleteSuccess'", LinearLayout.class);
    target.linearFailReason = Utils.findRequiredViewAsType(source, R.id.linearFailReason, "field 'linearFailReason'", LinearLayout.class);
    // bnDeleteAccount gets only a listener, because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.bnDeleteAccount, "method 'itemClick'");
    bnDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnFailDeleteAccount, "method 'itemClick'");
    bnFailDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners drops view references and stops clicks from
    // reaching the activity after unbinding.
    target.tvTitleNew = null;
    target.tvDeleteInfo = null;
    target.bnSuccessDeleteAccount = null;
    target.linearStartDelete = null;
    target.linearDeleteFail = null;
    target.linearDeleteSuccess = null;
    target.linearFailReason = null;

    tvTitleNewView.setOnClickListener(null);
    tvTitleNewView = null;
    bnSuccessDeleteAccountView.setOnClickListener(null);
    bnSuccessDeleteAccountView = null;
    bnDeleteAccountView.setOnClickListener(null);
    bnDeleteAccountView = null;
    bnFailDeleteAccountView.setOnClickListener(null);
    bnFailDeleteAccountView = null;
  }
}
