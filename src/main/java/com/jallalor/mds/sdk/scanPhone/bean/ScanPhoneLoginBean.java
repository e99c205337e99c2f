package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

/**
 * Server answer (result, message) of the phone scan app, with its data.
 */
public class ScanPhoneLoginBean extends BaseRsp {


    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }

    public void setData(LoginInfo data) {
        this.data = data;
    }
}
