// Stands in for the OCR UI module's BusinessLicenseCallBack: told the result of a business licence read.
package com.baidu.callback;

import com.baidu.bean.BusinessLicenseBean;

public interface BusinessLicenseCallBack {
    void onSuccess(BusinessLicenseBean bean);

    void onError(String errorMessage);
}
