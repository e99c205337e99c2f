package com.jallalor.cly4g.activity.bindCly4g;

import com.jallalor.core.base.view.BaseView;

/**
 * 文件描述：绑定设备sn码需要用的一些回调
 */
public interface IBindCly4gDeviceView extends BaseView {
    /**
     * 绑定设备sn成功
     * */
    void bindDeviceSuccess();

    /**
     * 绑定设备sn失败
     * */
    void bindDeviceFail(String msg);
}
