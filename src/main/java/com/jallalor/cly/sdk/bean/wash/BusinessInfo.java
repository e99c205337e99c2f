/*
 * Holds a repair shop's profile for display: contact and location text, technicians, service mode,
 * certification, category, levels and images. It implements Serializable, so the whole object can
 * be passed by Java serialization. That also serializes the technician and feature lists, whose
 * element types must then be serializable too. Most members only store values. A few Desc getters
 * turn int or string codes into Chinese labels, each falling back to a fixed text for codes it
 * does not list. getShopsCategoryStateGoldShops builds a rank label from shopLevel.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.shops.ShopFunctionFeature;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.common.utils.TextUtils;

import java.io.Serializable;
import java.util.List;

public class BusinessInfo implements Serializable {
    private String abbreviation;
    private String address;
    private String gps;
    private String tel;
    private List<GoldTechnicianModel> technicianInfos;//技师信息
    private int repairMode;//接单方式  0=到店 和 上门 , 1=上门, 2=到店
    private String evaluateLevel;//1=优, 2=良, 3=一般
    private int certifiedState;
    private String fraction;//修车分 为 numberFormat保留1位小数
    private String company;
    private int category;//商家类型 0工厂店 1快修店 2 4S店 3 连锁店 4 专修店 5 维修店 6 综合店 7 旗舰店
    private int fansAge;//粉丝年龄
    private String level;//商家等级
    private String distance;
    private List<String> brandImages;
    private int count;
    private String highlight;
    private String brand;//车型
    private String linkman;//联系人
    private List<ShopFunctionFeature> features;//简介描述列表
    private String headerImage;
    private List<String> shopStyle;//店铺风格信息集合
    private String scope;//店铺营业范围描述
    private String shopHours;//营业时间
    private String shopLevel;//店铺品质等级信息

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<GoldTechnicianModel> getTechnicianInfos() {
        return technicianInfos;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setTechnicianInfos(List<GoldTechnicianModel> technicianInfos) {
        this.technicianInfos = technicianInfos;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelDesc() {
        // level is a String code and must be non-null, because switching on a null String throws
        // NullPointerException. "0", "1" and "2" map to the three classes. Any other text, such as
        // "3" or "", falls back to the first class, the same as "0".
        switch (level) {
            case "0":
                return "一类";
            case "1":
                return "二类";
            case "2":
                return "三类";
            default:
                return "一类";
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFansAge() {
        return fansAge;
    }

    public void setFansAge(int fansAge) {
        this.fansAge = fansAge;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getRepairMode() {
        return repairMode;
    }

    public String getRepairModeDesc() {
        // Codes follow the repairMode field comment. Any value other than 0 or 1, not just 2,
        // gives the in-store label, so an unknown mode reads as in-store only.
        if (this.repairMode == 0) {
            return "上门服务和到店服务";
        } else if (this.repairMode == 1) {
            return "上门服务";
        } else {
            return "到店服务";
        }
    }

    public void setRepairMode(int repairMode) {
        this.repairMode = repairMode;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    /**
     * evaluateLevel is kept as text; no getter here maps it to the labels listed at its field.
     */
    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getCertifiedState() {
        return certifiedState;
    }

    public String getCertifiedStateDesc() {
        // Codes 0 to 3 run from uncertified through in progress and failed to certified. Any other
        // value yields an empty string rather than a label.
        if (this.certifiedState == 0) {
            return "未认证";
        } else if (this.certifiedState == 1) {
            return "认证中";
        } else if (this.certifiedState == 2) {
            return "认证失败";
        } else if (this.certifiedState == 3) {
            return "已认证";
        }
        return "";
    }

    /**
     * Returns "" when shopLevel is empty or not a number; a parse error is only printed. Examples:
     * "7" is below 20, so 7 % 10 + 1 = 8 and the result is "8级亲善". "25" gives 25 / 20 = 1, so 25 %
     * 20 + 1 = 6 and the result is "6级亲善".
     */
    public String getShopsCategoryStateGoldShops() {
        //等级数值小于20时按10取余，否则按20取余，再加1得到级别
        if (TextUtils.isEmpty(shopLevel)) {
            return "";
        }
        String rank = "";
        try {
            // This local level shadows the field of the same name, so the field is left untouched.
            int level = Integer.parseInt(shopLevel);
            // For non-negative values, level / 20 > 0 tests for 20 and above. For example, 19 / 20
            // is 0, so 19 takes the mod-10 branch and gives 19 % 10 + 1 = 10.
            if (level / 20 > 0) {
                rank = level % 20 + 1 + "级亲善";
            } else {
                rank = level % 10 + 1 + "级亲善";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rank;
    }

    public void setCertifiedState(int certifiedState) {
        this.certifiedState = certifiedState;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getCategory() {
        return category;
    }

    public String getCategoryDesc() {
        // Codes 0 to 7 match the category field comment. Any other value falls back to "维修店", the
        // same label as 5.
        if (category == 0) {
            return "工厂店";
        } else if (category == 1) {
            return "快修店";
        } else if (category == 2) {
            return "4S店";
        } else if (category == 3) {
            return "连锁店";
        } else if (category == 4) {
            return "专修店";
        } else if (category == 5) {
            return "维修店";
        } else if (category == 6) {
            return "综合店";
        } else if (category == 7) {
            return "旗舰店";
        }
        return "维修店";
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<String> getBrandImages() {
        return brandImages;
    }

    public void setBrandImages(List<String> brandImages) {
        this.brandImages = brandImages;
    }

    /**
     * Raw level text that getShopsCategoryStateGoldShops parses into a rank label.
     */
    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public List<String> getShopStyle() {
        return shopStyle;
    }

    public void setShopStyle(List<String> shopStyle) {
        this.shopStyle = shopStyle;
    }

    public List<ShopFunctionFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<ShopFunctionFeature> features) {
        this.features = features;
    }
}
