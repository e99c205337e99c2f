package com.jallalor.mds.sdk.vedu.devicemanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;

/***************************************************
 * 功能说明:学生绑定设备接口
 **************************************************/
public interface IAddStudentDeviceView extends IBaseView {
    /**
     * 绑定学生设备成功
     */
    public void addStudentDeviceSuccess();
}
