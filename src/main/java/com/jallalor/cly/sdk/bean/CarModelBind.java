/*
 * Declares nothing beyond what BaseBean supplies; it only names a separate type.
 */
package com.jallalor.cly.sdk.bean;

public class CarModelBind extends BaseBean {
}
