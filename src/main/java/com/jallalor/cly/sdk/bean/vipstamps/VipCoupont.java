/*
 * Describes one VIP coupon a user holds: its numbers and check code, owner and bound vehicle, use
 * state, validity window, price, payment details and timestamps. Every field is stored and
 * returned unchanged. No getter converts, checks or derives anything, so text fields such as
 * addTimeStr and useStateDesc are kept apart from the numbers they describe, and nothing keeps
 * them in step.
 */
package com.jallalor.cly.sdk.bean.vipstamps;

public class VipCoupont {
    private int id;
    private long sequence;
    private String mobile;
    private long carSequence;//用户绑定的车辆编号
    private String couponNumber;//优惠券编号
    private String couponCheckCode;//优惠券核验码
    private int useState;//优惠券使用状态，1未使用，2已使用，3已失效,
    private long couponStartTime; //优惠券有效期开始时间(时间戳)
    /**
     * The explicit 0L is the same as the default for long, so an unset expiry reads 0 either way.
     */
    private long couponExpireTime = 0L;//优惠券过期时间(时间戳)
    /**
     * Held as an int, with no unit or conversion applied in this class.
     */
    private int price;
    private String payOrderNumber;//支付单号
    private int payChannel;//支付方式 0=线下， 1=支付宝， 2=微信
    private long updateTime;
    private long addTime;
    private String addTimeStr;//领取时间
    private String useStateDesc;//优惠券状态描述
    private long remainingTime;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getCarSequence() {
        return carSequence;
    }

    public void setCarSequence(long carSequence) {
        this.carSequence = carSequence;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getCouponCheckCode() {
        return couponCheckCode;
    }

    public void setCouponCheckCode(String couponCheckCode) {
        this.couponCheckCode = couponCheckCode;
    }

    /**
     * Returns the raw state code. Mapping it to text, or comparing it with useStateDesc, is left
     * to callers.
     */
    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    public long getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(long couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public long getCouponExpireTime() {
        return couponExpireTime;
    }

    public void setCouponExpireTime(long couponExpireTime) {
        this.couponExpireTime = couponExpireTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    /**
     * payChannel defaults to 0, which the field comment lists as offline, so an unset channel
     * reads as offline.
     */
    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * addTime and addTimeStr are independent: setting one leaves the other unchanged.
     */
    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public String getUseStateDesc() {
        return useStateDesc;
    }

    public void setUseStateDesc(String useStateDesc) {
        this.useStateDesc = useStateDesc;
    }

    /**
     * Returned as stored; it is not recomputed here from couponExpireTime or the current time.
     */
    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }
}
