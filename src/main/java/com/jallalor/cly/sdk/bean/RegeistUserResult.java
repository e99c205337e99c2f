/*
 * An empty BaseBean subclass whose members are all inherited.
 */
package com.jallalor.cly.sdk.bean;

public class RegeistUserResult extends BaseBean {
}
