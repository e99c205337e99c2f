/*
 * Copies the shared static CACHE_VALUE into the data queue's cache value, posts nothing to the UI
 * and returns 0.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.List;

public class ReadCacheValueStep extends StepInfo implements FunctionStep{
	//功能
	private String strFunction ="";
	//参数对象结合
	private List<ParamInfo> listParam;
	
	/**
	 * The field is public and static, so every instance shares one value that any code can set; it
	 * starts as "".
	 */
	public static String CACHE_VALUE = "";
	
	public void setFunction(String strFunction)
	{
		if(strFunction!=null)strFunction=strFunction.trim();
		this.strFunction = strFunction;
	}

	public String getFunction()
	{
		return strFunction;
	}

	@Override
	public int process(Handler handler, UIReturnDataQueue dataQueue, Context ctx)
	{
		dataQueue.setCacheValue(CACHE_VALUE);
		return 0;
	}
}
