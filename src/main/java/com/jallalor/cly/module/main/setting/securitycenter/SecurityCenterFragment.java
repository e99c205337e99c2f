/*
 * Shows the change-password form and hands its input to a SecurityCenterPresenter built on the
 * shared OkttpModel instance. The old-password row and its divider line are hidden when
 * HttpConfig.isSign is set, and the submit button sends all three fields to the presenter's
 * changePwd.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.okhttp.HttpConfig;

public class SecurityCenterFragment extends
    BaseFragment<ISecurityCenterContract.IPresenter> implements
    ISecurityCenterContract.IView {
  @BindView(R.id.layoutOldPwd)
  LinearLayout layoutOldPwd;
  @BindView(R.id.layoutOldPwdLine)
  LinearLayout layoutOldPwdLine;
  @BindView(R.id.et_set_safe_uoldpassword)
  EditText mEditTextOldPwd;
  @BindView(R.id.et_set_safe_newpassword)
  EditText mEditTextNewPwd;
  @BindView(R.id.et_set_safe_sure)
  EditText mEditTextPwdSure;
  @BindView(R.id.button_safeset_sure)
  Button mButtonSubmit;

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // With a null root, the layout_ attributes of the layout's top element are not applied from
    // any container.
    return inflater.inflate(R.layout.mvpfragment_changepwd, null, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The rows are only hidden, never shown again here, and the old-password field is still read
    // on submit.
    if (HttpConfig.isSign) {
      layoutOldPwd.setVisibility(View.GONE);
      layoutOldPwdLine.setVisibility(View.GONE);
    }
  }

  @Override
  public ISecurityCenterContract.IPresenter providerPresenter() {
    return new SecurityCenterPresenter(OkttpModel.getInstance());
  }

  @Override
  public CharSequence getTitle() {
    return "修改密码";
  }


  @OnClick(R.id.button_safeset_sure)
  public void onViewClicked() {
    // Each field is trimmed; empty input is passed on as an empty string, with no checks made
    // here.
    getIPresenter().changePwd(mEditTextOldPwd.getText().toString().trim(), mEditTextNewPwd.getText().toString().trim(), mEditTextPwdSure.getText().toString().trim());
  }
}
