/*
 * Adds no fields or methods; every member comes from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class RequestCheckCustom extends BaseBean {
}
