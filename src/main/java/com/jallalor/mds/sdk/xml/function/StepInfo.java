package com.jallalor.mds.sdk.xml.function;


public class StepInfo {
    private String stepLabel;
    private int stepType;

    public String getStepLabel() {
        return stepLabel;
    }

    public int getStepType() {
        return stepType;
    }
}
