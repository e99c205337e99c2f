/*
 * Details of one service item under data: name, subtitle, prices, a vip flag, appointment type,
 * maturity time, rich text, vehicle and item type names, and the shop's style list under
 * businessInfo. All prices are text, so any sum or comparison needs parsing by the caller.
 */
package com.jallalor.cly.sdk.bean.shops;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class QueryOtherServiceDetailsResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private String name;
        private String subTitle;
        private boolean vip;
        private String price;
        private String originalPrice;
        private String vipPrice;
        private String appointMentTypeName;
        private String maturityTime;
        private String richText;
        private String vehicleType;
        private String typeName;
        private String itemTypeName;
        private BusinessInfoBean businessInfo;
        public String getName() { return name; }
        public String getSubTitle() { return subTitle; }
        public boolean isVip() { return vip; }
        public String getPrice() { return price; }
        public String getOriginalPrice() { return originalPrice; }
        public String getVipPrice() { return vipPrice; }
        public String getAppointMentTypeName() { return appointMentTypeName; }
        public String getMaturityTime() { return maturityTime; }
        public String getRichText() { return richText; }
        public String getVehicleType() { return vehicleType; }
        public String getTypeName() { return typeName; }
        public String getItemTypeName() { return itemTypeName; }
        public BusinessInfoBean getBusinessInfo() { return businessInfo; }
        /**
         * Maps a vehicle class code to a label using only its argument, not the vehicleType field.
         * "1" gives 轿车, "2" gives SUV, "3" gives MPV and anything else gives 未知车型. A null code
         * throws NullPointerException, as any switch on a null String does.
         */
        public String getVehicle(String code) {
            switch (code) {
                case "1": return "轿车";
                case "2": return "SUV";
                case "3": return "MPV";
                default: return "未知车型";
            }
        }
        public static class BusinessInfoBean implements Serializable {
            private List<String> shopStyle;
            public List<String> getShopStyle() { return shopStyle; }
        }
    }
}
