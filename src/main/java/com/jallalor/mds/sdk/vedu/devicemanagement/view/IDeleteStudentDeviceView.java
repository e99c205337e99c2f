package com.jallalor.mds.sdk.vedu.devicemanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;

/***************************************************
 * 功能说明:删除学生班级设备接口
 **************************************************/
public interface IDeleteStudentDeviceView extends IBaseView {
    /**
     * 删除学生班级设备成功
     */
    public void deleteStudentDeviceSuccess();
}
