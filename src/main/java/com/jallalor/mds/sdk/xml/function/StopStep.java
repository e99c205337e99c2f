package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** The stop marker the analysis loop looks for (type 9); it is never run. */
public class StopStep extends StepInfo implements FunctionStep {

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        return 0;
    }
}
