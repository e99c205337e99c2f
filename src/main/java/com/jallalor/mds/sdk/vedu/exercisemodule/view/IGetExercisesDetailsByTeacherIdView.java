/*
 * Contract a view implements to receive the list of ExercisesEntity objects loaded for a teacher
 * id, alongside the shared IBaseView methods.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.ExercisesEntity;

import java.util.List;

public interface IGetExercisesDetailsByTeacherIdView extends IBaseView {
    void getExercisesByTeacherIdSuccess(List<ExercisesEntity> exercisesEntityList);
}
