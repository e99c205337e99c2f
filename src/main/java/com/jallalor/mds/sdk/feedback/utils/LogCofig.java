/*
 * Marker interface with no members; implementing it adds nothing.
 */
package com.jallalor.mds.sdk.feedback.utils;

public interface LogCofig {
}
