/*
 * Response carrying data, randStr, sn, a long timestamp and a success flag, each stored as set
 * with no check linking them. timestamp stays 0 and success stays false until set, and this class
 * fixes no unit for timestamp.
 */
package com.jallalor.mds.sdk.vin.bean;


public class RspToken {
    private String data;
    private String randStr;
    private String sn;
    private long timestamp;
    private boolean success;

    public String getData() {
        return data;
    }

    public String getRandStr() {
        return randStr;
    }

    public String getSn() {
        return sn;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
