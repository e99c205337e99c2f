/*
 * Adds nothing to BaseBean beyond a distinct type name.
 */
package com.jallalor.cly.sdk.bean;

public class SetOilPriceResult extends BaseBean {
}
