package com.jallalor.mds.sdk.xml.model;

import android.util.Log;

import com.jallalor.mds.sdk.diagnosis.datastream.DataStreamUtils;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.MaintencePeriodGroup;
import com.jallalor.mds.sdk.utils.FunctionParamType;
import com.jallalor.mds.sdk.xml.function.FunctionParam;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static caches of the parsed configuration, shared by all callers. init() must run first:
 * addMapStrTable, setMapDTC, GetCommandById and GetCommandIndexById dereference the caches and
 * throw while they are null. clear() nulls them again.
 */
public class FunctionList {

	/**
	 * 是否有数值范围
	 */
	private static boolean DataStreamValueRange;

	/**
	 * This flag and systemType are reset by neither init nor clear.
	 */
	public static boolean isDataStreamValueRange() {
		return DataStreamValueRange;
	}

	public static void setDataStreamValueRange(boolean dataStreamValueRange) {
		DataStreamValueRange = dataStreamValueRange;
	}

	/**
	 * 字符串表缓存
	 */
	private static Map<String, StrTable> mapStrTable;
	public static int systemType;

	public static Map<String, StrTable> getMapStrTable() {
		return mapStrTable;
	}

	public static void setMapStrTable(Map<String, StrTable> mapStrTable) {
		FunctionList.mapStrTable = mapStrTable;
	}

	/**
	 * Entries with the same key overwrite the existing ones.
	 */
	public static void addMapStrTable(Map<String, StrTable> map){
		mapStrTable.putAll(map);
	}
	/**
	 * 菜单表缓存
	 */
	private static Map<String, MDSMenu> mapMenu;

	public static Map<String, MDSMenu> getMapMenu() {
		return mapMenu;
	}

	public static void setMapMenu(Map<String, MDSMenu> mapMenu) {
		FunctionList.mapMenu = mapMenu;
	}

	/**
	 * 功能函数库缓存
	 */
	private static Map<String, FunctionUnit> mapFunction;

	public static Map<String, FunctionUnit> getMapFunction() {
		return mapFunction;
	}

	public static void setMapFunction(Map<String, FunctionUnit> mapFunction) {
		FunctionList.mapFunction = mapFunction;
	}

	/**
	 * DTC缓存
	 */
	private static Map<String, Dtc> mapDTC;

	public static Map<String, Dtc> getMapDTC() {
		return mapDTC;
	}

	public static void setMapDTC(Map<String, Dtc> mapDTC) {
		// While the DTC cache is empty, the passed map itself becomes the cache, so later merges
		// write into that caller's map. Otherwise it is merged in, and new keys override old ones.
		if (FunctionList.mapDTC.size() == 0)
			FunctionList.mapDTC = mapDTC;
		else
			FunctionList.mapDTC.putAll(mapDTC);
	}

	/**
	 * 动态数据流缓存
	 */
	private static Map<String, DataStreamGroup> mapDataStreamGroup;

	public static Map<String, DataStreamGroup> getMapDataStreamGroup() {
		return mapDataStreamGroup;
	}

	public static void setMapDataStreamGroup(Map<String, DataStreamGroup> mapDataStreamGroup) {
		FunctionList.mapDataStreamGroup = mapDataStreamGroup;
	}

	/**
	 * 冻结帧数据流缓存
	 */
	private static Map<String, DataStreamGroup> mapFreezeFrameDataStreamGroup;

	public static Map<String, DataStreamGroup> getMapFreezeFrameDataStreamGroup() {
		return mapFreezeFrameDataStreamGroup;
	}

	public static void setMapFreezeFrameDataStreamGroup(Map<String, DataStreamGroup> mapFreezeFrameDataStreamGroup) {
		FunctionList.mapFreezeFrameDataStreamGroup = mapFreezeFrameDataStreamGroup;
	}

	/**
	 * ECU信息缓存
	 */
	private static Map<String, EcuInformationGroup> mapECUInformation;

	public static Map<String, EcuInformationGroup> getMapECUInformation() {
		return mapECUInformation;
	}

	public static void setMapECUInformation(Map<String, EcuInformationGroup> mapECUInformation) {
		FunctionList.mapECUInformation = mapECUInformation;
	}


