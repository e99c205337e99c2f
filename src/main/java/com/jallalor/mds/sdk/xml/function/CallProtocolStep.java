/*
 * Builds a binary parameter block from this step's list of ParamInfo entries and passes it, with
 * the step's function name, to ProtocolJNI.callInterface. It then parses the header of the native
 * reply and stores the reply bytes in ProtocolDataMap under the step label. The block is a 4-byte
 * little-endian parameter count followed, for each parameter, by a 4-byte little-endian length and
 * that many bytes, the last being a zero terminator. Each parameter's bytes come from a source
 * chosen by its numeric type, such as the UI return queue, a literal, a file, or values held by
 * the queue, FunctionParamValueUtils or static fields. Another method rebuilds a step from XML
 * text fetched from DBItemDataManager by ID. The code shares static state through Config.RECFAST,
 * Config.functionLabel and the ProtocolDataMap maps.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.menu.DBItemDataManager;
import com.jallalor.mds.sdk.model.ByteArray;
import com.jallalor.mds.sdk.protocol.ProtocolBtnStatus;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolJNI;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.FunctionParamValueUtils;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
  * 用途：调用底层接口处理具体的协议逻辑
 */
public class CallProtocolStep extends StepInfo implements FunctionStep{
	
	private static String TAG = CallProtocolStep.class.getName();
	
	/**
	 * Native function name, passed to ProtocolJNI.callInterface and used as the key for button
	 * status in type-26 parameters.
	 */
	private String strFunction = "";
	private List<ParamInfo> listParam;
	
	/**
	 * Database ID of the stored call_protocol text; 0 makes getCallProtocolStepForDataLib return
	 * null.
	 */
	private int ID = 0;

	/**
	 * Raw bytes sent unchanged for a type-32 parameter when non-empty, in place of the parameter's
	 * string value.
	 */
	private Vector<Byte> systemByteVector;
	
	
	public CallProtocolStep(){
		super();
	}

	public void setFunction (String function) {
		// Surrounding whitespace is trimmed; a null name stays null.
		this.strFunction = function!=null? function.trim() : function;
	}
	
	public String getFunction() {
		return strFunction;
	}
	
	public void setParamInfo(List<ParamInfo> list) {
		this.listParam = list; 
	}
	
	public List<ParamInfo> getParamInfo() {
		return this.listParam;
	}
	
	
	public Vector<Byte> getSystemByteVector() {
		return systemByteVector;
	}

	public void setSystemByteVector(Vector<Byte> systemByteVector) {
		this.systemByteVector = systemByteVector;
	}

