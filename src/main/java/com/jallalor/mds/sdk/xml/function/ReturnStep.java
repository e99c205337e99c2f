package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** Ends the function unit and leaves the function (handler message 11). */
public class ReturnStep extends StepInfo implements FunctionStep {

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        post(handler, 11, 0, getStepType(), getStepLabel(), dataQueue);
        return 0;
    }
}
