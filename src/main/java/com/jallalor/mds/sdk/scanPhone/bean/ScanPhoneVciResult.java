/*
 * Wraps a ScanPhoneVciBean as the data of a BaseRsp response, so result and message exist both
 * here and inside the nested bean.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

public class ScanPhoneVciResult extends BaseRsp {
    private  ScanPhoneVciBean data;

    public ScanPhoneVciBean getData() {
        return data;
    }

    public void setData(ScanPhoneVciBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the nested bean through its own toString, followed by this level's result and
        // message.
        return "ScanPhoneVciResult{" +
                "data=" + data +
                ", result='" + result + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
