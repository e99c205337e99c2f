package com.jallalor.mds.sdk.vcidevice.pojo;


public class VciFirmware {
    private String baseVersion;
    private String filePath;
    private String fileVersion;

    public String getBaseVersion() {
        return baseVersion;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileVersion() {
        return fileVersion;
    }
}
