/*
 * Callback contract for a teacher's current exercises; its list type matches the one the history
 * view receives.
 */
package com.jallalor.mds.sdk.vedu.exercises.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesByTeacherBean;

import java.util.List;

public interface IGetExercisesByTeacherView extends IBaseView {
    void getExercisesByTeacherSuccess(List<ExercisesByTeacherBean> exercisesByTeacherBeans);
}
