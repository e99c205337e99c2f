/*
 * Holds one order's phone number, order number, service code, fee amounts, free and coupon flags,
 * source type, clear-code flag and check items, and lets it move between Android components as a
 * Parcel or through Java serialization. Fee amounts are kept as strings, so no arithmetic or
 * formatting happens here. writeToParcel and the protected Parcel constructor work as a pair: the
 * constructor must read fields in exactly the order they are written, and the static CREATOR is
 * the entry point Android uses to reach that constructor. Booleans travel as single bytes.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInfo implements Serializable, Parcelable {
    /**手机号*/
    private String phone;
    /**订单编号*/
    private String orderNum;
    /**服务code*/
    private String serviceCode;
    /**总费用*/
    private String totaltFee;
    /**预约费用*/
    private String appointmentFee;
    /**未支付费用*/
    private String unpaidFee;
    /**已支付费用*/
    private String paidFee;
    //免费订单
    private boolean freeOrder;
    //优惠券抵扣金额
    private String couponOffsetFee;
    //是否优惠券抵扣全免
    private boolean couponAllFree;
    /**订单来源*/
    private int sourceType;
    /**是否清码*/
    private boolean clearCodePay;

    /**
     * Check items of the order; after unparcelling this is a fresh ArrayList, never null.
     */
    private List<CheckItemInfo> checkItemInfoList;

    public OrderInfo() {
    }

    /**
     * Rebuilds an order from a Parcel filled by writeToParcel; a new field must be read here at
     * the same position it is written there, or every later value is read from the wrong offset.
     */
    protected OrderInfo(Parcel in) {
        phone = in.readString();
        orderNum = in.readString();
        serviceCode = in.readString();
        totaltFee = in.readString();
        appointmentFee = in.readString();
        unpaidFee = in.readString();
        paidFee = in.readString();
        // Any nonzero byte counts as true; writeToParcel writes 1 for true and 0 for false, and
        // the same rule applies to the other two flags.
        freeOrder = in.readByte() != 0;
        couponOffsetFee = in.readString();
        couponAllFree = in.readByte() != 0;
        sourceType = in.readInt();
        clearCodePay = in.readByte() != 0;
        // The field gets a new list before readList fills it, so the list is never null after
        // unparcelling, and its items are loaded with CheckItemInfo's class loader.
        checkItemInfoList = new ArrayList<>();
        in.readList(checkItemInfoList, CheckItemInfo.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild single orders and to size arrays of orders; both methods only
     * delegate.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTotaltFee() {
        return totaltFee;
    }

    public void setTotaltFee(String totaltFee) {
        this.totaltFee = totaltFee;
    }

    public String getAppointmentFee() {
        return appointmentFee;
    }

    public void setAppointmentFee(String appointmentFee) {
        this.appointmentFee = appointmentFee;
    }

    public String getUnpaidFee() {
        return unpaidFee;
    }

    public void setUnpaidFee(String unpaidFee) {
        this.unpaidFee = unpaidFee;
    }

    public String getPaidFee() {
        return paidFee;
    }

    public void setPaidFee(String paidFee) {
        this.paidFee = paidFee;
    }

    public List<CheckItemInfo> getCheckItemInfoList() {
        return checkItemInfoList;
    }

    public void setCheckItemInfoList(List<CheckItemInfo> checkItemInfoList) {
        this.checkItemInfoList = checkItemInfoList;
    }

    /**
     * Returns the same freeOrder value as isFreeOrder.
     */
    public boolean getFreeOrder() {
        return freeOrder;
    }

    public void setFreeOrder(boolean freeOrder) {
    }

    public String getCouponOffsetFee() {
        return couponOffsetFee;
    }

    public void setCouponOffsetFee(String couponOffsetFee) {
        this.couponOffsetFee = couponOffsetFee;
    }

    public boolean isCouponAllFree() {
        return couponAllFree;
    }

    public void setCouponAllFree(boolean couponAllFree) {
        this.couponAllFree = couponAllFree;
    }

    @Override
    public String toString() {
        // Covers phone, order number, service code, total, appointment and unpaid fees and the
        // check items; the first three are quoted and the fees are not.
        return "OrderInfo{" +
                "phone='" + phone + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", totaltFee=" + totaltFee +
                ", appointmentFee=" + appointmentFee +
                ", unpaidFee=" + unpaidFee +
                ", checkItemInfoList=" + checkItemInfoList +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * This order is the parcel layout the Parcel constructor expects: seven strings, the freeOrder
     * byte, couponOffsetFee, the couponAllFree byte, the sourceType int, the clearCodePay
     * byte, then the check item list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(orderNum);
        dest.writeString(serviceCode);
        dest.writeString(totaltFee);
        dest.writeString(appointmentFee);
        dest.writeString(unpaidFee);
        dest.writeString(paidFee);
        dest.writeByte((byte) (freeOrder ? 1 : 0));
        dest.writeString(couponOffsetFee);
        dest.writeByte((byte) (couponAllFree ? 1 : 0));
        dest.writeInt(sourceType);
        dest.writeByte((byte) (clearCodePay ? 1 : 0));
        dest.writeList(checkItemInfoList);
    }

    public boolean isFreeOrder() {
        return freeOrder;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isClearCodePay() {
        return clearCodePay;
    }

    public void setClearCodePay(boolean clearCodePay) {
        this.clearCodePay = clearCodePay;
    }
}
