/*
 * Callbacks a view implements for a student group lookup, with one method for the ungrouped case
 * and one that carries the group information.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.StudentGroupInformation;

public interface IGetStudentGroupInformationView extends IBaseView {
    void studentGroupInformationUngrouped();

    //获取学生分组信息成功
    void getStudentGroupInformationSuccess(StudentGroupInformation studentGroupInformation);
}
