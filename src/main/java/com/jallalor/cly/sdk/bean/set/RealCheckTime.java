/*
 * Response carrying diagnoseTime as a string, not parsed into a time here.
 */
package com.jallalor.cly.sdk.bean.set;

import com.jallalor.cly.sdk.bean.BaseBean;

public class RealCheckTime extends BaseBean {
    private String diagnoseTime;
    public String getDiagnoseTime() { return diagnoseTime; }
}