	/**
	 * 读取数据流/冻结帧数据流/动作测试/快速检测  数据源
	 */

	private static List<ScanDataStreamLib> scanDataStreamLibs;
	public static List<ScanDataStreamLib> getScanDataStreamLibs() {
		return scanDataStreamLibs;
	}

	public static void setScanDataStreamLibs(List<ScanDataStreamLib> scanDataStreamLibs) {
		FunctionList.scanDataStreamLibs = scanDataStreamLibs;
	}

	/**
	 * 读取系统菜单数据源
	 */

	private static List<MainScanMenu> mainScanMenuList;
	public static List<MainScanMenu> getMainScanMenuList() {
		return mainScanMenuList;
	}

	public static void setMainScanMenuList(List<MainScanMenu> mainScanMenuList) {
		FunctionList.mainScanMenuList = mainScanMenuList;
	}

	/**
	 * 速度监控缓存
	 */
	private static SpeedMonitor speedMonitor;

	public static SpeedMonitor getSpeedMonitor() {
		return speedMonitor;
	}

	public static void setSpeedMonitor(SpeedMonitor speedMonitor) {
		FunctionList.speedMonitor = speedMonitor;
	}

	/**
	 * 系统类菜单ID缓存
	 */
	private static String scanMenuId;

	public static String getScanMenuId() {
		return scanMenuId;
	}

	public static void setScanMenuId(String scanMenuId) {
		FunctionList.scanMenuId = scanMenuId;
	}

	/**
	 * VIN码配置ID缓存
	 */
	private static String vinCfgId;

	public static String getVinCfgId() {
		return vinCfgId;
	}

	public static void setVinCfgId(String vinCfgId) {
		FunctionList.vinCfgId = vinCfgId;
	}

	/**
	 * Vin码返回值
	 */
	public static final String NORMAL_SPECIAL_TYPE = "0";

	/**
	 * VW车型VIN码返回 16进制，ASCII
	 */
	public static final String VW_SPECIAL_TYPE = "1";

	/**
	 * Mazda车型VIN码返回 ASCII
	 */
	public static final String MAZDA_SPECIAL_TYPE = "2";

	/**
	 * Vin码返回值类型
	 * 0  默认
	 * 1  VW车型
	 * 2  Mazda车型
	 */
	private static String specialType;

	public static String getSpecialType() {
		return specialType;
	}

	public static void setSpecialType(String specialType) {
		FunctionList.specialType = specialType;
	}

	/**
	 * 清除故障码配置缓存
	 */
	private static List<ClearDtcFunctionBean> clearDtcFunctionBeans;

	public static List<ClearDtcFunctionBean> getClearDtcFunctionBeans() {
		return clearDtcFunctionBeans;
	}

	public static void setClearDtcFunctionBeans(List<ClearDtcFunctionBean> clearDtcFunctionBeans) {
		FunctionList.clearDtcFunctionBeans = clearDtcFunctionBeans;
	}

	/**
	 * 读取故障码配置缓存
	 */
	private static List<ReadDtcFunctionBean> readDtcFunctionBeans;

	public static List<ReadDtcFunctionBean> getReadDtcFunctionBeans() {
		return readDtcFunctionBeans;
	}

	public static void setReadDtcFunctionBeans(List<ReadDtcFunctionBean> readDtcFunctionBeans) {
		FunctionList.readDtcFunctionBeans = readDtcFunctionBeans;
	}

	/**
	 * 读取ECU信息配置缓存
	 */
	private static List<ReadFunctionDataLib> scanEcuInfoLibs;

	public static List<ReadFunctionDataLib> getScanEcuInfoLibs() {
		return scanEcuInfoLibs;
	}

	public static void setScanEcuInfoLibs(List<ReadFunctionDataLib> scanEcuInfoLibs) {
		FunctionList.scanEcuInfoLibs = scanEcuInfoLibs;
	}

