/*
 * View contract for editing personal information, with callbacks for success, a phone already in
 * use, phone unbinding and a user-name change.
 */
package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.base.IHttpRequestProgress;

public interface IChangePersonalInforView extends IBaseView,IHttpRequestProgress
{
    void changePersonalInforResult();
    void newPhoneHaveUser();
    void unBindPhoneResult();
    void changeUserNameSuccess();
}
