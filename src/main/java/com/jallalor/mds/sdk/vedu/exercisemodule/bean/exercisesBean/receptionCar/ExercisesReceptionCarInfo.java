/*
 * An empty class: no fields or methods, so instances carry nothing.
 */
package com.jallalor.mds.sdk.vedu.exercisemodule.bean.exercisesBean.receptionCar;

public class ExercisesReceptionCarInfo {
}
