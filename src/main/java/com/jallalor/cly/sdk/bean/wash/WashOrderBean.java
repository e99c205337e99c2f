/*
 * One wash order: its number, state, refund state, time and reason, order and arrival times,
 * prices, the cards bought, check code, shop contact and GPS, vehicle and businessId. orderState
 * is the only field with a setter, so a caller can update the state of an order it holds.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;
import java.util.List;

public class WashOrderBean implements Serializable {
    private String ordernum;
    private int orderState;
    private int refundState;
    private String refundTime;
    private String reason;
    /**
     * createTime is a string here, unlike the long createTime of MetalOrderInfo and WashCardsBean,
     * so shared time handling needs both forms.
     */
    private String createTime;
    private String arriveTime;
    private String price;
    private String originalPrice;
    /**
     * The cards of this order, each a WashCardsBean with its own price and count.
     */
    private List<WashCardsBean> carwashCard;
    private String checkCode;
    private String gps;
    private String tel;
    private String company;
    private String headerImage;
    private String category;
    private VehicleInfo vehicleInfo;
    private String businessId;
    public String getOrdernum() { return ordernum; }
    public int getOrderState() { return orderState; }
    public int getRefundState() { return refundState; }
    public String getRefundTime() { return refundTime; }
    public String getReason() { return reason; }
    public String getCreateTime() { return createTime; }
    public String getArriveTime() { return arriveTime; }
    public String getPrice() { return price; }
    public String getOriginalPrice() { return originalPrice; }
    public List<WashCardsBean> getCarwashCard() { return carwashCard; }
    public String getCheckCode() { return checkCode; }
    public String getGps() { return gps; }
    public String getTel() { return tel; }
    public String getCompany() { return company; }
    public String getHeaderImage() { return headerImage; }
    public String getCategory() { return category; }
    public VehicleInfo getVehicleInfo() { return vehicleInfo; }
    public String getBusinessId() { return businessId; }
    public void setOrderState(int orderState) { this.orderState = orderState; }
}
