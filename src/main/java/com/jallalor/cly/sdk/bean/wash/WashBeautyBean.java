package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;
import java.io.Serializable;
import java.util.List;

public class WashBeautyBean implements Serializable {
    private String feature;
    private int businessId;
    private String headerImage;
    private String company;
    private String evaluateLevel;
    private String address;
    private String shopHours;
    private String commentCount;
    private String count;
    private String shopsCategory;
    private List<ServingItem> servingItem;
    private boolean lateLy;
    private String gps;
    private ServiceLocation serviceLocation;
    private String levelDesc;
    private String fansAge;
    private String shopLevel;
    private String category;
    private String scope;
    private int servingCount;
    private String tel;
    private int fieldType;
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
    public ServiceLocation getServiceLocation() { return serviceLocation; }
    public String getLevelDesc() { return levelDesc; }
    public String getFansAge() { return fansAge; }
    public String getShopLevel() { return shopLevel; }
    public String getCategory() { return category; }
    public String getScope() { return scope; }
    public int getServingCount() { return servingCount; }
    public String getTel() { return tel; }
    public void setFieldType(int fieldType) { this.fieldType = fieldType; }
    public void setServiceLocation(ServiceLocation serviceLocation) { this.serviceLocation = serviceLocation; }
    public static class ServiceLocation implements Serializable {
        private List<ServiceTypeValue> list;
        public List<ServiceTypeValue> getList() { return list; }
        public static class ListBean implements Serializable {
        }
    }
    public static class ServingItemBean implements Serializable {
    }
}
