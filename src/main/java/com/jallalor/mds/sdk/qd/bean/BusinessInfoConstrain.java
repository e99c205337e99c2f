/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.jallalor.mds.sdk.qd.bean;

public class BusinessInfoConstrain {
}
