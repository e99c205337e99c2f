package com.jallalor.mds.sdk.feedback;

public interface IFeedbackResult {
    String getUpType();
    void resultCallFunction(String arg0);
    void resultCallFunctionInfo(IFeedbackResult.RESULT result, String strMsg, int userOrId);
}
