// Stands in for the OCR UI module's DriverLicenseCallback: told the result of a vehicle licence read.
package com.baidu.callback;

import com.baidu.bean.DrivingLicenseBean;

public interface DriverLicenseCallback {
    void onSuccess(DrivingLicenseBean bean);

    void onError(String message, DrivingLicenseBean licenseBean);
}
