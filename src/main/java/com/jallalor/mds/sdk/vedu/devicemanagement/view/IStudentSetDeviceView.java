package com.jallalor.mds.sdk.vedu.devicemanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;

/***************************************************
 * 功能说明:设备回收
 **************************************************/
public interface IStudentSetDeviceView extends IBaseView {
    /**
     * 学生回收设备
     */
    public void studentSetDeviceSuccess();
}
