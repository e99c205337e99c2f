package com.jallalor.cbb.IView;

import com.jallalor.core.base.view.BaseView;

/**
 * @desc: 绑定设备
 */

public interface IBindDeviceView extends BaseView {
    /**
     * 绑定设备成功
     */
    void bindDeviceSuccess();

    /**
     * 绑定设备失败
     */
    void bindDeviceFail(String result);
}
