/*
 * Write-only serializable bundle of type, token, msg, wxopenid, app_name, package_name and
 * deviceid strings. Each is set on its own, and none can be read back through this class. The
 * snake-case field names stay exactly as declared, so any serializer that works from field names
 * emits them in that form.
 */
package com.jallalor.cly.sdk.bean.h5data;

import java.io.Serializable;

public class AppDataInfo implements Serializable {
    private String type;
    private String token;
    private String msg;
    private String wxopenid;
    private String app_name;
    private String package_name;
    private String deviceid;
    public void setType(String type) { this.type = type; }
    public void setToken(String token) { this.token = token; }
    public void setMsg(String msg) { this.msg = msg; }
    public void setWxopenid(String wxopenid) { this.wxopenid = wxopenid; }
    public void setApp_name(String app_name) { this.app_name = app_name; }
    public void setPackage_name(String package_name) { this.package_name = package_name; }
    public void setDeviceid(String deviceid) { this.deviceid = deviceid; }
}
