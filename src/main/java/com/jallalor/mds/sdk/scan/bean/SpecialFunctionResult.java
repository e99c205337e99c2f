/*
 * Groups three optional parts of a special-function result, TpmsInfo, ImmoInfo and MileageInfos,
 * so that ScanResult can carry them across components as one Parcelable. Any of the three may be
 * null. writeToParcel and the Parcel constructor handle them in the same fixed order.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialFunctionResult implements Parcelable {
	private TpmsInfo tpmsInfo;// 轮胎数据
	private ImmoInfo immoInfo;// 防盗器数据
	private MileageInfos mileageInfos;// 里程表数据
	
	public SpecialFunctionResult() {
		
	}
	
	public TpmsInfo getTpmsInfo() {
		return tpmsInfo;
	}
	
	public void setTpmsInfo(TpmsInfo tpmsInfo) {
		this.tpmsInfo = tpmsInfo;
	}
	
	public ImmoInfo getImmoInfo() {
		return immoInfo;
	}
	
	public void setImmoInfo(ImmoInfo immoInfo) {
		this.immoInfo = immoInfo;
	}
	
	public MileageInfos getMileageInfos() {
		return mileageInfos;
	}
	
	public void setMileageInfos(MileageInfos mileageInfos) {
		this.mileageInfos = mileageInfos;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records each object's class name before its data, so all three types
		// must be Parcelable. A null part is written as null. The order tpms, immo, mileage must
		// match the reader.
		dest.writeParcelable(this.tpmsInfo, flags);
		dest.writeParcelable(this.immoInfo, flags);
		dest.writeParcelable(this.mileageInfos, flags);
	}
	
	protected SpecialFunctionResult(Parcel in) {
		this.tpmsInfo = in.readParcelable(TpmsInfo.class.getClassLoader());
		this.immoInfo = in.readParcelable(ImmoInfo.class.getClassLoader());
		this.mileageInfos = in.readParcelable(MileageInfos.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<SpecialFunctionResult> CREATOR = new Parcelable.Creator<SpecialFunctionResult>() {
		@Override
		public SpecialFunctionResult createFromParcel(Parcel source) {
			return new SpecialFunctionResult(source);
		}
		
		@Override
		public SpecialFunctionResult[] newArray(int size) {
			return new SpecialFunctionResult[size];
		}
	};
}
