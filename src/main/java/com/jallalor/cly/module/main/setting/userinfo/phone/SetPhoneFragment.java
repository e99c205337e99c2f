/*
 * Shows a phone-number entry screen whose verification-code widget drives the presenter. Asking
 * for a code calls getCode with the phone, and confirming calls setPhone with the phone and code.
 * The presenter is built over the shared OkttpModel instance and can call
 * resetVerificationCodeView to clear the widget.
 */
package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.view.VerificationCodeView;

public class SetPhoneFragment extends BaseFragment<ISetPhoneContract.IPresenter>
    implements ISetPhoneContract.IView {

  /**
   * Set in onViewCreated; null before then, so resetVerificationCodeView only works once the view
   * exists.
   */
  private VerificationCodeView mVerificationCodeView;

  @Override public CharSequence getTitle() {
    return "设置手机号";
  }

  @Override public ISetPhoneContract.IPresenter providerPresenter() {
    return new SetPhonePresenter(OkttpModel.getInstance());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so no layout parameters are taken from container.
    return inflater.inflate(R.layout.mvpfragment_setphone, null, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mVerificationCodeView = view.findViewById(R.id.vfcview);
    // INVISIBLE hides the protocol part but keeps its space in the layout; onProtocol is left
    // empty to match.
    mVerificationCodeView.setProtocolVisiable(View.INVISIBLE);
    mVerificationCodeView.setCallBack(new VerificationCodeView.CallBack() {
      @Override public void onGetCode(String phone) {
        getIPresenter().getCode(phone);
      }

      @Override public void onNext(String phone, String code) {
        getIPresenter().setPhone(phone,code);
      }

      @Override public void onProtocol() {
      }
    });
  }

  @Override public void resetVerificationCodeView() {
    mVerificationCodeView.reset();
  }
}
