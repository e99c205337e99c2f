/*
 * Callbacks that CreateAccountPresenter uses to report account-creation results.
 */
package com.jallalor.mds.sdk.dali.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface ICreateAccountView extends IBaseView {

    void createAccountSuccess();

    void createAccountFailed(String errorMsg);

}
