package com.jallalor.mds.sdk.zipfile;

/** The screen of an unzip: running, finished, failed (code and message). */
public interface IUnzipFileView {
    void unzipping();

    void unzipFinish();

    void unzipFailed(int code, String msg);
}
