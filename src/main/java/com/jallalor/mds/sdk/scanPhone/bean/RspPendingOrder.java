/*
 * Response type whose data is a BasePageDto page of InspectorPendingListDto entries, with the
 * remaining fields inherited from BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

public class RspPendingOrder extends BaseRsp {
    private BasePageDto<InspectorPendingListDto> data;

    public BasePageDto<InspectorPendingListDto> getData() {
        return data;
    }

    public void setData(BasePageDto<InspectorPendingListDto> data) {
        this.data = data;
    }

}
