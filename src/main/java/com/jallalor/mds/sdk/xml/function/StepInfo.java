package com.jallalor.mds.sdk.xml.function;

import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

import java.util.Vector;

/** Label and type of a step (the type picks how the analysis loop runs it). */
public class StepInfo {
    protected String strLabel;
    protected int nStepType;

    public String getStepLabel() {
        return strLabel;
    }

    public void setStepLabel(String stepLabel) {
        this.strLabel = stepLabel;
    }

    public int getStepType() {
        return nStepType;
    }

    public void setStepType(int stepType) {
        this.nStepType = stepType;
    }

    /** A UI message for the analysis handler: what, this step's type, the label and the values. */
    protected static void post(Handler handler, int what, int arg1, int type, String label, UIReturnDataQueue queue, String... values) {
        UIShowData data = new UIShowData();
        data.setType(type);
        data.setLabel(label);
        if (queue != null) {
            data.setTitleLeader(queue.getTitleLeader());
            data.setFunctionID(queue.getFunctionID());
            data.setActivePath(queue.getActivePath());
        }
        Vector<String> v = new Vector<>();
        for (String s : values) v.add(s == null ? "" : s);
        data.setVectorValue(v);
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
