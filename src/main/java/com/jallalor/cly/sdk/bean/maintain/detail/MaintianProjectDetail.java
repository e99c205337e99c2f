/*
 * Serializable line of a maintenance project with material and hour prices alongside their
 * original prices and totals; every price is a string.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import java.io.Serializable;

public class MaintianProjectDetail implements Serializable {
    /**
     * expand and select are the only mutable fields; both start false and are flipped through
     * their setters while the price fields stay as received.
     */
    private boolean expand;
    private boolean select;
    private String totalPrice;
    private String totalOriginalPrice;
    private String id;
    private String name;
    private String materialName;
    /**
     * materialNum is text like the prices, and totalPrice is taken as given rather than derived
     * from the material and hour prices.
     */
    private String materialNum;
    private String materialPrice;
    private String materialOriginalPrice;
    private String hourPrice;
    private String hourOriginalPrice;
    public boolean isExpand() { return expand; }
    public boolean isSelect() { return select; }
    public String getTotalPrice() { return totalPrice; }
    public String getTotalOriginalPrice() { return totalOriginalPrice; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getMaterialName() { return materialName; }
    public String getMaterialNum() { return materialNum; }
    public String getMaterialPrice() { return materialPrice; }
    public String getMaterialOriginalPrice() { return materialOriginalPrice; }
    public String getHourPrice() { return hourPrice; }
    public String getHourOriginalPrice() { return hourOriginalPrice; }
    public void setSelect(boolean select) { this.select = select; }
    public void setExpand(boolean expand) { this.expand = expand; }
}
