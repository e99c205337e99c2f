/*
 * Response holding one BusinessInfo under businessInfo, null unless filled.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class BusinessInfoResponse extends BaseBean {
    private BusinessInfo businessInfo;
    public BusinessInfo getBusinessInfo() { return businessInfo; }
}
