/*
 * Collects 15 text readings, all set to the empty string by the constructor and read or replaced
 * through getter and setter pairs. It shares several field names with UploadDieselDataStreamBean,
 * such as Velocity, DTC and EngineOilT, but the two classes are unrelated types, so values must be
 * copied field by field between them.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

public class UploadGasolineDataStreamBean {
	private String Code;
	private String Velocity;
	private String CoolantTemp;
	private String EngineRev;
	/**
	 * SolarTermDoorPosition, SVPOS and SCPOS are kept as they are named; their getters and setters
	 * use the same spelling.
	 */
	private String SolarTermDoorPosition;
	private String CalculationLoad;
	private String AirCoefficient;
	private String SVPOS;
	private String SCPOS;
	private String M;
	private String IntakePressure;
	private String DTC;
	private String DTCMsg;
	private String FaultMileage;
	private String EngineOilT;
	 
	/**
	 * getCode sits apart from setCode, above the constructor, but reads the same Code field the
	 * constructor sets to "".
	 */
	public String getCode() {
		return Code;

	}
	public UploadGasolineDataStreamBean() {
		super();
		this.Code="";
		this.Velocity = "";
		this.CoolantTemp = "";
		this.EngineRev = "";
		this.SolarTermDoorPosition = "";
		this.CalculationLoad = "";
		this.AirCoefficient = "";
		this.SVPOS = "";
		this.SCPOS = "";
		this.M = "";
		this.IntakePressure = "";
		// DTC and DTCMsg start empty together, and nothing afterwards keeps them in step, so the
		// caller sets both.
		this.DTC = "";
		this.DTCMsg="";
		this.FaultMileage = "";
		this.EngineOilT = "";
	}
	
	public void setCode(String code) {
		Code = code;
	}
	public String getVelocity() {
		return Velocity;
	}
	public void setVelocity(String velocity) {
		Velocity = velocity;
	}
	public String getCoolantTemp() {
		return CoolantTemp;
	}
	public void setCoolantTemp(String coolantTemp) {
		CoolantTemp = coolantTemp;
	}
	public String getEngineRev() {
		return EngineRev;
	}
	public void setEngineRev(String engineRev) {
		EngineRev = engineRev;
	}
	public String getSolarTermDoorPosition() {
		return SolarTermDoorPosition;
	}
	public void setSolarTermDoorPosition(String solarTermDoorPosition) {
		SolarTermDoorPosition = solarTermDoorPosition;
	}
	public String getCalculationLoad() {
		return CalculationLoad;
	}
	public void setCalculationLoad(String calculationLoad) {
		CalculationLoad = calculationLoad;
	}
	public String getAirCoefficient() {
		return AirCoefficient;
	}
	public void setAirCoefficient(String airCoefficient) {
		AirCoefficient = airCoefficient;
	}
	public String getSVPOS() {
		return SVPOS;
	}
	public void setSVPOS(String sVPOS) {
		SVPOS = sVPOS;
	}
	public String getSCPOS() {
		return SCPOS;
	}
	public void setSCPOS(String sCPOS) {
		SCPOS = sCPOS;
	}
	public String getM() {
		return M;
	}
	public void setM(String m) {
		M = m;
	}
	public String getIntakePressure() {
		return IntakePressure;
	}
	public void setIntakePressure(String intakePressure) {
		IntakePressure = intakePressure;
	}
	public String getDTC() {
		return DTC;
	}
	public void setDTC(String dTC) {
		DTC = dTC;
	}
	public String getDTCMsg() {
		return DTCMsg;
	}
	public void setDTCMsg(String dTCMsg) {
		DTCMsg = dTCMsg;
	}
	public String getFaultMileage() {
		return FaultMileage;
	}
	/**
	 * Like every setter here, this stores null if given null, after which the getter returns null
	 * instead of the empty default.
	 */
	public void setFaultMileage(String faultMileage) {
		FaultMileage = faultMileage;
	}
	public String getEngineOilT() {
		return EngineOilT;
	}
	public void setEngineOilT(String engineOilT) {
		EngineOilT = engineOilT;
	}
	

	
}
