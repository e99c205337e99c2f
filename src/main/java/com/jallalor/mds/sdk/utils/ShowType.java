/*
 * Integer codes naming display states for diagnostic results such as trouble codes, freeze frames,
 * data streams and ECU information, plus one string tag. Only constants are declared here. Values
 * 14 to 16 have no name in this class, so a new state should not assume the numbering is
 * contiguous.
 */
package com.jallalor.mds.sdk.utils;

/**
 * 演示数据流状态类型定义
 */
public class ShowType
{
	public static final int ST_SHOW_DTC							= 0;//显示故障码信息DTC
	public static final int ST_SHOW_FRAME_DTC					= 1;//读取故障码冻结帧
	public static final int ST_SHOW_FREEZE_FRAME_DATA_STREAM 	= 2;//读取故障码冻结帧
	public static final int ST_SHOW_DATA_STREAM_SELECT 			= 3;//选择演示数据流界面
	public static final int ST_SHOW_READ_DATA_STREAM_DATA 		= 4;//显示读数据流数据
	public static final int ST_SHOW_READ_DATA_STREAM_WAVE		= 5;//显示读数据流波形
	public static final int ST_SHOW_ECU_INFORATION				= 6;//显示ECU信息
	public static final int ST_SPECIAL_FUNCTION_LIST			= 7;//特殊功能列表

	public static final int ST_VW_DATA_STREAM                   = 8;
	public static final int ST_UPDATE_VW_DATA_STREAM            = 9;

	public static final int ST_SHOW_HIS_DTC						=	10;
	public static final int ST_SHOW_MAINTENCE_PERIOD_SET		=	11;//读取维护周期
	public static final int ST_SHOW_VW_DATA_STREAM				= 	12;
	public static final int ST_FILE_SELECT						=	13;	//文件浏览界面

	public static final int ST_READ_DTC							=	17;	//读取DTC发送数据

	public static final int ST_FILTER_SYSTEM					=	18;	//多选一选择系统
	public static final int ST_SHOW_ONBOARDTEST					=	19;	//车载条件下测试

	/**
	 * Unlike the other codes this one is a String, so it cannot appear in a switch over the int
	 * state values.
	 */
	public static final String ST_SHOW_STRING					= "SHOWINFO";	//显示字符串
}
