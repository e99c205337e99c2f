/*
 * Declares nothing of its own; it is BaseBean under its own name.
 */
package com.jallalor.cly.sdk.bean;

public class RequestCheckAll extends BaseBean {
}
