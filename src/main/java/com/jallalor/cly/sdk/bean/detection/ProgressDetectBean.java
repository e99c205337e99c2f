/*
 * Flat record of a shop together with its reservation and detection progress, filled field by
 * field through setters. Only getLevelDesc derives a value, turning the level code into a label.
 * Every other member just stores or returns one field, with no validation or defaults beyond
 * Java's zero and null.
 */
package com.jallalor.cly.sdk.bean.detection;

public class ProgressDetectBean {

    private int category;
    /**
     * brand, brandImages, certifiedState, shopStyle and repairMode are typed Object, so any shape
     * assigned to them is kept as is; callers must cast or inspect the value before use.
     */
    private Object brand;
    private Object brandImages;
    private String abbreviation;
    private String address;
    /**
     * fraction, evaluateLevel and distance are kept as strings, so any numeric use requires the
     * caller to parse them.
     */
    private String fraction;
    private String evaluateLevel;
    private String distance;
    private String company;
    private String appointmentTime;
    /**
     * level is the code that getLevelDesc reads; it is a separate field from shopLevel, and
     * setting one does not affect the other.
     */
    private String level;
    private String tel;
    private String headerImage;
    private String gps;
    private int id;
    private String shopHours;
    private int state;
    private Object certifiedState;
    private int reservationId;
    private String scope;
    private String reservationCode;
    private int timeOut;

    /**
     * shopLevel is stored and returned unchanged and is never used by getLevelDesc.
     */
    private String shopLevel;
    private int fansAge;
    private Object shopStyle;
    private Object repairMode;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * Maps the level code to a label by exact string match: "0" gives "一类", "1" gives "二类" and "2"
     * gives "三类". Any other value, such as "5" or "", keeps the starting label, so "7" also
     * returns "一类".
     */
    public String getLevelDesc() {
        // Starting value doubles as the fallback for codes the switch does not list.
        String levelDesc = "一类";
        // A switch on a String calls hashCode on it, so a null level throws NullPointerException
        // here instead of falling back to the default label.
        switch (level) {
            case "0":
                levelDesc = "一类";
                break;
            case "1":
                levelDesc = "二类";
                break;
            case "2":
                // As the last case, it needs no break; control leaves the switch either way.
                levelDesc = "三类";
        }
        return levelDesc;
    }

    public Object getShopStyle() {
        return shopStyle;
    }

    public void setShopStyle(Object shopStyle) {
        this.shopStyle = shopStyle;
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

    public Object getRepairMode() {
        return repairMode;
    }

    public void setRepairMode(Object repairMode) {
        this.repairMode = repairMode;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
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

    public Object getCertifiedState() {
        return certifiedState;
    }

    public void setCertifiedState(Object certifiedState) {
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

    public void setCategory(int category) {
        this.category = category;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public Object getBrandImages() {
        return brandImages;
    }

    public void setBrandImages(Object brandImages) {
        this.brandImages = brandImages;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }



    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getReservationCode() {
        return reservationCode;
    }

    public void setReservationCode(String reservationCode) {
        this.reservationCode = reservationCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
