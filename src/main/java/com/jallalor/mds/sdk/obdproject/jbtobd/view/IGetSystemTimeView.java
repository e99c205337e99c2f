/*
 * Extends IBaseView with a failure callback that gives no cause and a success callback that takes
 * the time as text.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.view;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface IGetSystemTimeView extends IBaseView {


    void getSystemTimeFail();
    void getSystemTimeSuccess(String systemTime);
}
