/*
 * Response holding one TechnicianInfoBean under technicianInfo, null unless filled.
 */
package com.jallalor.cly.sdk.bean.tech;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetTechnicianInfoResponse extends BaseBean {
    private TechnicianInfoBean technicianInfo;
    public TechnicianInfoBean getTechnicianInfo() { return technicianInfo; }
}
