package com.jallalor.cly.sdk.bean.message;

import java.io.Serializable;

public class MessageSettingBean implements Serializable {
    private int receiveState;
    private int disturbMode;
    private String sectionTime;
    private int systemMsg;
    private int eventNotice;
    private int audioState;
    private int fireUp;
    private int fireDown;
    private int accidentWarnning;
    private int decelerationWarnning;
    private int shake;
    private int shackSensitivity;
    private boolean receiveStateChecked;
    private boolean audioStateChecked;
    private boolean fireUpChecked;
    private boolean fireDownChecked;
    private boolean accidentWarnningChecked;
    private boolean decelerationWarnningChecked;
    private boolean systemMsgChecked;
    private boolean eventNoticeChecked;
    private String disturbModeChecked;
    private String shakeChecked;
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
    public boolean getReceiveStateChecked() { return receiveStateChecked; }
    public boolean getAudioStateChecked() { return audioStateChecked; }
    public boolean getFireUpChecked() { return fireUpChecked; }
    public boolean getFireDownChecked() { return fireDownChecked; }
    public boolean getAccidentWarnningChecked() { return accidentWarnningChecked; }
    public boolean getDecelerationWarnningChecked() { return decelerationWarnningChecked; }
    public boolean getSystemMsgChecked() { return systemMsgChecked; }
    public boolean getEventNoticeChecked() { return eventNoticeChecked; }
    public String getDisturbModeChecked() { return disturbModeChecked; }
    public String getShakeChecked() { return shakeChecked; }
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
}
