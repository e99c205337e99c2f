/*
 * Empty class: it declares no fields or methods and carries no state.
 */
package com.jallalor.mds.sdk.httpbean;

public class ParamsBean {}
