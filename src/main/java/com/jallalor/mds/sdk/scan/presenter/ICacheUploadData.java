package com.jallalor.mds.sdk.scan.presenter;

public interface ICacheUploadData {
    String getUploadFilePath(String arg0);

    String loadReport(String arg0);

    void saveReport(String arg0);

    void saveReport(com.jallalor.mds.sdk.scan.bean.ScanResult scanResult);

    void setProjectFolderName(String arg0);

    void setProjectName(String arg0);
}
