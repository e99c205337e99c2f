/*
 * Callback contract a view implements to receive a student's past exercise submissions as
 * ExercisesByStudentBean items after loading succeeds.
 */
package com.jallalor.mds.sdk.vedu.exercises.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesByStudentBean;

import java.util.List;

public interface IGetHistoryExercisesByStudentView extends IBaseView {
    void getHistoryExercisesByStudentSuccess(List<ExercisesByStudentBean> exercisesByStudentBeans);
}
