/*
 * An empty class: no fields, methods or constructors are declared here.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheFaultCode {
}
