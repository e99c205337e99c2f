package com.jallalor.mds.sdk.datasave.model;

public interface IFileInfoDataSave {
    String getName();
    void setName(String name);
    String getPath();
    void setPath(String path);
}
