/*
 * Reads the protocol bytes stored under useLabel, turns them into text, posts that text to the
 * handler, and returns 0.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/** Sends the protocol result under useLabel to the screen as an update (handler message 6). */
public class UpdateUIStep extends StepInfo implements FunctionStep {
    private String useLabel;
    /**
     * Sent as the message's UIShowData type instead of the step type.
     */
    private int updateType;

    public String getUseLabel() {
        return useLabel;
    }

    public void setUseLabel(String useLabel) {
        this.useLabel = useLabel;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        java.util.Vector<Byte> data = com.jallalor.mds.sdk.protocol.ProtocolDataMap.getProtocolDataByLabel(useLabel);
        java.util.Vector<Byte> items = new java.util.Vector<>();
        // The text is "" when no data is stored under the label or Function.getDataByProtocolData
        // returns false; the update is posted either way.
        String text = data != null && com.jallalor.mds.sdk.utils.Function.getDataByProtocolData(data, items)
                ? com.jallalor.mds.sdk.utils.Function.byteArrayToString(items) : "";
        post(handler, 6, 0, updateType, useLabel, dataQueue, text);
        return 0;
    }
}
