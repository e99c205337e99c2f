/*
 * Response bean with a success flag, message and result strings, and an InitializeInfo payload
 * under data, each through a plain getter and setter. Nothing is created by default, and setting
 * success does not fill data.
 */
package com.jallalor.mds.sdk.scan.bean;

public class RspDsMaintainInitialize {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private InitializeInfo data;

    public InitializeInfo getData() {
        return data;
    }

    public void setData(InitializeInfo data) {
        this.data = data;
    }
}
