/*
 * Script step that posts message 13 with an empty value vector under its own type and label, then
 * returns 0 without waiting.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** Ends the data-stream reading (handler message 13). */
public class EndReadDsStep extends StepInfo implements FunctionStep {

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        post(handler, 13, 0, getStepType(), getStepLabel(), dataQueue);
        return 0;
    }
}
