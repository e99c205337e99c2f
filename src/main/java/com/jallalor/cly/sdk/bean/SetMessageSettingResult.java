/*
 * Declares nothing beyond BaseBean; it is a separate named type.
 */
package com.jallalor.cly.sdk.bean;

public class SetMessageSettingResult extends BaseBean {
}
