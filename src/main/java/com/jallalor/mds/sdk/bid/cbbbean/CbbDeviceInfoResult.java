/*
 * Response wrapper that pairs the result field inherited from CbbBaseBean with a CbbDeviceInfoBean
 * payload; toString prints both.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

public class CbbDeviceInfoResult extends CbbBaseBean {
    private CbbDeviceInfoBean data;

    public CbbDeviceInfoBean getData() {
        return data;
    }

    public void setData(CbbDeviceInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CbbDeviceInfoResult{" +
                "data=" + data +
                ", result=" + result +
                '}';
    }
}
