/*
 * Carries the outcome of one vehicle scan: vehicle and device details, the ActivateInfo entries
 * gathered for each system, timing, how the scan finished, and optional special-function and
 * valuation data. It moves between Android components through writeToParcel and the Parcel
 * constructor, which must handle every field in exactly the same order. fastjson also turns it
 * into JSON and leaves out the fields marked serialize = false. getTotalSystemCount and
 * getErrorSystemCount work out their figures from activateInfoList on each call instead of storing
 * them.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

import java.util.List;

@SuppressWarnings("all")
public class ScanResult implements Parcelable {
	/**
	 * These are values for finishType, but the setter takes any int, so nothing limits the field
	 * to these four.
	 */
	public static final int NORMAL_FINISH = 0;//正常结束
	public static final int EXCEPTION_FINISH = 1;//异常结束
	public static final int ADVANCE_FINISH = 2;//提前结束诊断
	public static final int DEBUG_FINISH = 3;//系统调测
	
	public @interface FinishType {}
	
	/**
	 * These report kinds are numbered from 1, while the finish constants above start at 0.
	 */
	public static final int TYPE_NORMAL_REPORT = 1;
	public static final int TYPE_OBD_REPORT = 2;
	public static final int TYPE_VALUATION_REPORT = 3;
	public static final int TYPE_SPECIAL_REPORT = 4;
	
	public @interface ReportDataType {}
	
	private String vinCode;//车辆Vin码
	private int currentFunctionPathIndex;//当前规划路径的索引
	/**
	 * This field is left out of the fastjson output but is still written to and read from the
	 * Parcel, so it survives passing between components but not a JSON round trip.
	 */
	@JSONField(serialize = false)
	private int currentScanIndex;//当前系统扫描到的索引值
	/**
	 * This is also left out of the JSON and is parcelled with writeParcelable.
	 * currentFunctionPathIndex is serialized, so after a JSON round trip the index comes back
	 * without the list it points into.
	 */
	@JSONField(serialize = false)
	private ActivatePathList functionPathList;//激活的路径集合
	
	/**
	 * Both counting methods read this list; it may be null, which they treat as zero systems.
	 */
	private List<ActivateInfo> activateInfoList;//扫描的数据
	
	private long duration;//总诊断时间
	private long startTime;//开始时间
	
	private String vehicleNum;//车牌号
	private String vehicleName;//车款型
	private String gps;//位置
	private String vciSN;//vci 序列号
	private String brand;//品牌
	private String country;//国别
	private int type;//类型
	private String engCapacity;//排量
	private String engType;//汽缸数
	private String reserveValue;//预留内容
	private int finishType;//扫描结束方式
	private int scanType;//扫描方式 1,智能诊断 2,单元诊断
	private String orderNum;//唯一识别码
	private String deviceSn;//设备唯一识别码
	
	private String scanVersion;//扫描V2(对接MDS)
	private String systemCode;//扫描版本V3(对接第三方)
	private List<VehicleInfoItem> vehicleInfoItemList;
	
	private boolean isSunReport;//是否是提示帐号内日报告
	private boolean autoMatch;
	private String specialFunctionJson;
	/**
	 * This is not serialized to JSON, but specialFunctionJson above it is, so JSON readers see
	 * only the string form while a Parcel carries both.
	 */
	@JSONField(serialize = false)
	private SpecialFunctionResult specialFunctionResult; //特殊功能结果
	private String userName;
	
	public ScanResult() {
	}
	
	public String getVinCode() {
		return vinCode;
	}
	
	public void setVinCode(String vinCode) {
		this.vinCode = vinCode;
	}
	
	public List<ActivateInfo> getActivateInfoList() {
		return activateInfoList;
	}
	
	public void setActivateInfoList(List<ActivateInfo> activateInfoList) {
		this.activateInfoList = activateInfoList;
	}
	
	public long getDuration() {
		return duration;
	}
	
	public void setDuration(long duration) {
		this.duration = duration;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public String getVehicleNum() {
		return vehicleNum;
	}
	
	public void setVehicleNum(String vehicleNum) {
		this.vehicleNum = vehicleNum;
	}
	
	public String getVehicleName() {
		return vehicleName;
	}
	
	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}
	
	public String getGps() {
		return gps;
	}
	
	public void setGps(String gps) {
		this.gps = gps;
	}
	
	public String getBrand() {
		return brand;
	}
	
	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	public String getCountry() {
		return country;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getEngCapacity() {
		return engCapacity;
	}
	
	public void setEngCapacity(String engCapacity) {
		this.engCapacity = engCapacity;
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
	
	public ActivatePathList getFunctionPathList() {
		return functionPathList;
	}
	
	public void setFunctionPathList(ActivatePathList functionPathList) {
		this.functionPathList = functionPathList;
	}
	
	/**
	 * 获取本次扫描总支持显示的系统的个数
	 */
	public int getTotalSystemCount() {
		// A null list counts as 0 instead of throwing, so callers can ask before any data is set.
		return activateInfoList != null ? activateInfoList.size() : 0;
	}
	
	/**
	 * 检测到故障的系统个数
	 */
	public int getErrorSystemCount() {
		int errorCount = 0;
		
		// getTotalSystemCount is checked again on each pass, so a null list gives 0 without
		// entering the loop. Each element must be non-null, because getDtcInfoList is called on it
		// directly.
		for (int i = 0; i < getTotalSystemCount(); i++) {
			ActivateInfo activateInfo = activateInfoList.get(i);
			
			// A system counts as faulty only when its DTC list exists and holds at least one
			// entry. For example, lists of size 2, 0 and null give a count of 1.
			if (activateInfo.getDtcInfoList() != null && activateInfo.getDtcInfoList().size() > 0) {
				errorCount++;
			}
		}
		
		return errorCount;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.vinCode);
		// writeTypedList writes a count of -1 for a null list, and createTypedArrayList turns that
		// back into null, so a null list and an empty list stay distinct after a round trip.
		dest.writeTypedList(this.activateInfoList);
		dest.writeLong(this.duration);
		dest.writeLong(this.startTime);
		dest.writeString(this.vehicleNum);
		dest.writeString(this.vehicleName);
		dest.writeString(this.gps);
		dest.writeString(this.brand);
		dest.writeString(this.country);
		dest.writeInt(this.type);
		dest.writeInt(this.currentFunctionPathIndex);
		// Each boolean is written as one byte, 1 or 0, and read back as true when the byte is
		// nonzero.
		dest.writeByte(this.isSunReport ? (byte) 1 : (byte) 0);
		dest.writeString(this.userName);
		dest.writeByte(this.autoMatch ? (byte) 1 : (byte) 0);
		dest.writeString(this.engCapacity);
		dest.writeString(this.engType);
		dest.writeString(this.reserveValue);
		dest.writeTypedList(this.vehicleInfoItemList);
		// writeParcelable records the concrete class name before the data so the reader can
		// rebuild the object. A null value is written and read back as null.
		dest.writeParcelable(this.functionPathList, flags);
		dest.writeInt(this.finishType);
		// valuationJson is declared near the end of the class but is written here, between
		// finishType and scanType. Keep this position the same in both methods.
		dest.writeString(this.valuationJson);
		dest.writeInt(this.scanType);
		dest.writeString(this.scanVersion);
		dest.writeString(this.systemCode);
		dest.writeParcelable(this.specialFunctionResult, flags);
		dest.writeString(this.specialFunctionJson);
		dest.writeInt(this.currentScanIndex);
		dest.writeString(this.orderNum);
		dest.writeString(this.deviceSn);
		dest.writeString(this.vciSN);
	}
	
	/**
	 * CREATOR reaches this constructor. It must read the same types in the same order that
	 * writeToParcel wrote them.
	 */
	protected ScanResult(Parcel in) {
		this.vinCode = in.readString();
		this.activateInfoList = in.createTypedArrayList(ActivateInfo.CREATOR);
		this.duration = in.readLong();
		this.startTime = in.readLong();
		this.vehicleNum = in.readString();
		this.vehicleName = in.readString();
		this.gps = in.readString();
		this.brand = in.readString();
		this.country = in.readString();
		this.type = in.readInt();
		this.currentFunctionPathIndex = in.readInt();
		this.isSunReport = in.readByte() != 0;
		this.userName = in.readString();
		this.autoMatch = in.readByte() != 0;
		this.engCapacity = in.readString();
		this.engType = in.readString();
		this.reserveValue = in.readString();
		this.vehicleInfoItemList = in.createTypedArrayList(VehicleInfoItem.CREATOR);
		// The expected type's class loader is passed so the framework can load the class named in
		// the stream.
		this.functionPathList = in.readParcelable(ActivatePathList.class.getClassLoader());
		this.finishType = in.readInt();
		this.valuationJson = in.readString();
		this.scanType = in.readInt();
		this.scanVersion = in.readString();
		this.systemCode = in.readString();
		this.specialFunctionResult = in.readParcelable(SpecialFunctionResult.class.getClassLoader());
		this.specialFunctionJson = in.readString();
		this.currentScanIndex = in.readInt();
		this.orderNum = in.readString();
		this.deviceSn = in.readString();
		this.vciSN = in.readString();
	}
	
	/**
	 * Android finds this static field by the name CREATOR to rebuild instances and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<ScanResult> CREATOR = new Parcelable.Creator<ScanResult>() {
		@Override
		public ScanResult createFromParcel(Parcel source) {
			return new ScanResult(source);
		}
		
		@Override
		public ScanResult[] newArray(int size) {
			return new ScanResult[size];
		}
	};
	
	public int getCurrentFunctionPathIndex() {
		return currentFunctionPathIndex;
	}
	
	public void setCurrentFunctionPathIndex(int currentFunctionPathIndex) {
		this.currentFunctionPathIndex = currentFunctionPathIndex;
	}
	
	public List<VehicleInfoItem> getVehicleInfoItemList() {
		return vehicleInfoItemList;
	}
	
	public void setVehicleInfoItemList(List<VehicleInfoItem> vehicleInfoItemList) {
		this.vehicleInfoItemList = vehicleInfoItemList;
	}
	
	public int getFinishType() {
		return finishType;
	}
	
	public void setFinishType(int finishType) {
		this.finishType = finishType;
	}
	
	public boolean getIsSunReport() {
		return isSunReport;
	}
	
	public void setIsSunReport(boolean sunReport) {
		isSunReport = sunReport;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public int getCurrentScanIndex() {
		return currentScanIndex;
	}
	
	public void setCurrentScanIndex(int currentScanIndex) {
		this.currentScanIndex = currentScanIndex;
	}
	
	public String getVciSN() {
		return vciSN;
	}
	
	public void setVciSN(String vciSN) {
		this.vciSN = vciSN;
	}
	
	/**
	 * This field is declared late but is part of the Parcel sequence, and it is in the JSON output
	 * too because it has no serialize = false.
	 */
	private String valuationJson;

	public String getValuationJson() {
		return valuationJson;
	}

	public void setValuationJson(String valuationJson) {
		this.valuationJson = valuationJson;
	}

	public int getScanType() {
		return scanType;
	}

	public void setScanType(int scanType) {
		this.scanType = scanType;
	}
	
	public String getSystemCode() {
		return systemCode;
	}
	
	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}
	
	public String getScanVersion() {
		return scanVersion;
	}
	
	public void setScanVersion(String scanVersion) {
		this.scanVersion = scanVersion;
	}
	
	public String getSpecialFunctionJson() {
		return specialFunctionJson;
	}
	
	public void setSpecialFunctionJson(String specialFunctionJson) {
		this.specialFunctionJson = specialFunctionJson;
	}
	
	public SpecialFunctionResult getSpecialFunctionResult() {
		return specialFunctionResult;
	}
	
	public void setSpecialFunctionResult(SpecialFunctionResult specialFunctionResult) {
		this.specialFunctionResult = specialFunctionResult;
	}
	
	public String getOrderNum() {
		return orderNum;
	}
	
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	
	public String getDeviceSn() {
		return deviceSn;
	}
	
	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public boolean isAutoMatch() {
		return autoMatch;
	}

	public void setAutoMatch(boolean autoMatch) {
		this.autoMatch = autoMatch;
	}
}
