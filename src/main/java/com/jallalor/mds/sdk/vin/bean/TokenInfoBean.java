/*
 * Holds an access token together with the epoch-millisecond time it was obtained and its lifetime
 * in hours, plus serial, timestamp and random-string fields. isValid combines the origin time, the
 * duration and the current clock to decide whether the token is still usable.
 */
package com.jallalor.mds.sdk.vin.bean;

public class TokenInfoBean {
    private int platformCode;
    private String token;
    private long tokenOriginTime;
    private long tokenDuration;
    private String sn;
    private long timestamp;
    private String randStr;

    public TokenInfoBean() {
    }

    /**
     * The duration stays 0 here, so isValid returns false until setTokenDuration is called, unless
     * the origin time lies more than ten minutes in the future.
     */
    public TokenInfoBean(long tokenOriginTime, String token) {
        this.tokenOriginTime = tokenOriginTime;
        this.token = token;
    }

    public TokenInfoBean(long tokenOriginTime, String token, String randStr) {
        this.tokenOriginTime = tokenOriginTime;
        this.token = token;
        this.randStr = randStr;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(int platformCode) {
        this.platformCode = platformCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTokenOriginTime() {
        return tokenOriginTime;
    }

    public void setTokenOriginTime(long tokenOriginTime) {
        this.tokenOriginTime = tokenOriginTime;
    }

    public long getTokenDuration() {
        return tokenDuration;
    }

    public void setTokenDuration(long tokenDuration) {
        this.tokenDuration = tokenDuration;
    }

    /**
     * The token counts as valid until ten minutes before its duration (in hours) runs out.
     */
    public boolean isValid() {
        long originTime = getTokenOriginTime();
        final long TEN_MINUTES_MS = 10 * 60 * 1000L;
        // An origin time of 0 means it was never set, and the token is treated as invalid.
        if (originTime == 0) {
            return false;
        } else {
            // Example: a duration of 2 gives 7,200,000 − 600,000 = 6,600,000 ms. A token obtained
            // at time T is therefore valid while fewer than 110 minutes have passed since T.
            if (System.currentTimeMillis() - originTime < (getTokenDuration() * 60 * 60 * 1000L - TEN_MINUTES_MS)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRandStr() {
        return randStr;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
