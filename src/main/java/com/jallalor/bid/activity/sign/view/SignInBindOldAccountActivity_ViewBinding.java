/*
 * ButterKnife view binding for SignInBindOldAccountActivity. The constructor finds each required
 * view in the source view, casts it to the field's type and assigns it to the activity. For
 * clickable views it also attaches a debouncing listener that forwards to the matching handler.
 * Those clickable views are kept in fields so that unbind can detach their listeners and null
 * every reference. A missing view or a wrong type makes the lookup throw, and the error names the
 * field and method from the description string.
 */
package com.jallalor.bid.activity.sign.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.textview.TimeCountTextView;

public class SignInBindOldAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already released.
   */
  private SignInBindOldAccountActivity target;

  /**
   * Views that hold click listeners, kept only so unbind can remove those listeners.
   */
  private View imgExistClickable;
  private View etUsernameClickable;
  private View bnGetCodeLoginClickable;
  private View imgAccountDownClickable;
  private View tvForgetPwdClickable;
  private View bnBoundLoginClickable;

  public SignInBindOldAccountActivity_ViewBinding(SignInBindOldAccountActivity target) {
    // Binds against the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SignInBindOldAccountActivity_ViewBinding(final SignInBindOldAccountActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgExist, "field 'imgExist' and method 'imgExistClick'");
    target.imgExist = Utils.castView(view, R.id.imgExist, "field 'imgExist'", ImageView.class);
    imgExistClickable = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgExistClick();
      }
    });
    target.tvKeyLogin = Utils.findRequiredViewAsType(source, R.id.tvKeyLogin, "field 'tvKeyLogin'", TextView.class);
    // Both etUsername and imgAccountDown forward to imgAccountDownClick, so tapping the field also
    // toggles the account list.
    view = Utils.findRequiredView(source, R.id.etUsername, "field 'etUsername' and method 'imgAccountDownClick'");
    target.etUsername = Utils.castView(view, R.id.etUsername, "field 'etUsername'", EditText.class);
    etUsernameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgAccountDownClick();
      }
    });
    target.etPwdLogin = Utils.findRequiredViewAsType(source, R.id.etPwdLogin, "field 'etPwdLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin' and method 'bnGetCodeLoginClick'");
    target.bnGetCodeLogin = Utils.castView(view, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin'", TimeCountTextView.class);
    bnGetCodeLoginClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnGetCodeLoginClick();
      }
    });
    target.layoutOldAccount = Utils.findRequiredViewAsType(source, R.id.layoutOldAccount, "field 'layoutOldAccount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgAccountDown, "field 'imgAccountDown' and method 'imgAccountDownClick'");
    target.imgAccountDown = Utils.castView(view, R.id.imgAccountDown, "field 'imgAccountDown'", ImageView.class);
    imgAccountDownClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgAccountDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'tvForgetPwdClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnBoundLogin, "field 'bnBoundLogin' and method 'bnBoundLoginClick'");
    target.bnBoundLogin = Utils.castView(view, R.id.bnBoundLogin, "field 'bnBoundLogin'", TextView.class);
    bnBoundLoginClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnBoundLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignInBindOldAccountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgExist = null;
    target.tvKeyLogin = null;
    target.etUsername = null;
    target.etPwdLogin = null;
    target.bnGetCodeLogin = null;
    target.layoutOldAccount = null;
    target.imgAccountDown = null;
    target.tvForgetPwd = null;
    target.bnBoundLogin = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    imgExistClickable.setOnClickListener(null);
    imgExistClickable = null;
    etUsernameClickable.setOnClickListener(null);
    etUsernameClickable = null;
    bnGetCodeLoginClickable.setOnClickListener(null);
    bnGetCodeLoginClickable = null;
    imgAccountDownClickable.setOnClickListener(null);
    imgAccountDownClickable = null;
    tvForgetPwdClickable.setOnClickListener(null);
    tvForgetPwdClickable = null;
    bnBoundLoginClickable.setOnClickListener(null);
    bnBoundLoginClickable = null;
  }
}
