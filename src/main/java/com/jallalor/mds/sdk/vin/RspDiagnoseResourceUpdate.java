package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;

import java.util.List;

/** Answer of the diagnosis-program update query: the vehicle programs with their newest versions. */
public class RspDiagnoseResourceUpdate extends BaseRsp {
    private List<VehicleData> data;

    public List<VehicleData> getData() {
        return data;
    }

    public void setData(List<VehicleData> data) {
        this.data = data;
    }
}
