package com.jallalor.mds.sdk.presenter;

/** A click on the scan-system screen (type of the button). */
public interface IScanSystemClickListener {
    void scanClickEvent(int type);
}
