/*
 * An empty BaseBean subclass that adds no state or behavior.
 */
package com.jallalor.cly.sdk.bean;

public class SetVinResult extends BaseBean {
}
