/*
 * Result callbacks a screen receives once an unbind request succeeds or fails.
 */
package com.jallalor.cly4g.activity.bindCly4g;

import com.jallalor.core.base.view.BaseView;

public interface IIsBindCly4gDeviceView extends BaseView {
    /**
     * 解绑设备成功
     * */
    void unbindDeviceSuccess();

    /**
     * 解绑设备失败
     * */
    void unbindDeviceFail(String error);
}
