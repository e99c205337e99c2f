package com.jallalor.mds.sdk.feedback;

/**
 * What the log upload reports back to the feedback screen: the upload type it runs for and how each step ended.
 */
public interface IFeedbackResult {
    enum RESULT {SUCCESS, FAIL}

    int getUpType();

    void resultCallFunction(int flag);

    void resultCallFunctionInfo(RESULT result, String strMsg, int userOrId);
}
