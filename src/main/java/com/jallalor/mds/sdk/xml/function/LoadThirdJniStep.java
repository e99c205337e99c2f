/*
 * Loads a native library named by the step's params and calls its function with text taken from
 * protocol data, then stores the returned string in the data queue. process gathers the "path",
 * "name" and "parameter" entries, prefixes the path with the queue's function path, normalises it
 * with FileUtil.parsePath, and hands off to ThirdJni. When loading fails, "" is stored instead of
 * a call result.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.thirdapi.ThirdJni;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class LoadThirdJniStep extends StepInfo implements FunctionStep{

	/**
	 * 功能
	 */
	private String strFunction ="";

	//参数对象结合
	private List<ParamInfo> listParam;

	public void setFunction(String strFunction)
	{
		if(strFunction != null)
		{
			strFunction = strFunction.trim();
		}
		this.strFunction = strFunction;
	}

	public String getFunction()
	{
		return strFunction;
	}

	public void setParamInfo(List<ParamInfo> listParam)
	{
		this.listParam = listParam;
	}

	public List<ParamInfo> getParamInfo()
	{
		return listParam;
	}

	@Override
	public int process(Handler handler, UIReturnDataQueue dataQueue, Context ctx)
	{
		int nParamCount = listParam.size();
		// Every value defaults to "", so a missing "path" or "name" param leaves that part empty.
		String jniPath = "", soName = "", mStrCommitValue = "";

		for(int i=0;i<nParamCount;i++)
		{
			//所传参数的key
			if("path".equals(listParam.get(i).getStrKey())){
				jniPath = listParam.get(i).getValue();
			}else if("name".equals(listParam.get(i).getStrKey())){
				soName = listParam.get(i).getValue();
			}else if("parameter".equals(listParam.get(i).getStrKey())){
				byte[] mBytes = setBytes(ProtocolDataMap.protocolDataMap.get(listParam.get(i).getValue()));
				// The extracted bytes are decoded as text with the platform default charset.
				mStrCommitValue = new String(mBytes);
			}

		}

		// The step's path is relative: a function path "base/" and a step path "lib" join into
		// "base/lib" before parsePath runs.
		jniPath = dataQueue.getFunctionPath()+jniPath;
		jniPath = FileUtil.parsePath(jniPath);
		String thirdJniReturnValue = loadAndCallThirdFunction(ctx,jniPath,soName,mStrCommitValue);
		dataQueue.setThirdJniApiReturnValue(thirdJniReturnValue);
		return 0;
	}

	/**
	 * Copies the extracted bytes into a new array. Null input gives null, and when nothing was
	 * added, the result is a zero-filled array of vectorData's size.
	 */
	private byte[] setBytes(Vector<Byte> dataList)
	{
		byte[] mBytes = null;
		if(null != dataList){
			Vector<Byte> vectorData = new Vector<Byte>();
			boolean hasAdded = Function.getDataByProtocolData(dataList,vectorData);
			mBytes = new byte[vectorData.size()];
			if(hasAdded){
				for(int j=0;j<vectorData.size();j++){
					mBytes[j] = vectorData.get(j);
				}
			}
		}
		return mBytes;
	}
	private String loadAndCallThirdFunction(Context ctx, String jniPath, String soName, String mStrCommitValue){
		ThirdJni instance = ThirdJni.getInstance(ctx);
		String mThirdJniReturnValue = "";
		// The library file is the directory joined to soName with the platform separator; a load
		// result of 0 or more counts as success.
		if(instance.loadJniLib(jniPath+ File.separator+soName)>=0){
			mThirdJniReturnValue = ThirdJni.callThirdJniFunction(mStrCommitValue);
		}
		return  mThirdJniReturnValue;
	}
}
