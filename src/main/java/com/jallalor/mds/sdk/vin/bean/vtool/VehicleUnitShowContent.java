/*
 * Holds one vehicle selection as a plain data carrier and lets it cross process or component
 * boundaries through Android's Parcel mechanism. It keeps three int choices, the chosen brand,
 * series, capacity and engine entries, and the full option list for each of those four. The
 * private Parcel constructor and writeToParcel must read and write the eleven fields in exactly
 * the same order, so any field added, removed or reordered has to be changed in both places
 * together.
 */
package com.jallalor.mds.sdk.vin.bean.vtool;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一个车系的所有属性实体
 */

public class VehicleUnitShowContent implements Parcelable {

    /**
     * Android finds this field by its exact name CREATOR to rebuild instances from a Parcel.
     * createFromParcel delegates to the private constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<VehicleUnitShowContent> CREATOR = new Creator<VehicleUnitShowContent>() {
        @Override
        public VehicleUnitShowContent createFromParcel(Parcel in) {
            return new VehicleUnitShowContent(in);
        }

        @Override
        public VehicleUnitShowContent[] newArray(int size) {
            return new VehicleUnitShowContent[size];
        }
    };

    /**
     * 选择年份Id
     */
    private int yearValue;
    /**
     * 选择发动机Id
     */
    private int engineSelectedIndex;

    /**
     *
     * 一括车系
     */
    private int extendValue;

    // 该车系目前选打到的具体每一项的内容值
    /**
     * 选择品牌名称
     */
    private VehicleUnitInfo brandInfo;
    /**
     * 选择车系名称
     */
    private VehicleUnitInfo seriesInfo;
    /**
     * 选择排量名称
     */
    private VehicleUnitInfo capacityInfo;
    /**
     * 选择发动机型号名称
     */
    private VehicleUnitInfo engineInfo;

    // 该车系目前所有项的list
    /**
     * 该车系的所有品牌列表
     */
    private List<VehicleUnitInfo> brandList;
    /**
     * 该车系的所有车系名称列表
     * 针对不一样的车有些是没有车系的所以，这个有可能是空的
     * 所有有的时候请注意判断
     */
    private List<VehicleUnitInfo> seriesList;
    /**
     * 该车系的所有排量名称列表
     * 针对不一样的车有些是没有排量的所以，这个有可能是空的
     * 所有有的时候请注意判断
     */
    private List<VehicleUnitInfo> capacityList;
    /**
     * 该车系的所有发动机型号名称列表
     */
    private List<VehicleUnitInfo> engineList;

    /**
     * Used by callers that build the object through setters. Every int starts at 0 and every entry
     * and list at null until set.
     */
    public VehicleUnitShowContent() {

    }


    /**
     * Reads three ints, then four single entries, then four lists, mirroring writeToParcel. An
     * entry or list written as null comes back as null, so a missing series or capacity list stays
     * null rather than becoming empty.
     */
    private VehicleUnitShowContent(Parcel in) {
        yearValue = in.readInt();
        engineSelectedIndex = in.readInt();
        extendValue = in.readInt();
        brandInfo = in.readParcelable(VehicleUnitInfo.class.getClassLoader());
        seriesInfo = in.readParcelable(VehicleUnitInfo.class.getClassLoader());
        capacityInfo = in.readParcelable(VehicleUnitInfo.class.getClassLoader());
        engineInfo = in.readParcelable(VehicleUnitInfo.class.getClassLoader());
        brandList = in.createTypedArrayList(VehicleUnitInfo.CREATOR);
        seriesList = in.createTypedArrayList(VehicleUnitInfo.CREATOR);
        capacityList = in.createTypedArrayList(VehicleUnitInfo.CREATOR);
        engineList = in.createTypedArrayList(VehicleUnitInfo.CREATOR);
    }


    /**
     * The order here defines the layout the constructor expects: ints first, then the brand,
     * series, capacity and engine entries, then the lists in the same sequence. flags is forwarded
     * to the four single entries only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(yearValue);
        dest.writeInt(engineSelectedIndex);
        dest.writeInt(extendValue);
        dest.writeParcelable(brandInfo, flags);
        dest.writeParcelable(seriesInfo, flags);
        dest.writeParcelable(capacityInfo, flags);
        dest.writeParcelable(engineInfo, flags);
        dest.writeTypedList(brandList);
        dest.writeTypedList(seriesList);
        dest.writeTypedList(capacityList);
        dest.writeTypedList(engineList);
    }

    /**
     * Returns 0 because none of the fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getYearValue() {
        return yearValue;
    }

    public void setYearValue(int yearValue) {
        this.yearValue = yearValue;
    }

    public int getEngineSelectedIndex() {
        return engineSelectedIndex;
    }

    public void setEngineSelectedIndex(int engineSelectedIndex) {
        this.engineSelectedIndex = engineSelectedIndex;
    }

    public int getExtendValue() {
        return extendValue;
    }

    public void setExtendValue(int extendValue) {
        this.extendValue = extendValue;
    }

    public VehicleUnitInfo getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(VehicleUnitInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public VehicleUnitInfo getSeriesInfo() {
        return seriesInfo;
    }

    public void setSeriesInfo(VehicleUnitInfo seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    public VehicleUnitInfo getCapacityInfo() {
        return capacityInfo;
    }

    public void setCapacityInfo(VehicleUnitInfo capacityInfo) {
        this.capacityInfo = capacityInfo;
    }

    public VehicleUnitInfo getEngineInfo() {
        return engineInfo;
    }

    public void setEngineInfo(VehicleUnitInfo engineInfo) {
        this.engineInfo = engineInfo;
    }

    public List<VehicleUnitInfo> getBrandList() {
        return brandList;
    }

    /**
     * The list setters keep the caller's List reference itself, so later changes made by the
     * caller show through the getters.
     */
    public void setBrandList(List<VehicleUnitInfo> brandList) {
        this.brandList = brandList;
    }

    public List<VehicleUnitInfo> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<VehicleUnitInfo> seriesList) {
        this.seriesList = seriesList;
    }

    public List<VehicleUnitInfo> getCapacityList() {
        return capacityList;
    }

    public void setCapacityList(List<VehicleUnitInfo> capacityList) {
        this.capacityList = capacityList;
    }

    public List<VehicleUnitInfo> getEngineList() {
        return engineList;
    }

    public void setEngineList(List<VehicleUnitInfo> engineList) {
        this.engineList = engineList;
    }
}
