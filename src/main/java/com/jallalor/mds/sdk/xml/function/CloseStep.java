/*
 * Script step that posts message 2 with an empty value vector and returns 0 at once.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** Closes the dialog or screen named by useLabel (handler message 2). */
public class CloseStep extends StepInfo implements FunctionStep {
    private String useLabel;

    public String getUseLabel() {
        return useLabel;
    }

    public void setUseLabel(String useLabel) {
        this.useLabel = useLabel;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        // Unlike most steps here, the label in the message is useLabel, not this step's own label,
        // so it names the target.
        post(handler, 2, 0, getStepType(), useLabel, dataQueue);
        return 0;
    }
}
