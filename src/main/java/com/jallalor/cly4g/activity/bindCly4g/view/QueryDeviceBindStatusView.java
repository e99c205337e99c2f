/*
 * Callback contract a presenter uses to hand a device's binding-status query result, or an error
 * message, to a screen.
 */
package com.jallalor.cly4g.activity.bindCly4g.view;

import com.jallalor.cly4g.bean.BindingStatus;
import com.jallalor.core.base.view.BaseView;

public interface QueryDeviceBindStatusView extends BaseView {
    void queryDeviceBindStatusSuccess(BindingStatus bindingStatus);
    void queryDeviceBindStatusErrors(String msg);
}
