/*
 * Response to an APK query holding a success flag, result and message strings, and ApkUpdateInfo
 * data. All fields are plain: success is false and the others are null until set, so a reader of
 * data must handle null.
 */
package com.jallalor.mds.sdk.vin.bean;


public class RspDsMaintainApkQuery {
    private ApkUpdateInfo data;
    private String message;
    private String result;
    private boolean success;

    public ApkUpdateInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ApkUpdateInfo data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