	/**
	 * Returns -1 if the block would overflow or the reply's first byte is not 0 to 5, and 0
	 * otherwise. It also returns 0 when the header cannot be parsed (nothing is stored then), and
	 * immediately at a type-26 parameter without calling native code.
	 */
	@Override
	public int process(Handler mHandler,UIReturnDataQueue mUIReturnDataQueue, Context context) {
		int count = 0;
		// Fixed 10,240,000-byte block; the check before each parameter returns -1 if one would
		// reach its end.
		byte[] mInputData = new byte[10240000];
		ByteArray mByteArray = new ByteArray();
		
		int inputLen = 0;
		// 根据步骤类型填充协议的Label个数,ParamInfo
		count = listParam.size();
		
		// Count in little-endian order: 3 parameters give bytes 03 00 00 00.
		mInputData[0] = (byte)(count & 0xFF); 
		mInputData[1] = (byte)((count & 0xFF00)>>8); 
		mInputData[2] = (byte)((count & 0xFF0000)>>16); 
		mInputData[3] = (byte)((count & 0xFF000000)>>24);
		inputLen = 4;// 偏移量

		
		//判断是否用到RFC 如果是用RFC  Config.RECFAST=true
		for (int i=0;i<listParam.size();i++) {
			if(listParam.get(i).getMode() == null || listParam.get(i).getMode().equals("") || listParam.get(i).getMode().equals("false")){
				Config.RECFAST = false;
			}else{
				Config.RECFAST = true;
				break;
			}
		}

		for( int i=0;i<count;i++ ) {
			int len = 0;
			String strTmp = "";
			
			int type = listParam.get(i).getType();

			// Only the single item taken from the queue is checked; its type must be 2 and its
			// label must equal the parameter value, or the parameter stays empty.
			if (type == 2) {// 从UI返回队列取数据
				UIReturnData url = mUIReturnDataQueue.get();
				if ((url != null)) {
					if( (url.getType() == type) && url.getLabel().equals(listParam.get(i).getValue()) && "data_stream_id".equals(listParam.get(i).getValue()) ){
						//当参数是数据流Id的时候、对外返回值要求进行格式化
						List<String> urList = url.getVectorValue();
						int intUrlValue = urList.size();
						StringBuffer stringBuffer = new StringBuffer();
						
						// For data_stream_id the count is written as "0x%04X" (always 6
						// characters) prefixed by that length in 4 hex digits. Each ID is then
						// written as its 4-hex-digit length, the ID and its format string; two IDs
						// give "0006" + "0x0002" + "0002…" and so on.
						String tmpLen = String.format("0x%04X",intUrlValue);  
						stringBuffer.append(String.format("%04X", tmpLen.length()));
						stringBuffer.append(tmpLen);
						List<String> dataList = url.getVectorValue();
						for (int j = 0; j < intUrlValue; j++) {
							stringBuffer.append(String.format("%04X", dataList.get(j).length()));
							stringBuffer.append(dataList.get(j).toString());
							stringBuffer.append(FunctionList.GetDataStreamFormatStr(dataList.get(j).toString()));
						}
						strTmp += stringBuffer.toString();
						len += strTmp.length();
					}else if ((url.getType() == type)&&url.getLabel().equals(listParam.get(i).getValue())) {
						List<String> list = url.getVectorValue();
						int intUrlValue = list.size();
						List<String> dataList = url.getVectorValue();
						
		                for (int j=0;j<intUrlValue;j++){
		            		len+=dataList.get(j).length();
		                	strTmp += dataList.get(j).toString();
						}
					}else{
						// A non-matching item goes back onto the queue, so later steps can still
						// read it.
						mUIReturnDataQueue.put(url);
					}
				}
			} 
			else if (type == 3) {// 字符串
				strTmp = listParam.get(i).getValue();
				len = strTmp.length();
			} else if( type == 4 ) {// 通知UI显示并等待UI返回
				UIShowData mUIShow = new UIShowData();
				List<String> listData = new ArrayList<String>();
				mUIShow.setType(type);
				mUIShow.setLabel(listParam.get(i).getLabel());
				listData.add(listParam.get(i).getValue());
				mUIShow.setVectorValue(listData);
				Message msg = Message.obtain();
				msg.what = 5;
				msg.obj = mUIShow;
				mHandler.sendMessage(msg);
				List<UIReturnData> listRD = new ArrayList<UIReturnData>();
				for( int m=0;m<50*2;m++ ) {
					UIReturnData dataUI = mUIReturnDataQueue.get();
					if( dataUI!=null ) {
						if( dataUI.getType()==type ) {
							List<String> list = dataUI.getVectorValue();
							int intUrlValue = list.size();
			                for (int j=0;j<intUrlValue;j++){
			                	List<String> dataList = dataUI.getVectorValue();
			            		len+=dataList.get(j).length();
			                	strTmp += dataList.get(j).toString();
							}
							break;
						}
						else {
							// Other replies are held aside rather than requeued at once, so this
							// loop does not take them again; they are returned after the loop.
							listRD.add(dataUI);
						}
					}
				}
				// 其他类型的返回数据放回队列
				if( listRD.size()>0 ) {
					for( int m=0;m<listRD.size();m++ ) {
						mUIReturnDataQueue.put( listRD.get(m) );
					}
				}
			}
			else if(type == 5 ){// 从文件读取, value为fopen(路径)
				// Text between the first "(" and the last ")" is taken relative to System_PATH
				// with "//" collapsed, so "fopen(data/a.txt)" becomes System_PATH + "/data/a.txt".
				// A missing file leaves the value empty, and exceptions are printed and swallowed.
				if( listParam.get(i).getValue().contains("fopen") ) {
					try {
						String FilePath = listParam.get(i).getValue();
						int from = FilePath.indexOf("(")+1;
						int to = FilePath.lastIndexOf(")");
						FilePath = FilePath.substring(from, to);
						FilePath = Config.System_PATH+"/"+ FilePath;
						FilePath = FilePath.replace("//", "/");
						File file = new File(FilePath);
						if(file.exists()){
							//如果启用了加密，读取的是加密文件的话，则需要对其进行解密
							if(DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(FilePath)){
								byte[] cryData = ImportDataFile.readFromFileByte(FilePath, "");
								strTmp=FunctionCrypto.Decrypt(cryData,Config.SECRETKEY);
							}else{
								strTmp=ImportDataFile.readFromFile(FilePath, ""); 
							}
							len = strTmp.length();
						}
					}catch(Exception e) {
						e.printStackTrace();
					}
				}else {
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}
			
			}else if(type == 29 ){// 从文件读取, value为路径
				try {
					// Same as type 5 but the value is the relative path itself, without the fopen
					// wrapper.
					String FilePath = listParam.get(i).getValue();
					FilePath = Config.System_PATH+"/"+ FilePath;
					FilePath = FilePath.replace("//", "/");
					File file = new File(FilePath);
					if(file.exists()){
						//如果启用了加密，读取的是加密文件的话，则需要对其进行解密
						if(DebugState.getInstance().isEncrypted() && FunctionCrypto.isEncryptedFile(FilePath)){
							byte[] cryData = ImportDataFile.readFromFileByte(FilePath, "");
							strTmp=FunctionCrypto.Decrypt(cryData,Config.SECRETKEY);
						}else{
							strTmp=ImportDataFile.readFromFile(FilePath, ""); 
						}
						len = strTmp.length();
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
			else if( type == 31 ) {// 文件长度加文件内容的十六进制串
				byte[] filedata = ImportDataFile.readFromFileByte(Config.System_PATH+"/"+listParam.get(i).getValue(), "");
				// Hex of the file length with no padding, followed by the hex of the file bytes; a
				// 300-byte file starts with "12c".
				strTmp = Long.toHexString(new File(Config.System_PATH+"/"+listParam.get(i).getValue()).length())+Function.MbytesToHexString(filedata);
				if( strTmp == null ) {
					strTmp = "00";
					len = 2;
				}
				else {
					len = strTmp.length();
				}
			}else if( type == 24 ) {// 函数路径
				if (!TextUtils.isEmpty(mUIReturnDataQueue.getFunctionPath())) {
					strTmp=mUIReturnDataQueue.getFunctionPath();
				}else{
					// Falls back to System_PATH plus a separator when the queue holds no function
					// path.
					strTmp=Config.System_PATH + File.separator;//没有函数路径时，默认为System_PATH
				}
				len=strTmp.getBytes().length;
				
			} else if (type == 36) {// menutrack的文字路径
				strTmp = FunctionParamValueUtils.getMenuTrackString();
				len = strTmp.getBytes().length;
			}else if(type == 37) {// VIN
				// With no VIN the value stays the empty string.
				if (!TextUtils.isEmpty(FunctionParamValueUtils.getVin())) {				
					strTmp = FunctionParamValueUtils.getVin();
					len = strTmp.getBytes().length;
				} 
			}else if( type == 30 ) {//当协议 需要使用jni取文件类型的返回值的时候
				// File data is used once: it is cleared after reading so a later step does not
				// reuse it. Without it the parameter's own value is used.
				strTmp=mUIReturnDataQueue.getFileData();
				if(strTmp==null){
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}else{
					len=strTmp.length();
				}
				mUIReturnDataQueue.setFileData(null);
				
			}else if( type == 8 || type == 23 || type == 22 ) {
				strTmp = listParam.get(i).getValue();
				len = strTmp.length();
				
			}else if(type == 25){// PIN数据
				strTmp = mUIReturnDataQueue.getPinVIN();
				if(TextUtils.isEmpty(strTmp)){
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}else{
					len = strTmp.length();
				}
			}else if (type == 26) {// 按键状态
				// Registers the still-empty reply array for button status under the function name
				// and returns 0 at once. Later parameters and the native call are skipped.
				ProtocolBtnStatus.getInstances().setBtnStatusDataPool(strFunction, mByteArray);
				len = listParam.get(i).getValue().length();
				return 0;
			}else if(type == 32){// 系统字节
				// Only the length is set here; the bytes are copied from the vector further down.
				if (getSystemByteVector()!=null && getSystemByteVector().size()>0) {
					int bytesLen = getSystemByteVector().size();
					len=bytesLen;
				}else{
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}
				
			}else if(type == 33) {
				// As in the branches below, a value held by the queue is used when non-empty, else
				// the parameter's literal value.
				strTmp = mUIReturnDataQueue.getEcuBrushData();
				if(TextUtils.isEmpty(strTmp)){
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}else{
					len = strTmp.length();
				}
			}else if(type == 34) {
				strTmp = mUIReturnDataQueue.getECUBrushDriveData();
				if(TextUtils.isEmpty(strTmp)){
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}else{
					len = strTmp.length();
				}
			}else if(type == 35){// 当前时间
				// Current time as 14 digits, yyyyMMddHHmmss.
				strTmp = getCurrentTime();
				if(TextUtils.isEmpty(strTmp)){
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}else{
					len = strTmp.length();
				}
			}else if(type == 38){// 服务器函数的返回结果
				// Result stored statically by the last server function step.
				strTmp = CallServerFunctionStep.strServerResult;
				
				len = strTmp.length();
				
			}else if (type == 39) {
				strTmp = mUIReturnDataQueue.getThirdJniApiReturnValue();
				if (TextUtils.isEmpty(strTmp)) {
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}else{
					len=strTmp.length();
				}
			}else if( type == 40 ) {// 缓存值
				// Cached value from the queue, falling back to the literal.
				strTmp = mUIReturnDataQueue.getCacheValue();
				if (TextUtils.isEmpty(strTmp)) {
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}else{
					len=strTmp.length();
				}
			}else if(type==44){
				strTmp = mUIReturnDataQueue.getVciPath();
				if (TextUtils.isEmpty(strTmp)) {
					strTmp = listParam.get(i).getValue();
					len = strTmp.length();
				}else{
					len=strTmp.length();
				}
			}else if (type==41) {
				strTmp=mUIReturnDataQueue.getTpmsID();
				if (TextUtils.isEmpty(strTmp)) {
					strTmp = listParam.get(i).getValue();
				
				}
				len=strTmp.length();
				
			}else if (type == 43) {// 取已保存协议数据中的ID数据
				try {
					// Looks up saved protocol data by the label in the value and splits it into
					// header and bodies. The ID data of every body is then concatenated as a
					// string; a NullPointerException leaves whatever was built so far.
					Vector<Byte> vecb = ProtocolDataMap.getProtocolDataByLabel(listParam.get(i).getValue());
					ProtocolHeader hpHeader = new ProtocolHeader();
					Vector<ProtocolTwoBody> vtTwo = new Vector<ProtocolTwoBody>();
					if (Function.getTwoDataByProtocolData(vecb, hpHeader, vtTwo)) {
						strTmp = "";
						int twoSize = vtTwo.size();
						for (int m = 0; m < twoSize; m++) {
							Vector<Byte> byData = vtTwo.get(m).getIDData().getVectorValue();
							String strVce = Function.byteArrayToString(byData);
							len += strVce.length();
							strTmp += strVce.toString();
						}
					}
				} catch (NullPointerException e) {
					// 此处不抛异常
				}
			}
			// The length is recomputed as the byte count in the default charset, replacing the
			// character counts set above. These differ for non-ASCII text, and only type 32 with
			// system bytes keeps its own length.
			if (!(type == 32 && getSystemByteVector()!=null && getSystemByteVector().size() >0)) {
				len = strTmp.getBytes().length;
			}
			// One extra byte for the zero terminator.
			len += 1;
			
			//按4字节填写
			inputLen+=4;
			if( (inputLen+len)>=10240000 ) return -1;
			inputLen-=4;
			// Length in little-endian order, counting the terminator: "AB" is written as 03 00 00
			// 00.
			mInputData[inputLen++] = (byte)(len & 0xFF); 
			mInputData[inputLen++] = (byte)((len & 0xFF00)>>8); 
			mInputData[inputLen++] = (byte)((len & 0xFF0000)>>16); 
			mInputData[inputLen++] = (byte)((len & 0xFF000000)>>24);
				
			byte[] keyLabel;
			
			if (type == 32 && getSystemByteVector()!=null && getSystemByteVector().size() >0) {
				keyLabel = new byte[systemByteVector.size()];
		        for (int j=0;j<systemByteVector.size();j++){
		        	keyLabel[j] = systemByteVector.get(j);
		        }
			}else{
				keyLabel = strTmp.getBytes();
			}
			byte[] mTmpByte = new byte[len];
	        // Copies len-1 payload bytes and sets the last byte to 0, so each value is
	        // zero-terminated.
	        System.arraycopy(keyLabel,0,mTmpByte,0,len-1);
	        mTmpByte[len-1] = 0;
			System.arraycopy( mTmpByte, 0, mInputData, inputLen, mTmpByte.length );	
			inputLen += len;
			
		}
		// ProtocolJNI.callInterface on the next lines fills mByteArray with the native reply.
		Log.i(TAG, "strFunction : "+strFunction);
		Log.i(TAG, "mInputData length : "+inputLen);
		
		// 调用底层的接口
		ProtocolJNI.callInterface(strFunction, mInputData, mByteArray);
		// 解析返回的结果, 判断是否能处理(底层OK or底层错误 or 错误：不是底层的返回)
		Vector<Byte> mResultVector = new Vector<Byte>();
		ProtocolHeader mProtocolHeader = new ProtocolHeader();
		int len = mByteArray.getByteArray().length;
		
		// 检测mByteArray状态
		byte[] tmpBuffer = mByteArray.getByteArray();
		// The first reply byte is a status; only the values 0 to 5 count as a native reply.
		if( (tmpBuffer[0] == 0) || (tmpBuffer[0] == 1) || (tmpBuffer[0] == 2) || (tmpBuffer[0] == 3) || (tmpBuffer[0] == 4) || (tmpBuffer[0] == 5)) {
			if( Function.getHeaderByProtocolData(mByteArray.getByteArray(), mProtocolHeader) ) {
				// Copies header total length bytes, bounded by the array length so a short reply
				// is not overrun.
				len = mProtocolHeader.getTotalLen();
				for( int i=0;i<len&&i<mByteArray.getByteArray().length;i++ ) {
					mResultVector.add(mByteArray.getByteArray()[i]);
				}
				
				if (strLabel!=null) {
					// Scan results are stored in both maps; any other label also becomes
					// Config.functionLabel.
					if (strLabel.equals("system_scanning") || strLabel.equals("scan_gateway") || strLabel.equals("UpdateSystemsInfo")) {
						ProtocolDataMap.protocolDataMap.put(strLabel, mResultVector);
						ProtocolDataMap.protocolScanDataMap.put(strLabel, mResultVector);
					} else {
						ProtocolDataMap.protocolDataMap.put(strLabel, mResultVector);
						Config.functionLabel=strLabel;
					}
				}	
			}
			return 0;
		}
		else {
			return -1;
		}
	}

	/**
	 * Builds a new formatter on each call, using the default locale and time zone.
	 */
	private String getCurrentTime(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate);
	}
	
	/**
	 * Left-pads with zeros to strLength, for example ("7", 3) gives "007"; strings already that
	 * long come back unchanged.
	 */
	private String addZeroForNum(String str, int strLength) { 
	    int strLen = str.length(); 
	    while (strLen < strLength) { 
	      StringBuffer sb = new StringBuffer(); 
	      sb.append("0").append(str);// 左补0 
	      str = sb.toString(); 
	      strLen = str.length(); 
	    } 
	    return str; 
    } 
	
	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	/**
	 * 功能:根据函数id获取callprotocol类
	 */
	public CallProtocolStep getCallProtocolStepForDataLib(){
		
		// Returns a new step, not this one, or null when no ID is set or no database is present.
		if (ID==0 || !DBItemDataManager.getInstance().isHaveDB()) {
			return null;
		}
		
		CallProtocolStep callProtocolStep=parseCallProtocolXmlText(DBItemDataManager.getInstance().getCallProtocolText(ID).getText());
		// The null test in the loop condition skips the rewrite when no step was built. Type-8
		// values are replaced by the command index from FunctionList.
		for (int j = 0;null!=callProtocolStep&&j < callProtocolStep.getParamInfo().size(); j++) {
			ParamInfo paramInfo=callProtocolStep.getParamInfo().get(j);
			if (paramInfo.getType()==8) {
				String strIndex=FunctionList.GetCommandIndexById(paramInfo.getValue());
				paramInfo.setValue(strIndex);
			}
		}
		return callProtocolStep;	
	}

	/**
	 * 功能:解析Xml文本。返回完整xml结构内容
	 */
	private CallProtocolStep parseCallProtocolXmlText(String text){
		// Collects every param tag into a fresh step; the call_protocol tag supplies the label,
		// type 1 and the function name.
		List<ParamInfo> params=new ArrayList<ParamInfo>();
		CallProtocolStep callProtocol=new CallProtocolStep();
		try{
			ByteArrayInputStream input = new ByteArrayInputStream(text.getBytes());//转流来解析xml
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(input, "UTF-8");
			int type;
			type = parser.getEventType();
			boolean finishedDocument=false;//表示读取到函数末尾，结束解析
			
			// nextTag moves between tags and skips whitespace; parsing ends at the closing
			// call_protocol tag, so any content after it is ignored.
			while (type != XmlPullParser.END_DOCUMENT && !finishedDocument) {
				try {
					String tagName=parser.getName();
					switch (type) {
						case XmlPullParser.START_TAG:
							if("call_protocol".equalsIgnoreCase(tagName)) {
								callProtocol.setStepLabel(parser.getAttributeValue(null, "label"));
								callProtocol.setStepType(1);
								//设置方法名称
								callProtocol.setFunction(parser.getAttributeValue(null, "function"));
							}else if("param".equals(parser.getName())) {// 连续读取param标签，不然无法获取多个子标签，因为第二个param不是第一个param标签的子标签
								ParamInfo paramInfo=new ParamInfo();
								paramInfo.setLabel(parser.getAttributeValue(null, "label"));
								paramInfo.setType(Function.getParamTypeByStrType(parser.getAttributeValue(null, "type")));
								if (paramInfo.getType() == 23) {
									// For type 23 the value is also kept as the name.
									paramInfo.setStrName(parser.getAttributeValue(null, "value"));
								}
								paramInfo.setValue(parser.getAttributeValue(null, "value"));
								paramInfo.setStrKey(parser.getAttributeValue(null, "key"));
								paramInfo.setMode(parser.getAttributeValue(null, "mode"));
								params.add(paramInfo);
							}
							break;
						case XmlPullParser.END_TAG:
							if(!"param".equals(tagName) && "call_protocol".equals(tagName)){//读到call_protocol的结束标签为止，解析结束。其余内容忽略
								finishedDocument=true;
							}
							break;
						default:
							break;
					}
					if(!finishedDocument){
						type = parser.nextTag();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					break;//解析不完整
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
			}
		}catch (XmlPullParserException e) { 
            e.printStackTrace(); 
        }
		
		// Parameters are always set, and the list is empty if parsing failed early.
		callProtocol.setParamInfo(params);//把获取到的所有参数标签，都存入函数内部
		return callProtocol;
	}
	
}
