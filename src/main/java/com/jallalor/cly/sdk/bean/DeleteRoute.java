/*
 * No fields or methods of its own; everything is inherited from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class DeleteRoute extends BaseBean {
}
