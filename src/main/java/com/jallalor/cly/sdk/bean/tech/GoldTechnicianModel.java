/*
 * Models one technician or repair-shop entry whose values can arrive under either camelCase or
 * snake_case field names. Many properties exist twice, such as fansAge and fans_age, and their
 * getters return the camelCase value unless it is null or empty, falling back to the snake_case
 * one. For most pairs the setter writes only the camelCase field; for the business id it is the
 * reverse, and the brand image lists have no setter at all. Several getters also turn null into an
 * empty string or an empty list.
 */
package com.jallalor.cly.sdk.bean.tech;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//保养维修厂商
public class GoldTechnicianModel implements Serializable {
    private String id; //主键id
    private String brand; //品牌
    private String headerImage; // 头像
    private List<String> brandImages; //擅长品牌图片集合
    private String repairAge; //修龄
    private String fansAge; //粉丝
    private String company;
    private String discount_type;
    private String original_price;
    private String serviceArea; //服务区域
    private String autograph; //个性签名
    private String gps; //经纬度
    private String grade; //推荐等级
    private String business_id; //维修商ID
    private String fraction; //服务分
    /**
     * Kept as a string, like the prices and scores here; only ratingCount is a number.
     */
    private String count;
    private String maintenanceType; //维修类型

    private String repairs_item; //服务对象
    /**
     * Read through getListMainProject, which creates and stores an empty list when this is null.
     */
    private List<MainProject> maintanence_project; //主要维修项目
    private String fault_state; //是否有故障 1有故障 0无故障
    private String read_state; //已读未读状态 1 未读 0已读
    private String bid_id; //投标ID
    private String bid_state; //竞标状态 1 成交 2 流拍 3 成交中 4 正常 5 取消
    private String price; //价格
    private String level; //商家等级
    private String address; //商家地址
    private String istesting; // 是否有监测报告    1有   0无
    private String distance;
    private String username;
    /**
     * username and userName differ only in case; getUername prefers userName when non-empty, and
     * setUername writes userName.
     */
    private String userName;
    private String specialty; //专长
    private String contact; //联系方式
    private String certified_state; //认证标识
    private String certifiedState; //认证标识
    /**
     * getListTechnician returns personal_style only when personalStyle is null or empty, so it can
     * still return null when both are unset.
     */
    private List<String> personal_style; //个人风格
    private List<String> personalStyle; //个人风格
    private String service_area; //服务区域
    private String header_image; //头像
    private String repair_age; //修龄
    private String repair_mode;
    private String fans_age; //fans
    private String maintenance_type; //维修类型
    private String nickname; //昵称
    private String evaluate_level; // 评价等级
    private String evaContent; //评价内容
    private String businessId;
    private boolean isAcceptPrice = false;
    private List<String> brand_images;

    /**
     * ratingCount is a primitive float declared below, so it reads 0.0 until set.
     */
    public float getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(float ratingCount) {
        this.ratingCount = ratingCount;
    }

    private float ratingCount;

    public String getRead_state() {
        return read_state;
    }

    public void setRead_state(String read_state) {
        this.read_state = read_state;
    }

    public String getIstesting() {
        return istesting;
    }

