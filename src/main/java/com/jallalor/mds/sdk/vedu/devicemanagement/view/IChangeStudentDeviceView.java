package com.jallalor.mds.sdk.vedu.devicemanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;

/***************************************************
 * 功能说明:学生班级设备修改接口
 **************************************************/
public interface IChangeStudentDeviceView extends IBaseView {
    /**
     * 修改学生班级设备成功
     */
    public void ChangeStudentDeviceSuccess();
}
