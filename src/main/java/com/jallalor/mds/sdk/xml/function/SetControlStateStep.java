/*
 * Script step that forwards two id strings to the handler via StepInfo.post and returns 0 without
 * waiting for the screen.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** Enables and disables screen controls by id (handler message 10, values: enabled ids, disabled ids). */
public class SetControlStateStep extends StepInfo implements FunctionStep {
    /**
     * Each id list is sent on as one string; this class does no splitting.
     */
    private String enableCtrlIds;
    private String disableCtrlIds;

    public String getEnableCtrlIds() {
        return enableCtrlIds;
    }

    public void setEnableCtrlIds(String enableCtrlIds) {
        this.enableCtrlIds = enableCtrlIds;
    }

    public String getDisableCtrlIds() {
        return disableCtrlIds;
    }

    public void setDisableCtrlIds(String disableCtrlIds) {
        this.disableCtrlIds = disableCtrlIds;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        // The order is fixed, with enabled ids first and disabled ids second; a null list is sent
        // as an empty string.
        post(handler, 10, 0, getStepType(), getStepLabel(), dataQueue, enableCtrlIds, disableCtrlIds);
        return 0;
    }
}
