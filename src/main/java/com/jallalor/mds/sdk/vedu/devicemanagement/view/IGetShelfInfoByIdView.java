package com.jallalor.mds.sdk.vedu.devicemanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.ShelfAndDeviceEntity;

import java.util.List;

/***************************************************
 * 功能说明:根据班级id获取货位
 **************************************************/
public interface IGetShelfInfoByIdView extends IBaseView {
    /**
     * 根据班级Id获取货位
     */
    public void getShelfInfoByIdSuccess(List<ShelfAndDeviceEntity> list);
}
