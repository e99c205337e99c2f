/*
 * Callback that receives a TPMS result code, such as UPDATE_SUCCESS or TPMS_OFFLINE.
 */
package com.jallalor.mds.sdk.tpms;

public interface ITpmsResult {
	/** * 固件更新成功 */  
    public static final int UPDATE_SUCCESS = 0;
    /** * TPMS离线 */  
    public static final int TPMS_OFFLINE = 2;
	public void tpmsResult(int code);

}
