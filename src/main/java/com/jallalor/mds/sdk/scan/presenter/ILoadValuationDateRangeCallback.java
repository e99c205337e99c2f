/*
 * Delivers license date options, a default year and expiry date options for valuation, or an error
 * message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ValuationLicenseDate;

import java.util.List;

public interface ILoadValuationDateRangeCallback {
    void loadDateFinish(List<ValuationLicenseDate> defaultLicenseDate, int defaultYear, List<ValuationLicenseDate> defaultExpireDate);
    void loadDateError(String message);
}
