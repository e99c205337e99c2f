package com.jallalor.cbb.IView;

/**
 * @desc: 解绑设备
 */
public interface ICbbDeviceView {
    /**
     * 解绑设备成功
     */
    void unCbbBindDeviceSuccess(int isCbbBind,int isCly1Bind);

    /**
     * 解绑设备失败
     */
    void unCbbBindDeviceFail();

}
