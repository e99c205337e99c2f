/*
 * Maps a Response element carrying Code, Message and Time text.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Response")
public class QueryTimeReturnBean {
	private String Code;
	private String Message;
	private String Time;
	
	/**
	 * Only Time gets a default, so an instance built with new returns "" from getTime while Code
	 * and Message start as null.
	 */
	public QueryTimeReturnBean() {
		super();
		this.Time="";
	}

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

	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	
	
}
