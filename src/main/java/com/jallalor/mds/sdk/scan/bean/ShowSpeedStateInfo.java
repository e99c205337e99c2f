/*
 * Describes one step of a speed-condition screen: which step it is, whether it is waiting, running
 * or done, the live reading with its unit, the allowed minimum, maximum and average, and hint
 * text. The hint comes either as one string or as styled RequireSpeedMsgBuffer fragments. The
 * object embeds a whole ScanResult, so parcelling it also marshals that scan result with all its
 * lists. writeToParcel and the Parcel constructor share one field order that differs from the
 * declaration order, so both must be edited together.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 *  车速状态(界面显示)信息
 */
public class ShowSpeedStateInfo implements Parcelable{
	/**
	 * The state codes are 11, 22 and 33, not consecutive numbers. The state field holds them as a
	 * plain int with no check.
	 */
	public static final int SPEED_STATE_IS_WAITING = 11;//等待执行
	public static final int SPEED_STATE_IS_COMPLETE = 22;//已执行完毕
	public static final int SPEED_STATE_IS_CURRENT_EXECUTE = 33;//正在执行
	
	@Retention(RetentionPolicy.SOURCE)
	public @interface SpeedState{}
	
	/**
	 * Step numbers start at zero, so STEP1 is 0 and STEP4 is 3. A new instance's step is also 0,
	 * the int default, which matches STEP1.
	 */
	public static final int STEP1 = 0;
	public static final int STEP2 = 1;
	public static final int STEP3 = 2;
	public static final int STEP4 = 3;
	
	@Retention(RetentionPolicy.SOURCE)
	public @interface SpeedStep{}
	
	/**
	 * 当前步骤
	 */
	private int step;
	
	/**
	 * 当前条件状态 - 见 SpeedState
	 */
	private int state;
	
	/**
	 * 当前状态名字 - 等待执行、已执行、正在执行
	 */
	private String stateName;
	
	/**
	 * 实时车速
	 */
	private String speedValue;
	
	/**
	 * 是否显示车速
	 */
	private boolean showSpeed;
	
	/**
	 * 车速单位
	 */
	private String speedUnit = "/min";
	
	/**
	 * 车速变化范围 - 最大值
	 */
	private float speedConditionMax;
	
	/**
	 * 车速变化范围 - 最小值
	 */
	private float speedConditionMin;
	
	/**
	 * 车速变化范围 - 平均值
	 */
	private int speedConditionAverage;
	
	/**
	 * 车速背景
	 */
	private int speedDashboardBgId;
	
	/**
	 * 全局数据
	 */
	private com.jallalor.mds.sdk.scan.bean.ScanResult scanResult;
	
	/**
	 * 分组提示信息
	 */
	private String requireSpeedMsgStr;
	
	/**
	 * These are styled pieces of the hint, each with its own text colour and a flag marking the
	 * numeric speed part. The list may be null, and a null list survives a Parcel round trip.
	 */
	private List<RequireSpeedMsgBuffer> mRequireSpeedMsgBuffers;
	
	/**
	 * This flag is parcelled as a single byte right after showSpeed.
	 */
	private boolean isEndStep;
	
	/**
	 * The fragment is Parcelable so the list can go through writeTypedList and
	 * createTypedArrayList. Its write and read both use the order message, colour, flag.
	 */
	public static class RequireSpeedMsgBuffer implements Parcelable {
		private String requireMsg;   //提示信息
		private int fontColor;       //文字颜色
		private boolean isSpeedNum;  //是否是转速数值

		public RequireSpeedMsgBuffer() {
		}

		/**
		 * This constructor is package-private and is reached through CREATOR below.
		 */
		RequireSpeedMsgBuffer(Parcel in) {
			requireMsg = in.readString();
			fontColor = in.readInt();
			isSpeedNum = in.readByte() != 0;
		}

		public static final Creator<RequireSpeedMsgBuffer> CREATOR = new Creator<RequireSpeedMsgBuffer>() {
			@Override
			public RequireSpeedMsgBuffer createFromParcel(Parcel source) {
				return new RequireSpeedMsgBuffer(source);
			}
			
			@Override
			public RequireSpeedMsgBuffer[] newArray(int size) {
				return new RequireSpeedMsgBuffer[size];
			}
		};

		public String getRequireMsg() {
			return requireMsg;
		}
		
		public void setRequireMsg(String requireMsg) {
			this.requireMsg = requireMsg;
		}
		
		public int getFontColor() {
			return fontColor;
		}
		
		public void setFontColor(int fontColor) {
			this.fontColor = fontColor;
		}
		
		public boolean isSpeedNum() {
			return isSpeedNum;
		}
		
		public void setSpeedNum(boolean speedNum) {
			isSpeedNum = speedNum;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeString(requireMsg);
			parcel.writeInt(fontColor);
			parcel.writeByte(isSpeedNum ? (byte) 1 : (byte) 0);
		}
	}
	
