/*
 * Attaches SignInActivity to its sign-in layout. The constructor stores 22 views in the activity's
 * fields and puts debouncing click listeners on 10 views. Three of those, imgExist, imgDevelop and
 * tvVisitorLogin, get no field and are kept only here so their listeners can be cleared. Both
 * login-way tabs call the same handler, which receives the clicked view. unbind nulls every field
 * and removes every listener, and it may run only once.
 */
package com.jallalor.bid.activity.sign.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.textview.TimeCountTextView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Each click target is held here apart from the activity's fields, so unbind can clear its
   * listener even when the activity keeps no field for that view.
   */
  private View clickImgDelete;
  private View clickBnGetCodeLogin;
  private View clickImgShowOrHide;
  private View clickTvForgetPwd;
  private View clickBnBoundLogin;
  private View clickLinearPhoneLogin;
  private View clickLinearAccountLogin;
  private View clickImgExist;
  private View clickImgDevelop;
  private View clickTvVisitorLogin;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // The one-argument form searches the decor view, so the activity must have called
    // setContentView first or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or wrongly typed id throws IllegalStateException
    // with the quoted description; fields after it are left unset.
    target.tvKeyLogin = Utils.findRequiredViewAsType(source, R.id.tvKeyLogin, "field 'tvKeyLogin'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    // logView1 is bound as a plain View, so no cast or type check is made.
    target.logView1 = Utils.findRequiredView(source, R.id.log_view1, "field 'logView1'");
    View view;
    // The description names both the field and the method, so a failed lookup says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'mImgDelete' and method 'imgDeleteClick'");
    target.mImgDelete = Utils.castView(view, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    clickImgDelete = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it only after the current click is handled, so a quick double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgDeleteClick();
      }
    });
    target.etPwdLogin = Utils.findRequiredViewAsType(source, R.id.etPwdLogin, "field 'etPwdLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin' and method 'bnGetCodeLoginClick'");
    // bnGetCodeLogin must be declared in the layout as TimeCountTextView; a plain TextView under
    // this id makes the cast throw.
    target.bnGetCodeLogin = Utils.castView(view, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin'", TimeCountTextView.class);
    clickBnGetCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnGetCodeLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShowOrHide, "field 'imgShowOrHide' and method 'imgShowOrHidePwd'");
    target.imgShowOrHide = Utils.castView(view, R.id.imgShowOrHide, "field 'imgShowOrHide'", ImageView.class);
    clickImgShowOrHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgShowOrHidePwd();
      }
    });
    // lineVerPwdLogin, like logView1, is kept as an untyped View.
    target.lineVerPwdLogin = Utils.findRequiredView(source, R.id.line_ver_pwd_login, "field 'lineVerPwdLogin'");
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'tvForgetPwdClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    clickTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnBoundLogin, "field 'bnBoundLogin' and method 'bnBoundLoginClick'");
    target.bnBoundLogin = Utils.castView(view, R.id.bnBoundLogin, "field 'bnBoundLogin'", TextView.class);
    clickBnBoundLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnBoundLoginClick();
      }
    });
    // These views are bound as fields only; no listener is attached here.
    target.bnPricacyLogin = Utils.findRequiredViewAsType(source, R.id.bnPricacyLogin, "field 'bnPricacyLogin'", TextView.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    target.tvLoginAccountKey = Utils.findRequiredViewAsType(source, R.id.tvLoginAccountKey, "field 'tvLoginAccountKey'", TextView.class);
    target.tvLoginPwdKey = Utils.findRequiredViewAsType(source, R.id.tvLoginPwdKey, "field 'tvLoginPwdKey'", TextView.class);
    target.tvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
    target.viewPhoneLogin = Utils.findRequiredView(source, R.id.viewPhoneLogin, "field 'viewPhoneLogin'");
    target.viewAccountLogin = Utils.findRequiredView(source, R.id.viewAccountLogin, "field 'viewAccountLogin'");
    // Both tabs call bnSwithSignWay with the clicked view p0, so the handler can tell phone login
    // from account login by that argument; each tab still has its own listener and stored
    // reference.
    view = Utils.findRequiredView(source, R.id.linearPhoneLogin, "field 'linearPhoneLogin' and method 'bnSwithSignWay'");
    target.linearPhoneLogin = Utils.castView(view, R.id.linearPhoneLogin, "field 'linearPhoneLogin'", LinearLayout.class);
    clickLinearPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnSwithSignWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearAccountLogin, "field 'linearAccountLogin' and method 'bnSwithSignWay'");
    target.linearAccountLogin = Utils.castView(view, R.id.linearAccountLogin, "field 'linearAccountLogin'", LinearLayout.class);
    clickLinearAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnSwithSignWay(p0);
      }
    });
    // Field-only bindings again; the activity reads or changes them directly, and this class adds
    // no listener.
    target.checkBox_login_remember_password = Utils.findRequiredViewAsType(source, R.id.checkBox_login_remember_password, "field 'checkBox_login_remember_password'", CheckBox.class);
    target.rlSigninAc = Utils.findRequiredViewAsType(source, R.id.rlSigninAc, "field 'rlSigninAc'", RelativeLayout.class);
    target.cbLoginAgreement = Utils.findRequiredViewAsType(source, R.id.cbLoginAgreement, "field 'cbLoginAgreement'", CheckBox.class);
    // This view and the next two are looked up with findRequiredView only; the activity holds no
    // reference to them, so the click fields here are their only handle.
    view = Utils.findRequiredView(source, R.id.imgExist, "method 'imgExistClick'");
    clickImgExist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgExistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDevelop, "method 'imgDevelopClick'");
    clickImgDevelop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgDevelopClick();
      }
    });
    // The handler name differs from the id: a tap on tvVisitorLogin calls bnVisitorLoginClick.
    view = Utils.findRequiredView(source, R.id.tvVisitorLogin, "method 'bnVisitorLoginClick'");
    clickTvVisitorLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bnVisitorLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // target is nulled below, so a repeated unbind is caught here and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views; any use of them after unbind
    // throws NullPointerException.
    target.tvKeyLogin = null;
    target.etUsername = null;
    target.logView1 = null;
    target.mImgDelete = null;
    target.etPwdLogin = null;
    target.bnGetCodeLogin = null;
    target.imgShowOrHide = null;
    target.lineVerPwdLogin = null;
    target.tvForgetPwd = null;
    target.bnBoundLogin = null;
    target.bnPricacyLogin = null;
    target.tvPhoneLogin = null;
    target.tvLoginAccountKey = null;
    target.tvLoginPwdKey = null;
    target.tvAccountLogin = null;
    target.viewPhoneLogin = null;
    target.viewAccountLogin = null;
    target.linearPhoneLogin = null;
    target.linearAccountLogin = null;
    target.checkBox_login_remember_password = null;
    target.rlSigninAc = null;
    target.cbLoginAgreement = null;

    // Each listener is cleared before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from the views.
    clickImgDelete.setOnClickListener(null);
    clickImgDelete = null;
    clickBnGetCodeLogin.setOnClickListener(null);
    clickBnGetCodeLogin = null;
    clickImgShowOrHide.setOnClickListener(null);
    clickImgShowOrHide = null;
    clickTvForgetPwd.setOnClickListener(null);
    clickTvForgetPwd = null;
    clickBnBoundLogin.setOnClickListener(null);
    clickBnBoundLogin = null;
    clickLinearPhoneLogin.setOnClickListener(null);
    clickLinearPhoneLogin = null;
    clickLinearAccountLogin.setOnClickListener(null);
    clickLinearAccountLogin = null;
    clickImgExist.setOnClickListener(null);
    clickImgExist = null;
    clickImgDevelop.setOnClickListener(null);
    clickImgDevelop = null;
    // The last click target is released the same way, so after unbind this object holds no views
    // and no activity.
    clickTvVisitorLogin.setOnClickListener(null);
    clickTvVisitorLogin = null;
  }
}
