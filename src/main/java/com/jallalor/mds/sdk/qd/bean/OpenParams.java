/*
 * Mutable holder for a user name, launcher user, token, service module, bidding number and one
 * boolean, with no validation; the String fields start null and the boolean starts false.
 */
package com.jallalor.mds.sdk.qd.bean;

public class OpenParams {
    private String userName;
    private String launcherUser;
    private String token;
    private String serviceModule;
    private String biddingNumber;
    private boolean isHJG;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLauncherUser() {
        return launcherUser;
    }

    public void setLauncherUser(String launcherUser) {
        this.launcherUser = launcherUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(String serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getBiddingNumber() {
        return biddingNumber;
    }

    public void setBiddingNumber(String biddingNumber) {
        this.biddingNumber = biddingNumber;
    }

    /**
     * The getter is named isIsHJG, so callers must use that exact name; it returns false until
     * setIsHJG stores true.
     */
    public boolean isIsHJG() {
        return isHJG;
    }

    public void setIsHJG(boolean isHJG) {
        this.isHJG = isHJG;
    }
}
