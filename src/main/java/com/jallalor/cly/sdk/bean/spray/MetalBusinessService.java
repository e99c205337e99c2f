/*
 * Holds a single scheme number string, the payload of MetalBusinessServiceResponse.
 */
package com.jallalor.cly.sdk.bean.spray;

/**
 * 方案信息
 */
public class MetalBusinessService {
    private String schemeNumber; //方案id

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }
}
