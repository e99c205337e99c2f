package com.jallalor.mds.sdk.xml.function;


public class EndReadDsStep {
    private String stepLabel;
    private int stepType;

    public void setStepLabel(String stepLabel) {
        this.stepLabel = stepLabel;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }
}
