/*
 * Binds the six view fields of a SecurityCenterFragment from its layout root and wires the submit
 * button to the fragment's no-argument onViewClicked. The button view is kept in its own field so
 * unbind can remove its listener, and unbind nulls every bound field of the fragment.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class SecurityCenterFragment_ViewBinding implements Unbinder {
  private SecurityCenterFragment target;

  private View view2131297880;

  public SecurityCenterFragment_ViewBinding(final SecurityCenterFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class throws with the field
    // name in the message.
    View view;
    target.layoutOldPwd = Utils.findRequiredViewAsType(source, R.id.layoutOldPwd, "field 'layoutOldPwd'", LinearLayout.class);
    target.layoutOldPwdLine = Utils.findRequiredViewAsType(source, R.id.layoutOldPwdLine, "field 'layoutOldPwdLine'", LinearLayout.class);
    target.mEditTextOldPwd = Utils.findRequiredViewAsType(source, R.id.et_set_safe_uoldpassword, "field 'mEditTextOldPwd'", EditText.class);
    target.mEditTextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_set_safe_newpassword, "field 'mEditTextNewPwd'", EditText.class);
    target.mEditTextPwdSure = Utils.findRequiredViewAsType(source, R.id.et_set_safe_sure, "field 'mEditTextPwdSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_safeset_sure, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_safeset_sure, "field 'mButtonSubmit'", Button.class);
    view2131297880 = view;
    // Clicks are debounced, so a repeat tap before the first is handled does not submit the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutOldPwd = null;
    target.layoutOldPwdLine = null;
    target.mEditTextOldPwd = null;
    target.mEditTextNewPwd = null;
    target.mEditTextPwdSure = null;
    target.mButtonSubmit = null;

    // The listener is cleared through the kept view, since the fragment's button field is already
    // null.
    view2131297880.setOnClickListener(null);
    view2131297880 = null;
  }
}
