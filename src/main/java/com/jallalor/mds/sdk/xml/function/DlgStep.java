/*
 * Posts the dialog description to the handler, then decides from dlgType and isShowOkBtn whether
 * to read the user's reply from the result queue. Only yes/no, OK, edit and input dialogs read the
 * queue, plus any dialog for which Function.getBoolean(isShowOkBtn) is true. All others return 0
 * straight after posting. The returned number is the step's outcome code for the caller.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.DlgType;
import com.jallalor.mds.sdk.utils.Function;

/**
 * Shows a dialog (handler message 1, arg1 = dialog type; values: caption, note, yes caption, no caption, note
 * alignment, show-OK flag, clock type, clock time, times). Dialogs that take an answer wait for it in the
 * result queue: YES gives 1, NO 2, OK 4, CANCEL 5; a wait dialog returns 0 at once.
 */
public class DlgStep extends StepInfo implements FunctionStep {
    /**
     * One of the DlgType constants; it picks both the dialog shown and whether process reads a
     * reply.
     */
    private int dlgType;
    private String caption;
    private String note;
    private String strNoteAlign;
    private String strYesBtnCaption;
    private String strNoBtnCaption;
    private String yesJump;
    private String noJump;
    private String clickOkBtnGoStep;
    /**
     * Kept as text and read through Function.getBoolean, so setting it makes any dialog type read
     * a reply.
     */
    private String isShowOkBtn;
    private String clockType;
    private String clockTime;
    private String times;

    @Override
    public int process(Handler handler, UIReturnDataQueue dataQueue, Context context) {
        // dlgType goes in both as arg1 and as the UIShowData type, in place of getStepType. The
        // nine values keep this fixed order, and nulls are sent as empty strings.
        post(handler, 1, dlgType, dlgType, getStepLabel(), dataQueue, caption, note, strYesBtnCaption, strNoBtnCaption,
                strNoteAlign, isShowOkBtn, clockType, clockTime, times);
        boolean answered = dlgType == DlgType.DT_YES_NO || dlgType == DlgType.DT_OK || dlgType == DlgType.DT_EDIT_DLG
                || dlgType == DlgType.DT_INPUT_DLG || Function.getBoolean(isShowOkBtn);
        if (!answered) return 0;
        UIReturnData r = dataQueue.get();
        // Only the first value of the reply counts. A null reply, null vector or empty vector
        // becomes "", which falls to the default and returns 0.
        String v = r == null || r.getVectorValue() == null || r.getVectorValue().isEmpty() ? "" : r.getVectorValue().get(0);
        // Example: a yes/no dialog whose reply starts with DlgType.CLICK_NO returns 2, and any
        // text that matches none of the four constants returns 0.
        switch (v) {
            case DlgType.CLICK_YES:
                return 1;
            case DlgType.CLICK_NO:
                return 2;
            case DlgType.CLICK_OK:
                return 4;
            case DlgType.CLICK_CANCEL:
                return 5;
            default:
                return 0;
        }
    }

    public int getDlgType() {
        return dlgType;
    }

    public void setDlgType(int dlgType) {
        this.dlgType = dlgType;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStrNoteAlign() {
        return strNoteAlign;
    }

    public void setStrNoteAlign(String strNoteAlign) {
        this.strNoteAlign = strNoteAlign;
    }

    public String getStrYesBtnCaption() {
        return strYesBtnCaption;
    }

    public void setStrYesBtnCaption(String s) {
        this.strYesBtnCaption = s;
    }

    public String getStrNoBtnCaption() {
        return strNoBtnCaption;
    }

    public void setStrNoBtnCaption(String s) {
        this.strNoBtnCaption = s;
    }

    public String getYesJump() {
        return yesJump;
    }

    public void setYesJump(String yesJump) {
        this.yesJump = yesJump;
    }

    public String getNoJump() {
        return noJump;
    }

    public void setNoJump(String noJump) {
        this.noJump = noJump;
    }

    public String getClickOkBtnGoStep() {
        return clickOkBtnGoStep;
    }

    public void setClickOkBtnGoStep(String s) {
        this.clickOkBtnGoStep = s;
    }

    public String getIsShowOkBtn() {
        return isShowOkBtn;
    }

    public void setIsShowOkBtn(String isShowOkBtn) {
        this.isShowOkBtn = isShowOkBtn;
    }

    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
