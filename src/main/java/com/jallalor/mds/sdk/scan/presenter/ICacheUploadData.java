/*
 * Interface for getting an upload path per project folder, loading and saving reports, and setting
 * the project folder and name.
 */
package com.jallalor.mds.sdk.scan.presenter;

public interface ICacheUploadData {
    String getUploadFilePath(String projectFolderName);

    String loadReport(String fileName);

    void saveReport(String scanResult);

    void saveReport(com.jallalor.mds.sdk.scan.bean.ScanResult scanResult);

    void setProjectFolderName(String projectFolderName);

    void setProjectName(String projectName);
}
