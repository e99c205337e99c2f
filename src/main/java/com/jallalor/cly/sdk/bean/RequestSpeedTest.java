/*
 * Empty subclass: all its state and behavior are BaseBean's.
 */
package com.jallalor.cly.sdk.bean;

public class RequestSpeedTest extends BaseBean {
}
