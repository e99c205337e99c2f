/*
 * Keeps a list of button ids, each ending in a semicolon, and mirrors it as bytes in
 * mBtnStatusDataPool, which the native layer receives through ProtocolJNI.callInterface.
 * setBtnStatusDataPool turns tracking on and resets the list. addBtn appends only while tracking
 * is on, and resetBntStatus turns tracking off.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.model.ByteArray;

import java.util.regex.Pattern;

public class ProtocolBtnStatus {
    private static ProtocolBtnStatus instances = null;
    public byte[] mBtnStatusDataPool;
    protected final int BTN_DATA_POOL_LEN = 1024;
    /*按钮ID*/
    private String mBtnIdStr = "";
    private boolean useBtnStatus =  false;

    public static ProtocolBtnStatus getInstances() {
        // The constructor stores itself in instances, so this unassigned new still fills the
        // singleton.
        if (null == instances) new ProtocolBtnStatus();
        return instances;
    }

    private ProtocolBtnStatus() {
        mBtnStatusDataPool = new byte[BTN_DATA_POOL_LEN];

        instances = this;
    }

    public boolean addBtn(String btnId) {
        LogUtil.di("ProtocolBtnStatus", "addBtn() btnId:" + btnId);
        if (!useBtnStatus) return false;
        LogUtil.di("ProtocolBtnStatus", "addBtn() mBtnIdStr:" + mBtnIdStr);
        mBtnIdStr += btnId + ";";
        LogUtil.di("ProtocolBtnStatus", "addBtn() mBtnIdStr:" + mBtnIdStr);

        // The length check runs after the append, so on false the id stays in mBtnIdStr while the
        // pool keeps its previous bytes. The limit counts characters, not encoded bytes.
        if (mBtnIdStr.length() > BTN_DATA_POOL_LEN ) return false;

        mBtnStatusDataPool = mBtnIdStr.getBytes();

        return true;
    }

    public boolean deleteBtn(String btnId) {
        // Prefixing ";" lets the first entry match too: with "a;b;" and id "a", ";a;b;" contains
        // ";a;". Removal works whether or not tracking is on.
        if (!(";" + mBtnIdStr).contains(";" + btnId + ";")) return false;
        LogUtil.di("ProtocolBtnStatus", "deleteBtn() btnId:" + btnId);
        LogUtil.di("ProtocolBtnStatus", "deleteBtn() mBtnIdStr:" + mBtnIdStr);
        // Removes every whole entry equal to the id, together with its ";".
        mBtnIdStr = mBtnIdStr.replaceAll("(?<![^;])" + Pattern.quote(btnId) + ";", "");
        LogUtil.di("ProtocolBtnStatus", "deleteBtn() mBtnIdStr:" + mBtnIdStr);

        mBtnStatusDataPool = mBtnIdStr.getBytes();

        return true;
    }

    public void setBtnStatusDataPool(String functionStr, ByteArray msgId) {
        useBtnStatus =  true;
        mBtnIdStr = "";
        mBtnStatusDataPool = mBtnIdStr.getBytes();

        LogUtil.di("ProtocolBtnStatus", "functionStr:" + functionStr);
        LogUtil.di("ProtocolBtnStatus", "ProtocolBtnStatus:" + String.valueOf(mBtnStatusDataPool));
        ProtocolJNI.callInterface(functionStr, mBtnStatusDataPool, msgId);
        LogUtil.di("ProtocolBtnStatus", "setBtnStatusDataPool finish ==>>>" + functionStr);
    }

    public void resetBntStatus(){
        useBtnStatus = false;
        mBtnIdStr = "";
    }
}
