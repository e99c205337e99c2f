package com.jallalor.cly.sdk.bean.maintain.detail;

import java.io.Serializable;

public class MaintianProjectDetail implements Serializable {
    private boolean expand;
    private boolean select;
    private String totalPrice;
    private String totalOriginalPrice;
    private String id;
    public boolean isExpand() { return expand; }
    public boolean isSelect() { return select; }
    public String getTotalPrice() { return totalPrice; }
    public String getTotalOriginalPrice() { return totalOriginalPrice; }
    public String getId() { return id; }
    public void setSelect(boolean select) { this.select = select; }
    public void setExpand(boolean expand) { this.expand = expand; }
}
