/*
 * Receives the result code that MoliniCheckTokenPresenter produces from a token check.
 */
package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface ICheckTokenView extends IBaseView
{
    void checkTokenResult(String result);
}
