/*
 * Has no fields; ClassRelatedCourseWareBean types its data list with it.
 */
package com.jallalor.mds.sdk.vedu.classhour.bean;

public class ClassRelatedCourseWare {
}
