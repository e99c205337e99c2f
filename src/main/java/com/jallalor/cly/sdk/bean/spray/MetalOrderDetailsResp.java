/*
 * Response holding one MetalOrderInfo under orderInfo, null unless filled.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

public class MetalOrderDetailsResp extends BaseBean {
    private MetalOrderInfo orderInfo;
    public MetalOrderInfo getOrderInfo() { return orderInfo; }
}
