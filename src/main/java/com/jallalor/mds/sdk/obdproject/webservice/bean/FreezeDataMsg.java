/*
 * Carries one FreezeData record of ten text values inside a message object; the outer constructor
 * creates the record, so getData returns a usable object until setData replaces it, possibly with
 * null.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

public class FreezeDataMsg {
	private FreezeData data;
	
	public FreezeDataMsg() {
		super();
		this.data=new FreezeData();
	}

	public FreezeData getData() {
		return data;
	}

	public void setData(FreezeData data) {
		this.data = data;
	}
	
	/**
	 * Every value is stored as a String exactly as given; nothing here parses numbers or checks
	 * units or ranges, so a reading stays text like "60" and an unset reading is the empty string.
	 */
	public static class FreezeData{
		private String DTC;
		private String Velocity;
		private String CoolantTemp;
		private String EngineRev;
		private String ManifoldPressure;
		private String CalculationLoad;
		private String FuelPressure;
		private String FuelCorrectionValue;
		private String FuelSystemState;
		private String IntakeAirPressure;
		/**
		 * Starts all ten fields at the empty string so each getter returns "" rather than null
		 * until a value is set; a caller can tell an unset field only by that empty value.
		 */
		public FreezeData() {
			super();
			this.DTC="";
			this.Velocity="";
			this.CoolantTemp="";
			this.EngineRev="";
			this.ManifoldPressure="";
			this.CalculationLoad="";
			this.FuelPressure="";
			this.FuelCorrectionValue="";
			this.FuelSystemState="";
			this.IntakeAirPressure="";
		}
		/**
		 * DTC is held as one string; nothing here splits it or counts the codes in it.
		 */
		public String getDTC() {
			return DTC;
		}
		public void setDTC(String dTC) {
			DTC = dTC;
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
		public String getManifoldPressure() {
			return ManifoldPressure;
		}
		public void setManifoldPressure(String manifoldPressure) {
			ManifoldPressure = manifoldPressure;
		}
		public String getCalculationLoad() {
			return CalculationLoad;
		}
		public void setCalculationLoad(String calculationLoad) {
			CalculationLoad = calculationLoad;
		}
		public String getFuelPressure() {
			return FuelPressure;
		}
		public void setFuelPressure(String fuelPressure) {
			FuelPressure = fuelPressure;
		}
		public String getFuelCorrectionValue() {
			return FuelCorrectionValue;
		}
		public void setFuelCorrectionValue(String fuelCorrectionValue) {
			FuelCorrectionValue = fuelCorrectionValue;
		}
		public String getFuelSystemState() {
			return FuelSystemState;
		}
		public void setFuelSystemState(String fuelSystemState) {
			FuelSystemState = fuelSystemState;
		}
		public String getIntakeAirPressure() {
			return IntakeAirPressure;
		}
		public void setIntakeAirPressure(String intakeAirPressure) {
			IntakeAirPressure = intakeAirPressure;
		}
		
	}
}
