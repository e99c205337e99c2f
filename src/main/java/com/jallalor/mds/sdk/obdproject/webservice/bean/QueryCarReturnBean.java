/*
 * Maps a Response element with Code and Message text and one nested CarInfo element read into a
 * CarListReturn; with no constructor defaults, every field, CarInfo included, is null when its
 * element is absent.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Response")
public class QueryCarReturnBean {
	private String Code;
	private String Message;

	private CarListReturn CarInfo;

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

	public CarListReturn getCarInfo() {
		return CarInfo;
	}

	public void setCarInfo(CarListReturn carInfo) {
		CarInfo = carInfo;
	}
}
