/*
 * Holds the vehicle paths matched from a VIN as an ArrayList of ActivateFunctionPath, plus match
 * context such as the VIN, country, brand, system code and a pre-configuration weight. Menu
 * helpers collect distinct brands, model numbers and date scopes from the paths, and VinUtils
 * turns them into menu or caption objects. Filter helpers copy the matching paths into a new
 * ActivatePathList, so a caller can narrow brand, then model, then scope. Group helpers find, keep
 * or remove paths by group number and locate paths that carry an attachment. Parcelable support
 * covers only the scalar fields and the vehicle info list.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.CarDateScopeInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.scan.bean.VehicleInfoItem;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * vin码筛选数据集合
 */
public class ActivatePathList extends ArrayList<ActivateFunctionPath> implements Parcelable {

    private String vin;
    private String country;
    private String brand;
    private String modelNum;
    private String systemCode;// 系统代码
    private boolean autoMatch = true;
    private int scanType;
    private int type;
    /**
     * Neither this field nor the path elements held by the list itself are written by
     * writeToParcel, so a list rebuilt from a Parcel starts with no paths and a null match info.
     */
    private MatchPathInfo mMatchPathInfo;
    private List<VehicleInfoItem> vehicleInfoItemList = new ArrayList<>();
    // ---------------- 预配置匹配度专用 -----------------------
    private int preActivateWeight = 100; // 预配置满权重
    /**
     * Equals the starting value of preActivateWeight, so a weight below this constant means at
     * least one deduction was made.
     */
    public static final int PRE_ACTIVATE_FULL_WEIGHT = 100;

    public ActivatePathList() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, including type before
     * scanType; changing one side without the other shifts every later value.
     */
    protected ActivatePathList(Parcel in) {
        vin = in.readString();
        country = in.readString();
        brand = in.readString();
        modelNum = in.readString();
        systemCode = in.readString();
        autoMatch = in.readByte() != 0;
        type = in.readInt();
        scanType = in.readInt();
        // Replaces the list created by the field initializer with the one read from the Parcel.
        vehicleInfoItemList = in.createTypedArrayList(VehicleInfoItem.CREATOR);
        preActivateWeight = in.readInt();
    }

