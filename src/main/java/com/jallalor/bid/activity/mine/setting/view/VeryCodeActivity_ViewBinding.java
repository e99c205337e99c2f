/*
 * Connects VeryCodeActivity's layout to its fields and click handlers. The constructor finds each
 * view by id and stores it in the activity. It fails with an error naming the field or method if a
 * required view is absent or has the wrong type. Each clickable view gets a
 * DebouncingOnClickListener that calls the matching handler and is also kept here, so unbind can
 * detach the listeners and null every reference. unbind may run only once.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.textview.TimeCountTextView;

public class VeryCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private VeryCodeActivity target;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view7f0919bd;

  private View view7f0919be;

  private View view7f091c60;

  private View view7f090ae9;

  private View view7f090ae8;

  private View view7f090ed2;

  private View view7f090c1f;

  private View view7f090b44;

  private View view7f0905e6;

  public VeryCodeActivity_ViewBinding(VeryCodeActivity target) {
    // Using the window's decor view as the source lets lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public VeryCodeActivity_ViewBinding(final VeryCodeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the error thrown when the view is missing or of
    // another type.
    target.layoutFind = Utils.findRequiredViewAsType(source, R.id.layoutFind, "field 'layoutFind'", LinearLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share the same object.
    view = Utils.findRequiredView(source, R.id.tvFindByPhone, "field 'tvFindByPhone' and method 'tvFindByPhoneClick'");
    target.tvFindByPhone = Utils.castView(view, R.id.tvFindByPhone, "field 'tvFindByPhone'", TextView.class);
    view7f0919bd = view;
    // The debouncing listener drops any click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a fast double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFindByPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFindBySN, "field 'tvFindBySN' and method 'tvFindBySNClick'");
    target.tvFindBySN = Utils.castView(view, R.id.tvFindBySN, "field 'tvFindBySN'", TextView.class);
    view7f0919be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFindBySNClick();
      }
    });
    target.layoutByPhone = Utils.findRequiredViewAsType(source, R.id.layoutByPhone, "field 'layoutByPhone'", LinearLayout.class);
    target.layoutBySN = Utils.findRequiredViewAsType(source, R.id.layoutBySN, "field 'layoutBySN'", LinearLayout.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'tvSendCodeClick'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TimeCountTextView.class);
    view7f091c60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSendCodeClick();
      }
    });
    target.edtVeryCode = Utils.findRequiredViewAsType(source, R.id.edtVeryCode, "field 'edtVeryCode'", EditText.class);
    target.edtSN = Utils.findRequiredViewAsType(source, R.id.edtSN, "field 'edtSN'", EditText.class);
    target.edtSNCode = Utils.findRequiredViewAsType(source, R.id.edtSNCode, "field 'edtSNCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageView_sn_remind, "field 'imageViewSnRemind' and method 'snRemind'");
    target.imageViewSnRemind = Utils.castView(view, R.id.imageView_sn_remind, "field 'imageViewSnRemind'", ImageView.class);
    view7f090ae9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.snRemind();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_show_sn_place, "field 'imageViewShowSnPlace' and method 'snRemind'");
    target.imageViewShowSnPlace = Utils.castView(view, R.id.imageView_show_sn_place, "field 'imageViewShowSnPlace'", ImageView.class);
    view7f090ae8 = view;
    // Both SN hint images are wired to the same snRemind handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.snRemind();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_register_sn, "field 'linearRegisterSn' and method 'hitRemind'");
    target.linearRegisterSn = Utils.castView(view, R.id.linear_register_sn, "field 'linearRegisterSn'", LinearLayout.class);
    view7f090ed2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hitRemind();
      }
    });
    // Back, QR and confirm have no field in the activity; only their listener is attached and
    // their reference kept here.
    view = Utils.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
    view7f090c1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQrCoder, "method 'imgQrCoderClick'");
    view7f090b44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgQrCoderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'btnConfirmClick'");
    view7f0905e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    VeryCodeActivity target = this.target;
    // A second call fails at once with a clear message rather than touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call takes the throw above.
    this.target = null;

    // After this the activity's view fields are null, so handlers that read them must not run past
    // unbind.
    target.layoutFind = null;
    target.tvFindByPhone = null;
    target.tvFindBySN = null;
    target.layoutByPhone = null;
    target.layoutBySN = null;
    target.edtPhone = null;
    target.tvSendCode = null;
    target.edtVeryCode = null;
    target.edtSN = null;
    target.edtSNCode = null;
    target.imageViewSnRemind = null;
    target.imageViewShowSnPlace = null;
    target.linearRegisterSn = null;

    // The anonymous listeners hold target, so removing them keeps clicks from reaching the
    // activity after unbind.
    view7f0919bd.setOnClickListener(null);
    view7f0919bd = null;
    view7f0919be.setOnClickListener(null);
    view7f0919be = null;
    view7f091c60.setOnClickListener(null);
    view7f091c60 = null;
    view7f090ae9.setOnClickListener(null);
    view7f090ae9 = null;
    view7f090ae8.setOnClickListener(null);
    view7f090ae8 = null;
    view7f090ed2.setOnClickListener(null);
    view7f090ed2 = null;
    view7f090c1f.setOnClickListener(null);
    view7f090c1f = null;
    view7f090b44.setOnClickListener(null);
    view7f090b44 = null;
    view7f0905e6.setOnClickListener(null);
    view7f0905e6 = null;
  }
}
