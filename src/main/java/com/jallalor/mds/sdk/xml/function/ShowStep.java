/*
 * Turns its parameter list into "label,type,value" strings and bundles them, with the display type
 * and quit choice, into a UIShowData. Context such as paths, title, function IDs and vehicle info
 * comes from the data queue. The result is posted to the UI handler as message 0, and process
 * returns 0 right after without reading any reply.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.List;
import java.util.Vector;

/**
 * 功能说明：用于存储功能步骤中需要显示界面并返回信息的步骤对象</br>
 */
public class ShowStep extends StepInfo implements FunctionStep
{
	//显示状态
	private int nShowType;
	//参数对象结合
	private List<ParamInfo> listParam;		
	//退出选择类型
	private String quitFunction ="";		

	private String undefined = "";
	
	/**
	 * 获取界面退出选择类型
	 * @return String 界面退出选择类型
	 */
	public String getQuitFunction()
	{
		return quitFunction;
	}

	/**
	 * 设置界面退出选择类型
	 * @param strQuitType
	 */
	public void setQuitFunction(String strQuitType)
	{
		this.quitFunction = strQuitType;
	}

	/**
	 * 设置当前动作显示状态
	 *
	 * @param nShowType 当前动作状态值
	 */
	
	public void setShowType(int nShowType)
	{
		this.nShowType = nShowType;
	}

	/**
	 * 获取当前动作显示状态
	 * @return 当前动作显示状态值
	 */
	public int getShowType() 
	{
		return nShowType;
	}

	/**
	 * 设置功能步骤参数对象集合
	 *
	 * @param listParam 功能步骤参数对象集合
	 */
	public void setParamList(List<ParamInfo> listParam)
	{
		this.listParam = listParam;
	}

	/**
	 * 获取功能步骤参数对象集合
	 * @return 功能步骤参数对象集合
	 */
	public List<ParamInfo> getParamList()
	{
		return listParam;
	}
	
	public String getUndefined() {
		return undefined;
	}

	public void setUndefined(String undefined) {
		this.undefined = undefined;
	}

	@Override
	public int process(Handler handler,UIReturnDataQueue dataQueue, Context ctx)
	{
		// listParam must be set; each param becomes one vector entry, in list order.
		int nParamCount = listParam.size();

		UIShowData showData = new UIShowData();

		Vector<String> vector = new Vector<String>(); 

		showData.setType(nShowType);
		showData.setLabel(strLabel);
		showData.setActivePath(dataQueue.getActivePath());
		showData.setTitleLeader(dataQueue.getTitleLeader());
		//主页面功能ID
		showData.setFunctionID(dataQueue.getFunctionID());
		showData.setVehicle_info(dataQueue.getVehicle_info());
		showData.setRealActionPath(dataQueue.getFunctionPath());
		showData.setCallFunctionID(dataQueue.getCallFunctionID());

		for(int i=0;i<nParamCount;i++)
		{
			// The fields are joined as they are, without escaping; for example, label "Speed",
			// type 2 and value "30" give "Speed,2,30".
			vector.add(listParam.get(i).getLabel()+","+String.valueOf(listParam.get(i).getType())+","+listParam.get(i).getValue());
		}
		
		showData.setVectorValue(vector);
		//得到退出选择类型
		showData.setQuitFunction(this.quitFunction);

		showData.setUndefined(getUndefined());
		
		Message msg = Message.obtain();  
		// Message what 0 marks a plain display page.
		msg.what = 0;
		msg.obj = showData;
		handler.sendMessage(msg);
		return 0;
	}
}
