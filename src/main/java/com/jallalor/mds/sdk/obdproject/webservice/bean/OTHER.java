/*
 * Holds three text values, CVN, CALID and ID, each starting as the empty string so getters return
 * "" rather than null until a setter stores something else.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

public class OTHER {
	private String CVN;
	private String CALID;
	private String ID;
	
	public OTHER() {
		super();
		this.CVN="";
		this.CALID="";
		this.ID="";
	}
	
	public String getCVN() {
		return CVN;
	}
	
	public void setCVN(String cVN) {
		CVN = cVN;
	}
	
	public String getCALID() {
		return CALID;
	}
	
	public void setCALID(String cALID) {
		CALID = cALID;
	}
	
	public String getID() {
		return ID;
	}
	
	public void setID(String iD) {
		ID = iD;
	}
	
	
}
