/*
 * Callback with a single method for reporting a successful VCI update.
 */
package com.jallalor.mds.sdk.vcidevice.control;


public interface IVciUpateResult {
    void vciUpdateSuccess();
}
