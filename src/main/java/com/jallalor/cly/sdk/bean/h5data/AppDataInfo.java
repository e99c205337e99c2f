package com.jallalor.cly.sdk.bean.h5data;

import java.io.Serializable;

public class AppDataInfo implements Serializable {
    private String type;
    private String token;
    private String msg;
    private String wxopenid;
    public void setType(String type) { this.type = type; }
    public void setToken(String token) { this.token = token; }
    public void setMsg(String msg) { this.msg = msg; }
    public void setWxopenid(String wxopenid) { this.wxopenid = wxopenid; }
}
