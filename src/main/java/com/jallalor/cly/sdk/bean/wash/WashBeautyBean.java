/*
 * One row of a shop list, holding shop details such as company, address, hours, ratings, serving
 * items and GPS text, plus a fieldType that picks the row layout. It implements MultiItemEntity
 * from the BaseRecyclerViewAdapterHelper library, whose adapters call getItemType() to choose a
 * view type, and here that call returns fieldType. Only fieldType and serviceLocation can be set,
 * so a row carrying just a location comes from buildEmpty(), setFieldType(2) and
 * setServiceLocation(...).
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.shops.ServiceLocation;
import java.io.Serializable;
import java.util.List;

public class WashBeautyBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    private String feature;
    /**
     * businessId is an int here, while MetalOrderInfo and WashOrderBean hold it as a string.
     */
    private int businessId;
    private String headerImage;
    private String company;
    private String evaluateLevel;
    private String address;
    private String shopHours;
    /**
     * commentCount and count are strings. servingCount is an int kept apart from servingItem, so
     * it is not derived from that list's size.
     */
    private String commentCount;
    private String count;
    private String shopsCategory;
    private List<ServingItem> servingItem;
    private boolean lateLy;
    private String gps;
    private com.jallalor.cly.sdk.bean.shops.ServiceLocation serviceLocation;
    private String levelDesc;
    private String fansAge;
    private String shopLevel;
    private String category;
    private String scope;
    private int servingCount;
    private String tel;
    private int fieldType = 1; // a shop row (DiscountsShopsAdapter's type 1); the home list's location header sets 2
    public String getFeature() { return feature; }
    public int getBusinessId() { return businessId; }
    public String getHeaderImage() { return headerImage; }
    public String getCompany() { return company; }
    public String getEvaluateLevel() { return evaluateLevel; }
    public String getAddress() { return address; }
    public String getShopHours() { return shopHours; }
    public String getCommentCount() { return commentCount; }
    public String getCount() { return count; }
    public String getShopsCategory() { return shopsCategory; }
    public List<ServingItem> getServingItem() { return servingItem; }
    public boolean isLateLy() { return lateLy; }
    public String getGps() { return gps; }
    public com.jallalor.cly.sdk.bean.shops.ServiceLocation getServiceLocation() { return serviceLocation; }
    public String getLevelDesc() { return levelDesc; }
    public String getFansAge() { return fansAge; }
    public String getShopLevel() { return shopLevel; }
    public String getCategory() { return category; }
    public String getScope() { return scope; }
    public int getServingCount() { return servingCount; }
    public String getTel() { return tel; }
    public void setFieldType(int fieldType) { this.fieldType = fieldType; }
    public void setServiceLocation(com.jallalor.cly.sdk.bean.shops.ServiceLocation serviceLocation) { this.serviceLocation = serviceLocation; }
    /** A placeholder row with no data. */
    public static WashBeautyBean buildEmpty() { return new WashBeautyBean(); }
    /** The row type of the shop lists: fieldType. */
    @Override public int getItemType() { return fieldType; }
}
