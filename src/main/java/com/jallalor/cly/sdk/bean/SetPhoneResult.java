/*
 * No fields or methods here; all of it comes from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class SetPhoneResult extends BaseBean {
}
