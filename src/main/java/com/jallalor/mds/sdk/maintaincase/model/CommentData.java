/*
 * Empty class: it declares no fields or methods.
 */
package com.jallalor.mds.sdk.maintaincase.model;

public class CommentData {
}
