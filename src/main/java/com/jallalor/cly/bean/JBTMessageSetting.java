/*
 * A serializable set of push preferences. It holds a master switch for receiving messages, a night
 * flag, five per-event flags and a vibration level. Every flag except the master switch starts
 * false, and the level starts at 0. The screens read and write it only through its plain getters
 * and setters.
 */
package com.jallalor.cly.bean;

import java.io.Serializable;

public class JBTMessageSetting implements Serializable {
    private boolean recvMessage = true; // messages are received until the user turns them off
    private boolean notPushNight;
    private boolean pushStart;
    private boolean pushStop;
    private boolean pushAccident;
    private boolean pushTrans;
    private boolean pushVibration;
    /**
     * Kept exactly as given with no range check; it stays 0 until setVibrationLevel is called.
     */
    private int vibrationLevel;
    public boolean isRecvMessage() { return recvMessage; }
    public boolean isNotPushNight() { return notPushNight; }
    public boolean isPushStart() { return pushStart; }
    public boolean isPushStop() { return pushStop; }
    public boolean isPushAccident() { return pushAccident; }
    public boolean isPushTrans() { return pushTrans; }
    public boolean isPushVibration() { return pushVibration; }
    public int getVibrationLevel() { return vibrationLevel; }
    public void setVibrationLevel(int vibrationLevel) { this.vibrationLevel = vibrationLevel; }
    public void setRecvMessage(boolean recvMessage) { this.recvMessage = recvMessage; }
    public void setNotPushNight(boolean notPushNight) { this.notPushNight = notPushNight; }
    public void setPushStart(boolean pushStart) { this.pushStart = pushStart; }
    public void setPushStop(boolean pushStop) { this.pushStop = pushStop; }
    public void setPushAccident(boolean pushAccident) { this.pushAccident = pushAccident; }
    public void setPushTrans(boolean pushTrans) { this.pushTrans = pushTrans; }
    public void setPushVibration(boolean pushVibration) { this.pushVibration = pushVibration; }
}
