package com.jallalor.cbb.dialog;

public class QuestionsDialog {
    private boolean cancelable;

    public boolean getCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
