/*
 * Declares no members; it inherits everything from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class UpdateInfo extends BaseBean {
}
