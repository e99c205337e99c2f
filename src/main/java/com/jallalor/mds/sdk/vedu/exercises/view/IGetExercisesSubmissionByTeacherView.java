/*
 * Callback contract a view implements to receive students' exercise submissions, as
 * ExercisesSubmission items, when a teacher's query succeeds.
 */
package com.jallalor.mds.sdk.vedu.exercises.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercises.bean.ExercisesSubmission;

import java.util.List;

public interface IGetExercisesSubmissionByTeacherView extends IBaseView {
    void getExercisesSubmissionByTeacherSuccess(List<ExercisesSubmission> exercisesSubmissions);
}
