/*
 * Adds no fields or methods; it is BaseBean under another name.
 */
package com.jallalor.cly.sdk.bean;

public class MainProgram extends BaseBean {
}
