package com.jallalor.mds.sdk.xml.function;


public class DlgStep {
    private String clickOkBtnGoStep;
    private String noJump;
    private String yesJump;
    private String caption;
    private String clockTime;
    private String clockType;
    private String isShowOkBtn;
    private String note;
    private String stepLabel;
    private int stepType;
    private String strNoBtnCaption;
    private String strNoteAlign;
    private String strYesBtnCaption;
    private String times;

    public String getClickOkBtnGoStep() {
        return clickOkBtnGoStep;
    }

    public String getNoJump() {
        return noJump;
    }

    public String getYesJump() {
        return yesJump;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setClickOkBtnGoStep(String clickOkBtnGoStep) {
        this.clickOkBtnGoStep = clickOkBtnGoStep;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public void setIsShowOkBtn(String isShowOkBtn) {
        this.isShowOkBtn = isShowOkBtn;
    }

    public void setNoJump(String noJump) {
        this.noJump = noJump;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStepLabel(String stepLabel) {
        this.stepLabel = stepLabel;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setStrNoBtnCaption(String strNoBtnCaption) {
        this.strNoBtnCaption = strNoBtnCaption;
    }

    public void setStrNoteAlign(String strNoteAlign) {
        this.strNoteAlign = strNoteAlign;
    }

    public void setStrYesBtnCaption(String strYesBtnCaption) {
        this.strYesBtnCaption = strYesBtnCaption;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setYesJump(String yesJump) {
        this.yesJump = yesJump;
    }
}
