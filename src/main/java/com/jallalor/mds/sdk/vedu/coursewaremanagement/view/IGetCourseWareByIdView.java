/*
 * Declares the success callback the presenter calls with the loaded entity; getActivity and
 * loginAgain, which the presenter also calls, come from IBaseView.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.CoursewareEntity;

public interface IGetCourseWareByIdView extends IBaseView {
    void getCourseWareByIdSuccess(CoursewareEntity data);
}
