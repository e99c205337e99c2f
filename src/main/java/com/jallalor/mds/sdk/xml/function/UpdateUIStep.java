package com.jallalor.mds.sdk.xml.function;


public class UpdateUIStep {
    private String stepLabel;
    private int stepType;
    private String useLabel;

    public void setStepLabel(String stepLabel) {
        this.stepLabel = stepLabel;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setUseLabel(String useLabel) {
        this.useLabel = useLabel;
    }
}
