/*
 * Holds fourteen text values, each started as the empty string by the constructor and exposed
 * through a getter and setter pair; nothing links one field to another or checks what text it
 * holds.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

public class ReadyStateMsg {
	private String MTF;
	private String FST;
	private String CC;
	private String CCH;
	private String OS;
	private String OSH;
	private String EECS;
	private String EGR;
	private String SAIS;
	private String ICM;
	private String SCR;
	private String POC;
	private String DOC;
	private String DPF;
	
	/**
	 * The empty string marks a value that has not been set; a setter given null replaces it with
	 * null, so callers that call isEmpty() on a getter result can hit a NullPointerException after
	 * such a call.
	 */
	public ReadyStateMsg() {
		super();
		this.MTF="";
		this.FST="";
		this.CC="";
		this.CCH="";
		this.OS="";
		this.OSH="";
		this.EECS="";
		this.EGR="";
		this.SAIS="";
		this.ICM="";
		this.SCR="";
		this.POC="";
		this.DOC="";
		this.DPF="";
	}
	
	public String getMTF() {
		return MTF;
	}
	public void setMTF(String mTF) {
		MTF = mTF;
	}
	public String getFST() {
		return FST;
	}
	public void setFST(String fST) {
		FST = fST;
	}
	public String getCC() {
		return CC;
	}
	public void setCC(String cC) {
		CC = cC;
	}
	public String getCCH() {
		return CCH;
	}
	public void setCCH(String cCH) {
		CCH = cCH;
	}
	/**
	 * OS and OSH, like CC and CCH, are independent fields; setting one leaves the other unchanged.
	 */
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	public String getOSH() {
		return OSH;
	}
	public void setOSH(String oSH) {
		OSH = oSH;
	}
	public String getEECS() {
		return EECS;
	}
	public void setEECS(String eECS) {
		EECS = eECS;
	}
	public String getEGR() {
		return EGR;
	}
	public void setEGR(String eGR) {
		EGR = eGR;
	}
	public String getSAIS() {
		return SAIS;
	}
	public void setSAIS(String sAIS) {
		SAIS = sAIS;
	}
	public String getICM() {
		return ICM;
	}
	public void setICM(String iCM) {
		ICM = iCM;
	}
	public String getSCR() {
		return SCR;
	}
	public void setSCR(String sCR) {
		SCR = sCR;
	}
	public String getPOC() {
		return POC;
	}
	public void setPOC(String pOC) {
		POC = pOC;
	}
	public String getDOC() {
		return DOC;
	}
	public void setDOC(String dOC) {
		DOC = dOC;
	}
	public String getDPF() {
		return DPF;
	}
	public void setDPF(String dPF) {
		DPF = dPF;
	}
	
}
