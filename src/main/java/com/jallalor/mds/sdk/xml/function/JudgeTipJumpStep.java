/*
 * Reads the protocol data stored under strUseLabel, decodes its header into success, jump and tip
 * flags, and adds those flags into the result. When a tip is due, it posts a dialog description to
 * the UI handler, takes the user's reply from the data queue, and maps that reply to special
 * return codes. The first data byte decides the dialog kind and which reply codes apply. Tip text
 * is translated through the string table or, for tip state 3, built from JSON parsed into
 * ReloadPathBean.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ReloadPathBean;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class JudgeTipJumpStep extends StepInfo implements FunctionStep
{
	// 如需要通信,Label引用
	private String strUseLabel ="";		

	/**
	 * These codes lie above 7, the largest flag sum, so callers can tell them apart from a flag
	 * result.
	 */
	public static final int VW_VIN_Read_FAILED = 4097;
	public static final int VW_VIN_Read_YES = 4098;
	public static final int VW_VIN_Read_NO = 4099;

	public static final int ECU_TIME_OUT_EXIT_YES = 256;
	public static final int ECU_TIME_OUT_EXIT_NO = 257;

	//如果提示则此处跳转Label
	private String strJumpLabel ="";	
	//主页面动作对齐显示
	private String noteAlign ="";
	/**
	 * One-shot flag: the next process call treats the header as carrying a tip, then clears the
	 * flag.
	 */
	private boolean mScanPauseTag = false;
	
	public void setUseLabel(String strUseLabel)
	{
		if(strUseLabel!=null)strUseLabel=strUseLabel.trim();
		this.strUseLabel = strUseLabel;
	}

	public void setScanPauseTag() {
		this.mScanPauseTag = true;
	}

	public String getUseLabel()
	{
		return strUseLabel;
	}
	
	public void setJumpLabelLabel(String strJumpLabel)
	{
		if(strJumpLabel!=null)strJumpLabel=strJumpLabel.trim();
		this.strJumpLabel = strJumpLabel;
	}
	
	public String getJumpLabel()
	{
		return strJumpLabel;
	}
	
	public String getNoteAlign() 
	{
		return noteAlign;
	}

	public void setNoteAlign(String noteAlign)
	{
		this.noteAlign = noteAlign;
	}

	@Override
	public int process(Handler handler, UIReturnDataQueue dataQueue, Context ctx)
	{
		LogUtil.de("TAG","JudgeTipJumpStep : ");
		// The result is a sum of flags: 1 for success, 2 for jump, 4 for tip; for example, a
		// success with a tip and no jump gives 5.
		int nResult = 0;
		ProtocolHeader header = new ProtocolHeader();;	
		ProtocolBody bodyTips = new ProtocolBody();
		ProtocolBody bodyPath = new ProtocolBody();

		Vector<Byte> vectorReadyData = new Vector<Byte>();
		
		Vector<Byte> protocolData = ProtocolDataMap.getProtocolDataByLabel(strUseLabel);

		// With no data under the label, 0 is returned and nothing is shown.
		if(protocolData==null){
			return 0;
		}
		
		//获取通信头信息
		if(!Function.getJumpAndTipInfoByProtocolData(protocolData,header,bodyTips,bodyPath))
			return nResult;
		
		//VIN码读取失败，3为VIN读取失败的命令
		if(protocolData.get(0).byteValue()==3)
			return VW_VIN_Read_FAILED;

		//判成功或失败
		if(header.getSuccess()==1)
			nResult+=1;

		//判是否需要跳转
		if(header.getJumpState()==1)
		{
			// The jump label is taken from the tips body, while the tip text comes from the path
			// body further down.
			nResult+=2;
			strJumpLabel = Function.byteArrayToString(bodyTips.getVectorValue());
		}

		//是否扫描到提示包
		if(mScanPauseTag){
			header.setTipState((byte) 1);
			mScanPauseTag = false;
		}
		// Tip states 1 to 3 all show a dialog; only state 3 reads the JSON payload.
		if(header.getTipState()>=1)
		{
			nResult+=4;

		    try 
		    {
		    	ReloadPathBean reloadPathBean = null;
		    	
		    	// Tip text has the form "ID:detail". The ID part is translated through the string
		    	// table and the detail is appended after " : ", so "ID_STR_TIME_OUT:x" becomes the
		    	// translated text followed by " : x".
		    	String strTip = Function.byteArrayToString(bodyPath.getVectorValue());
	    		String str[] = strTip.split(":");
		    	//根据分割的第一部分TIP进行取代
		    	strTip = Function.changeToStringID(str[0], FunctionList.getMapStrTable());
		    	//如果有第二部分则添加第二部分
		    	if(str.length>1)
		    	{
		    		//添加第二部分
		    		strTip +=" : "+str[1];		    		
		    	}
		    	
		    	String strTip_ReloadPath = "";
		    	// State 3 replaces both the tip and the title with text taken from the JSON
		    	// payload.
		    	if(header.getTipState()==3) {
		    		reloadPathBean = parseMsgData();
		    		strTip = getMsgTipContent(reloadPathBean);
		    		strTip_ReloadPath = getMsgTitle(reloadPathBean);
		    	}
		    	
	    		UIShowData data = new UIShowData();

	    		// The raw, untranslated ID picks the dialog type. For the "no data" IDs it also
	    		// rewrites this step's label, which setLabel then passes to the UI.
	    		if (str[0].equals("ID_STR_TIME_OUT") || str[0].equals("ID_STR_FRAME_TIME_OUT")) {
					data.setScanDialogType("time_out");
				} else {
					data.setScanDialogType("no_msg_tip");
	    			if("ID_STR_NO_CURRENT_DTC".equals(str[0]) || "ID_STR_NO_DTC".equals(str[0])) {
	    				setStepLabel("no_dtc");
	    			} else if("ID_STR_NO_FREEZE_DS".equals(str[0])) {
	    				setStepLabel("no_freeze_ds");
	    			} else if("ID_STR_NO_VIN_INFO".equals(str[0])) {
	    				setStepLabel("no_vin_info");
	    			}
				}
	    		
	    		// Vector layout: index 0 holds the tip, index 1 the title, and index 2 the "noVin"
	    		// marker when first byte 4 comes with an empty tip. The vector is then padded to
	    		// 10 entries, with index 6 taking noteAlign.
	    		Vector<String> vector = new Vector<String>(); 
	    		//是手动输入VIN
	    		if(protocolData.get(0).byteValue()==4)
	    		{
	    			// For first byte 4, a non-empty tip gets a resource string appended; an empty
	    			// tip falls back to a fixed message.
	    			if (strTip != null && !strTip.equals(""))
					{
						vector.add(strTip +  ctx.getResources().getString(R.string.str_alert_check_vin));
					}else {
						vector.add("未能读取VIN码，请手动输入");
					}
					
				}
	    		else
	    		{
	    			vector.add(strTip);
	    		}
	    		
	    		//弹出对话框时，是否需要使用label
	    		data.setLabel(strLabel);

	    		//使用标题
	    		if(header.getTipState()==3 && strTip_ReloadPath != null && reloadPathBean != null) {
	    			vector.add(strTip_ReloadPath);
	    			data.setActiveInfo(reloadPathBean.getActiveInfo());
				} else {
					// Without a context, the title slot holds "".
					if(ctx!=null)
		    			vector.add(ctx.getString(R.string.str_alert_info_caption));
		    		else
		    			vector.add("");
				}
	    		//提示框类型(重新手动输入按钮）
	    		if(protocolData.get(0).byteValue()==2)
	    		{
	    			data.setType(4);
	    		}
	    		else if(protocolData.get(0).byteValue()==4)
	    		{
	    			if(strTip==null || strTip.equals(""))
	    			{
	    				vector.add("noVin");
	    			}
	    			data.setType(1);
	    		}
	    		else if(protocolData.get(0).byteValue()== 5) //ECU连接超时，是否继续
				{
					data.setType(5);
				}
				else {
					if (AnalysePresenter.getmInstance().isClearDTCFlag()){
						data.setType(8);
					} else {
						data.setType(2);
					}
	    		}
	    		
	    		// Padding to ten entries guarantees that index 6 exists for the set call below.
	    		for (int i = vector.size(); i < 10; i++) {
	    			vector.add("");
				}
	    		
	    		if(!TextUtils.isEmpty(noteAlign))
	    		{
	    			vector.set(6, noteAlign);
	    		}
	    		
	    		if(dataQueue.getActionPath()!=null){
	    			data.setActionPath(dataQueue.getActionPath());
	    		}
	    		data.setVectorValue(vector);
		    	
	    		Message msg = Message.obtain();  
	    		// Message what 1 carries this tip dialog; ShowStep uses 0 and ShowListStep uses 4.
	    		msg.what = 1;
	    		msg.obj = data;
	    		msg.arg1 = 0;
	    		handler.sendMessage(msg);
	    		
	    		// The reply is read from the queue after posting; a null reply falls through to
	    		// return the flag sum.
	    		UIReturnData returnData = dataQueue.get();
				
	    		//选择继续或取消后，要选择重新连接还是重新扫描
    			if(returnData!=null){
    				// For reply types 2 and 8, the flag sum is returned whatever the answer is.
    				if(returnData.getType()==2 || returnData.getType() ==8){
    					 if(returnData.getVectorValue().size() > 0){
    						 String strConfirm = returnData.getVectorValue().get(0);
    						 if(strConfirm.equals("OK"))
    						 {
    							 return nResult;
    						 }else {
    							 return nResult;
    						 }
    					 }else{
    						 return nResult;
    					 }
    				 }else if(returnData.getType()==4||returnData.getType()==5){
    					 
    					 // For reply types 4 and 5, "YES" gives 256 and "NO" gives 257; any other
    					 // answer falls through to the flag sum. An empty reply vector throws, and
    					 // the catch turns that into the flag sum.
    					 String strConfirm = returnData.getVectorValue().get(0);

    					 if(strConfirm.equals("YES"))
    					 {
    						 return ECU_TIME_OUT_EXIT_YES;
    					 }
    					 else if(strConfirm.equals("NO"))
    					 {
    						 return ECU_TIME_OUT_EXIT_NO;
    					 }

    				 }else if(returnData.getType()==1){
						// For reply type 1, "YES" gives 4098 and "NO" gives 4099.
						String strConfirm = returnData.getVectorValue().get(0);
						if(strConfirm.equals("YES"))
						{
							return VW_VIN_Read_YES;
						}
						else if(strConfirm.equals("NO"))
						{
							return VW_VIN_Read_NO;
						}
					}

    			}
	    		
			} 
		    catch (Exception e) 
		    {
				// Any failure while building the dialog or reading the reply is logged, and the
				// flags gathered so far are returned.
				e.printStackTrace();
			}
		}
		return nResult;
	}

	//详细提示内容
	private String getMsgTipContent(
			ReloadPathBean reloadPathBean) {
		// Each entry becomes the translated key, followed by ":value" unless the value is the
		// literal "NULL", one entry per line. For example, {A:"3", B:"NULL"} gives "A':3\nB'\n",
		// where A' and B' are the translations, in the map's iteration order.
		Map<String, String> msg = reloadPathBean.getMsg();
		if(msg == null || msg.size() <= 0)
			return "";
		StringBuilder sb = new StringBuilder();
		
		Iterator<String> iterator = msg.keySet().iterator();  
        String key = "";
        while(iterator.hasNext()){
             
            key = iterator.next().toString();
            sb.append(Function.changeToStringID(key, FunctionList.getMapStrTable()));
            
            String strContent = msg.get(key);
            if(!strContent.equals("NULL")) {
            	sb.append(":");
            	sb.append(strContent);
            }
            sb.append("\n");
        }  
		return sb.toString();
	}
	
	//主标题
	private String getMsgTitle(ReloadPathBean reloadPathBean) {
		
		// A missing title gives "".
		String str = reloadPathBean.getMsgTitle();
		if(str != null) {
			str = Function.changeToStringID(str, FunctionList.getMapStrTable());
		} else {
			str = "";
		}
		return str;
	}

	private ReloadPathBean parseMsgData() {
		// The JSON text is taken through the same label used for the protocol data; a null result
		// gives a null bean.
		String info = Function.analyseJsonFromProtocol(strUseLabel);
		if(info != null) {
			return new Gson().fromJson(info, ReloadPathBean.class);
		}
		return null;
	}

}
