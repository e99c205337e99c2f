package com.jallalor.mds.sdk.oss.callback;

import java.io.InputStream;

/** Result of a download from the object store. */
public interface OSSCallbackGet {
    void getProgress(int percent);

    void getSuccess(InputStream is);

    void getFail(String reason);
}
