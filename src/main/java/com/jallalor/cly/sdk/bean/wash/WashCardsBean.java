/*
 * One wash or service card offered by a shop: id, name, image, prices, counts, wash and card type
 * codes with descriptions, VIP price and state, appointment type, sales, rating and dates. select
 * is the only field with a setter, so a card list can carry a per-card selection flag that the
 * caller flips. The flag starts false.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

public class WashCardsBean implements Serializable {
    private int id;
    private boolean select;
    private String price;
    private String originalPrice;
    private String vehicleTypeDesc;
    private int count;
    private String washTypeDesc;
    /**
     * serviceModule is a string here, while other types in this package tree hold serviceModule as
     * an int.
     */
    private String serviceModule;
    private String name;
    private int washType;
    private int cardType;
    private String maturityTime;
    /**
     * createTime is a long, while maturityTime is a string.
     */
    private long createTime;
    private String vipPrice;
    private int vipState;
    private String appointmentType;
    private String sales;
    private String image;
    private String starLevel;
    private String grade;
    public int getId() { return id; }
    public boolean isSelect() { return select; }
    public String getPrice() { return price; }
    public String getOriginalPrice() { return originalPrice; }
    public String getVehicleTypeDesc() { return vehicleTypeDesc; }
    public int getCount() { return count; }
    public String getWashTypeDesc() { return washTypeDesc; }
    public String getServiceModule() { return serviceModule; }
    public String getName() { return name; }
    public int getWashType() { return washType; }
    public int getCardType() { return cardType; }
    public String getMaturityTime() { return maturityTime; }
    public long getCreateTime() { return createTime; }
    public String getVipPrice() { return vipPrice; }
    public int getVipState() { return vipState; }
    public String getAppointmentType() { return appointmentType; }
    public String getSales() { return sales; }
    public String getImage() { return image; }
    public String getStarLevel() { return starLevel; }
    public String getGrade() { return grade; }
    public void setSelect(boolean select) { this.select = select; }
}
