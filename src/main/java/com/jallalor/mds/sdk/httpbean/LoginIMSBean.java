/*
 * Holds the body of a login answer: a guid, the user's LoginUserInfo and the list of DeviceBean
 * entries. Each is null until set, and the list is kept by reference.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class LoginIMSBean {
    private String guid;
    private LoginUserInfo user;
    private List<DeviceBean> vciList;

    public String getGuid() {
        return guid;
    }

    public LoginUserInfo getUser() {
        return user;
    }

    public List<DeviceBean> getVciList() {
        return vciList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUser(LoginUserInfo user) {
        this.user = user;
    }

    public void setVciList(List<DeviceBean> vciList) {
        this.vciList = vciList;
    }
}
