/*
 * Holds one car alarm record as string fields and maps its business string to one of eight int
 * codes through getImageClyState, with 0 for anything it doesn't recognise.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.common.utils.TextUtils;

/**
 * 爱车报警记录
 */
public class ClyWarnIngBean {

    /**
     * Codes returned by getImageClyState; 0 is kept for an empty or unrecognised state, so any new
     * code must not use 0.
     */
    public static final int MESSAGE_TIRED         = 1;//疲劳驾驶
    public static final int MESSAGE_CRASH         = 2;//碰撞
    public static final int MESSAGE_TUMBLE        = 3;//侧翻
    public static final int MESSAGE_SPEEDING      = 4;//急加减速
    public static final int MESSAGE_LOW_VOLTAGE   = 5;//电池低电压
    public static final int MESSAGE_WAGGLE        = 6;//晃动
    public static final int MESSAGE_START         = 7;//点火
    public static final int MESSAGE_STOP          = 8;//熄火


    /**
     * Kept as a string; getImageClyState reads only business, never this field.
     */
    private String msgType;//信息类型
    private String msgId;//信息id
    private String content;//内容
    private String createTime;//创建时间
    /**
     * Raw alarm state word; getImageClyState matches it case-sensitively against fixed keywords.
     */
    private String business;//报警的状态
    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    /**
     * Tests business in a fixed order: empty as judged by TextUtils.isEmpty gives 0, each known
     * keyword gives its constant, e.g. "lowVoltage" gives 5, and any other text, even "LowVoltage"
     * with a capital, falls to the last branch and gives 0.
     */
    public int getImageClyState(){
        if (TextUtils.isEmpty(business)) {
            return 0;
        } else if (business.equals("tired")){
            return MESSAGE_TIRED;
        } else if (business.equals("crash")){
            return MESSAGE_CRASH;
        } else if (business.equals("tumble")){
            return MESSAGE_TUMBLE;
        } else if (business.equals("speeding")){
            return MESSAGE_SPEEDING;
        } else if (business.equals("lowVoltage")){
            return MESSAGE_LOW_VOLTAGE;
        } else if (business.equals("waggle")){
            return MESSAGE_WAGGLE;
        } else if (business.equals("ignition")){
            return MESSAGE_START;
        } else if (business.equals("flameOut")){
            return MESSAGE_STOP;
        } else {
            return 0;
        }
    }

}
