/*
 * A plain bean, not Parcelable, holding five Data slots named ZQ, YQ, YH, ZH and BT, plus the KEY
 * and REMOTE strings. Every field starts as null and changes only through its setter.
 */
package com.jallalor.mds.sdk.scan.bean;

public class SpecialFunctionInfo {
	private Data ZQ;//左前
	private Data YQ;//右前
	private Data YH;//右后
	private Data ZH;//左后
	private Data BT;//备胎
	private String KEY;
	private String REMOTE;
	
	public Data getZQ() {
		return ZQ;
	}
	
	public void setZQ(Data ZQ) {
		this.ZQ = ZQ;
	}
	
	public Data getYQ() {
		return YQ;
	}
	
	public void setYQ(Data YQ) {
		this.YQ = YQ;
	}
	
	public Data getYH() {
		return YH;
	}
	
	public void setYH(Data YH) {
		this.YH = YH;
	}
	
	public Data getZH() {
		return ZH;
	}
	
	public void setZH(Data ZH) {
		this.ZH = ZH;
	}
	
	public Data getBT() {
		return BT;
	}
	
	public void setBT(Data BT) {
		this.BT = BT;
	}
	
	public String getKEY() {
		return KEY;
	}
	
	public void setKEY(String KEY) {
		this.KEY = KEY;
	}
	
	public String getREMOTE() {
		return REMOTE;
	}
	
	public void setREMOTE(String REMOTE) {
		this.REMOTE = REMOTE;
	}
	
	/**
	 * This class is static and nested, so it can be created without an outer instance. Both
	 * readings are kept as strings, so no numbers are parsed here.
	 */
	public static class Data {
		private String WD;//温度
		private String QY;//气压
		
		public String getWD() {
			return WD;
		}
		
		public void setWD(String WD) {
			this.WD = WD;
		}
		
		public String getQY() {
			return QY;
		}
		
		public void setQY(String QY) {
			this.QY = QY;
		}
	}
}
