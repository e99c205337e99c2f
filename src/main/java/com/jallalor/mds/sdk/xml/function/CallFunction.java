/*
 * Script step that posts functionID under its own type and label via StepInfo.post and returns 0
 * straight away; it does not run the function itself.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** Queues the function functionID to run after this unit (handler message 9). */
public class CallFunction extends StepInfo implements FunctionStep {
    private String functionID;

    public String getFunctionID() {
        return functionID;
    }

    public void setFunctionID(String functionID) {
        this.functionID = functionID;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        // arg1 stays 0, and the function ID is the only value in the message vector.
        post(handler, 9, 0, getStepType(), getStepLabel(), dataQueue, functionID);
        return 0;
    }
}
