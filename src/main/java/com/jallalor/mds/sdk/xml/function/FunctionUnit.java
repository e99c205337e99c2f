/*
 * Holds one function's steps in a TreeMap keyed by integer, along with a parsed parameter list, a
 * wait time and activation info. A caller takes the first step with getFirstStep and then calls
 * getNextStep repeatedly; each call reads key nCurrentStep+1 and moves the cursor on. setNextStep
 * moves the cursor so that the following getNextStep lands on the step with a matching label.
 * Parameters come from a comma-separated list of "TYPE name" entries parsed by FormatParam, and
 * are looked up by name without regard to case.
 */
package com.jallalor.mds.sdk.xml.function;

import android.util.Log;

import com.jallalor.mds.sdk.utils.FunctionParamType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FunctionUnit 
{
	//当前步骤
	private int nCurrentStep;	
	//保存步骤信息
	private TreeMap<Integer,FunctionStep> mapSteps;
	//字符串ID
	private String strId ="";
	//最大等待时间
	private int waitSeconds;	
	//激活信息
	private ECUActivate ecuActivate;
	private List<FunctionParam>arrayFunctionParam;
	
	/**
	 * Splits on commas, then splits each entry on a single space: the first token becomes the type
	 * through getFunctionParamType and the second becomes the name. For example, "INT count,STRING
	 * vin" gives two params: count typed FPT_INT and vin typed FPT_STRING. Null or empty input
	 * returns before the list is touched, so the previous list stays in place. Any other call
	 * replaces the list.
	 */
	public void FormatParam(String strFunctionParamList)
	{
		if(strFunctionParamList==null || "".equals(strFunctionParamList))
			return;
		int nIndex =0;
		this.arrayFunctionParam = new ArrayList<FunctionParam>();
		String []arrayStr = strFunctionParamList.split(",");
		for(nIndex=0;nIndex<arrayStr.length;nIndex++)
		{
			String []arraySingleStr = arrayStr[nIndex].split(" ");
			FunctionParam param = new FunctionParam();
			param.setnType(getFunctionParamType(arraySingleStr[0]));
			param.setStrName(arraySingleStr[1]);
			arrayFunctionParam.add(param);
		}
	}

	/**
	 * Scans in list order and returns the value of the first name that matches without regard to
	 * case, or "" when none matches. The list must already be set by FormatParam or
	 * setArrayFunctionParam.
	 */
	public String GetParamValueByName(String strName)
	{
		int nIndex =0;
		for(nIndex=0;nIndex<this.arrayFunctionParam.size();nIndex++)
		{
			FunctionParam param = arrayFunctionParam.get(nIndex);
			if(param.getStrName().equalsIgnoreCase(strName))
				return param.getStrValue();
		}
		return "";
	}

	//获取当前步骤
	public int getCurrentStep() 
	{
		return nCurrentStep;
	}
	
	//设置当前步骤
	public void setCurrentStep(int nCurrentStep) 
	{
		this.nCurrentStep = nCurrentStep;
	}
	
	//获取所有步骤信息
	public Map<Integer,FunctionStep> getMapSteps() 
	{
		return mapSteps;
	}
	
	//设置步骤信息集合（有序）
	public void setMapSteps(TreeMap<Integer,FunctionStep> mapSteps) 
	{
		this.mapSteps = mapSteps;
	}	
	
	//获得第一步功能步骤
	public FunctionStep getFirstStep()
	{
		if(mapSteps!=null)
		{
			// A TreeMap iterates its keys in ascending order, so the first pass through the loop
			// returns the step with the smallest key. The cursor is not changed, and an absent or
			// empty map gives null.
			Iterator<Integer> iter = mapSteps.keySet().iterator();
			Integer key = null;
			
			while (iter.hasNext()) 
			{
				key = iter.next();
				return mapSteps.get(key);
			}
		}
		return null;
	}

	public FunctionStep getNextStep() 
	{
		FunctionStep step = null;
		if(mapSteps!=null)
		{
			int nCount = mapSteps.size();
			// Example with three steps: cursor 2 fetches key 3 and the cursor becomes 3; the next
			// call finds 3 > 2 and returns null without advancing. When key nCurrentStep+1 is
			// absent, the call returns null but the cursor still advances.
			if(nCurrentStep>nCount-1)
			{
				return step;
			}
			step = mapSteps.get(nCurrentStep+1);
			nCurrentStep++;
		}
		return step;
	}
	
	public void setNextStep(String stepLabel)
	{
		if(mapSteps!=null)
		{
			// Walks the keys in ascending order and stops at the first step whose label equals
			// stepLabel; if no label matches, the cursor stays unchanged. Every step is cast to
			// StepInfo, so each entry in the map must extend it.
			Iterator<Integer> iter = mapSteps.keySet().iterator();
			Integer key = null;
			while (iter.hasNext()) 
			{
				key = iter.next();
				FunctionStep step = mapSteps.get(key);
				Log.i("TAG", "setNextStep: "+stepLabel+", step.getStepLabel():"+((StepInfo) step).getStepLabel()+", equals:"+stepLabel.equals(((StepInfo) step).getStepLabel()));
				if(stepLabel.equals(((StepInfo) step).getStepLabel()))
				{
					// Sets the cursor one below the match so the following getNextStep fetches the
					// match itself: a label found at key 5 sets the cursor to 4, and the next call
					// reads key 5.
					nCurrentStep=key-1;
					break;
				}
			}
		}
	}

	public String getStrId() {
		return strId;
	}

	public void setStrId(String strId) {
		// Surrounding whitespace is trimmed; null is stored as is.
		if(strId!=null)
			strId=strId.trim();
		this.strId = strId;
	}

	public int getWaitSeconds() {
		return waitSeconds;
	}

	public void setWaitSeconds(int waitSeconds) {
		this.waitSeconds = waitSeconds;
	}

	public ECUActivate getEcuActivate() {
		return ecuActivate;
	}

	public void setEcuActivate(ECUActivate ecuActivate) {
		this.ecuActivate = ecuActivate;
	}

	public int getnCurrentStep() {
		return nCurrentStep;
	}

	public void setnCurrentStep(int nCurrentStep) {
		this.nCurrentStep = nCurrentStep;
	}

	public List<FunctionParam> getArrayFunctionParam() {
		return arrayFunctionParam;
	}

	public void setArrayFunctionParam(List<FunctionParam> arrayFunctionParam) {
		this.arrayFunctionParam = arrayFunctionParam;
	}
	
	public int  getFunctionParamType(String strType)
	{
		// Matching ignores case; an unknown name or null gives -1.
		int nType =-1;
		if(strType==null)
			return -1;
		if(strType.equalsIgnoreCase("INT"))
			nType = FunctionParamType.FPT_INT;
		else if(strType.equalsIgnoreCase("STRING"))
			nType = FunctionParamType.FPT_STRING;
		else if(strType.equalsIgnoreCase("COMMAND"))
			nType = FunctionParamType.FPT_COMMAND;
		
		return nType;
	}

}
