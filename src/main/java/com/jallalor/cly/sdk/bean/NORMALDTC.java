/*
 * Adds nothing to BaseDtc; it is a distinct type that shares BaseDtc's fields.
 */
package com.jallalor.cly.sdk.bean;

public class NORMALDTC extends BaseDtc {
}
