/*
 * Script step whose process hands functionID to the analysis handler through StepInfo.post and
 * returns 0 at once, so the loop goes on without waiting for the screen.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** Starts the data-stream reading of function functionID on the screen (handler message 12). */
public class BeginReadDs extends StepInfo implements FunctionStep {
    private String functionID;

    public String getFunctionID() {
        return functionID;
    }

    public void setFunctionID(String functionID) {
        this.functionID = functionID;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        // A null functionID reaches the handler as an empty string, because post swaps null values
        // for "".
        post(handler, 12, 0, getStepType(), getStepLabel(), dataQueue, functionID);
        return 0;
    }
}
