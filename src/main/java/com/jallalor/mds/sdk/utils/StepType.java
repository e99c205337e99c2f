/*
 * Integer codes for the kinds of action step a diagnostic flow can run, such as dialogs, protocol
 * calls, UI updates, data-stream reading and native library calls. ST_ILLEAGE, -1, marks an
 * invalid step, and 11 has no name here, so the codes are not contiguous.
 */
package com.jallalor.mds.sdk.utils;

/*
 * 动作节点类型
 */
public class StepType
{
	public final static int ST_ILLEAGE				= -1;	//无效的动作类型
	public final static int ST_DLG					= 0;	//对话框
	public final static int ST_CALL_PROTOCOL		= 1;	//调用协议
	public final static int ST_CLOSE				= 2;	//关闭诊断
	public final static int ST_JUDGE_TIP_JUMP		= 3;	//弹出框关键字跳转
	public final static int ST_SHOW					= 4;	//显示串口数据信息
	public final static int ST_RETURN				= 5;	//返回菜单
	public final static int ST_CALL_FUNCTION		= 6;	//调用串口命令字
	public final static int ST_SHOW_LIST			= 7;	//显示列表信息
	public final static int ST_UPDATE_UI			= 8;	//更新界面
	public final static int ST_STOP					= 9;	//暂停
	public final static int ST_SET_CTRL_STATE		= 10;	//设置UI状态
	public final static int ST_BEGIN_READ_DS		= 12;	//开始读数据流
	public final static int ST_END_READ_DS			= 13;	//结束读数据流
	public final static int UPDATE_VIN		 		= 14;	//更新VIN
	public final static int ST_CHANGE_DATA_CHANNEL	= 15;

	/**
	 * From UPDATE_VIN on, most names drop the ST_ prefix, so search both spellings when listing
	 * step types.
	 */
	public final static int PLAY_VOICE				= 16;	//弹出框关键字播放语音
	public final static int CALL_SERVER				= 17;

	public final static int CALL_THIRD_JNI_API		= 18;
	public final static int READ_CACHE_VALUE		= 19;	//读消息队列的数据
	public final static int CALL_ISUZU_JNI_API		= 20;	//五十铃Jni方法调用

	/**
	 * ZNA:调用诊断通讯JNI库提供的API
	 */
	public final static int CALL_ZNA_JNI_API		= 21;

}
