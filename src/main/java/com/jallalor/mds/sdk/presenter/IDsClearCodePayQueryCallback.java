/*
 * A single method carries both an error message and a clear-code pay query result.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.RspDsClearCodePayQuery;

public interface IDsClearCodePayQueryCallback {

    void clearCodePayResult(String errMsg, RspDsClearCodePayQuery rspClearCodePayQuery);
}
