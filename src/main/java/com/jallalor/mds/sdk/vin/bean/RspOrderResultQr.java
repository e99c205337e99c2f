package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.scanPhone.bean.MergePayResultInfo;

/** Answer of the platform (result code and message) to the merged-payment result query, with the pay result. */
public class RspOrderResultQr extends BaseRsp {
    private MergePayResultInfo data;

    public MergePayResultInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RspOrderResultQr{result='" + result + "', message='" + message + "', data=" + data + '}';
    }
}
