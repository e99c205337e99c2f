/*
 * Packages the row list, the list ID and three history-related strings into a UIShowData and posts
 * it to the UI handler as message 4. It returns 0 right after posting and reads no reply. The
 * title leader, function ID and vehicle info are copied from the data queue.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.control.RowInfo;

import java.util.List;
import java.util.Vector;

public class ShowListStep extends StepInfo implements FunctionStep{
	
	//选择动作显示引用表ID
	private int ID;
	//保存要显示的行信息
	private List<RowInfo> listRow;
	
	/**下面是和编码保存历史记录配合而添加的**/
	private String operateType = "";//操作类型（点火类型 ...）
	private String typeId = "";//车类 货车类
	private String saveLocal = "";//保存地点 local、tablet(本地保存)
	/**上面是和编码保存历史记录配合而添加的**/
	
	public void setRowList(List<RowInfo> listRow)
	{
		this.listRow = listRow;
	}

	public List<RowInfo> getRowList()
	{
		return listRow;
	}
	
	/**
	 * 功能说明：根据索引获取行信息对象
	 * @param nIndex 索引值
	 * @return 行信息对象
	 */
	public RowInfo getRowInfoByIndex(int nIndex)
	{
		// Valid indexes run from 0 to size-1; with an empty list nLength is -1, so every index
		// gives null.
		int nLength = listRow.size() - 1;
		if(nIndex<0 || nIndex>nLength)
			return null;
		return listRow.get(nIndex);
	}

	@Override
	public int process(Handler handler, UIReturnDataQueue dataQueue, Context ctx) {
		
		UIShowData data = new UIShowData();
		//确定本节点页面类
		data.setType(nStepType);		
		//弹出对话框时，是否需要使用label
		data.setLabel(strLabel);		
		data.setRowInfo(listRow);	
		data.setShowListId(ID);
		data.setTitleLeader(dataQueue.getTitleLeader());
		
		// The three history strings sit at fixed positions: 0 is operateType, 1 is typeId, 2 is
		// saveLocal.
		Vector<String> vector = new Vector<String>(); 
		vector.add(operateType);
		vector.add(typeId);
		vector.add(saveLocal);
		data.setVectorValue(vector);
		
		//主页面功能ID
		data.setFunctionID(dataQueue.getFunctionID());
		data.setVehicle_info(dataQueue.getVehicle_info());
		Message msg = Message.obtain();
		// Message what 4 marks a list page, unlike what 0 in ShowStep and what 1 in
		// JudgeTipJumpStep.
		msg.what = 4;
		msg.obj = data;
		handler.sendMessage(msg);
		return 0;
	}

	/**
	 *@return  operateType
	 */
	
	public String getOperateType() {
		return operateType;
	}

	/**
	 *@param operateType 要设置的 operateType
	 */
	
	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	/**
	 *@return  typeId
	 */
	
	public String getTypeId() {
		return typeId;
	}

	/**
	 *@param typeId 要设置的 typeId
	 */
	
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	/**
	 *@return  saveLocal
	 */
	
	public String getSaveLocal() {
		return saveLocal;
	}

	/**
	 *@param saveLocal 要设置的 saveLocal
	 */
	
	public void setSaveLocal(String saveLocal) {
		this.saveLocal = saveLocal;
	}

	/**
	 *@return  iD
	 */
	
	public int getID() {
		return ID;
	}

	/**
	 *@param iD 要设置的 iD
	 */
	
	public void setID(int iD) {
		ID = iD;
	}
}
