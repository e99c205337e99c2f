/*
 * A member-less marker annotation retained at runtime for reflective lookup.
 */
package com.jallalor.mds.sdk.vin;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) public @interface ChoseLangBrand {}
