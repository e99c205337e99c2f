/*
 * Callback contract that hands a view the ClassExercisesSubmitEntity fetched when submission
 * details are looked up by id.
 */
package com.jallalor.mds.sdk.vedu.classpracticesubmission.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.classpracticesubmission.bean.ClassExercisesSubmitEntity;

public interface IGetExercisesSubmitDetailsByIdView extends IBaseView {

    void getExercisesSubmitDetailsByIdSuccess(ClassExercisesSubmitEntity submitEntity);

}
