/*
 * Maps a Response element with Code and Message text and any number of Carlist elements, each read
 * into a CarListReturn and placed directly under Response without a wrapping list element.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Response")
public class GetOrderListReturnBean {
	private String Code;
	private String Message;
	@XStreamImplicit(itemFieldName="Carlist") 
	private List<CarListReturn> Carlist;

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

	/**
	 * Null until set, since nothing here creates the list.
	 */
	public List<CarListReturn> getCarlist() {
		return Carlist;
	}

	public void setCarlist(List<CarListReturn> carlist) {
		Carlist = carlist;
	}
}
