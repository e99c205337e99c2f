/*
 * Callback contract through which a view receives the courseware list related to a class, as
 * ClassRelatedCourseWare items.
 */
package com.jallalor.mds.sdk.vedu.classhour.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.classhour.bean.ClassRelatedCourseWare;

import java.util.List;

public interface IGetClassRelatedCourseWareView extends IBaseView {

    /**获取相关课件列表成功*/
    void getClassRelatedCourseWareSuccess(List<ClassRelatedCourseWare> list);
}
