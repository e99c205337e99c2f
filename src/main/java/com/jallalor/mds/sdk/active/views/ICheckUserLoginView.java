/*
 * Screen contract with one callback that shows the not-logged-in dialog.
 */
package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface ICheckUserLoginView extends IBaseView {

    void showUnloginDialog();
}
