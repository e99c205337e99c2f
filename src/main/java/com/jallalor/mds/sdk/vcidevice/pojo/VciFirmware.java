package com.jallalor.mds.sdk.vcidevice.pojo;

/** A firmware image file: its type (SDK, APP, DoIP, HPY), its version and the version it needs below it, as the firmware XML records them. */
public class VciFirmware {
    private String type;
    private String fileVersion;
    private String baseVersion = "";
    private String filePath;

    public VciFirmware(String type, String fileVersion, String filePath) {
        this.type = type;
        this.fileVersion = fileVersion;
        this.filePath = filePath;
    }

    public String getType() {
        return type;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public String getFilePath() {
        return filePath;
    }
}