	/**
	 * Replaces every cache with a new empty container, so earlier references that callers still
	 * hold go stale.
	 */
	public static void init() {
		mapMenu = new HashMap<String, MDSMenu>();
		mapFunction = new HashMap<String, FunctionUnit>();
		mapDTC = new HashMap<String, Dtc>();
		// LinkedHashMap keeps groups in load order, which decides which group is searched first
		// for a data-stream ID.
		mapDataStreamGroup = new LinkedHashMap<String, DataStreamGroup>();
		mapFreezeFrameDataStreamGroup = new LinkedHashMap<String, DataStreamGroup>();


		mapECUInformation = new HashMap<String, EcuInformationGroup>();
		mapStrTable = new HashMap<>();

		mapCommands = new HashMap<String, Command>();
		arrayCommandIndexToId = new ArrayList<String>();

		mapDTCConfigs = new HashMap<String, ConfigResourceStruct>();
		mapFreezeDTCConfigs = new HashMap<String, ConfigResourceStruct>();
		mapFreezeDSConfigs = new HashMap<String, ConfigResourceStruct>();

		mapSwitchFormula = new HashMap<String, SwitchFormula>();
		mapMaintencePeriodGroup = new HashMap<String, MaintencePeriodGroup>();

		scanDataStreamLibs = new ArrayList<ScanDataStreamLib>();
		mainScanMenuList = new ArrayList<>();
		clearDtcFunctionBeans = new ArrayList<ClearDtcFunctionBean>();
		readDtcFunctionBeans = new ArrayList<ReadDtcFunctionBean>();
		scanEcuInfoLibs = new ArrayList<ReadFunctionDataLib>();

		specialType = null;
		speedMonitor = null;
		vinCfgId = null;
		scanMenuId = null;


	}

	/**
	 * After this, every getter returns null until init runs again.
	 */
	public static void clear() {
		mapMenu = null;
		mapFunction = null;
		mapDTC = null;
		mapDataStreamGroup = null;
		mapFreezeFrameDataStreamGroup = null;
		mapECUInformation = null;
		mapStrTable = null;
		mapCommands = null;
		arrayCommandIndexToId = null;
		mapDTCConfigs = null;
		mapFreezeDTCConfigs = null;
		mapFreezeDSConfigs = null;
		mapSwitchFormula = null;
		mapMaintencePeriodGroup = null;


		scanDataStreamLibs = null;
		mainScanMenuList = null;
		clearDtcFunctionBeans = null;
		readDtcFunctionBeans = null;
		scanEcuInfoLibs = null;

		specialType = null;
		speedMonitor = null;
		vinCfgId = null;
		scanMenuId = null;
	}

	/**
	 * Command缓存
	 */
	private static Map<String, Command> mapCommands;

	public static Map<String, Command> getMapCommands() {
		return mapCommands;
	}

	public static void setMapCommands(Map<String, Command> mapCommands) {
		Log.i("CallProtocol", "setMapCommands:");
		FunctionList.mapCommands = mapCommands;
	}

	/**
	 * 存储Command Index和ID的映射关系
	 */
	private static List<String> arrayCommandIndexToId;

	/**
	 * DTC配置缓存
	 */
	private static Map<String, ConfigResourceStruct> mapDTCConfigs;

	public static Map<String, ConfigResourceStruct> getMapDTCConfigs() {
		return mapDTCConfigs;
	}

	public static void setMapDTCConfigs(Map<String, ConfigResourceStruct> mapDTCConfigs) {
		FunctionList.mapDTCConfigs = mapDTCConfigs;
	}

	/**
	 * 冻结DTC配置缓存
	 */
	private static Map<String, ConfigResourceStruct> mapFreezeDTCConfigs;

	public static Map<String, ConfigResourceStruct> getMapFreezeDTCConfigs() {
		return mapFreezeDTCConfigs;
	}

	public static void setMapFreezeDTCConfigs(Map<String, ConfigResourceStruct> mapFreezeDTCConfigs) {
		FunctionList.mapFreezeDTCConfigs = mapFreezeDTCConfigs;
	}

	/**
	 * 冻结帧数据流配置缓存
	 */
	private static Map<String, ConfigResourceStruct> mapFreezeDSConfigs;

	public static Map<String, ConfigResourceStruct> getMapFreezeDSConfigs() {
		return mapFreezeDSConfigs;
	}

	public static void setMapFreezeDSConfigs(Map<String, ConfigResourceStruct> mapFreezeDSConfigs) {
		FunctionList.mapFreezeDSConfigs = mapFreezeDSConfigs;
	}

