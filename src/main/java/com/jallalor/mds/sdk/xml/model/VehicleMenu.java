/*
 * Represents one vehicle menu entry that extends Vehicle with fields named for the "Menu" table
 * and its columns, attributes parsed from XML, permission and update flags, and parent and child
 * links forming a menu tree. Display text comes from getCaption(boolean) and getNoteStr. Both
 * choose text by the shared StrTableParse.strLanguage code and fall back when the localized string
 * is empty. Several getters replace null or empty values with defaults, so callers see "true", ""
 * or "0" instead of null.
 */
package com.jallalor.mds.sdk.xml.model;

import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;
import com.jallalor.mds.sdk.view.listview.SlideView;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.List;

@Table(name = "Menu")
public class VehicleMenu extends Vehicle
{

	/**
	 * Only fields with a Column annotation carry a column name. The rest, such as version, parent
	 * and childs, have no column named here.
	 */
	@Column(name = "group_num")
	private String groupNum;
	@Column(name = "menu_code")
	private String menuCode;
	// 权限菜单，是否有权限
	private boolean isHavePermission = false;
	/**
	 * 首次装载
	 */
	private boolean isNewDownLoad;
	private String version;

	// 车辆版本号
	private String vehicleNum;

	// Vw key 0:abrp 1:CANP 2:MOBWD
	@Column(name = "vw_key")
	private String vw_key;

	/**
	 * Left null unless set. getDisplay reports null as "true".
	 */
	private String display;

	// 临时标志，存储版本信息，和使用VW_KEY
	@Column(name = "flag")
	private String flag = "";

	private String count;

	// XML兼容解析属性
	private String clearAllDtc;
	// 读取vin功能
	private String readVinPath;
	private boolean isRelease;
	// 权限控制 Permission
	private String permission;

	@Column(name = "chinese")
	private String chinese;// 中文
	@Column(name = "english")
	private String english;// 英文

	private SlideView slideView;
	private String sortLetter;
	/**
	 * Tree links. setParent and setChilds each set one side only, so the caller must keep parent
	 * and childs consistent. childs stays null until it is set.
	 */
	private VehicleMenu parent;
	private List<VehicleMenu> childs;
	private String mActiveNote;// 按钮需求 <active_note>

	@Column(name = "forward")
	private int forward;

	@Column(name = "backward")
	private int backward;

	private int position;
	/**
	 * 是否是空文件夹需要弹出提示信息
	 */
	private boolean isEmpty = false;
	private int isupdate = 0;// 是否更新，0 表示已更新，1表示有更新

	// 菜单生命周期,替换原来一个菜单只有一个时期,可以有多个时期Life,例如1.22.34就表示1/22/34三个时期可用。
	private int lifeCycle = 1;//1，2，4
	/**
	 * 燃料类型
	 */
	private String fuelType;

	// 读Vin功能
	private String scanVin;

	/**
	 * Starts as "", so getMunuId returns "" rather than null until set.
	 */
	private String mMunuId = "";

	/**
	 * Read only through getNoteStr, which localizes it and falls back to its id.
	 */
	private StrTable noteStr;

	public String getPermission()
	{
		return permission;
	}

	public void setPermission(String permission)
	{
		this.permission = permission;
	}

	public String getReadVinPath()
	{
		return readVinPath;
	}

	public void setReadVinPath(String readVinPath)
	{
		this.readVinPath = readVinPath;
	}

	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getBackward() {
		return backward;
	}

	public void setBackward(int backward) {
		this.backward = backward;
	}

	public int getForward() {
		return forward;
	}

	public void setForward(int forward) {
		this.forward = forward;
	}

	public String getChinese()
	{
		return chinese;
	}

	public void setChinese(String chinese)
	{
		this.chinese = chinese;
	}

	public String getEnglish()
	{
		return english;
	}

	public void setEnglish(String english)
	{
		this.english = english;
	}

	/**
	 * When isUseStrXML is false, the inherited caption is returned directly. Otherwise zh_CN picks
	 * chinese and en_US picks english. Any other code leaves the title "", and an empty or null
	 * localized value also falls back to the inherited caption. For example, strLanguage "fr_FR"
	 * returns super.getCaption() even when chinese is set, unlike VehicleGroup.getCaption, which
	 * uses Chinese for unknown codes.
	 */
	public String getCaption(boolean isUseStrXML)
	{
		String title = "";
		if (isUseStrXML)
		{
			if (StrTableParse.strLanguage.equals("zh_CN"))
			{
				title = getChinese();
			}
			else if (StrTableParse.strLanguage.equals("en_US"))
			{
				title = getEnglish();
			}

			if (TextUtils.isEmpty(title))
			{
				title = super.getCaption();
			}
		}
		else
		{
			return super.getCaption();
		}

		return title;
	}

