/*
 * Declares no members; everything it has comes from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class Serteses extends BaseBean {
}
