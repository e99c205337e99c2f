package com.jallalor.cly.sdk.bean.service;

/** Where a repair is done (the serviceType code of an order). */
public enum ServiceRepairType {
    SERVICE_TYPE_0_SHOPS(0, "到店服务"),
    SERVICE_TYPE_1_DOOR(1, "上门服务"),
    SERVICE_TYPE_2_DOOR_TACK(2, "上门取车"),
    SERVICE_TYPE_3_ONLINE(3, "线上服务");

    private final int serviceRepairType;
    private final String serviceRepairTypeDesc;

    ServiceRepairType(int serviceRepairType, String serviceRepairTypeDesc) {
        this.serviceRepairType = serviceRepairType;
        this.serviceRepairTypeDesc = serviceRepairTypeDesc;
    }

    public int getServiceRepairType() {
        return serviceRepairType;
    }

    public String getServiceRepairTypeDesc() {
        return serviceRepairTypeDesc;
    }

    /** The constant of the code; a code not listed counts as 到店服务. */
    public ServiceRepairType stateToObj(int type) {
        for (ServiceRepairType t : values()) {
            if (t.serviceRepairType == type) return t;
        }
        return SERVICE_TYPE_0_SHOPS;
    }
}
