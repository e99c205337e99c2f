/*
 * Two callbacks: a boolean upload result, and a signal that the upload finished.
 */
package com.jallalor.mds.sdk.feedback;

public interface IFeedbackView {
    void uploadResult(boolean arg0);

    void uploadFinish();
}
