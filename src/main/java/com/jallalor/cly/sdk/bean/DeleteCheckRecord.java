/*
 * Declares no members; its state and behavior are BaseBean's alone.
 */
package com.jallalor.cly.sdk.bean;

public class DeleteCheckRecord extends BaseBean {
}
