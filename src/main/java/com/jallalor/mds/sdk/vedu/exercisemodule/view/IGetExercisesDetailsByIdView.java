/*
 * Contract a view implements to receive the single ExercisesEntity loaded for a given exercise id.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.exercisemodule.bean.ExercisesEntity;

public interface IGetExercisesDetailsByIdView extends IBaseView {
    void getExercisesByIdSuccess(ExercisesEntity exercisesEntity);
}
