/*
 * Login screen callbacks for WeiXin ticket and phone binding, phone verification codes, the login
 * outcome, and initialization.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import com.jallalor.mds.sdk.scan.bean.InitializeInfo;
import com.jallalor.mds.sdk.scanPhone.base.IScanPhoneBaseView;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneLoginBean;

public interface IScanPhoneLoginView extends IScanPhoneBaseView {

    void getWeiXinTicket(boolean isSuccess, String result);

    /**
     * isOK reports the call outcome; isBind is passed separately from info.
     */
    void bindWeiXinPhone(boolean isOK, ScanPhoneLoginBean info, boolean isBind);

    void connectServerErr();

    void getPhoneCodeResult(boolean isOK);

    /**
     * newUser travels beside isOK and the login bean.
     */
    void loginResult(boolean isOK, ScanPhoneLoginBean info, boolean newUser);

    /**
     * 初始化结果
     *
     * @param info
     */
   void initSuccess(InitializeInfo info);

    void initFailure(String err);
}
