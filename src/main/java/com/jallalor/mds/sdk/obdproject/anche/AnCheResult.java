/*
 * Declares an empty public class; it adds no state or behaviour.
 */
package com.jallalor.mds.sdk.obdproject.anche;

public class AnCheResult {
}
