/*
 * Wraps a DTCDatas holder whose list of DTCInfo entries and Count string start empty rather than
 * null; Count is separate text that nothing keeps equal to the list size.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class FaultIndicatingMsg {
	private DTCDatas Data;
	
	public FaultIndicatingMsg() {
		super();
		this.Data=new DTCDatas();
	}
	
	public DTCDatas getData() {
		return Data;
	}
	public void setData(DTCDatas data) {
		Data = data;
	}
	public static class DTCDatas{
		private String Count;
		/**
		 * Implicit, so XStream writes the entries with no wrapping list element.
		 */
		@XStreamImplicit()
		private List<DTCInfo> mDTCInfos;
		
		public DTCDatas() {
			super();
			this.Count="";
			this.mDTCInfos=new ArrayList<DTCInfo>();
		}

		public String getCount() {
			return Count;
		}
		public void setCount(String count) {
			Count = count;
		}

		public List<DTCInfo> getDTCInfos() {
			return mDTCInfos;
		}

		public void setDTCInfos(List<DTCInfo> mDTCInfos) {
			this.mDTCInfos = mDTCInfos;
		}
	}
}
