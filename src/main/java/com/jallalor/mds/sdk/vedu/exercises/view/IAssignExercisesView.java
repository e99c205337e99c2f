/*
 * Callback contract a view implements to learn that assigning exercises succeeded.
 */
package com.jallalor.mds.sdk.vedu.exercises.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IAssignExercisesView extends IBaseView {
    void assignExercisesSuccess();
}
