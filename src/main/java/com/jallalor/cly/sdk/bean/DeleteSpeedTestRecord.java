/*
 * An empty BaseBean subclass that adds nothing beyond its type name.
 */
package com.jallalor.cly.sdk.bean;

public class DeleteSpeedTestRecord extends BaseBean {
}