	/**
	 * 保养周期缓存
	 */
	private static Map<String, MaintencePeriodGroup> mapMaintencePeriodGroup;

	public static void setMapMaintencePeriodGroup(Map<String, MaintencePeriodGroup> mapMaintencePeriodGroup) {
		FunctionList.mapMaintencePeriodGroup = mapMaintencePeriodGroup;
	}

	public static Map<String, MaintencePeriodGroup> getMapMaintencePeriodGroup() {
		return mapMaintencePeriodGroup;
	}

	/**
	 * 通过格式化命令ID字符串获得命令索引
	 *
	 * @param strID 逗号分隔的命令ID
	 */
	public static String GetCommandIndexById(String strID) {
		if (strID == null)
			return "";
		// IDs are not trimmed, so " B" does not match "B". Unknown IDs are skipped. For example,
		// "A,B" with indexes 1 and 2 gives "1,2".
		String[] strIds = strID.split(",");
		StringBuffer strBuffer = new StringBuffer();
		for (int i = 0; i < strIds.length; i++) {
			Command command = mapCommands.get(strIds[i]);
			if (command != null) {
				if (strBuffer.length() > 0)
					strBuffer.append(",");
				strBuffer.append(command.getStrIndex());
			}
		}
		return strBuffer.toString();
	}

	/**
	 * 转义Switch映射缓存
	 */
	private static Map<String, SwitchFormula> mapSwitchFormula;

	public static Map<String, SwitchFormula> getMapSwitchFormula() {
		return mapSwitchFormula;
	}

	public static void setMapSwitchFormula(Map<String, SwitchFormula> mapSwitchFormula) {
		FunctionList.mapSwitchFormula = mapSwitchFormula;
	}

	public static List<String> getArrayCommandIndexToId() {
		return arrayCommandIndexToId;
	}

	public static void setArrayCommandIndexToId(List<String> arrayCommandIndexToId) {
		FunctionList.arrayCommandIndexToId = arrayCommandIndexToId;
	}

	/**
	 * 通过ID获取Command对象
	 */
	public static Command GetCommandById(String strID) {
		return mapCommands.get(strID);
	}

	/**
	 * 格式化数据流字符串
	 *
	 * @param strCommandID 数据流ID
	 */
	public static String GetDataStreamFormatStr(String strCommandID) {
		StringBuffer strFormatBuffer = new StringBuffer();

		DataStream datastream = DataStreamUtils.getDataStreamByID(mapDataStreamGroup, strCommandID);
		if (datastream == null)
			return strFormatBuffer.toString();

		DataStreamParam param = datastream.getObjDataStreamParam();
		if (param == null)
			return strFormatBuffer.toString();
		// Each field is written as a four-digit uppercase hex length followed by its text. For
		// example, command "2101" becomes "00042101".
		strFormatBuffer.append(String.format("%04X", param.getStrCommand().length()));
		strFormatBuffer.append(param.getStrCommand());
		strFormatBuffer.append(String.format("%04X", param.getStrValidByteOffset().length()));
		strFormatBuffer.append(param.getStrValidByteOffset());
		strFormatBuffer.append(String.format("%04X", param.getStrValidByteNumber().length()));
		strFormatBuffer.append(param.getStrValidByteNumber());
		strFormatBuffer.append(String.format("%04X", param.getStrCaculateType().length()));
		strFormatBuffer.append(param.getStrCaculateType());
		String strFormula = param.getStrFormatFormula();
		// The switch-expanded formula is computed once and then cached on the shared param.
		if (strFormula == null) {
			strFormula = getFormatSwitch(param.getStrFormula());
			param.setStrFormatFormula(strFormula);
		}

		strFormatBuffer.append(String.format("%04X", strFormula.length()));
		strFormatBuffer.append(strFormula);

		String str = param.getStrFormat();
		strFormatBuffer.append(String.format("%04X", str.length()));
		strFormatBuffer.append(str);

		return strFormatBuffer.toString();
	}