	public String getActiveNote()
	{
		return mActiveNote;
	}

	public void setActiveNote(String mActiveNote)
	{
		this.mActiveNote = mActiveNote;
	}

	/**
	 * A null display reads as "true". Any stored value, including "", is returned unchanged.
	 */
	public String getDisplay()
	{
		return null == display ? "true" : display;
	}

	public void setDisplay(String display)
	{
		this.display = display;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * A null key reads as "", so callers can compare it without a null check.
	 */
	public String getVw_key()
	{
		return null == vw_key ? "" : vw_key;
	}

	public void setVw_key(String vw_key)
	{
		this.vw_key = vw_key;
	}

	public String getVehicleNum()
	{
		return vehicleNum;
	}

	public void setVehicleNum(String vehicleNum)
	{
		this.vehicleNum = vehicleNum;
	}

	public boolean isNewDownLoad()
	{
		return isNewDownLoad;
	}

	public void setNewDownLoad(boolean newDownLoad)
	{
		isNewDownLoad = newDownLoad;
	}

	/**
	 * flag starts as "", and both null and "" read as "0", so a fresh entry reports "0".
	 */
	public String getFlag()
	{
		return TextUtils.isEmpty(flag) ? "0" : flag;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public String getCount()
	{
		return count;
	}

	public void setCount(String count)
	{
		this.count = count;
	}

	public SlideView getSlideView()
	{
		return slideView;
	}

	public void setSlideView(SlideView slideView)
	{
		this.slideView = slideView;
	}

	/**
	 * A null or empty sort letter reads as "".
	 */
	public String getSortLetter()
	{
		return TextUtils.isEmpty(sortLetter) ? "" : sortLetter;
	}

	public void setSortLetter(String sortLetter)
	{
		this.sortLetter = sortLetter;
	}

	public VehicleMenu getParent()
	{
		return parent;
	}

	/**
	 * Sets only this entry's upward link. The parent's childs list is not touched.
	 */
	public void setParent(VehicleMenu parent)
	{
		this.parent = parent;
	}

	public List<VehicleMenu> getChilds()
	{
		return childs;
	}

	public void setChilds(List<VehicleMenu> childs)
	{
		this.childs = childs;
	}

	public boolean isRelease()
	{
		return isRelease;
	}

	public void setRelease(boolean release)
	{
		isRelease = release;
	}

	public String getMunuId()
	{
		return mMunuId;
	}

	public void setMunuId(String munuId)
	{
		this.mMunuId = munuId;
	}

	public int getIsupdate()
	{
		return isupdate;
	}

	public void setIsupdate(int isupdate)
	{
		this.isupdate = isupdate;
	}

	public int getLifeCycle()
	{
		return lifeCycle;
	}

	public void setLifeCycle(int lifeCycle)
	{
		this.lifeCycle = lifeCycle;
	}

	public String getScanVin()
	{
		return scanVin;
	}

	public void setScanVin(String scanVin)
	{
		this.scanVin = scanVin;
	}

	public String getClearAllDtc()
	{
		return clearAllDtc;
	}

	public void setClearAllDtc(String clearAllDtc)
	{
		this.clearAllDtc = clearAllDtc;
	}

	public boolean isHavePermission()
	{
		return isHavePermission;
	}

	public void setHavePermission(boolean isHavePermission)
	{
		this.isHavePermission = isHavePermission;
	}

	public String getMenuCode()
	{
		return menuCode;
	}

	public void setMenuCode(String menuCode)
	{
		this.menuCode = menuCode;
	}

	public String getGroupNum()
	{
		return groupNum;
	}

	public void setGroupNum(String groupNum)
	{
		this.groupNum = groupNum;
	}

	public boolean isEmpty()
	{
		return isEmpty;
	}

	public void setEmpty(boolean empty)
	{
		isEmpty = empty;
	}

	/**
	 * Returns "" when noteStr is null. Otherwise zh_CN and any unknown code pick the Chinese text,
	 * and en_US picks the English text. If the picked text is empty, the StrTable id is returned
	 * instead.
	 */
	public String getNoteStr() {
		String note = "";
		if (null != noteStr)
		{
			if (StrTableParse.strLanguage.equals("zh_CN"))
			{
				note = noteStr.getStrChinese();
			}
			else if (StrTableParse.strLanguage.equals("en_US"))
			{
				note = noteStr.getStrEnglish();
			} else {
				note = noteStr.getStrChinese();
			}
			
			if(TextUtils.isEmpty(note))
				note = noteStr.getId();
		}
		return note;
	}

	public void setNoteStr(StrTable noteStr) {
		this.noteStr = noteStr;
	}



	/**
	 * Tag name matching the <active_note> element noted on mActiveNote.
	 */
	public static final String ACTIVE_NOTE_XML_TAG = "active_note";

}
