/*
 * Holds one vehicle record: owner and plate, purchase details, frame, engine and VIN numbers,
 * model brand, series and year as ids and names, membership period, device binding state and a
 * list of CarDevice entries; it is Serializable and does not extend BaseBean. Most members simply
 * store values, but several getters derive display values: getPlateNumHide masks the middle of the
 * plate, getBuyingTime blanks a value starting with a CJK ideograph, getVehicleBrandAndSeries and
 * getVehicleYear build label text, and getModelIconUrl builds a request address from the vehicle
 * number's first three characters. Empty checks use Android's TextUtils, which treats null and ""
 * alike.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VehicleListBean implements Serializable {
    //用户名
    private String username;
    //车型 如雪弗兰迈锐宝
    private String vehicleName;
    //车型编号
    private String vehicleNum;
    //车牌号
    private String plateNum;
    //行驶里程
    private int mileage;
    //车辆图片
    private String image;
    //购车时间
    private String buyingTime;
    //购车价格
    private String buyingPrice;
    //车架号
    private String frameNumber;
    //发动机号
    private String engineNumber;
    //车主真实姓名
    private String realName;
    //设备注册时间
    private String registerTime;
    //是否为默认车型 0：否 1：是
    private int isDefault;
    //更新时间
    private long updateTime;
    //是否被删除 0：否 1：是
    private int isDelect;
    //设备绑定状态
    private int snState;
    //设备SN号
    private String sn;
    // VIN号
    private String vin;

    //车序号
    private String carSequence;

    /**
     * Devices attached to the vehicle; isHaveClyDevice scans it and clearVehicleData sets it to
     * null, so it may be null or empty.
     */
    private List<CarDevice> device;
    /**
     * 车型品牌名
     */
    private String brandName;
    /**
     * 车型系列名
     */
    private String seriesName;
    /**
     * 车型年份
     */
    private String modelName;

    /**
     * 车型品牌id
     */
    private int brand;
    /**
     * 车型系列id
     */
    private int series;
    /**
     * 车型年份
     */
    private int year;

    /**
     * 车辆数
     */
    private int vehicleCount;
    /**
     * 是否为会员
     */
    private boolean isMember;
    /**
     * 有效开始时间
     */
    private Long membershipLevelStartTime;
    /**
     * 有效截止时间
     */
    private Long membershipLevelExpireTime;

    /**
     * Not reset by clearVehicleData and not printed by toString.
     */
    private long bindTime;

    /**
     * A single value set directly; isHaveClyDevice ignores it and looks only at the types inside
     * device.
     */
    private int deviceType;

    /**
     * Matches exactly one character in U+4E00 to U+9FA5; getBuyingTime applies it with matches()
     * to the first character only.
     */
    private static Pattern PATTERN_CHINA = Pattern.compile(
            "[\u4e00-\u9fa5]");

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Blanks strings to "", numbers to 0, device to null and installed to false, so afterwards
     * isHaveClyDevice returns false and getModelIconUrl and getPlateNumHide return "". Brand,
     * series, year and their names, isDefault, updateTime, isDelect, snState, vehicleCount,
     * membership fields and bindTime keep their values.
     */
    public void clearVehicleData() {
        setUsername("");
        setVehicleName("");
        setVehicleNum("");
        setPlateNum("");
        setMileage(0);
        setImage("");
        setDeviceType(0);
        setBuyingTime("");
        setBuyingPrice("");
        setFrameNumber("");
        setEngineNumber("");
        setRealName("");
        setRegisterTime("");
        setSn("");
        setVin("");
        setCarSequence("");
        // Setting null rather than an empty list means getDevice returns null after a clear.
        setDevice(null);
        setDeviceType(0);
        setInstalled(false);
    }

    public String getCarSequence() {
        return carSequence;
    }

    public void setCarSequence(String carSequence) {
        this.carSequence = carSequence;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    /**
     * Boxed Long, so unlike the primitive times this returns null when unset.
     */
    public Long getMembershipLevelStartTime() {
        return membershipLevelStartTime;
    }

    public void setMembershipLevelStartTime(Long startTime) {
        this.membershipLevelStartTime = startTime;
    }

    public Long getMembershipLevelExpireTime() {
        return membershipLevelExpireTime;
    }

    public void setMembershipLevelExpireTime(Long expireTime) {
        this.membershipLevelExpireTime = expireTime;
    }


    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    /**
     * Returns the scalar field only; it is not derived from the device list.
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * 获取设备类型： 是否连接车联网
     */
    public boolean isHaveClyDevice() {
        // Null or empty lists give false; otherwise the first entry with type 1 or 2 ends the scan
        // with true. Example: types [0, 2] return true at index 1, types [0, 3] return false.
        if (null != device && device.size() != 0) {
            for (int i = 0; i < device.size(); i++) {
                if (device.get(i).getDeviceType() == 1 || device.get(i).getDeviceType() == 2) {
                    return true;
                }

            }

        }
        return false;

    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getSnState() {
        return snState;
    }

    public void setSnState(int snState) {
        this.snState = snState;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Any non-zero isDefault counts, so 2 or -1 report true just like 1.
     */
    public boolean isDefaultVehicle() {
        return isDefault != 0;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the full plate; getPlateNumHide gives the masked form.
     */
    public String getPlateNum() {
        return plateNum;
    }

    /**
     * 把车牌中间三个字母隐藏
     */
    public String getPlateNumHide() {
        // Null and "" come back unchanged, so the result can be null.
        if (TextUtils.isEmpty(plateNum)) {
            return plateNum;
        }
        // Plates under seven characters are returned whole, unmasked.
        if (plateNum.length() < 7) {
            return plateNum;
        }
        StringBuilder builder = new StringBuilder(plateNum);
        // Replaces the characters at indexes 3, 4 and 5 with three asterisks: "ABC1234" becomes
        // "ABC***4", and an eight-character plate keeps its last two characters.
        builder.replace(3, 6, "***");
        return builder.toString();
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBuyingTime() {
        // Null and "" are returned as stored.
        if (TextUtils.isEmpty(buyingTime)) {
            return buyingTime;
        }
        if (buyingTime.length() >= 1) {
            // Only the first character is tested: a value starting with a CJK ideograph yields "",
            // one starting with a digit is returned whole.
            String first = buyingTime.substring(0, 1);
            Matcher m = PATTERN_CHINA.matcher(first);
            if (m.matches()) {
                return "";
            }
        }
        return buyingTime;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    public String getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(String buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsDelect() {
        return isDelect;
    }

    public void setIsDelect(int isDelect) {
        this.isDelect = isDelect;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    private boolean installed;

    /**
     * The boolean getter is named getIsInstalled, not isInstalled.
     */
    public boolean getIsInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    /**
     * 获取车辆 品牌-车系信息
     */
    public String getVehicleBrandAndSeries() {
        StringBuilder sb = new StringBuilder();
        // The dash is appended with the brand, so brand "A" alone gives "A-", series "B" alone
        // gives "B", both give "A-B", and neither gives "".
        if (!TextUtils.isEmpty(brandName)) {
            sb.append(brandName);
            sb.append("-");
        }
        if (!TextUtils.isEmpty(seriesName)) {
            sb.append(seriesName);
        }
        return sb.toString();
    }

    /**
     * 获取车辆 年款信息
     */
    public String getVehicleYear() {
        // Returns "" instead of null when modelName is null or empty.
        if (!TextUtils.isEmpty(modelName)) {
            return modelName;
        }
        return "";
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public List<CarDevice> getDevice() {
        // Returns the stored list itself, so changes made through it change what isHaveClyDevice
        // sees.
        return device;
    }

    public void setDevice(List<CarDevice> device) {
        this.device = device;
    }

    public String getModelIconUrl() {
        // Appends the first three characters of vehicleNum as the number parameter of a fixed
        // service address: "12345" adds "123". Null or shorter values give "", never null.
        if (vehicleNum != null && vehicleNum.length() >= 3) {
            return "http://api.vehicle-service.example/v2/?method=ims.vehicle.brand.image.get&number="
                    + vehicleNum.substring(0, 3);
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        // Prints plateNum and buyingTime raw, not through the masking or blanking getters, and
        // leaves out bindTime, deviceType and installed.
        return "VehicleListBean{" +
                "username='" + username + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", vehicleNum='" + vehicleNum + '\'' +
                ", plateNum='" + plateNum + '\'' +
                ", mileage=" + mileage +
                ", image='" + image + '\'' +
                ", buyingTime='" + buyingTime + '\'' +
                ", buyingPrice='" + buyingPrice + '\'' +
                ", frameNumber='" + frameNumber + '\'' +
                ", engineNumber='" + engineNumber + '\'' +
                ", realName='" + realName + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", isDefault=" + isDefault +
                ", updateTime=" + updateTime +
                ", isDelect=" + isDelect +
                ", snState=" + snState +
                ", sn='" + sn + '\'' +
                ", vin='" + vin + '\'' +
                ", carSequence='" + carSequence + '\'' +
                ", device=" + device +
                ", brandName='" + brandName + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", modelName='" + modelName + '\'' +
                ", brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", vehicleCount=" + vehicleCount +
                ", isMember=" + isMember +
                ", membershipLevelStartTime=" + membershipLevelStartTime +
                ", membershipLevelExpireTime=" + membershipLevelExpireTime +
                '}';
    }
}
