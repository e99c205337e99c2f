/*
 * No members of its own; its state and behavior are inherited from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class SetGenderResult extends BaseBean {
}
