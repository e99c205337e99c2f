/*
 * Callback contract a view implements to learn that adding or editing a class hour succeeded.
 */
package com.jallalor.mds.sdk.vedu.classhour.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IAddNewClassHoursView extends IBaseView {

    /**添加新的课时成功*/
    void addNewClassHoursSuccess();
    /**修改课时数据成功*/
    void updateClassHoursSuccess();
}
