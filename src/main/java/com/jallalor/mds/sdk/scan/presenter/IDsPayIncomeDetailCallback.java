/*
 * Receives the remaining amount as text on success, or a failure message.
 */
package com.jallalor.mds.sdk.scan.presenter;

public interface IDsPayIncomeDetailCallback {
    void loadIncomeDetailSuccess(String remainAmount);
    void loadIncomeDetailFailure(String message);
}
