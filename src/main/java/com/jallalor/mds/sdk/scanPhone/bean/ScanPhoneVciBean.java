/*
 * Holds the outcome of a VCI connection: a page of VCI devices, a success flag that can also be
 * null, the default device and an InitializeInfo, on top of the response fields inherited from
 * BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.scan.bean.InitializeInfo;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;

/**
 * 描述： 手机云扫描连接成功bean
 */
public class ScanPhoneVciBean extends BaseRsp {
    /**VCI设备列表*/
    private VciListInfo data;
    /**是否成功*/
    private Boolean success;
    /**默认连接的设备*/
    private ScanPhoneVciInfo defaultDeivce;
    private InitializeInfo initializeInfo;



    public VciListInfo getData() {
        return data;
    }

    public void setData(VciListInfo data) {
        this.data = data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ScanPhoneVciInfo getDefaultDeivce() {
        return defaultDeivce;
    }

    public void setDefaultDeivce(ScanPhoneVciInfo defaultDeivce) {
        this.defaultDeivce = defaultDeivce;
    }

    public InitializeInfo getInitializeInfo() {
        return initializeInfo;
    }

    public void setInitializeInfo(InitializeInfo initializeInfo) {
        this.initializeInfo = initializeInfo;
    }

    @Override
    public String toString() {
        // Prints data, success and the inherited result and message; defaultDeivce and
        // initializeInfo are not included.
        return "ScanPhoneVciBean{" +
                "data=" + data +
                ", success=" + success +
                ", result='" + result + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
