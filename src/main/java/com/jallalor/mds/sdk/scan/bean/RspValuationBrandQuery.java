package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

import java.util.List;

/** Platform answer (result, message) of the valuation brand, series and vehicle queries, with the list. */
public class RspValuationBrandQuery extends BaseRsp {
    private List<ValuationVehicle> data;

    public List<ValuationVehicle> getData() {
        return data;
    }

    public void setData(List<ValuationVehicle> data) {
        this.data = data;
    }
}
