/*
 * Write-only serializable result holding retcode, token and msg strings. It has the same shape as
 * LoginCodeAppToH5 but is a separate class, so one cannot be passed where the other is expected.
 */
package com.jallalor.cly.sdk.bean.h5data;

import java.io.Serializable;

public class TokenDataInfo implements Serializable {
    private String retcode;
    private String token;
    private String msg;
    public void setRetcode(String retcode) { this.retcode = retcode; }
    public void setToken(String token) { this.token = token; }
    public void setMsg(String msg) { this.msg = msg; }
}
