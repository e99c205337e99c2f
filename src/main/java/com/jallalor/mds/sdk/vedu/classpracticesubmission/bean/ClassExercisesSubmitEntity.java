/*
 * Has no fields; ClassExercisesSubmit uses it as its single data object.
 */
package com.jallalor.mds.sdk.vedu.classpracticesubmission.bean;

public class ClassExercisesSubmitEntity {
}
