/*
 * Declares loading a vehicle's license date range and the province list.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import com.jallalor.mds.sdk.scan.bean.ValuationLicenseDate;

public interface IScanPhoneValuationPresenter {

    /**
     * 车辆数据
     */
    void loadLicenseRangDate(String vehicleId, ValuationLicenseDate licenseOfUse);

    void loadProvince();

}
