/*
 * Listener for ECU execution in which every callback carries an int result, together with progress
 * text, a failure reason, or untyped result data.
 */
package com.jallalor.mds.sdk.scan.presenter;

public interface IExecuteEcuCallback {
    void executeEcuError(int result, String reason);
    void executeProgress(int result, String progressMessage);
    void executeEcuSuccess(int result, Object data);
}
