/*
 * Gathers the results of scanning one function path: identifying strings such as VIN and digest,
 * the ActivateFunctionPath it came from, and lists of ECUs, fault codes, data streams, freeze
 * frames and vehicle info items. It also carries flags for system filtering and activation. It is
 * passed between components as a Parcelable, with the Parcel constructor reading fields in the
 * same sequence writeToParcel writes them. vehicleInfoItemList starts as an empty list so items
 * can be appended with addVehicleItemInfo.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jallalor.mds.sdk.isuzuj3.EngineControlInfo;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.ECUInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivateInfo implements Parcelable {
  private String vin;
  private String digest;
  private String vci;
  private String caption;
  private String functionPath;
  /**
   * Left out of fastjson serialization but still written to and read from the parcel.
   */
  @JSONField(serialize = false)
  private ActivateFunctionPath activateFunctionPath;
  private String attachment;
  private String maskCode;
  /**
   * 系统对应的系统ID
   */
  private List<ECUInfo> obdEcuInfoList;
  private List<DtcInfo> dtcInfoList;
  private List<ScanDataStreamInfo> dataStreamInfoList;
  private DataInfo ecuVersionInfo;

  private List<DataInfo> freezeFrameDtcList;
  private List<ScanFreezeFrameDataStreamInfo> freezeFrameDataStreamList;
  private List<AnCheEcuInfo> anCheEcuInfoList;
  private List<DataStreamInfo> anCheDataStreamInfoList;
  /**
   * Not written to the parcel, so it is null after a round trip. It is also independent of
   * vehicleInfoItemList: adding to one does not update the other.
   */
  private HashMap<String, VehicleInfoItem> vehicleInfoItemMap;
  /**
   * Initialised to an empty list so addVehicleItemInfo works on a new instance. There is no
   * setter, and the Parcel constructor replaces it with the list read back.
   */
  private List<VehicleInfoItem> vehicleInfoItemList=new ArrayList<>();
  //bluetooth模式，选择的某个OBD系统（ECUInfo）信息
  private UserSelectionObdInfo userSelectionObdInfo;
  //是否过滤 OBD 系统量
  private boolean filterSystem;
  /**
   * Not parceled, so it is lost when the object crosses a parcel.
   */
  private List<EngineControlInfo> engineControlInfos;
  //当前的功能菜单对象是否已经激活
  private boolean active;
  /**
   * Each read must match the position of its write in writeToParcel. Lists come back through their
   * element types' CREATORs, and a list written as null comes back as null.
   */
  protected ActivateInfo(Parcel in) {
    vin = in.readString();
    digest = in.readString();
    vci = in.readString();
    caption = in.readString();
    functionPath = in.readString();
    attachment = in.readString();
    maskCode = in.readString();
    activateFunctionPath = in.readParcelable(ActivateFunctionPath.class.getClassLoader());
    obdEcuInfoList = in.createTypedArrayList(ECUInfo.CREATOR);
    dtcInfoList = in.createTypedArrayList(DtcInfo.CREATOR);
    dataStreamInfoList = in.createTypedArrayList(ScanDataStreamInfo.CREATOR);
    ecuVersionInfo = in.readParcelable(DataInfo.class.getClassLoader());
    freezeFrameDtcList = in.createTypedArrayList(DataInfo.CREATOR);
    freezeFrameDataStreamList = in.createTypedArrayList(ScanFreezeFrameDataStreamInfo.CREATOR);
    anCheEcuInfoList = in.createTypedArrayList(AnCheEcuInfo.CREATOR);
    anCheDataStreamInfoList = in.createTypedArrayList(DataStreamInfo.CREATOR);
    // The writer always sends a non-null list, so this reads back a list, which keeps
    // addVehicleItemInfo usable after unparceling.
    vehicleInfoItemList=in.createTypedArrayList(VehicleInfoItem.CREATOR);
    userSelectionObdInfo=in.readParcelable(UserSelectionObdInfo.class.getClassLoader());
    // The two booleans travel as single bytes, and any non-zero byte is read as true.
    filterSystem = in.readByte() != 0;
    active = in.readByte() != 0;
  }

  public ActivateInfo() {
  }

  public static final Creator<ActivateInfo> CREATOR = new Creator<ActivateInfo>() {
    @Override
    public ActivateInfo createFromParcel(Parcel in) {
      return new ActivateInfo(in);
    }

    @Override
    public ActivateInfo[] newArray(int size) {
      return new ActivateInfo[size];
    }
  };

  public String getVin() {
    return vin;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }

  public String getDigest() {
    return digest;
  }

  public void setDigest(String digest) {
    this.digest = digest;
  }

  public String getVci() {
    return vci;
  }

  public void setVci(String vci) {
    this.vci = vci;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getFunctionPath() {
    return functionPath;
  }

  public void setFunctionPath(String functionPath) {
    this.functionPath = functionPath;
  }

  public ActivateFunctionPath getActivateFunctionPath() {
    return activateFunctionPath;
  }

  public void setActivateFunctionPath(ActivateFunctionPath activateFunctionPath) {
    this.activateFunctionPath = activateFunctionPath;
  }

  public String getAttachment() {
    return attachment;
  }

  public void setAttachment(String attachment) {
    this.attachment = attachment;
  }

  public String getMaskCode() {
    return maskCode;
  }

  public void setMaskCode(String maskCode) {
    this.maskCode = maskCode;
  }

  public List<ECUInfo> getObdEcuInfoList() {
    return obdEcuInfoList;
  }

  public void setObdEcuInfoList(List<ECUInfo> ecuUintInfoList) {
    this.obdEcuInfoList = ecuUintInfoList;
  }

  public List<DtcInfo> getDtcInfoList() {
    return dtcInfoList;
  }

  public void setDtcInfoList(List<DtcInfo> dtcInfoList) {
    this.dtcInfoList = dtcInfoList;
  }

  public List<ScanDataStreamInfo> getDataStreamInfoList() {
    return dataStreamInfoList;
  }

  public void setDataStreamInfoList(List<ScanDataStreamInfo> dataStreamInfoList) {
    this.dataStreamInfoList = dataStreamInfoList;
  }

  @Override
  public int describeContents() {
    // Returns 0 because none of the parceled fields carries a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(vin);
    dest.writeString(digest);
    dest.writeString(vci);
    dest.writeString(caption);
    dest.writeString(functionPath);
    dest.writeString(attachment);
    dest.writeString(maskCode);
    // A null activateFunctionPath is written as a null marker, which readParcelable turns back
    // into null.
    dest.writeParcelable(activateFunctionPath, flags);
    dest.writeTypedList(obdEcuInfoList);
    dest.writeTypedList(dtcInfoList);
    dest.writeTypedList(dataStreamInfoList);
    dest.writeParcelable(ecuVersionInfo, flags);
    dest.writeTypedList(freezeFrameDtcList);
    dest.writeTypedList(freezeFrameDataStreamList);
    dest.writeTypedList(anCheEcuInfoList);
    dest.writeTypedList(anCheDataStreamInfoList);
    dest.writeTypedList(vehicleInfoItemList);
    dest.writeParcelable(userSelectionObdInfo,flags);
    // A boolean is stored as 1 or 0 because it is written with writeByte.
    dest.writeByte((byte) (filterSystem ? 1 : 0));
    dest.writeByte((byte) (active ? 1 : 0));
  }

  public DataInfo getEcuVersionInfo() {
    return ecuVersionInfo;
  }

  public void setEcuVersionInfo(DataInfo ecuVersionInfo) {
    this.ecuVersionInfo = ecuVersionInfo;
  }

  public List<DataInfo> getFreezeFrameDtcList() {
    return freezeFrameDtcList;
  }

  public void setFreezeFrameDtcList(List<DataInfo> freezeFrameDtcList) {
    this.freezeFrameDtcList = freezeFrameDtcList;
  }

  public List<ScanFreezeFrameDataStreamInfo> getFreezeFrameDataStreamList() {
    return freezeFrameDataStreamList;
  }

  public void setFreezeFrameDataStreamList(
      List<ScanFreezeFrameDataStreamInfo> freezeFrameDataStreamList) {
    this.freezeFrameDataStreamList = freezeFrameDataStreamList;
  }

  public List<AnCheEcuInfo> getAnCheEcuInfoList() {
    return anCheEcuInfoList;
  }

  public void setAnCheEcuInfoList(List<AnCheEcuInfo> anCheEcuInfoList) {
    this.anCheEcuInfoList = anCheEcuInfoList;
  }

  public List<DataStreamInfo> getAnCheDataStreamInfoList() {
    return anCheDataStreamInfoList;
  }

  public void setAnCheDataStreamInfoList(List<DataStreamInfo> anCheDataStreamInfoList) {
    this.anCheDataStreamInfoList = anCheDataStreamInfoList;
  }

  public HashMap<String, VehicleInfoItem> getVehicleInfoItemMap() {
    return vehicleInfoItemMap;
  }

  public void setVehicleInfoItemMap(HashMap<String, VehicleInfoItem> vehicleInfoItemMap) {
    this.vehicleInfoItemMap = vehicleInfoItemMap;
  }

  /**
   * Returns the live list rather than a copy, so changes the caller makes to it change this
   * object.
   */
  public List<VehicleInfoItem> getVehicleInfoItemList() {
    return vehicleInfoItemList;
  }

  /**
   * Appends without checking for duplicates or nulls, and does not touch vehicleInfoItemMap.
   */
  public void addVehicleItemInfo(VehicleInfoItem vehicleInfoItem){
    vehicleInfoItemList.add(vehicleInfoItem);
  }

  public UserSelectionObdInfo getUserSelectionObdInfo() {
    return userSelectionObdInfo;
  }

  public void setUserSelectionObdInfo(UserSelectionObdInfo userSelectionObdInfo) {
    this.userSelectionObdInfo = userSelectionObdInfo;
  }

  public boolean isFilterSystem() {
    return filterSystem;
  }

  public void setFilterSystem(boolean filterSystem) {
    this.filterSystem = filterSystem;
  }

  public List<EngineControlInfo> getEngineControlInfos() {
    return engineControlInfos;
  }

  public void setEngineControlInfos(List<EngineControlInfo> engineControlInfos) {
    this.engineControlInfos = engineControlInfos;
  }

  /**
   * Reports the flag set through setActive. It is carried across parcels as the last byte written.
   */
  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }
}
