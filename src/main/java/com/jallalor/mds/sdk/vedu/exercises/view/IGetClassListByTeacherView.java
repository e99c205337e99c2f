/*
 * Callback contract a view implements to receive a teacher's classes as GetClassByTeacherBean
 * items once the list loads successfully.
 */
package com.jallalor.mds.sdk.vedu.exercises.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercises.bean.GetClassByTeacherBean;

import java.util.List;

public interface IGetClassListByTeacherView extends IBaseView {
    void getClassListByTeacherSuccess(List<GetClassByTeacherBean> getClassByTeacherBeanList);

}
