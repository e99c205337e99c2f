/*
 * Mutable, serializable set of user message preferences: eleven int fields and two strings, each
 * with a plain getter and setter. For ten of the int fields a matching Checked method reports the
 * stored code as a boolean, so a switch can be shown from the code and written back through the
 * ordinary setter.
 */
package com.jallalor.cly.sdk.bean.message;

import java.io.Serializable;

public class MessageSettingBean implements Serializable {
    private int receiveState;
    private int disturbMode;
    /**
     * sectionTime is a free-form string; this class neither parses nor checks it.
     */
    private String sectionTime;
    private int systemMsg;
    private int eventNotice;
    private int audioState;
    private int fireUp;
    private int fireDown;
    private int accidentWarnning;
    private int decelerationWarnning;
    private int shake;
    /**
     * shackSensitivity is the one int without a Checked method, so it keeps its full value range
     * instead of being read as on or off.
     */
    private int shackSensitivity;
    private String spreadMag;
    public int getReceiveState() { return receiveState; }
    public int getDisturbMode() { return disturbMode; }
    public String getSectionTime() { return sectionTime; }
    public int getSystemMsg() { return systemMsg; }
    public int getEventNotice() { return eventNotice; }
    public int getAudioState() { return audioState; }
    public int getFireUp() { return fireUp; }
    public int getFireDown() { return fireDown; }
    public int getAccidentWarnning() { return accidentWarnning; }
    public int getDecelerationWarnning() { return decelerationWarnning; }
    public int getShake() { return shake; }
    public int getShackSensitivity() { return shackSensitivity; }
    public String getSpreadMag() { return spreadMag; }
    public void setReceiveState(int receiveState) { this.receiveState = receiveState; }
    public void setAudioState(int audioState) { this.audioState = audioState; }
    public void setFireUp(int fireUp) { this.fireUp = fireUp; }
    public void setFireDown(int fireDown) { this.fireDown = fireDown; }
    public void setAccidentWarnning(int accidentWarnning) { this.accidentWarnning = accidentWarnning; }
    public void setDecelerationWarnning(int decelerationWarnning) { this.decelerationWarnning = decelerationWarnning; }
    public void setSystemMsg(int systemMsg) { this.systemMsg = systemMsg; }
    public void setEventNotice(int eventNotice) { this.eventNotice = eventNotice; }
    public void setDisturbMode(int disturbMode) { this.disturbMode = disturbMode; }
    public void setSectionTime(String sectionTime) { this.sectionTime = sectionTime; }
    public void setShake(int shake) { this.shake = shake; }
    public void setShackSensitivity(int shackSensitivity) { this.shackSensitivity = shackSensitivity; }
    public void setSpreadMag(String spreadMag) { this.spreadMag = spreadMag; }
    /**
     * Each Checked method is true only when its field equals exactly 1, so 0, 2 and -1 all read as
     * false; for example setFireUp(1) makes getFireUpChecked() true, and setFireUp(2) makes it
     * false. The Checked methods have no setters of their own, so changes go through the int
     * setters.
     */
    public boolean getReceiveStateChecked() { return receiveState == 1; }
    public boolean getAudioStateChecked() { return audioState == 1; }
    public boolean getFireUpChecked() { return fireUp == 1; }
    public boolean getFireDownChecked() { return fireDown == 1; }
    public boolean getAccidentWarnningChecked() { return accidentWarnning == 1; }
    public boolean getDecelerationWarnningChecked() { return decelerationWarnning == 1; }
    public boolean getSystemMsgChecked() { return systemMsg == 1; }
    public boolean getEventNoticeChecked() { return eventNotice == 1; }
    public boolean getDisturbModeChecked() { return disturbMode == 1; }
    public boolean getShakeChecked() { return shake == 1; }
}
