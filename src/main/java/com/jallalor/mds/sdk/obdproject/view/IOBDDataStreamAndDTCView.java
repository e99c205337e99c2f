/*
 * Declares view callbacks for an ECU number with an icon resource, a boolean, an index with a
 * count, and a plain refresh.
 */
package com.jallalor.mds.sdk.obdproject.view;

public interface IOBDDataStreamAndDTCView {
    void OBDQuitSystemSuccess(String ecuNumber, int IconResource);

    void isHaveDataStream(boolean result);

    void updateTextView(int index, int count);

    void updateView();
}
