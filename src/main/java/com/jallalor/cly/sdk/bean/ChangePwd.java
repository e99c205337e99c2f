/*
 * Adds no fields or methods; it only names a BaseBean subtype.
 */
package com.jallalor.cly.sdk.bean;

public class ChangePwd extends BaseBean {
}