	public ShowSpeedStateInfo() {
	}
	
	public int getStep() {
		return step;
	}
	
	public void setStep(int step) {
		this.step = step;
	}
	
	public int getState() {
		return state;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public String getStateName() {
		return stateName;
	}
	
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	
	public String getSpeedValue() {
		return speedValue;
	}
	
	public void setSpeedValue(String speedValue) {
		this.speedValue = speedValue;
	}
	
	public boolean isShowSpeed() {
		return showSpeed;
	}
	
	public void setShowSpeed(boolean showSpeed) {
		this.showSpeed = showSpeed;
	}
	
	public String getSpeedUnit() {
		return speedUnit;
	}
	
	public void setSpeedUnit(String speedUnit) {
		this.speedUnit = speedUnit;
	}
	
	public float getSpeedConditionMax() {
		return speedConditionMax;
	}
	
	public void setSpeedConditionMax(float speedConditionMax) {
		this.speedConditionMax = speedConditionMax;
	}
	
	public float getSpeedConditionMin() {
		return speedConditionMin;
	}
	
	public void setSpeedConditionMin(float speedConditionMin) {
		this.speedConditionMin = speedConditionMin;
	}
	
	public int getSpeedConditionAverage() {
		return speedConditionAverage;
	}
	
	public void setSpeedConditionAverage(int speedConditionAverage) {
		this.speedConditionAverage = speedConditionAverage;
	}
	
	public int getSpeedDashboardBgId() {
		return speedDashboardBgId;
	}
	
	public void setSpeedDashboardBgId(int speedDashboardBgId) {
		this.speedDashboardBgId = speedDashboardBgId;
	}
	
	public boolean isEndStep() {
		return isEndStep;
	}
	
	public void setEndStep(boolean endStep) {
		isEndStep = endStep;
	}
	
	public String getRequireSpeedMsgStr() {
		return requireSpeedMsgStr;
	}
	
	public void setRequireSpeedMsgStr(String requireSpeedMsgStr) {
		this.requireSpeedMsgStr = requireSpeedMsgStr;
	}

	public List<RequireSpeedMsgBuffer> getRequireSpeedMsgBuffers() {
		return mRequireSpeedMsgBuffers;
	}

	public void setRequireSpeedMsgBuffers(List<RequireSpeedMsgBuffer> requireSpeedMsgBuffers) {
		mRequireSpeedMsgBuffers = requireSpeedMsgBuffers;
	}

	public ScanResult getScanResult() {
		return scanResult;
	}
	
	public void setScanResult(ScanResult scanResult) {
		this.scanResult = scanResult;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in this order, not in declaration order: showSpeed comes after
		// speedDashboardBgId, and scanResult comes last.
		dest.writeInt(this.step);
		dest.writeInt(this.state);
		dest.writeString(this.stateName);
		dest.writeString(this.speedValue);
		dest.writeString(this.speedUnit);
		dest.writeFloat(this.speedConditionMax);
		dest.writeFloat(this.speedConditionMin);
		dest.writeInt(this.speedConditionAverage);
		dest.writeInt(this.speedDashboardBgId);
		dest.writeByte(this.showSpeed ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isEndStep ? (byte) 1 : (byte) 0);
		dest.writeString(this.requireSpeedMsgStr);
		dest.writeTypedList(this.mRequireSpeedMsgBuffers);
		// The whole ScanResult is embedded through its own writeToParcel. A null value is allowed
		// and is read back as null.
		dest.writeParcelable(this.scanResult, flags);
	}

	protected ShowSpeedStateInfo(Parcel in) {
		this.step = in.readInt();
		this.state = in.readInt();
		this.stateName = in.readString();
		this.speedValue = in.readString();
		// The parcelled value replaces the "/min" field default, so a null unit that was written
		// out comes back as null, not "/min".
		this.speedUnit = in.readString();
		this.speedConditionMax = in.readFloat();
		this.speedConditionMin = in.readFloat();
		this.speedConditionAverage = in.readInt();
		this.speedDashboardBgId = in.readInt();
		this.showSpeed = in.readByte() != 0;
		this.isEndStep = in.readByte() != 0;
		this.requireSpeedMsgStr = in.readString();
		this.mRequireSpeedMsgBuffers = in.createTypedArrayList(RequireSpeedMsgBuffer.CREATOR);
		// The ScanResult class loader is used to rebuild the nested object named in the stream.
		this.scanResult = in.readParcelable(ScanResult.class.getClassLoader());
	}

	public static final Creator<ShowSpeedStateInfo> CREATOR = new Creator<ShowSpeedStateInfo>() {
		@Override
		public ShowSpeedStateInfo createFromParcel(Parcel source) {
			return new ShowSpeedStateInfo(source);
		}

		@Override
		public ShowSpeedStateInfo[] newArray(int size) {
			return new ShowSpeedStateInfo[size];
		}
	};
}