    public void setIstesting(String istesting) {
        this.istesting = istesting;
    }


    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public String getOriginal_price() {
        // Null becomes an empty string, so the result can be concatenated or displayed without a
        // null check; getPrice and getBrand do the same.
        return null == original_price ? "" : original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public List<MainProject> getListMainProject() {
        // The created list is stored in the field, so items a caller adds to the returned list
        // stay in this object.
        if (maintanence_project == null) maintanence_project = new ArrayList<>();
        return maintanence_project;
    }

    public void setListMainProject(List<MainProject> maintanence_project) {
        this.maintanence_project = maintanence_project;
    }

    public List<String> getListTechnician() {
        // Checks size as well as null, unlike the TextUtils.isEmpty checks the string pairs use;
        // personal_style is returned as is, null included.
        if (null == personalStyle || 0 == personalStyle.size()) {
            return personal_style;
        }
        return personalStyle;
    }

    public void setListTechnician(List<String> personalStyle) {
        this.personalStyle = personalStyle;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getBid_state() {
        // Concatenation turns null into the four-character string "null", so this never returns
        // null, and an unset bid state compares as "null", not as empty.
        return bid_state + "";
    }

    public void setBid_state(String bid_state) {
        this.bid_state = bid_state;
    }

    public String getLevel() {
        return this.level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPrice() {
        return this.price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRepairs_item() {
        return repairs_item;
    }

    public void setRepairs_item(String repairs_item) {
        this.repairs_item = repairs_item;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    private String updatetime;


    public String getFault_state() {
        return fault_state;
    }

    public void setFault_state(String fault_state) {
        this.fault_state = fault_state;
    }

    public String getEcaluateLevel() {
        // TextUtils.isEmpty treats null and zero-length strings alike, so an empty evaluateLevel
        // still falls back to evaluate_level, which may itself be null.
        if (TextUtils.isEmpty(evaluateLevel)) {
            return evaluate_level;
        }

        return evaluateLevel;
    }

    /**
     * Writes only evaluateLevel; evaluate_level is set by no method in this class.
     */
    public void setEcaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }
    private String evaluateLevel;

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCertifiedState() {
        // setCertifiedState writes certifiedState only, so once it holds a non-empty value
        // certified_state is never returned.
        if (TextUtils.isEmpty(certifiedState)) {
            return certified_state;
        }
        return certifiedState;
    }

    public void setCertifiedState(String certifiedState) {
        this.certifiedState = certifiedState;
    }
    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;

    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;

    }

    public String getFansAge() {
        if (TextUtils.isEmpty(fansAge)) {
            return fans_age;
        }
        return fansAge;
    }

    public void setFansAge(String fansAge) {

        this.fansAge = fansAge;
    }

    public String getFraction() {
        return this.fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;

    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;

    }

    public String getHeaderImage() {
        // Returns header_image whenever headerImage is null or empty, so an empty value passed to
        // setHeaderImage is not what this returns.
        if (TextUtils.isEmpty(headerImage)) {
            return header_image;
        }
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;

    }
    public String getMaintenanceType() {
        if (TextUtils.isEmpty(maintenanceType)) {
            return maintenance_type;
        }
        return maintenanceType;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;

    }

    /**
     * getNickName and setNickName use a capital N but map to the lowercase nickname field.
     */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getRepairAge() {
        if (TextUtils.isEmpty(repairAge)) {
            return repair_age;
        }
        return repairAge;
    }

    public void setRepairAge(String repairAge) {
        this.repairAge = repairAge;

    }

    public String getServiceArea() {
        if (TextUtils.isEmpty(serviceArea)) {
            return service_area;
        }
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }


    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;

    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;

    }

    public String getUername() {
        // Falls back from userName to username; with both unset this returns null.
        if (TextUtils.isEmpty(userName)) {
            return username;
        }
        return userName;
    }

    public void setUername(String userName) {
        this.userName = userName;
    }

    public String getShopId() {
        // businessId wins when non-empty; otherwise business_id is returned even if it is null. No
        // setter writes businessId here; setBusiness_id writes business_id.
        if (!TextUtils.isEmpty(businessId)) {
            return businessId;
        }

        return business_id;
    }

    public String getService_area() {
        // Same result as getServiceArea.
        return getServiceArea();
    }

    public String getBusiness_id() {
        // Same logic as getShopId; setBusiness_id writes only the fallback field, so a non-empty
        // businessId hides whatever it sets.
        if (!TextUtils.isEmpty(businessId)) {
            return businessId;
        }

        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public List<String> getBrand_images() {
        // brandImages is used whenever it is non-null, even if empty; otherwise brand_images,
        // otherwise a fresh empty list that is not stored, so adding to it changes nothing in this
        // object.
        if (brandImages == null) {
            if (brand_images == null)
                return new ArrayList<>();
            else
                return brand_images;
        } else
            return brandImages;
    }

    /**
     * Reads the field that defaults to false; setAcceptPrice is its only writer.
     */
    public boolean isAcceptPrice() {
        return isAcceptPrice;
    }

    public void setAcceptPrice(boolean acceptPrice) {
        isAcceptPrice = acceptPrice;
    }
}
