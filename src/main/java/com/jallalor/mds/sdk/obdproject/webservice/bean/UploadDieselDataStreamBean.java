/*
 * Collects 21 text readings, from Code through EngineTorque, each set to the empty string by the
 * constructor and filled by callers through setters. Nothing here converts, validates or relates
 * the values, so whatever text a setter receives is exactly what the matching getter later
 * returns.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

public class UploadDieselDataStreamBean {
	 /**
	  * Code is just another text field here; nothing checks it against the readings or derives it
	  * from them.
	  */
	 private String Code;
	 private String Velocity;
	 private String CoolantTemp;
	 private String EngineRev;
	 /**
	  * The getter and setter names repeat these field names exactly, such as getThrottlePositio
	  * and setFuelConsumptio, so callers must use the same spelling.
	  */
	 private String ThrottlePositio;
	 private String EngineOutputPower;
	 private String FuelConsumptio;
	 private String NOXConcentration;
	 private String UreaInjectionVolume;
	 private String EGT;
	 private String DPFDifferentialPressure;
	 private String EGRPosition;
	 private String FuelDeliveryPressure;
	 /**
	  * DTC and DTCMsg are separate strings; setting a code does not fill its message, so the two
	  * can disagree unless the caller sets both.
	  */
	 private String DTC;
	 private String DTCMsg;
	 private String FaultMileage;
	 private String EngineOilT;
	 private String ChargeAirPressur;
	private String M;
	private String IntakePressure;
	private String EngineTorque;

	/**
	 * Every field starts as "" so getters never return null until a setter is given null; a field
	 * added later without a line here would start as null instead.
	 */
	public UploadDieselDataStreamBean() {
		super();
		this.Code="";
		this.Velocity = "";
		this.CoolantTemp = "";
		this.EngineRev = "";
		this.ThrottlePositio = "";
		this.EngineOutputPower = "";
		this.FuelConsumptio = "";
		this.NOXConcentration = "";
		this.UreaInjectionVolume = "";
		this.EGT = "";
		this.DPFDifferentialPressure = "";
		this.EGRPosition = "";
		this.FuelDeliveryPressure = "";
		this.DTC = "";
		this.DTCMsg="";
		this.FaultMileage = "";
		this.EngineOilT = "";
		this.ChargeAirPressur = "";
		this.M = "";
		this.IntakePressure = "";
		this.EngineTorque = "";
	}
	
	public String getCode() {
		return Code;
	}
	/**
	 * Setters store the value as given: "90 " keeps its trailing space, and text such as "abc" is
	 * accepted for a field like Velocity without complaint.
	 */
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
	public String getThrottlePositio() {
		return ThrottlePositio;
	}
	public void setThrottlePositio(String throttlePositio) {
		ThrottlePositio = throttlePositio;
	}
	public String getEngineOutputPower() {
		return EngineOutputPower;
	}
	public void setEngineOutputPower(String engineOutputPower) {
		EngineOutputPower = engineOutputPower;
	}
	public String getFuelConsumptio() {
		return FuelConsumptio;
	}
	public void setFuelConsumptio(String fuelConsumptio) {
		FuelConsumptio = fuelConsumptio;
	}
	public String getNOXConcentration() {
		return NOXConcentration;
	}
	public void setNOXConcentration(String nOXConcentration) {
		NOXConcentration = nOXConcentration;
	}
	public String getUreaInjectionVolume() {
		return UreaInjectionVolume;
	}
	public void setUreaInjectionVolume(String ureaInjectionVolume) {
		UreaInjectionVolume = ureaInjectionVolume;
	}
	public String getEGT() {
		return EGT;
	}
	public void setEGT(String eGT) {
		EGT = eGT;
	}
	public String getDPFDifferentialPressure() {
		return DPFDifferentialPressure;
	}
	public void setDPFDifferentialPressure(String dPFDifferentialPressure) {
		DPFDifferentialPressure = dPFDifferentialPressure;
	}
	public String getEGRPosition() {
		return EGRPosition;
	}
	public void setEGRPosition(String eGRPosition) {
		EGRPosition = eGRPosition;
	}
	public String getFuelDeliveryPressure() {
		return FuelDeliveryPressure;
	}
	public void setFuelDeliveryPressure(String fuelDeliveryPressure) {
		FuelDeliveryPressure = fuelDeliveryPressure;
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
	public void setFaultMileage(String faultMileage) {
		FaultMileage = faultMileage;
	}
	public String getEngineOilT() {
		return EngineOilT;
	}
	public void setEngineOilT(String engineOilT) {
		EngineOilT = engineOilT;
	}
	public String getChargeAirPressur() {
		return ChargeAirPressur;
	}
	public void setChargeAirPressur(String chargeAirPressur) {
		ChargeAirPressur = chargeAirPressur;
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
	/**
	 * EngineTorque is the last field in the constructor's list; new fields belong in that list too
	 * so they share the empty-string start.
	 */
	public String getEngineTorque() {
		return EngineTorque;
	}
	public void setEngineTorque(String engineTorque) {
		EngineTorque = engineTorque;
	}

}
