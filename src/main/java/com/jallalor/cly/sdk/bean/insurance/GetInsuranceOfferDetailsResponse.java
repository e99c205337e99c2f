/*
 * Response wrapper whose only added member is a single CarInsuranceOfferInfo, returned as stored.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetInsuranceOfferDetailsResponse extends BaseBean {
    private CarInsuranceOfferInfo data;
    public CarInsuranceOfferInfo getData() { return data; }
}
