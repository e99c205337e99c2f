package com.jallalor.mds.sdk.vedu.devicemanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;

/***************************************************
 * 功能说明:设备领取
 **************************************************/
public interface IStudentGetDeviceView extends IBaseView {
    /**
     * 学生领取设备成功
     */
    public void studentGetDeviceSuccess();
}
