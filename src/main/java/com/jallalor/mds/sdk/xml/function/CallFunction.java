package com.jallalor.mds.sdk.xml.function;


public class CallFunction {
    private String functionID;
    private String stepLabel;
    private int stepType;

    public void setFunctionID(String functionID) {
        this.functionID = functionID;
    }

    public void setStepLabel(String stepLabel) {
        this.stepLabel = stepLabel;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }
}
