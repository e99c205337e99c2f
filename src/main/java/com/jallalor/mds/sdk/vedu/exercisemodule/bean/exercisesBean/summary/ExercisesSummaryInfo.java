/*
 * Declares no fields or methods; any instance holds no state.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.summary;

public class ExercisesSummaryInfo {
}
