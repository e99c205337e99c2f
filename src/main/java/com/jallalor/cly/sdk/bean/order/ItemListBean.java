/*
 * Serializable order line for a service item: name, image and other descriptive text, prices as
 * strings, a list of material and hour breakdowns, and a comma-separated vehicleType code string
 * that getVehicleTypeDes turns into readable names.
 */
package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;
import java.util.List;

public class ItemListBean implements Serializable {
    private String image;
    private String name;
    private String maturityTime;
    private String appointMentTypeName;
    private boolean vip;
    private String price;
    private String originalPrice;
    private String vipPrice;
    private List<ItemListBean.MaterialsBean> materials;
    private String showName;
    private String currentPrice;
    private String vehicleType;
    public String getImage() { return image; }
    public String getName() { return name; }
    public String getMaturityTime() { return maturityTime; }
    public String getAppointMentTypeName() { return appointMentTypeName; }
    public boolean isVip() { return vip; }
    public String getPrice() { return price; }
    public String getOriginalPrice() { return originalPrice; }
    public String getVipPrice() { return vipPrice; }
    public List<ItemListBean.MaterialsBean> getMaterials() { return materials; }
    public String getShowName() { return showName; }
    public String getCurrentPrice() { return currentPrice; }
    /** The vehicle types ("1,2") as names; washing (3008) serves SUV and MPV as one class. */
    public String getVehicleTypeDes(int serviceModule) {
        // A null or empty vehicleType returns an empty string before any split, so split never
        // runs on null.
        if (vehicleType == null || vehicleType.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        // Each comma-separated code maps on its own, and String.split drops trailing empty pieces,
        // so "1,2," yields two codes while "1,,3" yields three with the empty middle one mapped to
        // the fallback label.
        for (String code : vehicleType.split(",")) {
            // The slash goes before every code except the first, so "1,3" gives "轿车/MPV" with no
            // leading or trailing separator.
            if (sb.length() > 0) sb.append("/");
            // The 3008 test comes first, so for module 3008 the input "1,2" gives "轿车/SUV/MPV",
            // while any other module gives "轿车/SUV". Codes are matched exactly, so " 2" with a
            // space falls through to "未知车型".
            sb.append(serviceModule == 3008 && "2".equals(code) ? "SUV/MPV" : "1".equals(code) ? "轿车" : "2".equals(code) ? "SUV" : "3".equals(code) ? "MPV" : "未知车型");
        }
        return sb.toString();
    }
    public static class MaterialsBean implements Serializable {
        private String material;
        private String materialNum;
        private String materialPrice;
        private String hour;
        private String hourPrice;
        private String originalMaterialPrices;
        private String originalHourPrice;
        public String getMaterial() { return material; }
        public String getMaterialNum() { return materialNum; }
        public String getMaterialPrice() { return materialPrice; }
        public String getHour() { return hour; }
        public String getHourPrice() { return hourPrice; }
        public String getOriginalMaterialPrices() { return originalMaterialPrices; }
        public String getOriginalHourPrice() { return originalHourPrice; }
    }
}
