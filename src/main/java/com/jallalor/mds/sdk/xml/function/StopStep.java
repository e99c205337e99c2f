package com.jallalor.mds.sdk.xml.function;


public class StopStep {
    private int stepType;

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }
}
