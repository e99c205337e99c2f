/*
 * Describes one step of a VIN match as a node in a chain linked both ways through parent and
 * child, carrying the VIN, country, brand, group and model numbers, series and engine text, the
 * option type and options, activation path data, and country-brand, caption and series lists.
 * getVehicleSeriesList derives one VehicleSeries per distinct series from captionTableList and
 * falls back to the stored vehicleSeriesList only when no caption list is held. As a Parcelable it
 * nests the linked parent and child inside its own data, briefly cutting each neighbour's link
 * back to this node so the write ends, and reads every field back in the same order.
 */
package com.jallalor.mds.sdk.vin.bean.MatchVin;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.vin.bean.VehicleCountryChildBean;
import com.jallalor.mds.sdk.vin.bean.VehicleInfoName;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: vin匹配的路径信息
 */

public class MatchPathInfo implements Parcelable {
    //上一级
    private MatchPathInfo parent;
    //下一级
    private MatchPathInfo child;
    //vin码
    private String vin;
    //国家
    private String Country;
    //品牌
    private String brand;
    //组号
    private String groupNum;
    //型号码
    private long modelNum;
    //车辆系列（中文）
    private String series;
    //发动机(排量L)
    private String engCapacity;
    //适用于
    private String scope;
    //发动机型号(类型)
    private String engType;
    //校验码（保留值）
    private String reserveValue;

    //select_type:按条件显示滤选项 (01VIN  02:度量寸  03：年款  04：车型   05发动机  06型号码    07  型号码（无系列））
    private int selectType;

    //选项对应的信息
    private ArrayList<String> selectInfoList;

    //是否有预激活路径
    private boolean actionPreActivate;

    //1.没有预激活路径时，vci_path存放车辆诊断路径和激活路径（车辆诊断路径包括脱机和在线两种）  2.有预激活路径时，vci_path存放预激活路径
    private String diagnoseType;

    //3.没有预激活路径时，用来保存诊断路径的功能  4.有预激活路径时，用来保存预激活路径的功能
    private String functionType;

    //vci_path经解析后的激活路径
    //1.VCI预激活路径     2.OBD联网激活路径    3.脱机激活路径   4.数据格式异常
    private ActivatePathList activatePathList;

    //保留OBD的激活路径，判断是否要使用OBD预激活
    private ActivateFunctionPath mObdActivateFunctionPath;

    /**
     * Not kept in step with captionTableList: setting one never updates the other.
     */
    private ArrayList<VehicleSeries> vehicleSeriesList;

    /**
     * Parcelled as a typed list of CountryBrandInfo and rebuilt through its CREATOR; a null list
     * stays null after the round trip.
     */
    private ArrayList<CountryBrandInfo> countryAndBrandInfoList;

    /**
     * Held by reference: the getter returns this same list, so rows a caller adds or removes show
     * up in the next getVehicleSeriesList result.
     */
    private ArrayList<CaptionTable> captionTableList;

    /**
     * Parcelled between activatePathList and routeMenuTable as a typed list of
     * VehicleCountryChildBean.
     */
    private List<VehicleCountryChildBean> countryGroupBrandList;

    //车辆铭牌的路由
    private RouteMenuTable routeMenuTable;

    //名字
    private List<VehicleInfoName> vehicleInfoNameList;//车辆名字数组

    public MatchPathInfo getParent() {
        return parent;
    }

    /**
     * Sets only this side of the link. writeToParcel clears the back-link only when the parent's
     * child field is this very object, so that case needs both setParent here and setChild on the
     * parent.
     */
    public void setParent(MatchPathInfo parent) {
        this.parent = parent;
    }

    public MatchPathInfo getChild() {
        return child;
    }

