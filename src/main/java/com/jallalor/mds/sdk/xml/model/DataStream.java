package com.jallalor.mds.sdk.xml.model;

import java.util.Map;

/**
 * @description: 数据流
 */
public class DataStream{

	/**
	 * label and saveCsv start as null. The other text fields start as "", and usUnit holds "true"
	 * or "false" as text, with "false" as the default.
	 */
	private String label;
	private String nID = "";				// ID
	private String strCaption = "";		// 标题
	private String strUnit = "";		// 单位	
	private String strMinValue = "";		// 最小值
	private String strMaxValue = "";		// 最大值
	
	private DataStreamParam objDataStreamParam;	// 数据流项参数
	
	private String showNum = "";
	/**
	 * 是否使用美制单位: True（false）
	 */
	private String usUnit="false";
	/**
	 * 是否保存到csv
	 */
	private String saveCsv;

	/**
	 * @param nID the nID to set
	 */
	public void setID(String nID) {
		this.nID = nID;
	}
	/**
	 * @return the nID
	 */
	public String getID() {
		return nID;
	}
	/**
	 * @param strCaption the caption to set
	 */
	public void setCaption(String strCaption) {
		this.strCaption = strCaption;
	}
	/**
	 * @return the caption
	 */
	public String getCaption() {
		return strCaption;
	}
	/**
	 * @param strUnit the Unit to set
	 */
	public void setUnit(String strUnit) {
		this.strUnit = strUnit;
	}
	/**
	 * @return the Unit
	 */
	public String getUnit() {
		return strUnit;
	}
	/**
	 * @param strMinValue the MinValue to set
	 */
	public void setMinValue(String strMinValue) {
		this.strMinValue = strMinValue;
	}
	/**
	 * @return the MinValue
	 */
	public String getMinValue() {
		return strMinValue;
	}
	/**
	 * @param strMaxValue the MaxValue to set
	 */
	public void setMaxValue(String strMaxValue) {
		this.strMaxValue = strMaxValue;
	}
	/**
	 * @return the MaxValue
	 */
	public String getMaxValue() {
		return strMaxValue;
	}

	/**
	 * @return the objDataStreamParam
	 */
	public DataStreamParam getObjDataStreamParam() {
		return objDataStreamParam;
	}
	/**
	 * @param objDataStreamParam the objDataStreamParam to set
	 */
	public void setObjDataStreamParam(DataStreamParam objDataStreamParam) {
		this.objDataStreamParam = objDataStreamParam;
	}
	
	/**
	 * Depth-first search. In each group the direct items are checked before the subgroups, and the
	 * first match in map iteration order is returned. Returns null when nothing matches; a null
	 * map throws.
	 */
	public static DataStream getDataStreamByID(Map<String, DataStreamGroup> map, String strID)
	{
		DataStream ds = null;
		
		for(Map.Entry<String, DataStreamGroup> mapEntry : map.entrySet()) 
		{
			DataStreamGroup dsg = mapEntry.getValue();
			
			Map<String, DataStream> m = dsg.getMapDataStream();
			if(m != null)
			{
				ds = m.get(strID);
				if(ds != null)
				{
					return ds;
				}
			}	

			Map<String, DataStreamGroup> subMap = dsg.getMapSubDataStreamGroup();
			if(subMap != null)
			{
				ds = getDataStreamByID(subMap, strID);
				if(ds != null)
				{
					return ds;
				}
			}		
		}
		
		// Reached only when nothing matched, so ds is null here.
		return ds;
	}

	public String getShowNum() {
		return showNum;
	}

	public void setShowNum(String showNum) {
		this.showNum = showNum;
	}
	public String getUsUnit() {
		return usUnit;
	}
	public void setUsUnit(String usUnit) {
		this.usUnit = usUnit;
	}
	public String getSaveCsv() {
		return saveCsv;
	}
	public void setSaveCsv(String saveCsv) {
		this.saveCsv = saveCsv;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
