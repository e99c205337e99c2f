package com.jallalor.mds.sdk.vedu.exercises.bean;

/**
 * Declares nothing, so an instance of it carries no values.
 */
public class GetClassByTeacherBean {
}
