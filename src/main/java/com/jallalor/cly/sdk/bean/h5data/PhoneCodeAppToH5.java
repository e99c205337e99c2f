/*
 * Holds a result code, an SMS code and a message for passing to a web page. All three are plain
 * strings that start as null.
 */
package com.jallalor.cly.sdk.bean.h5data;

public class PhoneCodeAppToH5 {

    private String retcode;
    private String snsCode;
    private String msg;

    /**
     * The only constructor takes no arguments, so an instance is created empty and then filled
     * through the setters.
     */
    public PhoneCodeAppToH5(){}

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getSnsCode() {
        return snsCode;
    }

    public void setSnsCode(String snsCode) {
        this.snsCode = snsCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
