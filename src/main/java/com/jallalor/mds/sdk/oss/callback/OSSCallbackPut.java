package com.jallalor.mds.sdk.oss.callback;

/** Result of an upload to the object store. */
public interface OSSCallbackPut {
    void putProgress(int percent);

    void putSuccess();

    void putFail(String error);
}
