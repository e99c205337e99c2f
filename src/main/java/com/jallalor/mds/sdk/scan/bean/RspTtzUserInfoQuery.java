/*
 * Response that adds a login flag and a TtzUserInfo payload to BaseRsp. Unlike the other Rsp
 * classes here, it declares no Parcel methods of its own.
 */
package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

public class RspTtzUserInfoQuery extends BaseRsp{
    private boolean isLogin;
    private TtzUserInfo data;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public TtzUserInfo getData() {
        return data;
    }

    public void setData(TtzUserInfo data) {
        this.data = data;
    }

    /**
     * Prints isLogin and data, with data printed through TtzUserInfo's own toString.
     */
    @Override
    public String toString() {
        return "RspTtzUserInfoQuery{" +
                "isLogin=" + isLogin +
                ", data=" + data +
                '}';
    }
}
