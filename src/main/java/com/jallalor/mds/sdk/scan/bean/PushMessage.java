/*
 * Describes one pushed message: an integer kind with named values in the *_TYPE constants, an
 * identifying string, and the message body as raw JSON text. The class does no parsing of its own,
 * so callers read pushInfoType and decode json themselves.
 */
package com.jallalor.mds.sdk.scan.bean;

public class PushMessage {

    // 推送消息类型
    public static final int TOKEN_CONFIRM_INFO_TYPE = 0;
    public static final int HEART_BEAT_INFO_TYPE = 1;
    public static final int STRATEGY_PUSH_INFO_TYPE = 2;
    public static final int CLIENT_UPGRADE_INFO = 3;
    public static final int DIAGNOSE_RESOURCE_UPDATE_INFO_TYPE = 4;
    public static final int UPGRADE_STRATEGY_INFO_TYPE = 5;
    public static final int UPGRADE_VIN_DB_UPDATE_TYPE = 6;
    public static final int UPGRADE_VCI_DB_UPDATE_TYPE = 7;
    public static final int DS_MAIN_MENU_TYPE = 8;
    public static final int SP_SYSTEM_MESSAGE_TYPE = 9;
    /**
     * The kind values run from 0 through 10 with no gaps, so a pushInfoType outside that range
     * matches none of these constants.
     */
    public static final int SP_ACTIVITY_MESSAGE_TYPE = 10;

    // 消息类型
    private int pushInfoType;

    // 推送消息标识串
    private String pushInfoSn;

    // json格式的消息内容
    private String json;

    public int getPushInfoType() {
        return pushInfoType;
    }

    public void setPushInfoType(int pushInfoType) {
        this.pushInfoType = pushInfoType;
    }

    public String getPushInfoSn() {
        return pushInfoSn;
    }

    public void setPushInfoSn(String pushInfoSn) {
        this.pushInfoSn = pushInfoSn;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
