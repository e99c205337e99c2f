package com.jallalor.mds.sdk.zipfile;

public interface IUnzipFileView {
    void unzipFailed(int arg0, Object arg1);

    void unzipping();

    void unzipFinish();
}
