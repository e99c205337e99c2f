/*
 * Callback contract for a teacher's exercises list; it uses the same ExercisesBean list type as
 * the student list view.
 */
package com.jallalor.mds.sdk.vedu.exercises.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesBean;

import java.util.List;

public interface IGetExercisesListByTeacherView extends IBaseView {
    void getExercisesListByTeacherSuccess(List<ExercisesBean> exercisesBeans);
}
