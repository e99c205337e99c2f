package com.jallalor.mds.sdk.maintaincase.view;

import android.content.Context;

/**
 * Caller's screen of a picture-and-text case release: the user name that files are stored under and the server's
 * answer (result code and message; "" and null when the request failed).
 */
public interface IPicTextView {
    Context getContext();

    String getUserName();

    void onResponse(String result, String message);
}
