/*
 * Lists numeric service codes with Chinese labels and resolves a code to a constant or a label.
 * The groups overlap: codes 0, 1 and 2 each belong to more than one constant, so a lookup by
 * number returns the first match in declaration order. The setters change fields of a shared enum
 * constant, so every holder of that constant sees the new code or label, and stateToObj then
 * matches on the changed code.
 */
package com.jallalor.cly.sdk.bean.service;

public enum ServiceModule {
    /**
     * The labels mark the 1xxx rows as bidding, 2xxx as fixed-price and 3xxx mostly as sale
     * services, and the last digits line up across groups, such as 1001, 2001 and 3001 for repair.
     */
    SERVICE_1001(1001, "维修竞价服务"),
    SERVICE_1002(1002, "车险竞价服务"),
    SERVICE_1003(1003, "电瓶竞价服务"),
    SERVICE_1004(1004, "保养竞价服务"),
    SERVICE_1005(1005, "钣金竞价服务"),
    SERVICE_1006(1006, "轮胎竞价服务"),
    SERVICE_1007(1007, "改装竞价服务"),
    SERVICE_1008(1008, "洗车竞价服务"),
    SERVICE_2001(2001, "维修定价服务"),
    SERVICE_2002(2002, "车险定价服务"),
    SERVICE_2004(2004, "保养定价服务"),
    SERVICE_2005(2005, "钣金定价服务"),
    SERVICE_2007(2007, "改装定价服务"),
    SERVICE_2008(2008, "洗车定价服务"),
    SERVICE_3001(3001, "维修售卖服务"),
    SERVICE_3002(3002, "车险售卖服务"),
    SERVICE_3003(3003, "电瓶售卖服务"),
    SERVICE_3004(3004, "保养服务"),
    SERVICE_3005(3005, "钣金喷漆"),
    SERVICE_3006(3006, "轮胎售卖服务"),
    SERVICE_3007(3007, "改装售卖服务"),
    SERVICE_3008(3008, "洗车服务"),
    SERVICE_3030(3030, "优惠服务"),

    SERVICE_TYPE_0_SHOPS(0, "到店服务"),
    SERVICE_TYPE_1_DOOR(1, "上门服务"),
    SERVICE_TYPE_2_DOOR_TACK(2, "上门取车"),
    SERVICE_TYPE_3_ONLINE(3, "线上服务"),

    SERVICE_PAY_MODE_1_ONLINE(1, "在线支付"),
    SERVICE_PAY_MODE_2_OFFLINE(2, "线下支付"),

    SERVICE_INVOICE_0_NO(0, "不开发票"),
    SERVICE_BID_01(1, "竞价服务"),
    SERVICE_PRICE_02(2, "定价服务");//服务计价方式

    private int serviceModule;
    private String serviceModuleDesc;

    ServiceModule(int serviceModule, String serviceModuleDesc) {
        this.serviceModule = serviceModule;
        this.serviceModuleDesc = serviceModuleDesc;
    }

    public int getServiceModule() {
        return serviceModule;
    }

    /**
     * A type outside 0 to 3 keeps the initial value and returns the in-store label of
     * SERVICE_TYPE_0_SHOPS.
     */
    public static String getServiceType(int type) {
        ServiceModule value = SERVICE_TYPE_0_SHOPS;
        switch (type) {
            case 0:
                value = SERVICE_TYPE_0_SHOPS;
                break;
            case 1:
                value = SERVICE_TYPE_1_DOOR;
                break;
            case 2:
                value = SERVICE_TYPE_2_DOOR_TACK;
                break;
            case 3:
                value = SERVICE_TYPE_3_ONLINE;
                break;
        }
        return value.getServiceModuleDesc();
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getServiceModuleDesc() {
        return serviceModuleDesc;
    }

    public void setServiceModuleDesc(String serviceModuleDesc) {
        this.serviceModuleDesc = serviceModuleDesc;
    }

    /**
     * Scans constants in declaration order and returns the first whose code equals value, or
     * SERVICE_1001 when none does. Example: 1 returns SERVICE_TYPE_1_DOOR, never
     * SERVICE_PAY_MODE_1_ONLINE or SERVICE_BID_01. As an instance method it needs some constant to
     * be called on, but the receiver does not affect the result.
     */
    public ServiceModule stateToObj(int value) {
        for (int i = 0; i < ServiceModule.values().length; i++) {
            if (value == ServiceModule.values()[i].serviceModule) {
                return ServiceModule.values()[i];
            }
        }
        return SERVICE_1001;
    }
}
