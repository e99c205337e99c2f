/*
 * Callback contract a view implements to receive a student's class exercises as a list of
 * ExercisesBean once loading succeeds.
 */
package com.jallalor.mds.sdk.vedu.exercises.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesBean;

import java.util.List;

public interface IGetClassExercisesListByStudentView extends IBaseView {
    void getClassExercisesListByStudentSuccess(List<ExercisesBean> exercisesBeans);
}
