/*
 * Response holding a list of MetalOrderInfo under orderList, read-only and null unless filled.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class MetalOrderListResp extends BaseBean {
    private List<MetalOrderInfo> orderList;
    public List<MetalOrderInfo> getOrderList() { return orderList; }
}