    public void setChild(MatchPathInfo child) {
        this.child = child;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * The field is spelled Country, so the lowercase parameter in setCountry does not shadow it
     * and the assignment needs no this.
     */
    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public long getModelNum() {
        return modelNum;
    }

    public void setModelNum(long modelNum) {
        this.modelNum = modelNum;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getEngCapacity() {
        return engCapacity;
    }

    public void setEngCapacity(String engCapacity) {
        this.engCapacity = engCapacity;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getEngType() {
        return engType;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public String getReserveValue() {
        return reserveValue;
    }

    public void setReserveValue(String reserveValue) {
        this.reserveValue = reserveValue;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * Returns the live list, not a copy; it is parcelled with writeStringList, so only its String
     * values travel.
     */
    public ArrayList<String> getSelectInfoList() {
        return selectInfoList;
    }

    public void setSelectInfoList(ArrayList<String> selectInfoList) {
        this.selectInfoList = selectInfoList;
    }


    /**
     * Builds a new list from captionTableList on every call, so changes to the returned list are
     * not kept. Without captionTableList, as on a copy rebuilt from a Parcel, it returns the list
     * set by setVehicleSeriesList when there is one.
     */
    public ArrayList<VehicleSeries> getVehicleSeriesList() {
        // Never returns null: with both lists null, getSeriesNameList still yields a new empty
        // list.
        return captionTableList == null && vehicleSeriesList != null ? vehicleSeriesList : getSeriesNameList();
    }

    /**
     * The stored list is written to the Parcel and printed by toString; getVehicleSeriesList
     * returns it while captionTableList is null.
     */
    public void setVehicleSeriesList(ArrayList<VehicleSeries> vehicleSeriesList) {
        this.vehicleSeriesList = vehicleSeriesList;
    }

    public ArrayList<CountryBrandInfo> getCountryAndBrandInfoList() {
        return countryAndBrandInfoList;
    }

    public void setCountryAndBrandInfoList(ArrayList<CountryBrandInfo> countryAndBrandInfoList) {
        this.countryAndBrandInfoList = countryAndBrandInfoList;
    }

    public ArrayList<CaptionTable> getCaptionTableList() {
        return captionTableList;
    }

    /**
     * Any non-null list, even an empty one, hides the list given to setVehicleSeriesList from
     * getVehicleSeriesList, which then returns an empty result for an empty list.
     */
    public void setCaptionTableList(ArrayList<CaptionTable> captionTableList) {
        this.captionTableList = captionTableList;
    }

    /**
     * Tests only the direct link; a node rebuilt from a Parcel may report true here while its
     * parent reports no child.
     */
    public boolean hasParent() {
        return parent != null;
    }

    public boolean hasChild() {
        return child != null;
    }

    public boolean isActionPreActivate() {
        return actionPreActivate;
    }

    public void setActionPreActivate(boolean actionPreActivate) {
        this.actionPreActivate = actionPreActivate;
    }

    public ActivateFunctionPath getObdActivateFunctionPath() {
        return mObdActivateFunctionPath;
    }

    public void setObdActivateFunctionPath(ActivateFunctionPath mObdActivateFunctionPath) {
        this.mObdActivateFunctionPath = mObdActivateFunctionPath;
    }

    public String getDiagnoseType() {
        return diagnoseType;
    }

    public void setDiagnoseType(String diagnoseType) {
        this.diagnoseType = diagnoseType;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public ActivatePathList getActivatePathList() {
        return activatePathList;
    }

    public void setActivatePathList(ActivatePathList activatePathList) {
        this.activatePathList = activatePathList;
    }

    public List<VehicleCountryChildBean> getCountryGroupBrandList() {
        return countryGroupBrandList;
    }

    public void setCountryGroupBrandList(List<VehicleCountryChildBean> countryGroupBrandList) {
        this.countryGroupBrandList = countryGroupBrandList;
    }

    public RouteMenuTable getRouteMenuTable() {
        return routeMenuTable;
    }

    public void setRouteMenuTable(RouteMenuTable routeMenuTable) {
        this.routeMenuTable = routeMenuTable;
    }

    public List<VehicleInfoName> getVehicleInfoNameList() {
        return vehicleInfoNameList;
    }

    public void setVehicleInfoNameList(List<VehicleInfoName> vehicleInfoNameList) {
        this.vehicleInfoNameList = vehicleInfoNameList;
    }

    //按系列名去重，取每个系列第一次出现的表头信息
    private ArrayList<VehicleSeries> getSeriesNameList() {
        ArrayList<VehicleSeries> vehicleSeries = new ArrayList<>();
        ArrayList<String> seriesNames = new ArrayList<>();
        // A null or empty caption list ends here with an empty list, so callers never receive null
        // from this path.
        if (captionTableList == null || captionTableList.size() <= 0) return vehicleSeries;
        // Example: rows with series A, B, A and model numbers 11, 22, 33 give two entries, A with
        // 11 and B with 22; the third row is skipped because A is already in seriesNames.
        // seriesNames.contains scans the whole list, so the work grows with the square of the row
        // count.
        for (CaptionTable bean : captionTableList) {
            String vehicleSerie = bean.getSeries();
            if (!seriesNames.contains(vehicleSerie)) {
                seriesNames.add(vehicleSerie);
                VehicleSeries vehicleSet = new VehicleSeries();
                vehicleSet.setSeriesName(vehicleSerie);
                vehicleSet.setModelNum(bean.getModelNum());
                vehicleSet.setGroupNum(bean.getGroupNum());
                vehicleSeries.add(vehicleSet);
            }
        }
        return vehicleSeries;
    }

    /**
     * Shows hasParent and hasChild instead of the linked nodes, so printing one node does not walk
     * into a neighbour whose own toString would print this node again. It prints the stored
     * vehicleSeriesList field, not the derived list, and leaves out diagnoseType, functionType,
     * activatePathList, countryGroupBrandList, routeMenuTable and vehicleInfoNameList.
     */
    @Override
    public String toString() {
        return "MatchPathInfo{" +
                "hasParent=" + hasParent() +
                ", hasChild=" + hasChild() +
                ", vin='" + vin + '\'' +
                ", Country='" + Country + '\'' +
                ", brand='" + brand + '\'' +
                ", groupNum='" + groupNum + '\'' +
                ", modelNum=" + modelNum +
                ", series='" + series + '\'' +
                ", engCapacity='" + engCapacity + '\'' +
                ", scope='" + scope + '\'' +
                ", engType='" + engType + '\'' +
                ", reserveValue='" + reserveValue + '\'' +
                ", selectType=" + selectType +
                ", selectInfoList=" + selectInfoList +
                ", actionPreActivate=" + actionPreActivate +
                ", vehicleSeriesList=" + vehicleSeriesList +
                ", captionTableList=" + captionTableList +
                ", countryAndBrandInfoList=" + countryAndBrandInfoList +
                ", mObdActivateFunctionPath=" + mObdActivateFunctionPath +
                '}';
    }

    /**
     * Leaves every reference field null, modelNum and selectType 0 and actionPreActivate false.
     */
    public MatchPathInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must equal the read order in MatchPathInfo(Parcel).
        // captionTableList and vehicleInfoNameList are not written, so a copy rebuilt from a
        // Parcel has them null and its getVehicleSeriesList returns the parcelled vehicleSeriesList.
        boolean parentLinked = parent != null && parent.child == this;
        if (parentLinked) parent.child = null;
        dest.writeParcelable(parent, flags);
        if (parentLinked) parent.child = this;
        // The same cut on the other side: C.parent is cleared so C writes its descendants but not
        // B, then the link is restored.
        boolean childLinked = child != null && child.parent == this;
        if (childLinked) child.parent = null;
        dest.writeParcelable(child, flags);
        if (childLinked) child.parent = this;
        dest.writeString(vin);
        dest.writeString(Country);
        dest.writeString(brand);
        dest.writeString(groupNum);
        dest.writeLong(modelNum);
        dest.writeString(series);
        dest.writeString(engCapacity);
        dest.writeString(scope);
        dest.writeString(engType);
        dest.writeString(reserveValue);
        // selectType travels as a plain int, so any value is kept, not just the option codes
        // listed at the field.
        dest.writeInt(selectType);
        dest.writeStringList(selectInfoList);
        // Booleans are written as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (actionPreActivate ? 1 : 0));
        dest.writeString(diagnoseType);
        dest.writeString(functionType);
        dest.writeParcelable(activatePathList, flags);
        dest.writeTypedList(countryGroupBrandList);
        dest.writeParcelable(routeMenuTable, flags);
        // The stored field is written, not getVehicleSeriesList(), so series derived only from
        // captionTableList are not in the Parcel unless a caller copied them in with
        // setVehicleSeriesList.
        dest.writeTypedList(vehicleSeriesList);
        dest.writeTypedList(countryAndBrandInfoList);
        dest.writeParcelable(mObdActivateFunctionPath, flags);
    }

    protected MatchPathInfo(Parcel in) {
        // parent and child are nested MatchPathInfo objects rebuilt with this class's loader; each
        // link is serialized without its link back to this one, so the rebuilt parent is a
        // separate object, not this one's original, and holds no link back.
        parent = in.readParcelable(MatchPathInfo.class.getClassLoader());
        child = in.readParcelable(MatchPathInfo.class.getClassLoader());
        vin = in.readString();
        Country = in.readString();
        brand = in.readString();
        groupNum = in.readString();
        modelNum = in.readLong();
        series = in.readString();
        engCapacity = in.readString();
        scope = in.readString();
        engType = in.readString();
        reserveValue = in.readString();
        selectType = in.readInt();
        // A null list, written as a null marker by writeStringList, comes back as null rather than
        // empty.
        selectInfoList = in.createStringArrayList();
        actionPreActivate = in.readByte() != 0;
        diagnoseType = in.readString();
        functionType = in.readString();
        // Nested parcelables need a class loader that can see their class; each read uses the
        // loader of the expected type.
        activatePathList = in.readParcelable(ActivatePathList.class.getClassLoader());
        // createTypedArrayList builds each element through the given CREATOR and returns null when
        // the writer had a null list, so the three typed lists keep the difference between null
        // and empty.
        countryGroupBrandList = in.createTypedArrayList(VehicleCountryChildBean.CREATOR);
        routeMenuTable = in.readParcelable(RouteMenuTable.class.getClassLoader());
        vehicleSeriesList = in.createTypedArrayList(VehicleSeries.CREATOR);
        countryAndBrandInfoList = in.createTypedArrayList(CountryBrandInfo.CREATOR);
        mObdActivateFunctionPath = in.readParcelable(ActivateFunctionPath.class.getClassLoader());
    }

    /**
     * Looked up by this exact name when readParcelable rebuilds the nested parent and child nodes.
     */
    public static final Creator<MatchPathInfo> CREATOR = new Creator<MatchPathInfo>() {
        @Override
        public MatchPathInfo createFromParcel(Parcel in) {
            return new MatchPathInfo(in);
        }

        @Override
        public MatchPathInfo[] newArray(int size) {
            return new MatchPathInfo[size];
        }
    };
}
