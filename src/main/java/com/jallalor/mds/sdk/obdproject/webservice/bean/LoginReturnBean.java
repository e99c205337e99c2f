/*
 * Maps a Response element into eight text fields, each read and written under its own field name,
 * so renaming a field changes the element it binds to. No constructor sets defaults, so a field
 * whose element is absent stays null.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Response")
public class LoginReturnBean {
	private String Code;
	private String Message;
	private String Id;
	private String Name;
	/**
	 * Upper-case field names such as STATIONHOST and TSNO are the element names as they stand, so
	 * their case must match the incoming XML.
	 */
	private String STATIONHOST;
    private String TSNO;
    private String TSName;
    private String NetType;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSTATIONHOST() {
		return STATIONHOST;
	}

	public void setSTATIONHOST(String sTATIONHOST) {
		STATIONHOST = sTATIONHOST;
	}

	public String getTSNO() {
		return TSNO;
	}

	public void setTSNO(String tSNO) {
		TSNO = tSNO;
	}

	public String getTSName() {
		return TSName;
	}

	public void setTSName(String tSName) {
		TSName = tSName;
	}

	public String getNetType() {
		return NetType;
	}

	public void setNetType(String netType) {
		NetType = netType;
	}
	
}