    public static final Creator<ActivatePathList> CREATOR = new Creator<ActivatePathList>() {
        @Override
        public ActivatePathList createFromParcel(Parcel in) {
            return new ActivatePathList(in);
        }

        @Override
        public ActivatePathList[] newArray(int size) {
            return new ActivatePathList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(country);
        dest.writeString(brand);
        dest.writeString(modelNum);
        dest.writeString(systemCode);
        dest.writeByte((byte) (autoMatch ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(scanType);
        dest.writeTypedList(vehicleInfoItemList);
        dest.writeInt(preActivateWeight);
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public MatchPathInfo getMatchPathInfo() {
        return mMatchPathInfo;
    }

    public void setMatchPathInfo(MatchPathInfo matchPathInfo) {
        mMatchPathInfo = matchPathInfo;
    }

    public List<VehicleInfoItem> getVehicleInfoItemList() {
        return vehicleInfoItemList;
    }

    public void addVehicleItemInfo(VehicleInfoItem vehicleInfoItem) {
        this.vehicleInfoItemList.add(vehicleInfoItem);
    }

    public void addAllVehicleInfoItemInfo(List<VehicleInfoItem> vehicleInfoItemList) {
        if (vehicleInfoItemList != null)
            this.vehicleInfoItemList.addAll(vehicleInfoItemList);
    }

    public int getPreActivateWeight() {
        return preActivateWeight;
    }

    /**
     * Each call takes 10 off the weight, so two failures turn 100 into 80.
     */
    public void setActivateFailure() {
        preActivateWeight -= 10;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAutoMatch(boolean autoMatch) {
        this.autoMatch = autoMatch;
    }

    /**
     * Subtracts the given difference from the weight; a negative argument raises it above 100.
     */
    public void setScopeDifference(int scopeDifference) {
        preActivateWeight -= scopeDifference;
    }

    /**
     * True as soon as any path reports an attachment; false for an empty list.
     */
    public boolean hasAttachment() {
        for (ActivateFunctionPath path : this) {
            if (path.hasAttachment()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every path whose group number equals groupNum, using the iterator so the list can
     * shrink during the loop; a null groupNum leaves the list unchanged.
     */
    public void removeGroup(String groupNum) {
        if (groupNum != null) {
            Iterator<ActivateFunctionPath> iterator = this.iterator();
            if (iterator != null)
                while (iterator.hasNext()) {
                    ActivateFunctionPath path = iterator.next();
                    if (groupNum.equals(path.getGroupNum())) {
                        iterator.remove();
                    }
                }
        }
    }

    /**
     * Returns a new list of the paths in groupNum without changing this one; a null groupNum gives
     * an empty list.
     */
    public List<ActivateFunctionPath> getGroup(String groupNum) {
        List<ActivateFunctionPath> group = new ArrayList<>();
        if (groupNum != null) {
            for (ActivateFunctionPath path : this) {
                if (groupNum.equals(path.getGroupNum())) {
                    group.add(path);
                }
            }
        }
        return group;
    }

    /**
     * Opposite of removeGroup: drops every path whose group number differs from groupNum,
     * including paths with a null group number.
     */
    @Deprecated
    public void retainGroup(String groupNum) {
        if (groupNum != null) {
            Iterator<ActivateFunctionPath> iterator = this.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    ActivateFunctionPath path = iterator.next();
                    if (!groupNum.equals(path.getGroupNum())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 找到第一个需要激活的项
     */
    public ActivateFunctionPath findFirstAttachment() {
        for (ActivateFunctionPath path : this) {
            if (path.hasAttachment()) {
                return path;
            }
        }
        return null;
    }

    @Deprecated
    public ModelCaptionInfo getModelNum() {
        // Returns the first caption from getModelNumMenuList, which follows the order of the
        // paths, or null when no caption could be resolved.
        List<ModelCaptionInfo> carInfos = getModelNumMenuList();
        if (carInfos != null && carInfos.size() > 0) {
            return carInfos.get(0);
        }
        return null;
    }

    /**
     * 获取第一个路径的年款
     */
    public String getPathModelNum() {
        // For an empty list this returns "0" instead of null.
        if (this.size() > 0) {
            return this.get(0).getModelNum();
        } else {
            return "0";
        }
    }

    /**
     * 条件筛选年款
     */
    public ActivatePathList filterBrandAndModelNumMenuList(String brandName, String modelNumName) {
        // Matching is by substring, not equality: a brandName of "BMW Mini" keeps paths with brand
        // "BMW" and paths with brand "Mini". A path is kept only if both its brand and its model
        // number occur in the given names.
        ActivatePathList result = new ActivatePathList();

        for (ActivateFunctionPath path : this) {
            if (path.getBrand() != null && path.hasModelNum()
                    && brandName != null && modelNumName != null
                    && brandName.contains(path.getBrand())
                    && modelNumName.contains(path.getModelNum())) {
                result.add(path);
            }
        }
        return result;
    }

    /**
     * 是否为多款车系
     *
     * @return true 多款车系; false 单款车系
     */
    public boolean hasMoreModel() {
        // True only when more than one distinct model number resolves to a caption; model numbers
        // for which VinUtils returns null are not counted.
        return getModelNumMenuList() != null && getModelNumMenuList().size() > 1;
    }

    /**
     * 该品牌的所有款式
     */
    public List<ModelCaptionInfo> getModelNumMenuList() {
        // Collects one caption per distinct model number, in path order. For paths with model
        // numbers A, A, B, only two lookups are made.
        List<ModelCaptionInfo> carInfoList = new ArrayList<>();
        List<String> modelNames = new ArrayList<>();
        for (ActivateFunctionPath path : this) {
            if (path.hasModelNum()) {
                String modelName = path.getModelNum();
                // A model number is recorded as seen even when its lookup returns null, so later
                // paths with the same model number are not looked up again.
                if (!modelNames.contains(modelName)) {
                    modelNames.add(modelName);
                    ModelCaptionInfo carInfo = VinUtils.findModelCaption(modelName, path.getCountry(), path.getBrand());
                    if (carInfo != null) {
                        // VDS and scope are copied from the first path that has this model number.
                        carInfo.setVds(path.getVds());
                        carInfo.setScope(path.getScope());
                        carInfoList.add(carInfo);
                    }
                }
            }
        }
        return carInfoList;
    }

    /**
     * 筛选指定的年款路径
     */
    public ActivatePathList filterModelNumMenuList(String modelNumName) {
        ActivatePathList result = new ActivatePathList();
        for (ActivateFunctionPath path : this) {
            if (path.hasModelNum()
                    && modelNumName != null
                    && modelNumName.contains(path.getModelNum())) {
                result.add(path);
            }
        }
        return result;
    }

    /**
     * 是否多品牌
     *
     * @return true 多品牌; false 单品牌
     */
    public boolean hasMoreBrand() {
        // True when paths name more than one distinct non-null brand.
        return getBrandMenuList() != null && getBrandMenuList().size() > 1;
    }

    /**
     * 查询当前车型全部的品牌菜单路由
     */
    public List<RouteMenuTable> getBrandMenuList() {
        // Builds one menu entry per distinct non-null brand, in path order, using the country of
        // the first path that has that brand.
        List<RouteMenuTable> menuList = new ArrayList<>();
        List<String> brandNames = new ArrayList<>();
        for (ActivateFunctionPath path : this) {
            String brandName = path.getBrand();
            if (path.getBrand() != null && !brandNames.contains(brandName)) {
                brandNames.add(brandName);
                RouteMenuTable menu = VinUtils.getRouteMenusFromCountryAndBrandName(path.getCountry(), path.getBrand());
                // The lookup result is added without a null check, so the list may contain
                // whatever VinUtils returns, null included.
                menuList.add(menu);
            }
        }
        return menuList;
    }

    /**
     * 筛选品牌路径
     *
     * @param brandName 品牌名
     */
    public ActivatePathList filterBrandMenuList(String brandName) {
        // Substring match as in filterBrandAndModelNumMenuList; paths with a null brand are always
        // left out.
        ActivatePathList result = new ActivatePathList();
        for (ActivateFunctionPath path : this) {
            if (path.getBrand() != null
                    && brandName != null
                    && brandName.contains(path.getBrand())) {
                result.add(path);
            }
        }
        return result;
    }

    public boolean hasMoreScope() {
        // True when paths carry more than one distinct non-null scope.
        return getCarDateScopeList() != null && getCarDateScopeList().size() > 1;
    }

    /**
     * 获取年款主目录下输入的年款,年款范围全设定
     */
    public ArrayList<CarDateScopeInfo> getCarDateScopeList() {
        // One entry per distinct scope, in path order; the model number and VDS come from the
        // first path with that scope.
        ArrayList<CarDateScopeInfo> carDateScopeList = new ArrayList<CarDateScopeInfo>();
        List<String> dateScopeList = new ArrayList<>();
        for (ActivateFunctionPath path : this) {
            if (path.getScope() != null) {
                String scopeName = path.getScope();
                if (!dateScopeList.contains(scopeName)) {
                    dateScopeList.add(scopeName);
                    CarDateScopeInfo carDateScopeInfo = new CarDateScopeInfo();
                    carDateScopeInfo.setDateScope(scopeName);
                    carDateScopeInfo.setModelNum(path.getModelNum());
                    carDateScopeInfo.setVds(path.getVds());
                    carDateScopeList.add(carDateScopeInfo);
                }
            }
        }
        return carDateScopeList;
    }

    /**
     * 筛选指定生产日期
     */
    public ActivatePathList filterCarScopeFromDataList(String scopeName) {
        // Keeps paths whose scope occurs as a substring of scopeName; a null scopeName gives an
        // empty result.
        ActivatePathList result = new ActivatePathList();
        for (ActivateFunctionPath activeFunctionPath : this) {
            if (activeFunctionPath.getScope() != null
                    && scopeName != null
                    && scopeName.contains(activeFunctionPath.getScope())) {
                result.add(activeFunctionPath);
            }
        }
        return result;
    }

    /**
     * 查询且仅查询第一个带弹窗的预配置分组项目
     */
    public List<ActivateFunctionPath> findFirstAttachmentGroup() {
        // The first path with an attachment sets the group, and later paths with an attachment
        // join only if they share its non-null group number. For attachment paths in groups G1,
        // G2, G1, the result holds the first and third. If the first group number is null, only
        // that path is returned.
        List<ActivateFunctionPath> group = new ArrayList<>();
        ActivateFunctionPath temp = null;
        for (ActivateFunctionPath path : this) {
            if (path != null && path.hasAttachment()) {
                if (temp != null) {
                    if (temp.getGroupNum() != null && temp.getGroupNum().equals(path.getGroupNum())) {
                        group.add(path);
                    }
                } else {
                    group.add(path);
                    temp = path;
                }
            }
        }
        return group;
    }
}
