/*
 * Has no fields; CoursewareBean uses it as its single data object.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean;

public class CoursewareEntity {
}
