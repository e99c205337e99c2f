/*
 * Response type carrying one DiagnoseBrand as its data, alongside fields inherited from BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

public class RspDiagnoseBrand extends BaseRsp {
    private DiagnoseBrand data;

    public DiagnoseBrand getData() {
        return data;
    }

    public void setData(DiagnoseBrand data) {
        this.data = data;
    }
}
