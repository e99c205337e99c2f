/*
 * Declares no members; all of it is inherited from BaseBean.
 */
package com.jallalor.cly.sdk.bean;

public class Models extends BaseBean {
}
