/*
 * Puts a location, a service module code and two nested content and info objects on top of
 * BaseRequestDataModel, all through plain accessors with no checks.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.address.LocationAddressBid;
import com.jallalor.cly.sdk.bean.base.BaseRequestDataModel;

public class RepairBiddingRequest extends BaseRequestDataModel {

    // 定位地址
    private LocationAddressBid locationAddress;

    /**
     * Held as a String here, whereas DataBean and RepairBaseBean keep serviceModule as an int, so
     * a conversion is needed when moving a value between them.
     */
    private String serviceModule;

    private RepairServiceContent serviceContent;

    /**
     * Supplies the vehicle, party and contact fields together with the address fields
     * RepairServiceInfo inherits from AddressBean.
     */
    private RepairServiceInfo serviceInfo;

    public LocationAddressBid getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(LocationAddressBid locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(String serviceModule) {
        this.serviceModule = serviceModule;
    }

    public RepairServiceContent getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(RepairServiceContent serviceContent) {
        this.serviceContent = serviceContent;
    }

    public RepairServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(RepairServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

}
