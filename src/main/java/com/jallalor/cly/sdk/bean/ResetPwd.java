/*
 * No members of its own; it inherits everything from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class ResetPwd extends BaseBean {
}
