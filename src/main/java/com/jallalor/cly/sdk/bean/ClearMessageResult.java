/*
 * Empty subclass: every member it has is inherited from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class ClearMessageResult extends BaseBean {
}
