/*
 * Response type whose data is a DiagnosePathBrandDto, with the remaining response fields inherited
 * from BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

public class RspDiagnosePathBrandDto extends BaseRsp {
    private DiagnosePathBrandDto data;

    public DiagnosePathBrandDto getData() {
        return data;
    }

    public void setData(DiagnosePathBrandDto data) {
        this.data = data;
    }
}
