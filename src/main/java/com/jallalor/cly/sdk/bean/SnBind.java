/*
 * Adds no members; all its state and behavior come from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class SnBind extends BaseBean {
}
