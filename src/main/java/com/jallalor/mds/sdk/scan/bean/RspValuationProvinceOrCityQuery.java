package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

import java.util.List;

/** Platform answer (result, message) of the valuation province and city queries, with the areas. */
public class RspValuationProvinceOrCityQuery extends BaseRsp {
    private List<ValuationArea> data;

    public List<ValuationArea> getData() {
        return data;
    }

    public void setData(List<ValuationArea> data) {
        this.data = data;
    }
}
