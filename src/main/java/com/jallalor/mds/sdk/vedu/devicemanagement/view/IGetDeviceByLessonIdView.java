package com.jallalor.mds.sdk.vedu.devicemanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.ShelfAndDeviceEntity;

import java.util.List;

/***************************************************
 * 功能说明:根据班级id查询学生班级设备列表
 **************************************************/
public interface IGetDeviceByLessonIdView extends IBaseView {
    /**
     * 根据班级查询学生班级设备列表
     */
    public void getDeviceByLessonIdSuccess(List<ShelfAndDeviceEntity> list);
}
