/*
 * Callback contract for a teacher's earlier exercises; its list type matches the one the
 * current-exercises view receives.
 */
package com.jallalor.mds.sdk.vedu.exercises.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesByTeacherBean;

import java.util.List;

public interface IGetHistoryExercisesByTeacherView extends IBaseView {
    void getHistoryExercisesByTeacherSuccess(List<ExercisesByTeacherBean> exercisesByTeacherBeans);
}
