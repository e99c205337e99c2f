/*
 * Carries one IUPRData record of 28 text values inside a message object; the outer constructor
 * creates the record and the record's constructor sets every field to the empty string, so a new
 * message has no nulls anywhere. Values move in and out only through the getter and setter pairs,
 * and nothing here computes, parses or checks them.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

public class IUPRDataMsg {
	/**
	 * Replaced as a whole by setData; passing null there makes getData return null, so callers
	 * reading nested values should not assume the record still exists after a set.
	 */
	private IUPRData Data;

	public IUPRDataMsg() {
		super();
		this.Data = new IUPRData();
	}

	public IUPRData getData() {
		return Data;
	}

	public void setData(IUPRData data) {
		Data = data;
	}

	/**
	 * Each field is stored as given, so any arithmetic a caller does on these values must parse
	 * them first; Integer.parseInt on an unset field's "" throws NumberFormatException, so an
	 * empty value needs a check before parsing.
	 */
	public static class IUPRData {
		private String OMCEC;
		private String ICC;
		private String CMCCB1;
		private String CMCECB1;
		private String CMCCB2;
		private String CMCECB2;
		private String O2SMCCB1;
		private String O2SMCECB1;
		private String O2SMCCB2;
		private String O2SMCECB2;
		private String EGRC;
		private String EGREC;
		private String AMCCC;
		private String AMCEC;
		private String EVAPC;
		private String EVAPEC;
		private String NMHCC;
		private String NMHCEC;
		private String NOXCC;
		private String NOXCEC;
		private String NOXAC;
		private String NOXAEC;
		private String PMC;
		private String PMEC;
		private String WSC;
		private String WSEC;
		private String PPC;
		private String PPEC;
		
		/**
		 * Every one of the 28 fields gets "" here; a field added to the class but left out of this
		 * list would start as null and break that rule for callers that skip null checks.
		 */
		public IUPRData() {
			this.OMCEC="";
			this.ICC="";
			this.CMCCB1="";
			this.CMCECB1="";
			this.CMCCB2="";
			this.CMCECB2="";
			this.O2SMCCB1="";
			this.O2SMCECB1="";
			this.O2SMCCB2="";
			this.O2SMCECB2="";
			this.EGRC="";
			this.EGREC="";
			this.AMCCC="";
			this.AMCEC="";
			this.EVAPC="";
			this.EVAPEC="";
			this.NMHCC="";
			this.NMHCEC="";
			this.NOXCC="";
			this.NOXCEC="";
			this.NOXAC="";
			this.NOXAEC="";
			this.PMC="";
			this.PMEC="";
			this.WSC="";
			this.WSEC="";
			this.PPC="";
			this.PPEC="";
		}
		
		/**
		 * Getters return the stored reference unchanged; a setter given null stores null, undoing
		 * the empty-string default for that one field.
		 */
		public String getOMCEC() {
			return OMCEC;
		}
		public void setOMCEC(String oMCEC) {
			OMCEC = oMCEC;
		}
		public String getICC() {
			return ICC;
		}
		public void setICC(String iCC) {
			ICC = iCC;
		}
		/**
		 * The fields ending in B1 and B2 are separate values held side by side; setting one never
		 * touches its partner.
		 */
		public String getCMCCB1() {
			return CMCCB1;
		}
		public void setCMCCB1(String cMCCB1) {
			CMCCB1 = cMCCB1;
		}
		public String getCMCECB1() {
			return CMCECB1;
		}
		public void setCMCECB1(String cMCECB1) {
			CMCECB1 = cMCECB1;
		}
		public String getCMCCB2() {
			return CMCCB2;
		}
		public void setCMCCB2(String cMCCB2) {
			CMCCB2 = cMCCB2;
		}
		public String getCMCECB2() {
			return CMCECB2;
		}
		public void setCMCECB2(String cMCECB2) {
			CMCECB2 = cMCECB2;
		}
		public String getO2SMCCB1() {
			return O2SMCCB1;
		}
		public void setO2SMCCB1(String o2smccb1) {
			O2SMCCB1 = o2smccb1;
		}
		public String getO2SMCECB1() {
			return O2SMCECB1;
		}
		public void setO2SMCECB1(String o2smcecb1) {
			O2SMCECB1 = o2smcecb1;
		}
		public String getO2SMCCB2() {
			return O2SMCCB2;
		}
		public void setO2SMCCB2(String o2smccb2) {
			O2SMCCB2 = o2smccb2;
		}
		public String getO2SMCECB2() {
			return O2SMCECB2;
		}
		public void setO2SMCECB2(String o2smcecb2) {
			O2SMCECB2 = o2smcecb2;
		}
		public String getEGRC() {
			return EGRC;
		}
		public void setEGRC(String eGRC) {
			EGRC = eGRC;
		}
		public String getEGREC() {
			return EGREC;
		}
		public void setEGREC(String eGREC) {
			EGREC = eGREC;
		}
		public String getAMCCC() {
			return AMCCC;
		}
		public void setAMCCC(String aMCCC) {
			AMCCC = aMCCC;
		}
		
		public String getAMCEC() {
			return AMCEC;
		}
		public void setAMCEC(String aMCEC) {
			AMCEC = aMCEC;
		}
		public String getEVAPC() {
			return EVAPC;
		}
		public void setEVAPC(String eVAPC) {
			EVAPC = eVAPC;
		}
		public String getEVAPEC() {
			return EVAPEC;
		}
		public void setEVAPEC(String eVAPEC) {
			EVAPEC = eVAPEC;
		}
		public String getNMHCC() {
			return NMHCC;
		}
		public void setNMHCC(String nMHCC) {
			NMHCC = nMHCC;
		}
		public String getNMHCEC() {
			return NMHCEC;
		}
		public void setNMHCEC(String nMHCEC) {
			NMHCEC = nMHCEC;
		}
		/**
		 * Setters write straight into their field with no trimming, so a value such as " 12" keeps
		 * its leading space.
		 */
		public String getNOXCC() {
			return NOXCC;
		}
		public void setNOXCC(String nOXCC) {
			NOXCC = nOXCC;
		}
		public String getNOXCEC() {
			return NOXCEC;
		}
		public void setNOXCEC(String nOXCEC) {
			NOXCEC = nOXCEC;
		}
		public String getNOXAC() {
			return NOXAC;
		}
		public void setNOXAC(String nOXAC) {
			NOXAC = nOXAC;
		}
		public String getNOXAEC() {
			return NOXAEC;
		}
		public void setNOXAEC(String nOXAEC) {
			NOXAEC = nOXAEC;
		}
		public String getPMC() {
			return PMC;
		}
		public void setPMC(String pMC) {
			PMC = pMC;
		}
		public String getPMEC() {
			return PMEC;
		}
		public void setPMEC(String pMEC) {
			PMEC = pMEC;
		}
		public String getWSC() {
			return WSC;
		}
		public void setWSC(String wSC) {
			WSC = wSC;
		}
		public String getWSEC() {
			return WSEC;
		}
		public void setWSEC(String wSEC) {
			WSEC = wSEC;
		}
		public String getPPC() {
			return PPC;
		}
		public void setPPC(String pPC) {
			PPC = pPC;
		}
		public String getPPEC() {
			return PPEC;
		}
		public void setPPEC(String pPEC) {
			PPEC = pPEC;
		}
	}
}
