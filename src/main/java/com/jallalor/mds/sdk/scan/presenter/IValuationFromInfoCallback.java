/*
 * Delivers a queried ValuationFromInfo, or an error message when the query fails.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ValuationFromInfo;

public interface IValuationFromInfoCallback {
    void queryResult(ValuationFromInfo valuationFromInfo);
    void queryError(String message);
}
