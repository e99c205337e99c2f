package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** One step of a script function unit; process runs it on the analysis thread and posts to the handler. */
public interface FunctionStep {
    int process(Handler handler, UIReturnDataQueue dataQueue, Context context);
}
