/*
 * Response type whose data is a single ScanPhoneVciInfo, alongside the fields inherited from
 * BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

public class RspDefaultVci extends BaseRsp {
    private ScanPhoneVciInfo data;

    public ScanPhoneVciInfo getData() {
        return data;
    }

    public void setData(ScanPhoneVciInfo data) {
        this.data = data;
    }
}
