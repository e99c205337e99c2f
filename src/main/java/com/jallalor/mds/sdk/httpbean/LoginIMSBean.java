package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class LoginIMSBean {
    private String guid;
    private String user;
    private List<DeviceBean> vciList;

    public String getGuid() {
        return guid;
    }

    public String getUser() {
        return user;
    }

    public List<DeviceBean> getVciList() {
        return vciList;
    }
}
