package com.jallalor.mds.sdk.xml.model;

/**
 * @description: ECU的信息
 */
public class EcuInfo {

	/**
	 * nID and strCaption start as "". groupId and showNum stay null until they are set.
	 */
	private String nID = "";
	private String strCaption = "";
	private String groupId;

	private DataStreamParam objEcuInfoParam;// 参数

	private String showNum;
	/**
	 * @return the nID
	 */
	public String getnID() {
		return nID;
	}

	/**
	 * @param nID
	 *            the nID to set
	 */
	public void setnID(String nID) {
		this.nID = nID;
	}

	/**
	 * @return the strCaption
	 */
	public String getStrCaption() {
		return strCaption;
	}

	/**
	 * @param strCaption
	 *            the strCaption to set
	 */
	public void setStrCaption(String strCaption) {
		this.strCaption = strCaption;
	}

	/**
	 * @return the objEcuInfoParam
	 */
	public DataStreamParam getObjEcuInfoParam() {
		return objEcuInfoParam;
	}

	/**
	 * @param objEcuInfoParam the objEcuInfoParam to set
	 */
	public void setObjEcuInfoParam(DataStreamParam objEcuInfoParam) {
		this.objEcuInfoParam = objEcuInfoParam;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getShowNum() {
		return showNum;
	}

	public void setShowNum(String showNum) {
		this.showNum = showNum;
	}
}
