/*
 * Mutable record of one order or bidding notification carried inside a push message's extras. It
 * is built either all at once through the full constructor or field by field through the
 * no-argument constructor and the setters, with no validation at either point.
 */
package com.jallalor.mds.sdk.qd.bean;

public class JpushOrderMsg {

    /**
     * A boxed Long, unlike the primitive time and count fields, so it can be null when no id has
     * been given.
     */
    private Long id;

    private String orderId;

    private String orderNum;

    private String biddingNumber;

    private String biddingId;

    private String skipType;

    private String type;

    private String serviceModule;

    private String alert;

    /**
     * createTime and stopTime are primitive longs, so an unset value reads as 0 rather than null,
     * and this class checks neither their unit nor their order.
     */
    private long createTime;

    private long stopTime;

    /**
     * playTimes, playedTimes and playEnd are independent ints that default to 0; the class keeps
     * no relation between them, so any limit tying playedTimes to playTimes is up to the caller.
     */
    private int playTimes;

    private int playedTimes;

    private int playEnd;

    /**
     * Assigns all fourteen values in parameter order; runs of adjacent String parameters share one
     * type, so swapping two of them still compiles and stores the values in the wrong fields.
     */
    public JpushOrderMsg(Long id, String orderId, String orderNum, String biddingNumber, String biddingId, String skipType, String type, String serviceModule, String alert, long createTime, long stopTime, int playTimes, int playedTimes, int playEnd) {
        this.id = id;
        this.orderId = orderId;
        this.orderNum = orderNum;
        this.biddingNumber = biddingNumber;
        this.biddingId = biddingId;
        this.skipType = skipType;
        this.type = type;
        this.serviceModule = serviceModule;
        this.alert = alert;
        this.createTime = createTime;
        this.stopTime = stopTime;
        this.playTimes = playTimes;
        this.playedTimes = playedTimes;
        this.playEnd = playEnd;
    }

    /**
     * Leaves every object field null and every primitive 0, for filling the instance through the
     * setters.
     */
    public JpushOrderMsg() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBiddingNumber() {
        return biddingNumber;
    }

    public void setBiddingNumber(String biddingNumber) {
        this.biddingNumber = biddingNumber;
    }

    public String getBiddingId() {
        return biddingId;
    }

    public void setBiddingId(String biddingId) {
        this.biddingId = biddingId;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(String serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public int getPlayedTimes() {
        return playedTimes;
    }

    public void setPlayedTimes(int playedTimes) {
        this.playedTimes = playedTimes;
    }

    public int getPlayEnd() {
        return playEnd;
    }

    public void setPlayEnd(int playEnd) {
        this.playEnd = playEnd;
    }
}
