package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.delphi.a1ayucsecurityaccess.MainActivity;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.yuchai.seed2key.YCJNI;

import java.util.List;
import java.util.Vector;

/**
 * Reads a seed from the protocol data map, turns it into a key through native calls, and puts the
 * key text on the UI return queue.
 */
public class ZnaJniAccessStep extends StepInfo implements FunctionStep {

	private String strFunction = "";
	private List<ParamInfo> listParam;


	public void setFunction(String strFunction) {
		if (strFunction != null)
			this.strFunction = strFunction.trim();
		else
			this.strFunction = strFunction;
	}

	public String getFunction() {
		return strFunction;
	}

	public void setParamInfo(List<ParamInfo> listParam) {
		this.listParam = listParam;
	}

	public List<ParamInfo> getParamInfo() {
		return listParam;
	}

	@Override
	public int process(Handler hComm, UIReturnDataQueue uiReturnQueue,Context context) {

		// listParam must be set before process runs. If several entries are keyed "parameter", the
		// last one wins.
		int size = listParam.size();
		byte[] data = null;
		for (int i = 0; i < size; i++) {
			if ("parameter".equals(listParam.get(i).getStrKey())) {
				data = setBytes(ProtocolDataMap.protocolDataMap
						.get(listParam.get(i).getValue())); 
			}
		}
		
		//查询第三方认证，通过jni方法由种子计算密钥
		if (data != null) {
			String result = "0";
			String passwordDataStr = new String(data);
			// The seed text must be at least three characters long, or substring throws.
			String parm = passwordDataStr.substring(0, 3);
			//以zna开头的种子按长度交给玉柴算法，其余交给通用认证
			if (("zna").equalsIgnoreCase(parm)) {
				String value = passwordDataStr.substring(3);
				byte[] percentageValueBuffer = Hex2StrUtils.hexStringToByte(value);
				
				// Only 4- and 8-byte seeds are computed. For example, "zna1A2B3C4D" gives 4 bytes.
				// Any other length leaves result as "0".
				if (percentageValueBuffer.length == 4) {
					result = see2key_YC_VMS(percentageValueBuffer);
				}else if (percentageValueBuffer.length == 8) {
					result = see2key_YC_Yuchai(percentageValueBuffer);
				}
				
			}else {
				// Every other seed is decoded as hex and read as an int from offset 0.
				int nPassWordData= Hex2StrUtils.bytesToInt(Hex2StrUtils.hexStringToByte(passwordDataStr), 0);
				result = this.securityAccessFromJNI(nPassWordData);
			}
			uiReturnQueue.setThirdJniApiReturnValue(result);
		}
		 
		// Always returns 0. When no seed was found, the queue is left untouched.
		return 0;
	}
	
	private byte[] setBytes(Vector<Byte> vData) {
		byte[] buffer = null;
		if (vData != null) {
			Vector<Byte> vTD = new Vector<Byte>();
			boolean isCRCRight = Function.getDataByProtocolData(vData, vTD);
			// If the CRC check fails, the buffer keeps the right length but stays all zero bytes,
			// so process still goes on with it.
			buffer = new byte[vTD.size()];
			if (isCRCRight) { // CRC正确
				for (int i = 0; i < vTD.size(); i++) {
					byte bt = vTD.get(i);
					buffer[i] = bt;
				}
			}
		}
		return buffer;
	}

	/** 查询第三方认证 */
	private String securityAccessFromJNI(int request) {
		long value = MainActivity.securityaccessFromJNI(request);
		// The hex text is lowercase and has no leading zeros, e.g. 0x0A1B gives "a1b".
		return Long.toHexString(value);
	}

	/** 
	 * 4字节种子计算密钥
	 */
	private String see2key_YC_VMS(byte[] passwordDataBuf) {
		// The key buffer size matches the seed length that process chose, 4 here and 8 below.
		byte[] key = new byte[4];
		YCJNI.see2key_YC_VMS(passwordDataBuf, key);

		return Hex2StrUtils.bytesToHexString(key);
	}
	/**
	 * 8字节种子计算密钥
	 */
	private String see2key_YC_Yuchai(byte[] passwordDataBuf) {
		byte[] key = new byte[8];
		YCJNI.see2key_YC_Yuchai(passwordDataBuf, key);

		return Hex2StrUtils.bytesToHexString(key);
	}

}
