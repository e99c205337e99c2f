package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;


public interface FunctionStep {
    void process(AnalyseHandler p0, UIReturnDataQueue p1, Context p2);
}
