/*
 * Describes one metal or paint order: its state and number, shop details, vehicle, times, prices,
 * painting counts, refund data and a list of priced items. Every field is read-only except
 * orderState, which has a setter so a caller can update the state of an order it already holds.
 * createTime is a long while arriveTime and refundTime are strings, so the two kinds of time need
 * different handling. The vehicle uses the wash package's VehicleInfo, the same type WashOrderBean
 * holds.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import java.io.Serializable;
import java.util.List;

public class MetalOrderInfo implements Serializable {
    private int orderState;
    private String orderNum;
    private long createTime;
    private String company;
    private String headerImage;
    private String category;
    private com.jallalor.cly.sdk.bean.wash.VehicleInfo vehicleInfo;
    private String arriveTime;
    private String originalPrice;
    /**
     * Prices are text here, both for the order and for each entry in metalItems.
     */
    private String price;
    /**
     * allPainting is an int, while paintingNum and metalPaintingNum are strings.
     */
    private int allPainting;
    private String paintingNum;
    private String metalPaintingNum;
    private int timeOut;
    private int refundState;
    private String refundTime;
    private String reason;
    private String checkCode;
    private String gps;
    private String shopHours;
    private String tel;
    private List<MetalItemsBean> metalItems;
    private String businessId;
    public int getOrderState() { return orderState; }
    public String getOrderNum() { return orderNum; }
    public long getCreateTime() { return createTime; }
    public String getCompany() { return company; }
    public String getHeaderImage() { return headerImage; }
    public String getCategory() { return category; }
    public com.jallalor.cly.sdk.bean.wash.VehicleInfo getVehicleInfo() { return vehicleInfo; }
    public String getArriveTime() { return arriveTime; }
    public String getOriginalPrice() { return originalPrice; }
    public String getPrice() { return price; }
    public int getAllPainting() { return allPainting; }
    public String getPaintingNum() { return paintingNum; }
    public String getMetalPaintingNum() { return metalPaintingNum; }
    public int getTimeOut() { return timeOut; }
    public int getRefundState() { return refundState; }
    public String getRefundTime() { return refundTime; }
    public String getReason() { return reason; }
    public String getCheckCode() { return checkCode; }
    public String getGps() { return gps; }
    public String getShopHours() { return shopHours; }
    public String getTel() { return tel; }
    public List<MetalItemsBean> getMetalItems() { return metalItems; }
    public String getBusinessId() { return businessId; }
    public void setOrderState(int orderState) { this.orderState = orderState; }
    /**
     * One line of the order: an item name and its price as text.
     */
    public static class MetalItemsBean implements Serializable {
        private String itemName;
        private String price;
        public String getItemName() { return itemName; }
        public String getPrice() { return price; }
    }
}
