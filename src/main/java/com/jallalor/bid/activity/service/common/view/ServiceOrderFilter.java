/*
 * Lists the order-list filter choices, pairing each choice's service module codes with the Chinese
 * label shown for it. SERVICE_ALL uses "-1".
 */
package com.jallalor.bid.activity.service.common.view;

public enum ServiceOrderFilter {

    SERVICE_ALL("-1", "全部订单"),
    SERVICE_1001_1("1001,2001", "维修订单"),
    SERVICE_3004_1("1004,3004", "保养订单"),
    SERVICE_3005_1("3005", "钣金订单"),
    SERVICE_1002_1("3008", "洗车订单"),
    SERVICE_3008_1("1002,2002,3002", "车险订单"),
    SERVICE_3030_1("3030", "优惠服务订单"),
    ;

    /**
     * This value may hold several codes separated by commas, for example "1002,2002,3002" for
     * 车险订单. Read the codes from this string, not from the constant's name.
     */
    private String serviceModule;
    private String serviceModuleDesc;

    ServiceOrderFilter(String serviceModule, String serviceModuleDesc) {
        this.serviceModule = serviceModule;
        this.serviceModuleDesc = serviceModuleDesc;
    }

    public String getServiceModuleDesc() {
        return serviceModuleDesc;
    }

    public String getServiceModule() {
        return serviceModule;
    }
}