	/**
	 * 通过格式化功能函数ID字符串获的功能函数& 参数转化为命令索引
	 *
	 * @param strFuncID 形如 ID('参数1','参数2') 的字符串
	 */
	public static FunctionUnit GetFunctionUnitById(String strFuncID) {
		// The text before "(" is the function ID. When there is no "(", or it is at index 0, the
		// whole trimmed string is used.
		int index = strFuncID.indexOf("(");
		String strID = "";
		if (index > 0)
			strID = strFuncID.substring(0, index).trim();
		else
			strID = strFuncID.trim();

		int resetIndex = strFuncID.lastIndexOf(")");
		String strValue = null;
		if (resetIndex > 0)
			strValue = strFuncID.substring(index + 1, resetIndex);

		if (mapFunction == null)
			return null;
		// If the ID is unknown, func is null. With arguments present it then throws; without them,
		// null is returned.
		FunctionUnit func = mapFunction.get(strID);
		if (strValue != null) {
			List<String> datas = new ArrayList<String>();
			// A non-greedy match collects each single-quoted argument in order, with its quotes.
			// For example, "F('a','b')" gives "'a'" and "'b'". Arguments are matched to params by
			// position, so fewer arguments than params throws.
			String regEx = "('.*?')";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(strValue);
			while (m.find()) {
				datas.add(m.group(1));
			}
			List<FunctionParam> params = func.getArrayFunctionParam();
			if (params != null) {
				for (int i = 0; i < params.size(); i++) {
					FunctionParam param = params.get(i);
					String strRealValue = datas.get(i);
					strRealValue = strRealValue.trim();
					int iFirstIndex = strRealValue.indexOf("'");
					int iLastIndex = strRealValue.lastIndexOf("'");
					// Strips the surrounding quotes. If a quote is missing, the start or the end
					// of the string is used instead.
					strRealValue = strRealValue.substring((iFirstIndex < 0 ? 0 : iFirstIndex) + 1, iLastIndex < 0 ? strRealValue.length() : iLastIndex);
					if (param.getnType() == FunctionParamType.FPT_COMMAND)
						strRealValue = GetCommandIndexById(strRealValue);
					else if (param.getnType() == FunctionParamType.FPT_STRING) {

					}
					// Writes into the cached FunctionUnit's param, so the value stays for later
					// callers of the same ID.
					param.setStrValue(strRealValue);
				}
			}
		}
		return func;
	}

	/**
	 * 转义Switch到公式
	 */
	public static String getFormatSwitch(String strFormula) {
		// 0x1,<0x1A,00> <0x45,0B> <2C,20--2C> <1G,29-29> :0x0F + 0x0E /0x16
		String strExpression = strFormula.toUpperCase().trim();
		// Only expressions containing SWITCH are rewritten. Everything else is returned
		// upper-cased and trimmed.
		if (strExpression.indexOf("SWITCH") >= 0) {
			// 第一步: catch字符串
			int iIndex = 6;
			// Assumes the text starts with "SWITCH", six characters, followed by "(key,default)".
			String strCatchValue = strExpression.substring(iIndex, strExpression.length()).trim();
			String[] values = strCatchValue.substring(1).split(",");
			// 去掉结尾的 ")"
			String strDefaultValue = values[1].trim();
			// For example, "SWITCH(K1,5)" splits into "K1" and "5)", which gives the default "5".
			strDefaultValue = strDefaultValue.substring(0, strDefaultValue.length() - 1);
			Map<String, SwitchFormula> mapSwitchFormula = getMapSwitchFormula();
			// The key is upper-cased before lookup, so it only matches upper-case keys. With no
			// map or no entry, the expression comes back unchanged.
			if (mapSwitchFormula != null) {
				SwitchFormula switchFormula = mapSwitchFormula.get(values[0]);
				StringBuffer strBuffer = new StringBuffer();
				if (switchFormula != null) {
					Map<String, String> map = switchFormula.getMapKeyToValue();
					for (Map.Entry<String, String> mapEntry : map.entrySet()) {
						strBuffer.append("<");
						strBuffer.append(mapEntry.getKey());
						strBuffer.append(",");
						strBuffer.append(mapEntry.getValue());
						strBuffer.append(">");
					}
					// 构建case结果
					strExpression = strDefaultValue + ":" + strBuffer.append("<").append(switchFormula.getStrDefaultValue()).append(">").toString();
				}
			}
			return strExpression;
		} else
			return strExpression;
	}

}
