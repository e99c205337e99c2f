/*
 * Declares nothing of its own; every member is inherited from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class SnReBind extends BaseBean {
}
