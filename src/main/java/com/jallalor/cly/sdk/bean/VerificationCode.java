/*
 * Adds no fields or methods; all of it comes from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class VerificationCode extends BaseBean {
}
