/*
 * An empty subclass whose members all come from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class SetAddressResult extends BaseBean {
}
