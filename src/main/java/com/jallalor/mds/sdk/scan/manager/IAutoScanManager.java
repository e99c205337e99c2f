/*
 * Declares an empty public interface that has no methods at all.
 */
package com.jallalor.mds.sdk.scan.manager;

public interface IAutoScanManager {
}
