/*
 * Declares no members; it is BaseBean under another name.
 */
package com.jallalor.cly.sdk.bean;

public class SetPlateResult extends BaseBean {
}
