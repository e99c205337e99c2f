/*
 * Receives the IncomeInfo loaded by LoadDevYearIncomePresenter, or the failure text that presenter
 * passes on.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.IncomeInfo;

public interface ILoadDevYearIncomeCallback {
    void loadDevYearIncomeSuccess(IncomeInfo income);
    void loadDevYearIncomeFailure(String message);
}
