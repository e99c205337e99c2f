/*
 * Holds one menu group of vehicles for a list display: its type code, name, icon, XML path,
 * counts, and in-memory lists of vehicle records, menu entries and VIN database downloads. The
 * type string is compared against the constants declared here. isSingleVehicleFunction and
 * isSpecialFunction classify the group by that code. getCaption picks a localized caption from
 * captionStr using the language code held in StrTableParse.strLanguage. The lists start empty and
 * are handed out by reference, so callers that add to them change this group's state directly.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.httpbean.DownloadVinDbData;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.List;

public class VehicleGroup
{
	/**
	 * Values for gourpItemType, telling which kind of list row the group fills: 0 title, 1 VCI
	 * device, 2 vehicle, 3 app, 4 VIN information.
	 */
	public static int ITEM_TYPE_TITLE = 0;
	public static int ITEM_TYPE_VCI_DEVICE = 1;
	public static int ITEM_TYPE_VEHICLE = 2;
	public static int ITEM_TYPE_APP = 3;
	public static int ITEM_TYPE_VIN = 4;
	/**
	 * Group type codes that are compared against the type field with String.equals, so matching is
	 * exact and case-sensitive: "dialev" and "DIALEV" count as different types.
	 */
	public static final String TYPE_DIALEV = "dialev";
	public static final String TYPE_TECH_MODE = "tech_mode";

	// 全功能组类型
	public static final String TYPE_DIAGNOSIS = "DIAGNOSIS";

	/**
	 * 诊断
	 */
	public static final String TYPE_OBDSCAN = "OBDSCAN";
	/**
	 * 远程协助
	 */
	public static final String TYPE_REMOTE_ASSISTANCE = "remote";

	/** 独立购物组类型 */
	public static final String TYPE_SHOPPING = "shopping";

	/** 程序升级组类型 */
	public static final String TYPE_UPDATE_MANAGER = "upgrade";
	public static final String TYPE_ZNZD = "ZNZD";
	public static final String TYPE_HENGRUN = "hengrunauto";
	public static final String TYPE_ZNMORINI = "ZNMLN";
	public static final String TYPE_QDNEWS = "QD";
	/**
	 * OBD匹配
	 */
	public static final String TYPE_MATCH = "MATCH";

	public static final String TYPE_KANDI = "KANDI";
	/** 柴油车 */
	public static final String TYPE_DIESEL_VEHICLE = "DieselVehicle";
	/**
	 * 保养菜单的类型
	 */
	public static final String TYPE_REPAIR_INFO = "repairInfo";

	/**数据保存*/
	public static final String TYPE_DATA_SAVE ="dataSave";

	/** 五十铃薄板车全车系统功能组类型 */
	public static final String TYPE_ISUZU_COMPLETE = "ISUZU-Complete";
	
	/**五十铃薄板车全车系统功能组类型 整车系统*/
	public static final String TYPE_ISUZU_CAR = "ISUZU_CAR";

	/**
	 * 车辆基础数据菜单
	 */
	public static final String TYPE_OBD_ASSISTANT = "ANCHE";
	public static final String TYPE_LANDWIND = "LANDWIND";
	/** 宝雅新能源公交车 */
	public static final String TYPE_BAOYA = "BAOYA";
	public static final String TYPE_TPMS = "TPM";
	public static final String TYPE_CHANGE_HE = "CHANGHEAUTO";
	/** 江淮重卡 */
	public static final String TYPE_JIMAI = "JIMAINEW";

	public static final String TYPE_CFMOTO = "CFMOTO";
	/** 江淮捷骏新能源 */
	public static final String TYPE_JDMC = "JDMC";

	/** 江淮蔚来新能源 */
	public static final String TYPE_NEWENERGYS = "NewEnergys";

	/** 江铃集团新能源轻卡 */
	public static final String TYPE_JXISUZU_J3 = "JXISUZUJ3";
	/**
	 * 江铃集团智驱汽车
	 */
	public static final String TYPE_JXISUZU_ZC = "JXISUZUZJZC";
	/** 北奔联网车，清表 */
	public static final String TYPE_BAIC_PAD = "BAICPAD";
	/** 北奔发动机 */
	public static final String TYPE_BAIC_ENG = "BAIC";
	/** 江铃全车系（单车系） */
	public static final String TYPE_JXISUZU_T = "JXISUZU-T";
	/** 江铃舒适联网 */
	public static final String TYPE_COMFORT = "COMFORTUNI";
	/**
	 * 国新专用车diag版
	 */
	public static final String TYPE_GUOXIN_NEW = "GUOXINNEW";
	/**
	 * 汉马发动机
	 */
	public static final String TYPE_HANWAY = "HANWAY";

	public static final String TYPE_BAW = "BAW";
	/**
	 * 本田摩托车
	 */
	public static final String TYPE_HONDA_A = "HONDA-A";

	/**
	 * 新能源清表类型
	 */
	public static final String TYPE_NEW_ENERGY = "NewEnergy";

	/**
	 * Nissan专用车型
	 */
	public static final String TYPE_NISSAN = "SPECIALNISSAN";

	/**
	 * ISUZU800
	 */
	public static final String TYPE_ISUZU_UINON ="UINON";
	public static final String TYPE_SUNLONG = "SUNLONG";
	public static final String TYPE_SDT929_VW = "FAWVW";
	/**
	 * 单车系类型 五十铃
	 */
	public static final String TYPE_ISUZU_ENG = "ISUZU";

	/**
	 * 五十铃发动机
	 */
	public static final String TYPE_ISUZU_ENG_IE = "ISUZU_ENG_IE";

	/** 东风柳汽 */
	public static final String TYPE_DFLQ = "JIE-DFliuqi-HD";

	/** 晶马 */
	public static final String TYPE_JINGMA = "JIE-jingma-HD";

	/**解放联网版*/
	public static final String TYPE_JMIE = "JIE-JMIE-HD";
	
	public static final String TYPE_HAWTAI_TRADITION = "HAWTAI_TRADITION";
	
	public static final String TYPE_HAWTAI_ELECTRIC = "HAWTAI_ELECTRIC";

	/** 类型 */
	private String type;
	/** 名称 */
	private String name;
	/** caption */
	private String caption;
	/** 多语言caption */
	private StrTable captionStr;
	/** 图标 */
	private String icon;
	/** XML路径 */
	private String path;
	/** 车辆个数 */
	private String count;
	/** 车辆个数 */
	private int countNewLoad;
	/** 车辆个数 */
	private int countUpLoad;

	/******************** 内存数据 *******************************/
	/** 内存数据,XML数据 */
	private List<VehicleData> mVehicleDatas = new ArrayList<VehicleData>();
	/** 内存数据,DB转VehicleMenu实体类数据 */
	private List<VehicleMenu> mVehicleVehicleMenus = new ArrayList<VehicleMenu>();

	/**
	 * VIN database downloads attached to this group. Like the two lists above, it starts as an
	 * empty ArrayList, and its setter stores the caller's list reference in place of the current
	 * one.
	 */
	private List<DownloadVinDbData> downloadVinDbDataList = new ArrayList<DownloadVinDbData>();

	/** 在ListView中的位置类型 0：表示是Title，1：表示是vcidevice，2：表示是vehicle ,3:表示是app，4表示VIN码信息 */
	private int gourpItemType;

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public int getCountNewLoad()
	{
		return countNewLoad;
	}

	public void setCountNewLoad(int countNewLoad)
	{
		this.countNewLoad = countNewLoad;
	}

	public int getCountUpLoad()
	{
		return countUpLoad;
	}

	public void setCountUpLoad(int countUpLoad)
	{
		this.countUpLoad = countUpLoad;
	}

	/**
	 * Unlike the two int counters, which default to 0, this count is a string and stays null until
	 * set.
	 */
	public String getCount()
	{
		return count;
	}

	public void setCount(String count)
	{
		this.count = count;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * When captionStr is set, it overrides caption. The language code in StrTableParse.strLanguage
	 * maps zh_CN to the Chinese string, en_US to the English string, and any other code also to
	 * Chinese. The chosen text is returned as is, even when it is empty. Only a null captionStr
	 * falls back to the plain caption field. For example, with strLanguage "de_DE" and a
	 * captionStr present, the Chinese string is returned.
	 */
	public String getCaption()
	{
		if (null != captionStr)
		{
			if (StrTableParse.strLanguage.equals("zh_CN"))
			{
				return captionStr.getStrChinese();
			}
			else if (StrTableParse.strLanguage.equals("en_US"))
			{
				return captionStr.getStrEnglish();
			}
			else
			{
				return captionStr.getStrChinese();
			}
		}
		return caption;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	/**
	 * @return captionStr
	 */
	public StrTable getCaptionStr()
	{
		return captionStr;
	}

	/**
	 * @param captionStr
	 *            要设置的 captionStr
	 */
	public void setCaptionStr(StrTable captionStr)
	{
		this.captionStr = captionStr;
	}

	public String getIcon()
	{
		return icon;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	/**
	 * Returns the stored list itself, so additions by the caller are visible through this group.
	 */
	public List<DownloadVinDbData> getDownloadVinDbDataList() {
		return downloadVinDbDataList;
	}

	public void setDownloadVinDbDataList(List<DownloadVinDbData> downloadVinDbDataList) {
		this.downloadVinDbDataList = downloadVinDbDataList;
	}

	/**
	 * Returns the live list rather than a copy, so adding to it changes this group. It is non-null
	 * unless setVehicleDatas was given null.
	 */
	public List<VehicleData> getVehicleDatas()
	{
		return mVehicleDatas;
	}

	public void setVehicleDatas(List<VehicleData> mVehicleDatas)
	{
		this.mVehicleDatas = mVehicleDatas;
	}

	/**
	 * Same sharing as getVehicleDatas: the menu list handed out is the one this group holds.
	 */
	public List<VehicleMenu> getVehicleVehicleMenus()
	{
		return mVehicleVehicleMenus;
	}

	public void setVehicleVehicleMenus(List<VehicleMenu> mVehicleVehicleMenus)
	{
		this.mVehicleVehicleMenus = mVehicleVehicleMenus;
	}

	/**
	 * Holds one of the ITEM_TYPE_* values. It defaults to 0, the title row, until set.
	 */
	public int getGourpItemType()
	{
		return gourpItemType;
	}

	public void setGourpItemType(int gourpItemType)
	{
		this.gourpItemType = gourpItemType;
	}

	/**是否是单车系功能*/
	public boolean isSingleVehicleFunction() {
		// True only when type equals one of the fourteen codes listed. Calling equals on the
		// constant means a null type yields false instead of throwing. TYPE_OBD_ASSISTANT holds
		// "ANCHE", the same value as TYPE_ANCHE, so a group typed "ANCHE" qualifies under either
		// name.
		if (TYPE_BAW.equals(this.type)
				|| TYPE_ISUZU_ENG.equals(this.type)
				|| TYPE_ISUZU_COMPLETE.equals(this.type)
				|| TYPE_DIALEV.equals(this.type)
				|| TYPE_CFMOTO.equals(this.type)
				|| TYPE_OBD_ASSISTANT.equals(this.type)
				|| TYPE_JIMAI_H.equals(this.type)
				|| TYPE_JXISUZU_T.equals(this.type)
				|| TYPE_HONDA_A.equals(this.type)
				|| TYPE_JXISUZU_J3.equals(this.type)
				|| TYPE_ISUZU_ENG_IE.equals(this.type)
				|| TYPE_JINGMA.equals(this.type)
				|| TYPE_DFLQ.equals(this.type)
				|| TYPE_JMIE.equals(this.type)
		){
			return true;
		}
		return false;
	}
	
	/**是否特殊功能*/
	public boolean isSpecialFunction(boolean isSingleVehicle){
		// The flag passed in gates the whole check: with false, the result is false whatever the
		// type is.
		if(!isSingleVehicle){
			return false;
		}
		// Only four codes count as special. The "UINON" code is absent from the single-vehicle
		// list, so when the flag comes from isSingleVehicleFunction(), a "UINON" group yields
		// false. A "dialev" group yields true.
		if(TYPE_ISUZU_UINON.equals(this.type)
				|| TYPE_DIALEV.equals(this.type)
				|| TYPE_CFMOTO.equals(this.type)
				|| TYPE_JIMAI_H.equals(this.type)
		){
			return true;
		}
		return false;
	}

	/**
	 * These constants follow the methods but, being static final, are visible to them.
	 * TYPE_JIMAI_H, declared just below, is tested in both classification methods.
	 */
	public static final String TYPE_YUCHAI = "YUCHAI";
	public static final String TYPE_YUCHAI_NEW = "YCNEW";
	/**
	 * 江淮重卡联网全车系旧类型
	 * */
	public static final String TYPE_JIMAI_H = "JIMAINEWHS";
	public static final String TYPE_YANGTZE = "YRNEW";
	/**
	 * Has the same value as TYPE_OBD_ASSISTANT, so the two constants are interchangeable in any
	 * equals comparison.
	 */
	public static final String TYPE_ANCHE = "ANCHE";

	@Override
	public String toString()
	{
		// Prints the raw caption field, not the localized text from getCaption(). The in-memory
		// lists are left out, and only the literal label "listVehicleInfoTables" appears in their
		// place.
		return "VehicleGroup{" + "name='" + name + '\'' + ", caption='" + caption + '\'' + ", icon='" + icon + '\'' + ", path='" + path + '\'' + ", count='"
				+ count + '\'' + ", type='" + type + '\'' + ", listVehicleInfoTables=" + "listVehicleInfoTables" + ", countNewLoad=" + countNewLoad + ", countUpLoad=" + countUpLoad + '}';
	}
}
