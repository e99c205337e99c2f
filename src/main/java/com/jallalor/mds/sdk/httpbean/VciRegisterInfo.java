/*
 * Holds one VCI registration record: its number, its activation time as text and a state code,
 * each returned exactly as last set.
 */
package com.jallalor.mds.sdk.httpbean;

public class VciRegisterInfo {
    private String vicNum;
    private String activationTime;
    /**
     * An int, so it reads 0 when never set.
     */
    private int state;

    public String getVicNum() {
        return vicNum;
    }

    public void setVicNum(String vicNum) {
        this.vicNum = vicNum;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
