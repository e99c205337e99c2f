/*
 * An empty subclass whose state and behavior are BaseBean's alone.
 */
package com.jallalor.cly.sdk.bean;

public class VerificationCodeCheck extends BaseBean {
}
