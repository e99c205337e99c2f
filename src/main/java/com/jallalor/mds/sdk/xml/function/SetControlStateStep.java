package com.jallalor.mds.sdk.xml.function;


public class SetControlStateStep {
    private String disableCtrlIds;
    private String enableCtrlIds;
    private String stepLabel;
    private int stepType;

    public void setDisableCtrlIds(String disableCtrlIds) {
        this.disableCtrlIds = disableCtrlIds;
    }

    public void setEnableCtrlIds(String enableCtrlIds) {
        this.enableCtrlIds = enableCtrlIds;
    }

    public void setStepLabel(String stepLabel) {
        this.stepLabel = stepLabel;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }
}
