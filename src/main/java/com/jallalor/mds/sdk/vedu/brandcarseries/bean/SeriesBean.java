/*
 * Has no fields; SeriesListBean types its data list with it.
 */
package com.jallalor.mds.sdk.vedu.brandcarseries.bean;

public class SeriesBean {
}
